/*
 * Builds a share dialog from the apps that accept a plain-text send and starts the picked one
 * directly. The image download runs on its own thread while the dialog is open. The result field
 * links the two: send attaches the image only if the field is already set. The handler on the main
 * looper runs the refresher, and lastMode and gridView are kept on the helper for that work and
 * for the dismiss callback.
 */
package norleria.com.aljzApp.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Share dialog: a grid of the apps that take a shared text (4 columns upright, 6 sideways). The
 * picked app gets the text, and the image too once it has been fetched in the background.
 */
public class ShareHelper {

    private final Activity activity;
    private final String text;
    private final String imageUrl;

    /**
     * Bound to the main looper, so posted work touches the views on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable refresher = new GridColumnRefresher(this);
    /**
     * Orientation mode from getMode when the grid was set up: 0 for 4 columns, 1 for 6.
     */
    int lastMode;
    GridView gridView;
    /**
     * The fetched share image, or null until (or unless) it arrives.
     */
    volatile Bitmap result;

    public ShareHelper(Activity activity, String text, String imageUrl) {
        this.activity = activity;
        this.text = text;
        this.imageUrl = imageUrl;
    }

    /**
     * Opens the share dialog and starts fetching the image.
     */
    public void share() {
        // The download starts before the dialog, giving the image as long as possible to arrive
        // before a target is picked.
        new Thread(new ImageLoadTask(this, imageUrl)).start();
        PackageManager pm = activity.getPackageManager();
        // Lists every activity that handles ACTION_SEND with text/plain; each becomes one grid
        // cell.
        List<ResolveInfo> targets = pm.queryIntentActivities(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), 0);
        gridView = new GridView(activity);
        lastMode = getMode();
        // For example, a phone held sideways gives mode 1 and 6 columns.
        gridView.setNumColumns(lastMode == 0 ? 4 : 6);
        gridView.setAdapter(new GridAdapter(targets));
        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("分享到").setView(gridView).create();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the target app starts.
                dialog.dismiss();
                send((ResolveInfo) parent.getItemAtPosition(position));
            }
        });
        dialog.setOnDismissListener(new DismissCallback(this));
        dialog.show();
        // Queued after show, so the refresher runs once the dialog is on screen.
        handler.post(refresher);
    }

    private void send(ResolveInfo target) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // An explicit class makes the intent go straight to the picked app without another
        // chooser.
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        // Read once into a local so the null check and the use see the same bitmap.
        Bitmap image = result;
        if (image != null) {
            // A content uri from the gallery, as ImageSaveCallback stores images.
            String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), image, "share", null);
            if (uri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
                // The text extra is kept, but the type changes so the target treats the share as
                // an image.
                intent.setType("image/*");
            }
        }
        activity.startActivity(intent);
    }

    /**
     * 0 when the screen is upright, 1 when it is sideways.
     */
    int getMode() {
        // Any orientation other than landscape, including square or undefined, counts as upright.
        return activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
    }

    Map<String, String> createHeaders() {
        // A new map on each call; fetch sends each entry as a request header.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "image/*");
        return headers;
    }

    /**
     * Downloads and decodes the image; null when it cannot be decoded.
     */
    Bitmap fetch(String url, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Headers must be set before getInputStream, which opens the connection.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            InputStream in = connection.getInputStream();
            try {
                // Returns the decoded bitmap. IOException from connecting or reading goes to the
                // caller.
                return BitmapFactory.decodeStream(in);
            } finally {
                // The stream and then the connection are released even when decoding or reading
                // fails.
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * One cell per target app: its icon above its name.
     */
    class GridAdapter extends BaseAdapter {
        private final List<ResolveInfo> targets;

        GridAdapter(List<ResolveInfo> targets) {
            this.targets = targets;
        }

        @Override
        public int getCount() {
            return targets.size();
        }

        @Override
        public Object getItem(int position) {
            return targets.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled TextView cell when one is given; otherwise it builds a new one.
            TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
            PackageManager pm = activity.getPackageManager();
            ResolveInfo target = targets.get(position);
            // For example, at density 2.0 this is 96 px, giving 24 px of padding above and below.
            int size = DensityUtil.dpToPx(activity, 48);
            Drawable icon = target.loadIcon(pm);
            // setCompoundDrawables needs explicit bounds; this makes each icon 48 dp square above
            // the label.
            icon.setBounds(0, 0, size, size);
            cell.setCompoundDrawables(null, icon, null, null);
            cell.setText(target.loadLabel(pm));
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, size / 4, 0, size / 4);
            return cell;
        }
    }
}
