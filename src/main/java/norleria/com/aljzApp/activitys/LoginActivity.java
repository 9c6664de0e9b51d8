/*
 * Signs a user in with a phone number and an SMS code. The send view's listener and the login
 * view's listener receive this activity. sendSmsCode asks the server to text a code to the typed
 * number. login creates or logs in the account from the phone and the typed code, and
 * loginBySmsCode logs in with just those two values. Each server result goes to its own listener
 * object.
 */
package norleria.com.aljzApp.activitys;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.bmob.v3.BmobSMS;
import cn.bmob.v3.BmobUser;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.base.BaseActivity;
import norleria.com.aljzApp.model.ALUser;

public class LoginActivity extends BaseActivity {
	EditText smsCodeInput, phoneInput;
	TextView sendCodeView;
	private TextView loginButton;
	private ScrollView scrollView;
	Timer countdownTimer;
	int countdownSeconds = 60;
	TimerTask countdownTask = new LoginCountdownTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		bindViews();
		bindListeners();
		// scrollView is only assigned in bindViews, so this call must come after it.
		adjustForKeyboard(scrollView, 0);
	}

	private void bindViews() {
		phoneInput = (EditText) findViewById(R.id.etName);
		smsCodeInput = (EditText) findViewById(R.id.et_pwd);
		sendCodeView = (TextView) findViewById(R.id.tv_send);
		loginButton = (TextView) findViewById(R.id.tv_login);
		scrollView = (ScrollView) findViewById(R.id.login_form);
	}

	private void bindListeners() {

		sendCodeView
				.setOnClickListener(new LoginSubmitClickListener(this));
		loginButton.setOnClickListener(new LoginVerifyClickListener(this));
	}

	// 发送验证码
	final void sendSmsCode() {
		// The phone text is sent as typed, with no format check here. The second argument is a
		// fixed SMS template name, and the outcome goes to LoginSmsQueryListener.
		BmobSMS.requestSMSCode(phoneInput.getText().toString(), "约里兼职",
				new LoginSmsQueryListener(this));

	}

	/**
	 * 注册或者登录方法
	 *
	 * @param myPhone
	 */
	public void login(String myPhone) {
		// Shown before the network call, and this method does not dismiss it.
		loadingDialog.show();
		// 在注册时，更新用户信息
		ALUser user = new ALUser();
		user.setMobilePhoneNumber(myPhone);
		user.setUsername(myPhone);
		// 密码随机生成，不用手机号：账号只凭短信验证码登录
		user.setPassword(UUID.randomUUID().toString());
		// The code is read from the input at call time. myPhone is handed to the listener so the
		// number is still available when the result arrives.
		user.signOrLogin(smsCodeInput.getText().toString(),
				new LoginSaveListener(this, myPhone));
	}
	void loginBySmsCode(String phoneNumber){
		// Unlike login, no user object is built here, so only the phone and code reach the server.
		BmobUser.loginBySMSCode(phoneNumber, smsCodeInput.getText().toString(), new LoginLogInListener(this));
	}
}
