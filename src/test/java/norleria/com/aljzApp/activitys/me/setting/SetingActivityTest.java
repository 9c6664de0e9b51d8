/*
 * Checks the settings screen's three rows, reached by position in the first child of root_layout:
 * the push switch toggles push, the second row clears the query cache and the image disk cache,
 * and the third row opens help.
 */
package norleria.com.aljzApp.activitys.me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.jpush.android.api.JPushInterface;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.TestSupport;
import norleria.com.aljzApp.activitys.me.HelpeActivity;
import norleria.com.aljzApp.model.Post;
import norleria.com.aljzApp.views.BeamSwitchPreference;

@RunWith(RobolectricTestRunner.class)
public class SetingActivityTest {

    @Test
    public void pushSwitchStopsAndResumesPushClearCacheEmptiesCachesHelpOpens() throws Exception {
        SetingActivity seting = Robolectric.buildActivity(SetingActivity.class).setup().get();
        // The rows are found by index, so reordering them in the layout breaks this test.
        ViewGroup rows = (ViewGroup) ((ViewGroup) seting.findViewById(R.id.root_layout)).getChildAt(0);
        BeamSwitchPreference push = (BeamSwitchPreference) rows.getChildAt(0);
        // Push starts on; each click toggles the switch, and JPush's stopped state must follow it
        // both ways.
        assertTrue(push.isChecked());
        push.performClick();
        assertFalse(push.isChecked());
        assertTrue(JPushInterface.isPushStopped(seting));
        push.performClick();
        assertTrue(push.isChecked());
        assertFalse(JPushInterface.isPushStopped(seting));

        BmobQuery<Post> query = new BmobQuery<>();
        // Any policy other than IGNORE_CACHE records that the query was answered, so
        // hasCachedResult turns true and clearing the cache must forget it.
        query.setCachePolicy(BmobQuery.CachePolicy.CACHE_THEN_NETWORK);
        query.findObjects(new FindListener<Post>() {
            @Override
            public void done(List<Post> list, BmobException e) {
            }
        });
        TestSupport.idle();
        assertTrue(query.hasCachedResult(Post.class));
        // A dummy file in image_manager_disk_cache under the external cache dir must be gone after
        // the clear-cache row is tapped.
        File image = new File(seting.getExternalCacheDir(), "image_manager_disk_cache/a.0");
        image.getParentFile().mkdirs();
        image.createNewFile();
        rows.getChildAt(1).performClick();
        assertFalse(query.hasCachedResult(Post.class));
        assertFalse(image.exists());

        rows.getChildAt(2).performClick();
        assertEquals(HelpeActivity.class.getName(), TestSupport.nextStarted(seting));
    }
}
