/*
 * Robolectric tests for phone sign-in by SMS code. They drive LoginActivity's phone and code
 * fields and its send and login buttons, then check the Bmob current user, the toasts and which
 * screen started next. requestCode types the fixed number, taps send, cancels the resend countdown
 * and reads back the code issued for that number. wrong turns a code into a different six-digit
 * code. The first successful code sign-in creates the account, and later sign-ins with the same
 * number need the newly issued code.
 */
package norleria.com.aljzApp.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.TestSupport;
import norleria.com.aljzApp.model.ALUser;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Eleven digits, which the phone check accepts, unlike the seven-digit number used in the
     * refusal test.
     */
    private static final String PHONE = "13800000002";

    @Test
    public void smsCodeSignsUpAndOpensTheMainScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phoneInput.setText(PHONE);
        login.findViewById(R.id.tv_send).performClick();
        // Waits on the main thread for the code request; while the countdown runs, the send button
        // stays disabled.
        TestSupport.waitOnMain(3000);
        assertFalse(login.sendCodeView.isEnabled());
        // Cancelling the CountDownTimer removes its pending ticks, so later idle calls do not run
        // them.
        login.countdownTimer.cancel();

        login.smsCodeInput.setText(TestSupport.smsCodeFor(PHONE));
        login.findViewById(R.id.tv_login).performClick();
        TestSupport.idle();
        // Signing in by code with a new number creates a user whose username is that number.
        assertEquals(PHONE, BmobUser.getCurrentUser(ALUser.class).getUsername());
        assertTrue(login.isFinishing());
        // A successful sign-in finishes the login screen and starts MainActivity.
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(login));
    }

    @Test
    public void badPhoneAndWrongCodeAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phoneInput.setText("1234567");
        login.findViewById(R.id.tv_send).performClick();
        TestSupport.idle();
        // A malformed number is refused with a toast, and no code is issued for it.
        assertNull(TestSupport.smsCodeFor("1234567"));
        assertEquals("\u624b\u673a\u53f7\u7801\u683c\u5f0f\u4e0d\u5bf9\uff01", TestSupport.toast());

        // A real code is requested first, so the refusal comes from the code being different, not
        // from a missing code.
        login.smsCodeInput.setText(wrong(requestCode(login)));
        login.findViewById(R.id.tv_login).performClick();
        TestSupport.idle();
        assertEquals("\u9a8c\u8bc1\u7801\u9519\u8bef", TestSupport.toast());
        // After a wrong code the code field is cleared, nobody is signed in and the screen stays
        // open.
        assertEquals("", login.smsCodeInput.getText().toString());
        assertNull(BmobUser.getCurrentUser(ALUser.class));
        assertFalse(login.isFinishing());
    }

    @Test
    public void aKnownPhoneSignsInOnlyWithItsCode() {
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The first code sign-in in this test creates the account for PHONE.
        first.smsCodeInput.setText(requestCode(first));
        first.findViewById(R.id.tv_login).performClick();
        TestSupport.idle();
        final List<Object> answers = new ArrayList<>();
        // A password sign-in that uses the phone number as both name and password is expected to
        // fail with error code 101.
        BmobUser.loginByAccount(PHONE, PHONE, new LogInListener<ALUser>() {
            @Override
            public void done(ALUser user, BmobException e) {
                // The list holds either the user or the boxed error code, so the assertion below
                // compares it with the Integer 101.
                answers.add(user == null ? e.getErrorCode() : user);
            }
        });
        TestSupport.idle();
        assertEquals(101, answers.get(0));

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The second screen gets a new code: a different code is refused first, then the issued
        // one signs in.
        String code = requestCode(again);
        again.smsCodeInput.setText(wrong(code));
        again.findViewById(R.id.tv_login).performClick();
        TestSupport.idle();
        assertEquals("\u9a8c\u8bc1\u7801\u9519\u8bef", TestSupport.toast());
        assertFalse(again.isFinishing());
        again.smsCodeInput.setText(code);
        again.findViewById(R.id.tv_login).performClick();
        TestSupport.idle();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(again));
    }

    /** Types PHONE, asks for a code and gives the code the SMS stand-in sent. */
    private static String requestCode(LoginActivity login) {
        login.phoneInput.setText(PHONE);
        login.findViewById(R.id.tv_send).performClick();
        TestSupport.idle();
        login.countdownTimer.cancel();
        return TestSupport.smsCodeFor(PHONE);
    }

    private static String wrong(String code) {
        // Always returns a six-digit code different from the given one, even when the real code is
        // 000000.
        return code.equals("000000") ? "111111" : "000000";
    }
}
