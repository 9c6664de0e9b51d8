/*
 * Checks the applicant list of a post. ApplyActivity shows ten applies at first and adds the rest
 * on load-more, shows the empty view when there are none, and stops its spinners when the table
 * cannot be read. A tapped row asks for confirmation and then for CALL_PHONE, and dials only once
 * that permission is granted. Each test signs in, saves rows, and opens the activity through the
 * helpers below, which run queued main-thread work after each step.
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
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.TestSupport;
import norleria.com.aljzApp.model.ALUser;
import norleria.com.aljzApp.model.Apply;
import norleria.com.aljzApp.model.Post;

@RunWith(RobolectricTestRunner.class)
public class ApplyActivityTest {

    @Test
    public void applicantsComeTenAPageAndATappedOneIsDialledAfterConfirmAndPermission() {
        ALUser user = TestSupport.signIn("13800000021");
        Post post = post(user);
        // Twelve applies fill one page of ten plus two more, so the first load and one load-more
        // can both be checked. Phones run from 13900000010 (i = 0) to 13900000021 (i = 11).
        for (int i = 0; i < 12; i++) {
            Apply apply = new Apply(user, post);
            apply.setApplyAuthorPhoneNumber("139000000" + (10 + i));
            TestSupport.save(apply);
        }
        ApplyActivity activity = open(post);
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.entryView).getVisibility());
        SwipeToLoadLayout swipe = activity.findViewById(R.id.swipeToLoadLayout);
        // Setting loading-more fires the load-more callback as a swipe would; after idle the next
        // page has been added and the spinner stopped.
        swipe.setLoadingMore(true);
        TestSupport.idle();
        assertEquals(12, list.getAdapter().getItemCount());
        assertFalse(swipe.isLoadingMore());

        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(tm).setReadPhoneStatePermission(false);
        // A ready SIM lets the call path go on to the permission check; CALL_PHONE is still not
        // granted, so the first tap ends in a permission request.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        // The phone is taken from the activity's own list, so the dial check matches whatever
        // order the rows were loaded in.
        String phone = activity.applies.get(0).getApplyAuthorPhoneNumber();
        list.measure(0, 0);
        // The list has not been laid out in the test; measuring and laying it out creates the row
        // views that getChildAt returns.
        list.layout(0, 0, 900, 1600);
        list.getChildAt(0).performClick();
        confirm();
        assertEquals(Manifest.permission.CALL_PHONE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Without CALL_PHONE no dial intent may be started.
        assertFalse(Intent.ACTION_DIAL.equals(shadowOf(activity).getNextStartedActivity().getAction()));

        // After the grant, the same tap and confirmation dial the first row's phone as a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        list.getChildAt(0).performClick();
        confirm();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
    }

    @Test
    public void aPostWithoutApplicantsShowsTheEmptyViewAndAFailingLoadStopsTheSpinner() throws Exception {
        ALUser user = TestSupport.signIn("13800000021");
        ApplyActivity activity = open(post(user));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.entryView).getVisibility());

        // Invalid JSON in the Apply table file makes the next query fail, so both refresh and
        // load-more take their error paths.
        FileWriter broken = new FileWriter(new File(activity.getFilesDir(), "bmob/tables/Apply.json"));
        broken.write("{broken");
        broken.close();
        SwipeToLoadLayout swipe = activity.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        TestSupport.idle();
        assertFalse(swipe.isRefreshing());
        assertTrue(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv))
                .getText().toString().startsWith("刷新失败"));
        swipe.setLoadingMore(true);
        TestSupport.idle();
        assertFalse(swipe.isLoadingMore());
        // The page index stays 0, so a failed load-more does not move on to a later page.
        assertEquals(0, activity.pageIndex);
    }

    /**
     * Presses the enter button of the newest dialog, then runs queued work so the permission
     * request or dial has happened before the asserts.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_enter).performClick();
        TestSupport.idle();
    }

    /**
     * The post is saved first so it has an objectId for the applies to point at.
     */
    private static Post post(ALUser author) {
        Post post = new Post();
        post.setTitle("Waiter");
        post.setAuthor(author);
        TestSupport.save(post);
        return post;
    }

    /**
     * The post goes in under the extra key "post"; idle lets the first query answer before the
     * caller checks the list.
     */
    private static ApplyActivity open(Post post) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyActivity.class);
        intent.putExtra("post", post);
        ApplyActivity activity = Robolectric.buildActivity(ApplyActivity.class, intent).setup().get();
        TestSupport.idle();
        return activity;
    }

}
