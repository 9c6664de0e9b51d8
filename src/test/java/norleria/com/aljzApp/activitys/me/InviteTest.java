/*
 * Robolectric tests cover the profile screen, the QR code screen, invite-code entry and the invite
 * ranking, all against backend rows created through TestSupport. The member helper signs a phone
 * in, making it the current user, and can add a nickname and a Recommend row with a total. The
 * user helper reads a user back by object id so tests can check what was stored. Because signIn
 * switches the current user, the order of member calls decides whose screen each activity shows.
 * Backend calls are followed by idle() so their callbacks have run before the next check.
 */
package norleria.com.aljzApp.activitys.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListener;
import cn.bmob.v3.listener.UpdateListener;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.TestSupport;
import norleria.com.aljzApp.model.ALUser;
import norleria.com.aljzApp.model.Apply;
import norleria.com.aljzApp.model.Recommend;
import norleria.com.aljzApp.permission.PermissionCallback;

/** Profile, QR code, entering an invite code and the invite ranking (J17-J20). */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Test
    public void profileRenamesTheUserAndItsAppliesCopiesTheCodeAndOpensTheQrCode() {
        // No nickname and no Recommend row. The Apply saved next belongs to this user, so the
        // rename can be seen reaching it.
        ALUser user = member("13800000021", null, null);
        TestSupport.save(new Apply(user, null));
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class).setup().get();
        // Renaming updates the stored user, the label of the first row and the author nickname on
        // the user's Apply.
        rename(home, "小明");
        assertEquals("小明", user(user.getObjectId()).getNickName());
        assertEquals("小明", ((TextView) home.findViewById(R.id.item0).findViewById(R.id.tv_tv1)).getText().toString());
        final List<Apply> applies = new ArrayList<>();
        new BmobQuery<Apply>().findObjects(new FindListener<Apply>() {
            @Override
            public void done(List<Apply> list, BmobException e) {
                applies.addAll(list);
            }
        });
        TestSupport.idle();
        assertEquals("小明", applies.get(0).getApplyAuthorNickName());

        // The second row copies the user's object id, which serves as the invite code; the third
        // opens the QR code screen.
        home.findViewById(R.id.item1).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(user.getObjectId(), clipboard.getText().toString());
        home.findViewById(R.id.item2).performClick();
        assertEquals(EWMActivity.class.getName(), TestSupport.nextStarted(home));
    }

    @Test
    public void qrCodeHoldsTheUsersObjectId() throws Exception {
        ALUser user = member("13800000022", null, null);
        EWMActivity ewm = Robolectric.buildActivity(EWMActivity.class).setup().get();
        // Reads the bitmap behind iv_code back and decodes it with the ZXing QR reader; the text
        // must be the current user's object id.
        Bitmap code = ((BitmapDrawable) ((ImageView) ewm.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals(user.getObjectId(), new QRCodeReader().decode(binary).getText());
    }

    @Test
    public void scannedInviteCodeCreditsTheInviterOnce() {
        // The inviter starts with a total of 0. Signing in me afterwards makes it the current user
        // who enters the code.
        ALUser inviter = member("13800000023", null, 0);
        ALUser me = member("13800000024", null, null);
        // Granting CAMERA up front lets the scan button start CaptureActivity for a result without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RequestCodeActivity screen = Robolectric.buildActivity(RequestCodeActivity.class).setup().get();
        screen.findViewById(R.id.tv_saoyisao).performClick();
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner's "result" extra carries the inviter's object id, as a scanned code would.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", inviter.getObjectId()));
        TestSupport.idle();
        Recommend credited = TestSupport.recommendsOf(inviter).get(0);
        // One credit moves the total from 0 to 1 and sets the money total to 1. The user is marked
        // as invited and the action button is disabled, so the code cannot be credited a second
        // time.
        assertEquals(Integer.valueOf(1), credited.getRecommondTotal());
        assertEquals(Integer.valueOf(1), credited.getMoneyTotal());
        assertTrue(user(me.getObjectId()).getInviteOk());
        assertFalse(screen.actionButton.isEnabled());
    }

    @Test
    public void refusesAnUnknownInviteCodeAndAnEmptyNickname() {
        ALUser me = member("13800000025", null, null);
        RequestCodeActivity screen = Robolectric.buildActivity(RequestCodeActivity.class).setup().get();
        // An object id that no user has: the toast reports it and inviteOk stays unset.
        screen.codeEditText.setText("noSuchUser");
        screen.findViewById(R.id.tv_enter).performClick();
        TestSupport.idle();
        assertEquals("该用户不存在,请填写正确重试!", TestSupport.toast());
        assertNull(user(me.getObjectId()).getInviteOk());

        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class).setup().get();
        // An empty nickname is refused: a toast appears, the dialog stays open and no nickname is
        // stored.
        rename(home, "");
        assertEquals("昵称不能为空", TestSupport.toast());
        assertTrue(home.nicknameDialog.isShowing());
        assertNull(user(me.getObjectId()).getNickName());
    }

    @Test
    public void permissionAnswersAndAnAnswerWithoutUserTakeTheirBranches() {
        member("13800000030", null, null);
        RequestCodeActivity screen = Robolectric.buildActivity(RequestCodeActivity.class).setup().get();
        final List<String> said = new ArrayList<>();
        // Both answers arrive through onRequestPermissionsResult with request code 100. The
        // expected list shows the callback fires on each answer, denied first and then granted.
        screen.requestPermissionsWithCallback(new PermissionCallback() {
            @Override
            public void onGranted() {
                said.add("granted");
            }

            @Override
            public void onDenied() {
                said.add("denied");
            }
        }, Manifest.permission.CAMERA);
        String[] camera = {Manifest.permission.CAMERA};
        screen.onRequestPermissionsResult(100, camera, new int[]{PackageManager.PERMISSION_DENIED});
        screen.onRequestPermissionsResult(100, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList("denied", "granted"), said);

        // Earlier starts are cleared so the next checks see only what the granted branch starts.
        shadowOf(screen).clearNextStartedActivities();
        PermissionResultCallback scan = new PermissionResultCallback(new PermissionClickListener(screen));
        // Denied shows a toast and starts nothing; granted then opens the scanner.
        scan.onDenied();
        assertEquals("权限请求失败", TestSupport.toast());
        assertNull(TestSupport.nextStarted(screen));
        scan.onGranted();
        assertEquals(CaptureActivity.class.getName(), TestSupport.nextStarted(screen));

        // An answer carrying neither a user nor an error disables both the action and the scan
        // buttons.
        new InviteStatusQueryListener(screen).done(null, null);
        assertFalse(screen.actionButton.isEnabled());
        assertFalse(screen.scanButton.isEnabled());
    }

    @Test
    public void rankingShowsTheTopThreeInvitersAndTheOwnRow() {
        // Totals are 5, 2, 7 and 4; ranked from highest, the top three are 7, 5 and 4, so the
        // total of 2 drops out. The last member has no nickname and is signed in last, so it
        // appears as "匿名" in third place and also as the own row in item3, marked "我".
        member("13800000026", "甲", 5);
        member("13800000027", "乙", 2);
        member("13800000028", "丙", 7);
        member("13800000029", null, 4);
        BillboardActivity board = Robolectric.buildActivity(BillboardActivity.class).setup().get();
        TestSupport.idle();
        String[][] rows = {{"丙", "7"}, {"甲", "5"}, {"匿名", "4"}};
        int[] items = {R.id.item0, R.id.item1, R.id.item2};
        for (int i = 0; i < 3; i++) {
            assertEquals(rows[i][0], text(board, items[i], R.id.tv_nickName));
            assertEquals("推荐人数: " + rows[i][1], text(board, items[i], R.id.tv_total));
        }
        assertEquals("我", text(board, R.id.item3, R.id.tv_noumber));
        assertEquals("推荐人数: 4", text(board, R.id.item3, R.id.tv_total));
    }

    /** Signs the phone in, with a nickname and a Recommend row of the total when given. */
    private static ALUser member(String phone, String nick, Integer total) {
        ALUser user = TestSupport.signIn(phone);
        // The nickname goes through update with an empty listener. The idle() at the end lets it
        // and any Recommend save finish before the user is returned.
        if (nick != null) {
            ALUser change = new ALUser();
            change.setNickName(nick);
            change.update(user.getObjectId(), new UpdateListener() {
                @Override
                public void done(BmobException e) {
                }
            });
        }
        if (total != null) {
            Recommend recommend = new Recommend();
            recommend.setUserName(phone);
            recommend.setUserObjectId(user.getObjectId());
            recommend.setRecommondTotal(total);
            TestSupport.save(recommend);
        }
        TestSupport.idle();
        return user;
    }

    /**
     * Opens the nickname dialog from the first row, types the name and confirms; idle() lets the
     * update and its callback run.
     */
    private static void rename(UserHomeActivity home, String nick) {
        home.findViewById(R.id.item0).performClick();
        ((EditText) home.nicknameDialog.findViewById(R.id.et_update_content)).setText(nick);
        home.nicknameDialog.findViewById(R.id.tv_enter).performClick();
        TestSupport.idle();
    }

    /**
     * Reads the text of one child view inside a list row, such as a row's nickname or total.
     */
    private static String text(Activity activity, int item, int view) {
        return ((TextView) activity.findViewById(item).findViewById(view)).getText().toString();
    }

    private static ALUser user(String objectId) {
        // A one-element array lets the anonymous listener hand the user back. It stays null if the
        // callback never ran or delivered null.
        final ALUser[] found = new ALUser[1];
        new BmobQuery<ALUser>().getObject(objectId, new QueryListener<ALUser>() {
            @Override
            public void done(ALUser u, BmobException e) {
                found[0] = u;
            }
        });
        TestSupport.idle();
        return found[0];
    }
}
