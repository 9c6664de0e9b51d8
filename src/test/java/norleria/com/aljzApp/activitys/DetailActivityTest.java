/*
 * Checks the post detail screen against saved rows: showing a post, browsing its images, applying,
 * calling the employer, opening the applicant list, the limits on applying, and fetching a post
 * known only by its objectId. Each test starts from one post published in the @Before method by a
 * signed-in user; the user signed in when a button is pressed decides what happens, so the tests
 * switch users with signIn. The helpers open the screen under a given extra key, query one user's
 * applies, and give today's date as a yyyy-MM-dd string.
 */
package norleria.com.aljzApp.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.TestSupport;
import norleria.com.aljzApp.model.ALUser;
import norleria.com.aljzApp.model.Apply;
import norleria.com.aljzApp.model.Post;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    private ALUser publisher;
    private Post post;

    @Before
    public void publishAPost() {
        // The publisher's phone is also the post's phone number, so the later dial goes to this
        // user.
        publisher = TestSupport.signIn("13800000011");
        post = new Post();
        post.setTitle("Waiter");
        post.setCity("Shanghai");
        post.setJobType("Sales");
        post.setMoenyCount("100");
        post.setPhoneNumber("13800000011");
        post.setAuthor(publisher);
        List<BmobFile> images = new ArrayList<>();
        // Two images let the browse check use index 1, whose URL must come back at the same place
        // in the list.
        images.add(new BmobFile("a.png", "file:///tmp/a.png"));
        images.add(new BmobFile("b.png", "file:///tmp/b.png"));
        post.setUploadImgFileList(images);
        TestSupport.save(post);
    }

    @Test
    public void applicantAppliesCallsTheEmployerAndThePublisherOpensTheApplicants() {
        ALUser applicant = TestSupport.signIn("13800000012");
        DetailActivity detail = open("post_parmas", post);
        assertEquals("Waiter", text(detail, R.id.tv_work_name));
        // A new post starts with no applies.
        assertEquals("已报名人数: 0人", text(detail, R.id.tv_applyTotal));

        RecyclerView grid = detail.findViewById(R.id.recyclerView);
        grid.measure(0, 0);
        // The grid has not been laid out in the test; measuring and laying it out creates the
        // child views that getChildAt returns.
        grid.layout(0, 0, 900, 900);
        grid.getChildAt(1).performClick();
        Intent browse = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), browse.getComponent().getClassName());
        // The tapped cell's index is passed as position, together with the full list of image
        // URLs.
        assertEquals(1, browse.getIntExtra("position", -1));
        assertEquals("file:///tmp/b.png", browse.getStringArrayListExtra("images").get(1));

        detail.findViewById(R.id.tv_go).performClick();
        TestSupport.idle();
        // Applying saves one Apply that copies the post's title and city, keeps the post's
        // objectId both as a pointer and as a key, and carries today's date and the applicant's
        // phone.
        List<Apply> applies = applies(applicant);
        assertEquals(1, applies.size());
        Apply apply = applies.get(0);
        assertEquals(post.getObjectId(), apply.getPost().getObjectId());
        assertEquals(post.getObjectId(), apply.getPostKey());
        assertEquals(today(), apply.getDate());
        assertEquals("Waiter", apply.getTitle());
        assertEquals("Shanghai", apply.getCity());
        assertEquals("13800000012", apply.getApplyAuthorPhoneNumber());
        // The count on the screen goes up at once, without reopening it.
        assertEquals("已报名人数: 1人", text(detail, R.id.tv_applyTotal));

        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(tm).setReadPhoneStatePermission(false);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        // call is invoked directly with a null view and dials the post's phone number.
        detail.call(null);
        TestSupport.idle();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000011", dial.getDataString());

        // Signed in again as the publisher, tapping the count opens ApplyActivity with this post.
        TestSupport.signIn("13800000011");
        detail.findViewById(R.id.tv_applyTotal).performClick();
        Intent applicants = shadowOf(detail).getNextStartedActivity();
        assertEquals(ApplyActivity.class.getName(), applicants.getComponent().getClassName());
        assertEquals(post.getObjectId(), ((Post) applicants.getSerializableExtra("post")).getObjectId());
    }

    @Test
    public void noSecondApplyToOnePostAndAtMostFiveAppliesADay() {
        ALUser applicant = TestSupport.signIn("13800000012");
        DetailActivity detail = open("post_parmas", post);
        detail.findViewById(R.id.tv_go).performClick();
        TestSupport.idle();
        // A fresh screen for the same post refuses a second apply with a toast, and the row count
        // stays 1.
        detail = open("post_parmas", post);
        detail.findViewById(R.id.tv_go).performClick();
        TestSupport.idle();
        assertEquals("亲~您已经申请过该职位啦！", TestSupport.toast());
        assertEquals(1, applies(applicant).size());

        // Four more applies dated today bring the day's total to five (one real plus four), so
        // applying to a different post is refused by the daily limit, not by the duplicate check,
        // and the count stays 5.
        for (int i = 0; i < 4; i++) {
            // Each of these applies points at its own unsaved post, so none of them matches the
            // post opened next.
            Apply earlier = new Apply(applicant, new Post());
            earlier.setDate(today());
            TestSupport.save(earlier);
        }
        Post other = new Post();
        other.setTitle("Cook");
        other.setAuthor(publisher);
        TestSupport.save(other);
        detail = open("post_parmas", other);
        detail.findViewById(R.id.tv_go).performClick();
        TestSupport.idle();
        assertEquals("亲~今天报名次数已达5次，明天再来吧", TestSupport.toast());
        assertEquals(5, applies(applicant).size());
    }

    @Test
    public void aPostGivenByObjectIdIsFetchedAndAMissingOneIsSaidToBeGone() {
        Post ref = new Post();
        ref.setObjectId(post.getObjectId());
        // A Post holding only an objectId makes the screen fetch the full row; passing the full
        // post under the same key shows the same title.
        DetailActivity detail = open("apply_key_parmas", ref);
        assertEquals("Waiter", text(detail, R.id.tv_work_name));
        assertEquals("Waiter", text(open("apply_key_parmas", post), R.id.tv_work_name));

        // No saved post has this objectId.
        ref.setObjectId("gone");
        detail = Robolectric.buildActivity(DetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DetailActivity.class).putExtra("apply_key_parmas", ref)).setup().get();
        // The activity is built without idle, so this tap comes before the fetch answers and shows
        // the failure toast; after idle the missing-post dialog appears.
        detail.findViewById(R.id.tv_applyTotal).performClick();
        assertEquals("获取服务器信息失败，请重试", TestSupport.toast());
        TestSupport.idle();
        assertGone(detail);
        // A null extra leads to the same dialog.
        assertGone(open("apply_key_parmas", null));
    }

    /**
     * The dialog must be showing with the missing-post title, and its confirm button must both
     * close it and finish the activity.
     */
    private static void assertGone(DetailActivity detail) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("招聘信息不存在！", ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        dialog.findViewById(R.id.confirm_button).performClick();
        assertTrue(detail.isFinishing());
        assertFalse(dialog.isShowing());
    }

    private static DetailActivity open(String key, Post post) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        intent.putExtra(key, post);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        TestSupport.idle();
        return detail;
    }

    private static List<Apply> applies(ALUser author) {
        final List<Apply> rows = new ArrayList<>();
        BmobQuery<Apply> query = new BmobQuery<>();
        // The query matches the author pointer, so it finds every apply saved for that user,
        // whatever post it points at.
        query.addWhereEqualTo("author", author);
        query.findObjects(new FindListener<Apply>() {
            @Override
            public void done(List<Apply> list, BmobException e) {
                rows.addAll(list);
            }
        });
        TestSupport.idle();
        return rows;
    }

    private static String today() {
        // Matches the yyyy-MM-dd form the asserts expect in Apply dates; the earlier applies above
        // are dated with it.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String text(DetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
