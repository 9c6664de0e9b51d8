/*
 * Exercises the "me" tab of MainActivity: the nickname and invite total shown, the screen each row
 * opens, and avatar replacement. Avatar changes are driven by answerPicker, which taps the avatar
 * and returns a real PNG through the image picker. pickAvatar also idles and returns the stored
 * URL. applies reads the Apply rows back to check that the author image follows the avatar. The
 * second test answers the picker after the screen is destroyed, and again after the stored current
 * user is removed, and expects no crash.
 */
package norleria.com.aljzApp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.TestSupport;
import norleria.com.aljzApp.activitys.MainActivity;
import norleria.com.aljzApp.activitys.SuggestionActivity;
import norleria.com.aljzApp.activitys.me.AttestationActivity;
import norleria.com.aljzApp.activitys.me.BillboardActivity;
import norleria.com.aljzApp.activitys.me.CallUorActivity;
import norleria.com.aljzApp.activitys.me.MyFeedActivity;
import norleria.com.aljzApp.activitys.me.RequestCodeActivity;
import norleria.com.aljzApp.activitys.me.UserHomeActivity;
import norleria.com.aljzApp.activitys.me.WithdrawActivity;
import norleria.com.aljzApp.activitys.me.setting.SetingActivity;
import norleria.com.aljzApp.model.ALUser;
import norleria.com.aljzApp.model.Apply;
import norleria.com.aljzApp.model.Recommend;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Test
    public void meTabShowsTheUserOpensItsRowsAndReplacesTheAvatar() throws Exception {
        ALUser user = TestSupport.signIn("13800000011");
        Recommend recommend = new Recommend();
        recommend.setUserName("13800000011");
        recommend.setUserObjectId(user.getObjectId());
        // An invite total of 3 is what the tab must show in tv_total.
        recommend.setRecommondTotal(3);
        TestSupport.save(recommend);
        // An Apply by this user is seeded so the test can check that its author header image is
        // updated with each new avatar.
        TestSupport.save(new Apply(user, null));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = meTab(main);
        assertEquals("我", ((TextView) root.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals("3", ((TextView) root.findViewById(R.id.tv_total)).getText().toString());

        // Rows and expected screens are paired by index, so both arrays must stay the same length
        // and order; tv_edit and tv_nick both open UserHomeActivity.
        int[] rows = {R.id.item0, R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5,
                R.id.item6, R.id.item7, R.id.tv_edit, R.id.tv_nick};
        Class<?>[] screens = {BillboardActivity.class, AttestationActivity.class,
                RequestCodeActivity.class, CallUorActivity.class, SetingActivity.class,
                WithdrawActivity.class, MyFeedActivity.class, SuggestionActivity.class,
                UserHomeActivity.class, UserHomeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            root.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), TestSupport.nextStarted(main));
        }

        // The first avatar URL is copied into the Apply row. Replacing it must give a new URL,
        // delete the old file and update the Apply row again.
        String first = pickAvatar(main, root);
        assertEquals(first, applies().get(0).getApplyAuthorHeaderImg());
        String second = pickAvatar(main, root);
        assertNotEquals(first, second);
        assertFalse(new File(Uri.parse(first).getPath()).exists());
        assertEquals(second, applies().get(0).getApplyAuthorHeaderImg());
    }

    @Test
    public void avatarAnsweredAfterLeavingOrWhenSignedOutDoesNotCrash() throws Exception {
        TestSupport.signIn("13800000012");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The picker is answered and the activity destroyed before idling, so the queued upload
        // finishes after the screen is gone and must still set the user's header icon.
        answerPicker(controller.get(), meTab(controller.get()));
        controller.pause().stop().destroy();
        TestSupport.idle();
        assertNotNull(BmobUser.getCurrentUser(ALUser.class).getHeaderIcon());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = meTab(main);
        // The stored current-user file is removed so that no user is signed in when the picker
        // answer arrives; the expected result is the sign-in toast rather than a crash.
        assertTrue(new File(main.getFilesDir(), "bmob/current_user.json").delete());
        answerPicker(main, root);
        TestSupport.idle();
        assertEquals("请先登录", TestSupport.toast());
    }

    /**
     * Idles before and after tapping rb_me so the tab switch completes; fragment 1 is taken to be
     * the me tab.
     */
    private static View meTab(MainActivity main) {
        TestSupport.idle();
        main.findViewById(R.id.rb_me).performClick();
        TestSupport.idle();
        return main.getSupportFragmentManager().getFragments().get(1).getView();
    }

    /** Taps the avatar, answers the picker with a new image and returns the stored avatar URL. */
    private static String pickAvatar(MainActivity main, View root) throws Exception {
        answerPicker(main, root);
        TestSupport.idle();
        // Reads the URL from the stored current user rather than the screen, and requires that it
        // points at an existing file.
        String url = BmobUser.getCurrentUser(ALUser.class).getHeaderIcon().getFileUrl();
        assertTrue(new File(Uri.parse(url).getPath()).exists());
        return url;
    }

    /** Taps the avatar and answers the picker with a new image, leaving the upload queued. */
    private static void answerPicker(MainActivity main, View root) throws Exception {
        root.findViewById(R.id.profile_image).performClick();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ImgSelActivity.class.getName(), picker.getComponent().getClassName());
        // The 8x8 PNG goes into the app's files dir, and its path is returned in the "result"
        // string-list extra, as the picker does.
        File image = File.createTempFile("avatar", ".png", main.getFilesDir());
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(image.getPath());
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", paths));
    }

    /**
     * Reads all Apply rows through a query with no conditions; the list is filled inside the
     * listener and returned after the idle.
     */
    private static List<Apply> applies() {
        final List<Apply> rows = new ArrayList<>();
        new BmobQuery<Apply>().findObjects(new FindListener<Apply>() {
            @Override
            public void done(List<Apply> list, BmobException e) {
                rows.addAll(list);
            }
        });
        TestSupport.idle();
        return rows;
    }
}
