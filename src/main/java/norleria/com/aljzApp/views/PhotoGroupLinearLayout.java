package norleria.com.aljzApp.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the chosen images as thumbnails in two rows of three (paths 0-2 in group0Layout, 3-5 in
 * group1Layout). Each thumbnail has a remove button; a row without images is hidden.
 */
public class PhotoGroupLinearLayout extends LinearLayout {
    List<String> imagePaths = new ArrayList<>();
    LinearLayout group0Layout, group1Layout;
    ImageTotalListener imageTotalListener;
    private int thumbSize;

    public PhotoGroupLinearLayout(Context context) {
        this(context, null);
    }

    public PhotoGroupLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        thumbSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
                context.getResources().getDisplayMetrics());
        group0Layout = createRow(context);
        group1Layout = createRow(context);
    }

    private LinearLayout createRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        // Three equal columns, whatever the number of thumbnails in the row.
        row.setWeightSum(3);
        row.setVisibility(GONE);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /**
     * The paths shown now, after any removals.
     */
    public List<String> getPathList() {
        return imagePaths;
    }

    /**
     * Keeps the given list itself (a removal also takes the path out of the caller's list) and
     * rebuilds both rows from it. The listener is not called here.
     */
    public void setImagePaths(List<String> paths, Activity activity) {
        imagePaths = paths;
        group0Layout.removeAllViews();
        group1Layout.removeAllViews();
        for (int i = 0; i < imagePaths.size(); i++) {
            LinearLayout row = i < 3 ? group0Layout : group1Layout;
            row.addView(createThumbnail(imagePaths.get(i), i, activity));
        }
        group0Layout.setVisibility(group0Layout.getChildCount() > 0 ? VISIBLE : GONE);
        group1Layout.setVisibility(group1Layout.getChildCount() > 0 ? VISIBLE : GONE);
    }

    private View createThumbnail(String path, int index, Activity activity) {
        FrameLayout cell = new FrameLayout(activity);
        LayoutParams cellParams = new LayoutParams(0, thumbSize, 1);
        cellParams.setMargins(4, 4, 4, 4);
        cell.setLayoutParams(cellParams);

        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // PhotoRemoveClickListener reads the path back from the tag.
        imageView.setTag(path);
        cell.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Picasso.with(activity).load(new File(path)).resize(thumbSize, thumbSize).centerCrop().into(imageView);

        TextView removeView = new TextView(activity);
        removeView.setText("×");
        removeView.setTextColor(Color.WHITE);
        removeView.setBackgroundColor(0x99000000);
        removeView.setGravity(Gravity.CENTER);
        removeView.setOnClickListener(new PhotoRemoveClickListener(this, imageView, index, cell, activity));
        cell.addView(removeView, new FrameLayout.LayoutParams(thumbSize / 4, thumbSize / 4, Gravity.TOP | Gravity.END));
        return cell;
    }

    public void setImageTotalListener(ImageTotalListener imageTotalListener) {
        this.imageTotalListener = imageTotalListener;
    }

    /**
     * Told the remaining paths after a thumbnail is removed.
     */
    public interface ImageTotalListener {
        void onImageTotalChanged(List<String> imagePaths);
    }
}
