/*
 * Drives the identity-check screen and the wallet screen under Robolectric, checking what each
 * shows, stores in the Bmob tables and opens next. boundWallet prepares a signed-in user with a
 * Recommend row and a WeChat number before the wallet opens. withdraw acts through the screen's
 * own fields, and withdrawals reads back every Withdraw row. Backend answers come through
 * listeners, so each write or read is followed by TestSupport.idle or a looper idle before
 * anything is asserted.
 */
package norleria.com.aljzApp.activitys.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;

import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.TestSupport;
import norleria.com.aljzApp.activitys.ImageActivity;
import norleria.com.aljzApp.model.ALUser;
import norleria.com.aljzApp.model.Recommend;
import norleria.com.aljzApp.model.Withdraw;

/** Identity check (J21) and wallet with withdrawal (J22). */
@RunWith(RobolectricTestRunner.class)
public class WalletAndAttestationTest {

    @Test
    public void idPhotoIsUploadedShownAndOpensLarge() throws Exception {
        ALUser user = TestSupport.signIn("13800000031");
        AttestationActivity screen = Robolectric.buildActivity(AttestationActivity.class).setup().get();
        screen.findViewById(R.id.tv_upload_img).performClick();
        // The picker is started for a result, so its intent is taken from the started-for-result
        // queue and handed back to receiveResult to answer that same request.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ImgSelActivity.class.getName(), picker.getComponent().getClassName());
        // A real 8x8 PNG is written under the app's files dir so the screen can read it as the
        // picked photo; the picker hands paths back in the "result" string-list extra.
        File image = File.createTempFile("card", ".png", screen.getFilesDir());
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(image.getPath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", paths));
        screen.findViewById(R.id.tv_submit).performClick();
        // Idling lets the upload and the user update finish before the toast and the stored user
        // are read.
        TestSupport.idle();

        assertEquals("信息提交成功！请等待服务验证", TestSupport.toast());
        ALUser kept = BmobUser.getCurrentUser(ALUser.class);
        String url = kept.getPersonCardPhoto().getFileUrl();
        // The stored photo URL must resolve to an existing local file, which shows the upload
        // really kept the image.
        assertTrue(new File(Uri.parse(url).getPath()).exists());
        assertTrue(kept.getUploadNewImgFilc());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_attenState).getVisibility());
        screen.findViewById(R.id.iv_attention).performClick();
        Intent large = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), large.getComponent().getClassName());
        // Tapping the photo opens ImageActivity and passes the same stored URL under "KEY".
        assertEquals(url, large.getStringExtra("KEY"));

        // A fresh ALUser with only identification set is written over the user's row;
        // BmobObject.update writes only non-null fields, so the photo and other columns stay.
        ALUser verified = new ALUser();
        verified.setIdentification(true);
        verified.update(user.getObjectId(), new UpdateListener() {
            @Override
            public void done(BmobException e) {
            }
        });
        TestSupport.idle();
        // The screen is rebuilt because it reads the verified state when it is set up, not when
        // the row changes.
        screen = Robolectric.buildActivity(AttestationActivity.class).setup().get();
        assertEquals("恭喜,通过验证", ((TextView) screen.findViewById(R.id.tv_attenState)).getText().toString());
    }

    @Test
    public void walletShowsTheBalanceAndSavesAWithdrawal() {
        WithdrawActivity wallet = boundWallet("13800000032");
        // The amount comes from the seeded moneyTotal of 5, and the name from the bound
        // weiXinNumber "wx" plus the phone.
        assertEquals("¥ 5", ((TextView) wallet.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("wx13800000032", ((TextView) wallet.findViewById(R.id.tv_name)).getText().toString());
        ((View) wallet.findViewById(R.id.tv_name).getParent()).performClick();
        assertEquals(BindActivity.class.getName(), TestSupport.nextStarted(wallet));

        // 5 equals the whole balance, so the button must be enabled and exactly one row saved with
        // that amount.
        assertTrue(withdraw(wallet, "5"));
        List<Withdraw> rows = withdrawals();
        assertEquals(1, rows.size());
        assertEquals("5", rows.get(0).getMoneyValue());
        assertEquals(BmobUser.getCurrentUser().getObjectId(), rows.get(0).getUrserObjectId());
        // The screen finishes after a delay, so the main looper is advanced 500 ms before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(wallet.isFinishing());
    }

    @Test
    public void refusesAWithdrawalAboveTheBalanceOrWhileOneIsPending() {
        WithdrawActivity wallet = boundWallet("13800000033");
        // 6 is above the seeded 5, so the refusal toast shows and no row is written.
        withdraw(wallet, "6");
        assertEquals("抱歉，您的金币不足", TestSupport.toast());
        assertEquals(0, withdrawals().size());

        withdraw(wallet, "2");
        assertEquals(1, withdrawals().size());
        // A new wallet screen is built and idled so it sees the pending row; the third request of
        // 1 is then refused and the count stays at 1.
        wallet = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        TestSupport.idle();
        withdraw(wallet, "1");
        assertEquals("您的提现已申请，请耐心等待", TestSupport.toast());
        assertEquals(1, withdrawals().size());
    }

    /** A signed-in user with 9 invites, 5 of money, and a bound WeChat account, on the wallet screen. */
    private static WithdrawActivity boundWallet(String phone) {
        // The phone number passed in becomes both the Recommend user name and the suffix of the
        // WeChat number, so callers can predict the shown name.
        ALUser user = TestSupport.signIn(phone);
        Recommend recommend = new Recommend();
        recommend.setUserName(phone);
        recommend.setUserObjectId(user.getObjectId());
        // 9 invites and 5 of money; the money is the balance the wallet shows and checks
        // withdrawals against.
        recommend.setRecommondTotal(9);
        recommend.setMoneyTotal(5);
        TestSupport.save(recommend);
        ALUser bound = new ALUser();
        bound.setWeiXinNumber("wx" + phone);
        // Only weiXinNumber is set on this object, so the update leaves the signed-in user's other
        // columns as they were.
        bound.update(user.getObjectId(), new UpdateListener() {
            @Override
            public void done(BmobException e) {
            }
        });
        TestSupport.idle();
        WithdrawActivity wallet = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // A second idle lets the screen's own queries answer before the caller reads its views.
        TestSupport.idle();
        return wallet;
    }

    /** Types the amount, agrees and taps withdraw; answers whether the button was enabled. */
    private static boolean withdraw(WithdrawActivity wallet, String amount) {
        wallet.et_Money.setText(amount);
        wallet.checkbox.setChecked(true);
        // The enabled state is read before the click, after the amount and checkbox are set, so it
        // reflects what those inputs allow.
        boolean enabled = wallet.tv_withdraw.isEnabled();
        wallet.tv_withdraw.performClick();
        TestSupport.idle();
        return enabled;
    }

    /**
     * The query has no conditions, so it returns every Withdraw row up to the query's default
     * limit of 100. The list is filled inside the listener and returned only after the idle has
     * let that answer run.
     */
    private static List<Withdraw> withdrawals() {
        final List<Withdraw> rows = new ArrayList<>();
        new BmobQuery<Withdraw>().findObjects(new FindListener<Withdraw>() {
            @Override
            public void done(List<Withdraw> list, BmobException e) {
                rows.addAll(list);
            }
        });
        TestSupport.idle();
        return rows;
    }
}
