package norleria.com.aljzApp.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.bmob.v3.BmobUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.TestSupport;
import norleria.com.aljzApp.model.ALUser;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String PHONE = "13800000002";

    @Test
    public void smsCodeSignsUpAndOpensTheMainScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phoneInput.setText(PHONE);
        login.findViewById(R.id.tv_send).performClick();
        TestSupport.waitOnMain(3000);
        assertFalse(login.sendCodeView.isEnabled());
        login.countdownTimer.cancel();

        login.passwordInput.setText(TestSupport.smsCodeFor(PHONE));
        login.findViewById(R.id.tv_login).performClick();
        TestSupport.idle();
        assertEquals(PHONE, BmobUser.getCurrentUser(ALUser.class).getUsername());
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(login));
    }

    @Test
    public void badPhoneAndWrongCodeAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phoneInput.setText("1234567");
        login.findViewById(R.id.tv_send).performClick();
        TestSupport.idle();
        assertNull(TestSupport.smsCodeFor("1234567"));
        assertEquals("\u624b\u673a\u53f7\u7801\u683c\u5f0f\u4e0d\u5bf9\uff01", TestSupport.toast());

        login.phoneInput.setText(PHONE);
        login.findViewById(R.id.tv_send).performClick();
        TestSupport.idle();
        login.countdownTimer.cancel();
        String code = TestSupport.smsCodeFor(PHONE);
        login.passwordInput.setText(code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.tv_login).performClick();
        TestSupport.idle();
        assertEquals("\u9a8c\u8bc1\u7801\u9519\u8bef", TestSupport.toast());
        assertEquals("", login.passwordInput.getText().toString());
        assertNull(BmobUser.getCurrentUser(ALUser.class));
        assertFalse(login.isFinishing());
    }

}
