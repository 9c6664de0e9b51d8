/*
 * Follows the launch path screen by screen. Each next activity is built with Robolectric from the
 * intent that the previous activity's shadow recorded, and save draws the current window into a
 * PNG after each step. Between steps, TestSupport.idle or waitOnMain runs the work posted to the
 * main thread, so timers and callbacks have fired before the next intent is read.
 */
package norleria.com.aljzApp;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the app in Robolectric, its host here, as a person starts it (README: "Start"): the
 * launcher's intent opens StartActivity, the countdown runs out, the guide pages are swiped to the
 * last one and "开始体验" opens the main screen. A picture of each screen is saved under
 * target/screens/. Not part of the test run (its name is no test's name).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The first activity comes from the package's launch intent rather than a fixed class, so
        // the run begins wherever the manifest points; with no launcher it stops here with that
        // message.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher activity", launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views exist before the first picture.
        Activity start = Robolectric.buildActivity(launcher, launch).setup().get();
        TestSupport.idle();
        save(start, "1-start");
        // Three seconds of real time let the countdown run out and post its start of the next
        // screen; the started intent is read only after this wait.
        TestSupport.waitOnMain(3000);

        Intent guide = shadowOf(start).getNextStartedActivity();
        Activity splash = Robolectric.buildActivity(norleria.com.aljzApp.activitys.SplashActivity.class, guide)
                .setup().get();
        // The guide layout is reached by position: the content view's first child is a FrameLayout
        // holding the ViewPager at index 0 and the button at index 1, so a change in that order
        // breaks these casts.
        FrameLayout frame = (FrameLayout) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        ViewPager pager = (ViewPager) frame.getChildAt(0);
        save(splash, "2-guide-first");
        // The last page is at count minus one; with four pages that is index 3.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        TestSupport.idle();
        save(splash, "3-guide-last");
        ((TextView) frame.getChildAt(1)).performClick();

        Intent mainIntent = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(norleria.com.aljzApp.activitys.MainActivity.class, mainIntent)
                .setup().get();
        // One second lets the main screen's own posted work run before its picture is taken.
        TestSupport.waitOnMain(1000);
        save(main, "4-main");
        System.out.println("AppStart: the screens' pictures are in target/screens/");
    }

    private static void save(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // The window is measured and laid out at exactly the screen size before drawing. At mdpi
        // one dp is one pixel, so the w360dp-h640dp qualifiers give a 360 by 640 bitmap.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory; mkdirs does nothing when the folder is
        // already there, and a picture with the same name is overwritten.
        File dir = new File("target/screens");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
