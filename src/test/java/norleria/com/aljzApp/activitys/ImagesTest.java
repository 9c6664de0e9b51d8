package norleria.com.aljzApp.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest {

    @Test
    public void browserSwipesWithACounterAndSavesTheCurrentImage() throws Exception {
        // Three images give positions 0 to 2, so starting at position 1 the counter shows position
        // plus one over the count: "2/3".
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            images.add(png("img" + i + ".png"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageBrowseActivity.class);
        intent.putStringArrayListExtra("images", images);
        intent.putExtra("position", 1);
        ImageBrowseActivity browse = Robolectric.buildActivity(ImageBrowseActivity.class, intent).setup().get();
        TextView hint = browse.findViewById(R.id.hint);
        assertEquals("2/3", hint.getText().toString());
        ((ViewPager) browse.findViewById(R.id.viewPager)).setCurrentItem(2);
        TestSupport.idle();
        assertEquals("3/3", hint.getText().toString());

        File[] saved = save(browse);
        // Only the image on the current page is saved, so exactly one file is expected.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
        // The success message sits in a custom toast layout, so the text is read from that view's
        // tv child rather than from the toast itself.
        assertEquals("\u4fdd\u5b58\u6210\u529f", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void anImageOfATypeThatCannotBeWrittenIsSavedAsPng() throws Exception {
        ArrayList<String> images = new ArrayList<>();
        // The bytes are PNG even though the name ends in .gif; the saved file is expected to keep
        // the .gif name and to have content.
        images.add(png("moving.gif"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageBrowseActivity.class);
        intent.putStringArrayListExtra("images", images);
        ImageBrowseActivity browse = Robolectric.buildActivity(ImageBrowseActivity.class, intent).setup().get();
        File[] saved = save(browse);
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".gif") && saved[0].length() > 0);
    }

    /** Taps save and waits for Picasso's answer; gives the files in the save folder. */
    private static File[] save(ImageBrowseActivity browse) throws Exception {
        // save is called directly with a null view instead of through a click.
        browse.save(null);
        File dir = new File(Environment.getExternalStorageDirectory(), "aljzDirs");
        // Each round waits 100 ms of real time and then advances the test clock by 200 ms, for at
        // most 100 rounds; the loop ends as soon as the folder exists. If it never appears,
        // listFiles returns null and the callers fail when they read its length.
        for (int i = 0; i < 100 && dir.list() == null; i++) {
            TestSupport.waitOnMain(100);
            // Picasso's loader thread sends its finished batch 200 ms later by the test clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        return dir.listFiles();
    }

    @Test
    public void oneImageTapTogglesTheBackViewWhichCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class);
        intent.putExtra("KEY", png("one.png"));
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        // Gives the image load time to finish before the taps begin.
        TestSupport.waitOnMain(500);
        View photo = image.findViewById(R.id.img);
        View back = image.findViewById(R.id.iv_back);
        // Each tap flips the back button; two taps leave it as it started, hidden, and a third tap
        // shows it.
        photo.performClick();
        photo.performClick();
        assertEquals(View.GONE, back.getVisibility());
        photo.performClick();
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(image.isFinishing());
    }

    private static String png(String name) throws Exception {
        // A 40x30 ARGB_8888 bitmap filled with red; PNG is lossless, so the quality value of 100
        // has no effect.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return "file://" + file.getAbsolutePath();
    }
}
