package norleria.com.aljzApp.activitys;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.bmob.v3.BmobSMS;
import cn.bmob.v3.BmobUser;

import java.util.Timer;
import java.util.TimerTask;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.base.BaseActivity;
import norleria.com.aljzApp.model.ALUser;

public class LoginActivity extends BaseActivity {
	EditText password, username;
	TextView getAuthenticationCodeButton;
	private TextView loginButton;
	private ScrollView scrollView;
	Timer timer;
	int flag = 60;
	TimerTask task = new LoginCountdownTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		createLoadingDialog();
		getScreenHeight();
		adjustForKeyboard(scrollView, 0);
	}

	private void createLoadingDialog() {
		username = (EditText) findViewById(R.id.etName);
		password = (EditText) findViewById(R.id.et_pwd);
		getAuthenticationCodeButton = (TextView) findViewById(R.id.tv_send);
		loginButton = (TextView) findViewById(R.id.tv_login);
		scrollView = (ScrollView) findViewById(R.id.login_form);
	}

	private void getScreenHeight() {

		getAuthenticationCodeButton
				.setOnClickListener(new LoginSubmitClickListener(this));
		loginButton.setOnClickListener(new LoginVerifyClickListener(this));
	}

	// 发送验证码
	final void sendSmsCode() {
		BmobSMS.requestSMSCode(username.getText().toString(), "约里兼职",
				new LoginSmsQueryListener(this));

	}

	/**
	 * 注册或者登录方法
	 *
	 * @param myPhone
	 */
	public void login(String myPhone) {
		loadingDialog.show();
		// 在注册时，更新用户信息
		ALUser user = new ALUser();
		user.setMobilePhoneNumber(myPhone);
		user.setUsername(myPhone);
		user.setPassword(myPhone);
		user.signOrLogin(password.getText().toString(),
				new LoginSaveListener(this, myPhone));
	}
	private void loginByAccount(String phoneNumber){
		BmobUser.loginByAccount(phoneNumber, phoneNumber, new LoginLogInListener(this));
	}
}
