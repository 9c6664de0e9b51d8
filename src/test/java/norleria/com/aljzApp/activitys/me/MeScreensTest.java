/*
 * Robolectric tests cover screens under the Me tab: WeChat binding, contact us, the My feed screen
 * with its posts and applications tabs, and help. Three helpers support them. count asks the
 * backend for a table's row count; row lays a fragment's RecyclerView out at a fixed size so its
 * first row exists and returns a view inside it; confirmLatestDialog taps the confirm button of
 * the newest dialog. Backend work is flushed with TestSupport.idle() after each action, and tables
 * are broken through TestSupport to reach the failure paths.
 */
package norleria.com.aljzApp.activitys.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CountListener;

import java.util.List;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.TestSupport;
import norleria.com.aljzApp.activitys.ApplyActivity;
import norleria.com.aljzApp.activitys.DetailActivity;
import norleria.com.aljzApp.model.ALUser;
import norleria.com.aljzApp.model.Apply;
import norleria.com.aljzApp.model.Post;

@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

    private static int count(Class<?> table) {
        // Starts at -1, so a callback that never ran shows up as a count no table can have.
        final int[] count = {-1};
        new BmobQuery<Object>().count(table, new CountListener() {
            @Override
            public void done(Integer n, BmobException e) {
                count[0] = n;
            }
        });
        TestSupport.idle();
        return count[0];
    }

    private static View row(Fragment fragment, int id) {
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.swipe_target);
        // A RecyclerView creates no child rows until it is measured and laid out; an exact 480 by
        // 800 box is enough for the first row to exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0).findViewById(id);
    }

    private static void confirmLatestDialog() {
        // Deletes ask for confirmation first. Tapping tv_enter on the newest dialog confirms, and
        // idle() lets the delete finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_enter).performClick();
        TestSupport.idle();
    }

    @Test
    public void weChatIsBoundOnceAndCannotBeRebound() {
        TestSupport.signIn("13800000023");
        BindActivity bind = Robolectric.buildActivity(BindActivity.class).setup().get();
        EditText input = (EditText) bind.findViewById(R.id.et_wchat);
        // The enter button stays disabled while the field is empty and becomes enabled once text
        // is typed.
        assertFalse(bind.enterButton.isEnabled());
        input.setText("wx_first");
        assertTrue(bind.enterButton.isEnabled());
        bind.enterButton.performClick();
        TestSupport.idle();
        assertEquals("wx_first", ALUser.getCurrentUser(ALUser.class).getWeiXinNumber());

        // A second screen shows the bound value. Submitting a different one leaves the stored
        // number unchanged, so a binding cannot be replaced.
        BindActivity again = Robolectric.buildActivity(BindActivity.class).setup().get();
        EditText shown = (EditText) again.findViewById(R.id.et_wchat);
        assertEquals("wx_first", shown.getText().toString());
        shown.setText("wx_second");
        again.enterButton.performClick();
        TestSupport.idle();
        assertEquals("wx_first", ALUser.getCurrentUser(ALUser.class).getWeiXinNumber());
    }

    @Test
    public void contactUsCopiesAccountsDialsSharesAndGoesBack() {
        CallUorActivity call = Robolectric.buildActivity(CallUorActivity.class).setup().get();
        ClipboardManager clip = (ClipboardManager) call.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each account row copies its own account to the clipboard.
        call.findViewById(R.id.qq).performClick();
        assertEquals("123456789", clip.getText().toString());
        call.findViewById(R.id.weiXin).performClick();
        assertEquals("example_account", clip.getText().toString());

        // Even without phone-state permission, the call row opens the dialer through ACTION_DIAL
        // with a tel: URI. ACTION_DIAL only fills in the dialer and does not place the call.
        shadowOf((TelephonyManager) call.getSystemService(Context.TELEPHONY_SERVICE))
                .setReadPhoneStatePermission(false);
        call.findViewById(R.id.call).performClick();
        Intent dial = shadowOf(call).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000000000000", dial.getDataString());

        // Relies on the toolbar's first child holding the bar's views in order: index 2 opens a
        // dialog, index 0 goes back and finishes.
        ViewGroup bar = (ViewGroup) call.toolbar.getChildAt(0);
        bar.getChildAt(2).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        bar.getChildAt(0).performClick();
        assertTrue(call.isFinishing());
    }

    @Test
    public void myActivityListsOwnPostsAndAppliesOpensThemAndDeletes() {
        ALUser me = TestSupport.signIn("13800000025");
        // The data is one post of mine, one post with no author, and one application of mine to
        // the other post. The posts tab should list only mine, and the applications tab should
        // lead to the other post.
        Post post = new Post();
        post.setTitle("own job");
        post.setAuthor(me);
        TestSupport.save(post);
        Post other = new Post();
        other.setTitle("other job");
        TestSupport.save(other);
        Apply apply = new Apply();
        apply.setAuthor(me);
        apply.setPostKey(other.getObjectId());
        apply.setTitle("other job");
        TestSupport.save(apply);

        ActivityController<MyFeedActivity> controller = Robolectric.buildActivity(MyFeedActivity.class).setup();
        MyFeedActivity feed = controller.get();
        TestSupport.idle();
        List<Fragment> tabs = feed.getSupportFragmentManager().getFragments();
        Fragment posts = tabs.get(0);
        Fragment applies = tabs.get(1);
        assertTrue(posts.isVisible());
        RecyclerView postList = (RecyclerView) posts.getView().findViewById(R.id.swipe_target);
        // Only the user's own post is listed.
        assertEquals(1, postList.getAdapter().getItemCount());

        row(posts, R.id.item).performClick();
        Intent detail = shadowOf(feed).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The post travels as a Serializable: under "post_parmas" to the detail screen, and below
        // under "post" to the applicant list.
        assertEquals(post.getObjectId(), ((Post) detail.getSerializableExtra("post_parmas")).getObjectId());
        row(posts, R.id.tv_feedClick).performClick();
        Intent applicants = shadowOf(feed).getNextStartedActivity();
        assertEquals(ApplyActivity.class.getName(), applicants.getComponent().getClassName());
        assertEquals(post.getObjectId(), ((Post) applicants.getSerializableExtra("post")).getObjectId());
        // Confirming the delete removes only the own post: one Post row remains and the list is
        // empty.
        row(posts, R.id.btnDelete).performClick();
        confirmLatestDialog();
        assertEquals(1, count(Post.class));
        assertEquals(0, postList.getAdapter().getItemCount());

        // rd1 switches to the applications tab.
        feed.findViewById(R.id.rd1).performClick();
        TestSupport.idle();
        assertTrue(applies.isVisible());
        row(applies, R.id.item).performClick();
        Intent applied = shadowOf(feed).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), applied.getComponent().getClassName());
        // Opening an application passes, under "apply_key_parmas", the post whose id the
        // application holds.
        assertEquals(other.getObjectId(),
                ((Post) applied.getSerializableExtra("apply_key_parmas")).getObjectId());
        row(applies, R.id.btnDelete).performClick();
        confirmLatestDialog();
        // Confirming the delete removes the only Apply row.
        assertEquals(0, count(Apply.class));

        // After recreation the tab buttons must still switch fragments: rd0 brings the posts tab
        // back into view.
        controller.recreate();
        controller.get().findViewById(R.id.rd0).performClick();
        TestSupport.idle();
        assertTrue(controller.get().getSupportFragmentManager().getFragments().get(0).isVisible());
    }

    @Test
    public void myApplicationsSignedOutOrFailingStopTheDialogAndSpinners() throws Exception {
        // Nobody is signed in, so loading applications shows a sign-in toast and must not leave
        // the loading dialog up.
        MyFeedActivity feed = Robolectric.buildActivity(MyFeedActivity.class).setup().get();
        TestSupport.idle();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) feed.getSupportFragmentManager().getFragments()
                .get(1).getView().findViewById(R.id.swipeToLoadLayout);
        assertEquals("请先登录", TestSupport.toast());
        assertFalse(feed.loadingDialog.isShowing());
        // A refresh with no user must end with the spinner stopped. After the Apply table is
        // broken, loading more must stop too and show the load-failure toast.
        swipe.setRefreshing(true);
        TestSupport.idle();
        assertFalse(swipe.isRefreshing());
        TestSupport.breakTable("Apply");
        swipe.setLoadingMore(true);
        TestSupport.idle();
        assertFalse(swipe.isLoadingMore());
        assertEquals("加载失败", TestSupport.toast());
    }

    @Test
    public void helpPageShowsItsTitleAndText() {
        // The help screen sets its title and shows the help text as the first child of the page
        // under root_layout.
        HelpeActivity help = Robolectric.buildActivity(HelpeActivity.class).setup().get();
        assertEquals("帮助", help.titleView.getText().toString());
        ViewGroup page = (ViewGroup) ((ViewGroup) help.findViewById(R.id.root_layout)).getChildAt(0);
        assertTrue(((TextView) page.getChildAt(0)).getText().toString().startsWith("1. 找兼职"));
    }
}
