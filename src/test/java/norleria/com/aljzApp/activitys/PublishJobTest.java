/*
 * Robolectric tests for publishing a job post through FeedBackActivity, for picking a job type in
 * CheckJobActivity, and for the agreement page. openVerifiedForm marks the user as identified and
 * waits for that update before building the form; an unverified user instead gets a dialog leading
 * to AttestationActivity. fillForm works the form through its own date, time, unit, settlement and
 * city pickers, and finds controls inside the newest dialog's view tree through latestDialog,
 * find, pickDay and pickRow. Outcomes are checked through toasts, the activity's result code and
 * the Post rows that posts queries by author.
 */
package norleria.com.aljzApp.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.TestSupport;
import norleria.com.aljzApp.activitys.feedBacks.CheckJobActivity;
import norleria.com.aljzApp.activitys.me.AttestationActivity;
import norleria.com.aljzApp.common.AppConstants;
import norleria.com.aljzApp.model.ALUser;
import norleria.com.aljzApp.model.Other;
import norleria.com.aljzApp.model.Post;

@RunWith(RobolectricTestRunner.class)
public class PublishJobTest {

    @Test
    public void verifiedUserPublishesAFilledFormWithImages() throws Exception {
        // The first screen is opened before the user is identified, so the verification dialog
        // appears.
        ALUser user = TestSupport.signIn("13800000011");
        FeedBackActivity unverified = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        TestSupport.idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("您还没有通过认证？", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // The tv_cancle button in that dialog starts AttestationActivity and closes the form.
        dialog.findViewById(R.id.tv_cancle).performClick();
        assertEquals(AttestationActivity.class.getName(), TestSupport.nextStarted(unverified));
        assertTrue(unverified.isFinishing());

        FeedBackActivity form = openVerifiedForm(user);
        // The number field is filled in advance with the signed-in user's phone number.
        assertEquals("13800000011", text(form, R.id.et_number));
        form.findViewById(R.id.tv_workType).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(CheckJobActivity.class.getName(), pick.getComponent().getClassName());
        // Request code 4096 with the checkJobParmas extra is the same result that CheckJobActivity
        // returns in jobTypeTagOrGridPickIsReturned.
        shadowOf(form).receiveResult(pick, 4096, new Intent().putExtra("checkJobParmas", "派单"));
        fillForm(form, "10", "20");

        List<String> paths = new ArrayList<>();
        // The two paths come back from the image picker as the "result" string list with
        // RESULT_OK.
        paths.add(TestSupport.image(form, "a.png"));
        paths.add(TestSupport.image(form, "b.png"));
        form.findViewById(R.id.tv_addImg).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(paths)));
        TextView agree = form.findViewById(R.id.tv_agree);
        Spanned link = (Spanned) agree.getText();
        // The agreement link is the first ClickableSpan in tv_agree's text.
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(agree);
        assertEquals(AgreementActivity.class.getName(), TestSupport.nextStarted(form));

        // The agreement checkbox is ticked before tv_go is pressed.
        form.findViewById(R.id.checkbox).performClick();
        form.findViewById(R.id.tv_go).performClick();
        TestSupport.idle();
        assertEquals("发布成功！", TestSupport.toast());
        // A successful publish sets result code 273 and finishes the form.
        assertEquals(273, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());
        List<Post> posts = posts(user);
        assertEquals(1, posts.size());
        Post post = posts.get(0);
        assertEquals("派单", post.getJobType());
        // These values come from fillForm: the time dialog confirmed with tv_enter without changes
        // gives "08:00~18:30", row 1 of the unit list gives "元/时" and row 2 of the settlement list
        // gives "周结".
        assertEquals("08:00~18:30", post.getJobTime());
        assertEquals("元/时", post.getMoneyType());
        assertEquals("周结", post.getWorkOverType());
        assertEquals(text(form, R.id.tv_location), post.getCity());
        // Only the day part is checked, because the dates are picked from the calendar the dialog
        // shows.
        assertTrue(post.getStartTime().endsWith("-10") && post.getEntTime().endsWith("-20"));
        assertEquals(2, post.getUploadImgFileList().size());
    }

    @Test
    public void refusesAnEmptyFieldAStartAfterTheEndAndTheHundredAndFirstPost() throws Exception {
        ALUser user = TestSupport.signIn("13800000012");
        FeedBackActivity form = openVerifiedForm(user);
        // With every field empty, the title is the first field reported.
        form.findViewById(R.id.checkbox).performClick();
        form.findViewById(R.id.tv_go).performClick();
        assertEquals("标题不能为空", TestSupport.toast());

        // Trace of the date rules: start 20 then end 10 is refused with a toast and the end is
        // cleared; start 15 is accepted; end 18 is set; start 19, which is after the end, leaves
        // the start at 15; end 17, which is after the start, is accepted.
        form.findViewById(R.id.tv_startTime).performClick();
        pickDay("20");
        form.findViewById(R.id.tv_endTime).performClick();
        pickDay("10");
        assertEquals("起始日期不能大于结束时间", TestSupport.toast());
        assertEquals("", text(form, R.id.tv_endTime));
        form.findViewById(R.id.tv_startTime).performClick();
        pickDay("15");
        assertTrue(text(form, R.id.tv_startTime).endsWith("-15"));
        form.findViewById(R.id.tv_endTime).performClick();
        pickDay("18");
        form.findViewById(R.id.tv_startTime).performClick();
        pickDay("19");
        assertTrue(text(form, R.id.tv_startTime).endsWith("-15"));
        form.findViewById(R.id.tv_endTime).performClick();
        pickDay("17");
        assertTrue(text(form, R.id.tv_endTime).endsWith("-17"));

        // The user already has 100 posts, so one more publish must be refused with a toast, the
        // count must stay at 100 and the form must stay open.
        for (int i = 0; i < 100; i++) {
            Post old = new Post();
            old.setTitle("p" + i);
            old.setAuthor(user);
            TestSupport.save(old);
        }
        TestSupport.idle();
        form.findViewById(R.id.tv_workType).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), 4096,
                new Intent().putExtra("checkJobParmas", "举牌"));
        fillForm(form, "10", "20");
        form.findViewById(R.id.tv_go).performClick();
        TestSupport.idle();
        assertEquals("\u4f60\u53d1\u7684\u5e16\u5b50\u6570\u91cf\u4e0d\u80fd\u8d85\u8fc7100\u6761", TestSupport.toast());
        assertEquals(100, posts(user).size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aFailingImageLinkIsSaidToFail() throws Exception {
        FeedBackActivity form = openVerifiedForm(TestSupport.signIn("13800000013"));
        form.findViewById(R.id.tv_workType).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), 4096,
                new Intent().putExtra("checkJobParmas", "派单"));
        fillForm(form, "10", "20");
        form.findViewById(R.id.tv_addImg).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList(TestSupport.image(form, "a.png")))));
        form.findViewById(R.id.checkbox).performClick();
        form.findViewById(R.id.tv_go).performClick();
        // Main-looper tasks run one at a time until the go button is disabled, so the publish has
        // started before the Post table is broken.
        while (form.goView.isEnabled()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        TestSupport.breakTable("Post");
        TestSupport.idle();
        // Only the fixed prefix of the failure toast is compared, because the error text after it
        // varies.
        assertTrue(TestSupport.toast().startsWith("图片上传失败："));
        assertFalse(form.isFinishing());
    }

    @Test
    public void jobTypeTagOrGridPickIsReturned() {
        CheckJobActivity tags = Robolectric.buildActivity(CheckJobActivity.class).setup().get();
        ViewGroup flow = tags.findViewById(R.id.id_flowlayout);
        // The flow layout has one tag per business type; tapping tag 2 returns its text under
        // request code 4096.
        assertEquals(AppConstants.getBusinessTypes().size(), flow.getChildCount());
        flow.getChildAt(2).performClick();
        assertEquals(4096, shadowOf(tags).getResultCode());
        assertEquals("DM投递", shadowOf(tags).getResultIntent().getStringExtra("checkJobParmas"));

        CheckJobActivity grid = Robolectric.buildActivity(CheckJobActivity.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.recyclerView);
        // The RecyclerView must be measured and laid out before it creates the child views that
        // getChildAt returns.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(1).performClick();
        assertEquals("举牌", shadowOf(grid).getResultIntent().getStringExtra("checkJobParmas"));
        assertTrue(grid.isFinishing());
    }

    @Test
    public void agreementShowsTheFirstOtherRowsFile() {
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        TestSupport.idle();
        final List<Other> others = new ArrayList<>();
        // The Other rows are read through Bmob so the loaded URL can be compared with the first
        // row's attention file URL.
        new BmobQuery<Other>().findObjects(new FindListener<Other>() {
            @Override
            public void done(List<Other> list, BmobException e) {
                others.addAll(list);
            }
        });
        TestSupport.idle();
        ShadowWebView web = shadowOf((android.webkit.WebView) agreement.findViewById(R.id.webView));
        assertEquals(others.get(0).getAttention().getFileUrl(), web.getLastLoadedUrl());
    }

    private static FeedBackActivity openVerifiedForm(ALUser user) {
        // The update listener does nothing; idle lets the update finish before the form reads the
        // user.
        user.setIdentification(true);
        user.update(new UpdateListener() {
            @Override
            public void done(BmobException e) {
            }
        });
        TestSupport.idle();
        FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        TestSupport.idle();
        return form;
    }

    /** Fills every field but the job type as a person does, through the form's pickers. */
    private static void fillForm(FeedBackActivity form, String startDay, String endDay) throws Exception {
        ((EditText) form.findViewById(R.id.tv_work_name)).setText("发传单");
        ((EditText) form.findViewById(R.id.et_Money)).setText("100");
        ((EditText) form.findViewById(R.id.etFeedBack_content)).setText("街头派发");
        ((EditText) form.findViewById(R.id.et_location)).setText("人民路1号");
        // Each date field opens a calendar dialog, and pickDay taps a day in it.
        form.findViewById(R.id.tv_startTime).performClick();
        pickDay(startDay);
        form.findViewById(R.id.tv_endTime).performClick();
        pickDay(endDay);
        form.findViewById(R.id.tv_addjobTime).performClick();
        TestSupport.idle();
        // Confirms the work-time dialog without changing it.
        latestDialog().findViewById(R.id.tv_enter).performClick();
        form.findViewById(R.id.tv_unitMonth).performClick();
        pickRow(1);
        form.findViewById(R.id.tv_workOver).performClick();
        pickRow(2);
        // Waits up to 100 rounds of 50 ms for the city data, because the city picker depends on
        // it.
        for (int i = 0; i < 100 && !form.cityDataLoaded; i++) {
            TestSupport.waitOnMain(50);
        }
        form.findViewById(R.id.tv_location).performClick();
        TestSupport.idle();
        // Clicks every TextView in the city dialog whose text matches that button label.
        for (TextView view : find(latestDialog(), TextView.class)) {
            if ("确定".equals(view.getText().toString())) {
                view.performClick();
            }
        }
        // The city shown on the form must equal the form's city field once it is picked.
        assertEquals(form.city, text(form, R.id.tv_location));
    }

    private static void pickDay(String day) {
        TestSupport.idle();
        for (CheckedTextView view : find(latestDialog(), CheckedTextView.class)) {
            // Among cells with that day's text, only an enabled cell with a visible rectangle is
            // clicked; the first match wins, and no match throws.
            if (day.equals(view.getText().toString()) && view.isEnabled()
                    && view.getGlobalVisibleRect(new Rect())) {
                view.performClick();
                TestSupport.idle();
                return;
            }
        }
        throw new AssertionError("no day " + day);
    }

    private static void pickRow(int row) {
        TestSupport.idle();
        ListView list = latestDialog().findViewById(R.id.lisView);
        // Builds the row view through the adapter and performs the item click with the row used as
        // both position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    private static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Walks the tree depth-first, root included, and collects every view of the given type in
     * pre-order.
     */
    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<Post> posts(ALUser user) {
        final List<Post> rows = new ArrayList<>();
        BmobQuery<Post> query = new BmobQuery<>();
        query.addWhereEqualTo("author", user);
        // A limit of 500 is above the 100 posts that the refusal test creates.
        query.setLimit(500);
        query.findObjects(new FindListener<Post>() {
            @Override
            public void done(List<Post> list, BmobException e) {
                rows.addAll(list);
            }
        });
        // The callback fills rows only when idle runs it; without that the list comes back empty.
        TestSupport.idle();
        return rows;
    }
}
