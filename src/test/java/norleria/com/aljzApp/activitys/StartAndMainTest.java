/*
 * Robolectric tests drive the launch path from the countdown screen through the guide pager into
 * the main screen. They also check what the main screen does for a guest and for a signed-in user.
 * Each test builds real activities, lets queued main-thread and backend work run through
 * TestSupport, and then reads the next started intent, stored preferences or backend rows. The
 * first two tests depend on the countdown ending within the 3000 ms wait, at which point
 * StartActivity hands over to SplashActivity.
 */
package norleria.com.aljzApp.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.TestSupport;
import norleria.com.aljzApp.common.AppConstants;
import norleria.com.aljzApp.common.PrefsStore;
import norleria.com.aljzApp.model.ALUser;
import norleria.com.aljzApp.model.Recommend;
import norleria.com.aljzApp.util.FileUtil;

@RunWith(RobolectricTestRunner.class)
public class StartAndMainTest {

    @Test
    public void firstLaunchCountsDownToTheGuideWhoseLastPageEntersTheMainScreen() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Waiting 3000 ms lets the countdown run out; the asserts below only hold once
        // StartActivity has finished and queued the next screen.
        TestSupport.waitOnMain(3000);
        // With the default backend data an ad image is expected, so after the countdown the splash
        // directory holds exactly one file.
        String[] kept = new File(AppConstants.splashDir).list();
        assertEquals("the server's ad is kept for the next launch", 1, kept.length);
        assertTrue(start.isFinishing());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());

        // The intent StartActivity produced is reused, so the guide starts the way it would in the
        // app.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        ViewGroup root = (ViewGroup) splash.findViewById(android.R.id.content);
        // Relies on view order in the guide layout: one FrameLayout holding the pager first and
        // the enter button second.
        FrameLayout frame = (FrameLayout) root.getChildAt(0);
        ViewPager pager = (ViewPager) frame.getChildAt(0);
        TextView enter = (TextView) frame.getChildAt(1);
        // Jumps to the last page (count - 1), where the enter button is expected to show its
        // label.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        TestSupport.idle();
        assertEquals("开始体验", enter.getText().toString());
        enter.performClick();
        // Tapping enter clears the first-launch flag and starts MainActivity.
        assertFalse(PrefsStore.getBoolean("isFirstGoApp"));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aServerWithoutAnAdStillCountsDownToTheGuide() throws Exception {
        // An empty ImgFile table means there is no ad to fetch, yet the start screen must still
        // finish and move on to the guide.
        TestSupport.writeTable("ImgFile", "[]");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        TestSupport.waitOnMain(3000);
        assertTrue(start.isFinishing());
        assertEquals(SplashActivity.class.getName(), TestSupport.nextStarted(start));
    }

    @Test
    public void clearingASplashDirectoryNotMadeYetDoesNothing() {
        // A child path under the splash directory that was never created; deleteFiles must return
        // without throwing and leave nothing behind.
        File missing = new File(AppConstants.splashDir, "missing");
        FileUtil.deleteFiles(missing);
        assertFalse(missing.exists());
    }

    @Test
    public void mainScreenSendsAGuestFromTheMeTabToSignIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        // With nobody signed in, both the Me tab and the feedback entry send the user to
        // LoginActivity.
        main.findViewById(R.id.rb_me).performClick();
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(main));
        main.findViewById(R.id.feedBackView).performClick();
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(main));
    }

    @Test
    public void signedInUserGetsOneRecommendRowAndTheMeTab() {
        ALUser user = TestSupport.signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        // A second launch for the same user follows. The checks that no toast appeared and that
        // only one Recommend row exists show that opening the main screen again adds no duplicate
        // row.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.idle();
        assertEquals(0, ShadowToast.shownToastCount());
        List<Recommend> rows = TestSupport.recommendsOf(user);
        assertEquals(1, rows.size());
        assertEquals("13800000001", rows.get(0).getUserName());

        main.findViewById(R.id.rb_me).performClick();
        TestSupport.idle();
        // Signed in, the Me tab opens in place: no activity starts and the second fragment becomes
        // visible.
        assertEquals(null, TestSupport.nextStarted(main));
        assertTrue(main.getSupportFragmentManager().getFragments().get(1).isVisible());
    }
}
