/*
 * Hosts two tabs, a JobFragment and a MeFragment, added once to one container and swapped by hide
 * and show so each keeps its state. On creation it sets up update checks, checks the user's
 * recommend record, refreshes the logged-in user, loads a floating gif and asks for fine location
 * permission. Server and dialog results go to separate listener classes that receive this activity
 * and call back into package-visible methods such as showGif, saveRecommend, switchFragment,
 * requestLocationPermission and openAppSettings. Request code 321 marks the runtime permission
 * request, and 123 marks the return from the app settings page.
 */
package norleria.com.aljzApp.activitys;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.update.BmobUpdateAgent;

import com.bumptech.glide.Glide;

import norleria.com.aljzApp.ALApplication;
import norleria.com.aljzApp.R;
import norleria.com.aljzApp.base.BaseActivity;
import norleria.com.aljzApp.dialog.DialogFactory;
import norleria.com.aljzApp.dialog.MessageDialog;
import norleria.com.aljzApp.fragment.BaseFragment;
import norleria.com.aljzApp.fragment.JobFragment;
import norleria.com.aljzApp.fragment.MeFragment;
import norleria.com.aljzApp.model.ALUser;
import norleria.com.aljzApp.model.Recommend;
import norleria.com.aljzApp.util.NetworkUtil;
import norleria.com.aljzApp.util.ShareHelper;
import norleria.com.aljzApp.views.FloatView;

public class MainActivity extends BaseActivity implements
		BaseFragment.OnFragmentInteractionListener {
	android.support.v4.app.Fragment secondFragment;
	android.support.v4.app.Fragment firstFragment;
	Handler handler = new MainHandler(this);
	RadioGroup tabGroup;
	ALUser currentUser;
	MessageDialog exitDialog;
	private FloatView floatView;
	private View feedBackView;
	private View serviceView;
	static boolean permissionRequested = false;
	private AlertDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initUpdate();
		ALApplication.finishOthers(this);
		checkRecommend();
		autoLogin();
		initViews();
		queryFloatImage();
		initListeners();
		// Only on a fresh start; after recreation the fragment manager restores previously added
		// fragments itself, and adding them again would duplicate them.
		if (savedInstanceState == null) {
			initFragments();
		}
		checkLocationPermission();

	}
	private void checkLocationPermission(){
		// 检查是否拥有定位权限，如果没有，提示用户开启定位权限
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, permissions[0]
		) != PackageManager.PERMISSION_GRANTED) {
			showLocationPermissionDialog();
		}
	}


	private void queryFloatImage() {
		// 查询首页图片
		if (NetworkUtil.isNetworkAvailable(this)) {
			BmobQuery query = new BmobQuery();
			// Fetches one record by a fixed object id; the listener gets this activity and can
			// pass a gif address to showGif.
			query.getObject("WsZP999U", new MainImgQueryListener(this));
		}
	}

	void showGif(String gifUrl) {
		// 加载网络gif
		Glide.with(this).load(gifUrl).asGif().skipMemoryCache(true)
				.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).animate(R.anim.gif_anim).into(floatView);
	}

	public void share() {
		new ShareHelper(
				this,
				"官方网址http://official.example/s/share ---"
						+ "(来自约里兼职APP)",
				"http://cdn.example/2017/05/02/share.jpg")
				.share();
	}

	// 检查是否登录，如果有，则登录，如果没有，则不登录
	private void autoLogin() {
		ALUser user = BmobUser.getCurrentUser(ALUser.class);
		// getCurrentUser returns null when no session is stored locally, so a fresh install skips
		// the refresh.
		if (user != null) {
			loginWithName();
		}
	}

	// 升级更新配置
	private void initUpdate() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast("网络已断开，请检查网络连接!");
		} else {
			// Allows update checks on mobile data as well as on Wi-Fi.
			BmobUpdateAgent.setUpdateOnlyWifi(false);
			BmobUpdateAgent.setUpdateListener(new MainUpdateListener(this));
		}
	}

	private void loginWithName() {
		// 凭已保存的登录状态重新取回当前用户，不用密码
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast("网络已断开，请检查网络连接!");
		} else {
			// The dialog is left open here; dismissing it is up to the result path.
			loadingDialog.show();
			BmobUser.fetchUserInfo(new MainLoginListener(this));
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.i("MainActivity", "onNewIntent: ");
		ALApplication.finishOthers(this);
		// Re-read so currentUser reflects the stored session at the moment the new intent arrives.
		currentUser = BmobUser.getCurrentUser(ALUser.class);
	}

	/**
	 * 查询当前用户的推荐记录，用户信息不完整时关闭所有页面
	 */
	private void checkRecommend() {
		ALUser user = BmobUser.getCurrentUser(ALUser.class);
		if (user != null) {
			final String objectId = user.getObjectId();
			String myPhone = user.getUsername();
			// The username holds the phone number, as LoginActivity sets both to the same value. A
			// user missing either value closes every activity.
			if (myPhone == null || objectId == null) {
				ALApplication.finishAll();
			} else {
				if (!NetworkUtil.isNetworkAvailable(this)) {
					showToast("网络已断开，请检查网络连接!");
				} else {
					BmobQuery<Recommend> query = new BmobQuery<Recommend>();
					query.addWhereEqualTo("userName", myPhone);
					// objectId and myPhone travel with the listener, so it can call saveRecommend
					// with the same values.
					query.findObjects(new MainRecommendFindListener(this,objectId, myPhone));
				}
			}
		}
	}
	void saveRecommend(String objectId, String myPhone) {
		// 保存我的手机号到推荐表中
		Recommend recommend = new Recommend();
		recommend.setUserName(myPhone);
		recommend.setUserObjectId(objectId);
		recommend.save(new MainSaveListener(this));
	}

	private void initFragments() {
		if (firstFragment == null) {
			firstFragment = BaseFragment.newInstance(JobFragment.class, null,
					null);
		}
		if (secondFragment == null) {
			secondFragment = BaseFragment.newInstance(MeFragment.class, null,
					null);
		}
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		// If either fragment is already attached, nothing is added again.
		if (secondFragment.isAdded() || firstFragment.isAdded()) {
		} else {
			trans.add(R.id.frament_group, firstFragment);
			trans.add(R.id.frament_group, secondFragment);
			trans.hide(secondFragment).show(firstFragment).addToBackStack(null).commit();
		}
	}

	void switchFragment(android.support.v4.app.Fragment fragment) {
		// Both are hidden and then the target is shown, so fragment must be firstFragment or
		// secondFragment.
		getSupportFragmentManager().beginTransaction().hide(firstFragment).hide(secondFragment).show(fragment)
				.commit();
	}

	private void initViews() {
		tabGroup = (RadioGroup) findViewById(R.id.fram_check_group);
		feedBackView = findViewById(R.id.feedBackView);
		serviceView = findViewById(R.id.service);
		RadioButton button = (RadioButton) tabGroup.getChildAt(0);
		// This is checked before initListeners attaches the tab listener, so the initial selection
		// does not trigger a switch.
		button.setChecked(true);
		floatView = findViewOf(R.id.float_view);
	}

	private void initListeners() {
		currentUser = BmobUser.getCurrentUser(ALUser.class);

		tabGroup.setOnCheckedChangeListener(new MainTabCheckListener(this));
		feedBackView.setOnClickListener(new MainFeedbackClickListener(this));
		serviceView.setOnClickListener(new MainServerClickListener(this));
		floatView.setClickListener(new MainShareListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("MainActivity", "onActivityResult: 开始执行");
		// When this request and result pair comes back, the first tab is checked again. That
		// change now passes through the tab listener.
		if (requestCode == 256 && resultCode == 273) {
			RadioButton button = (RadioButton) tabGroup.getChildAt(0);
			button.setChecked(true);
		}
		if (firstFragment != null) {
			// Every result is forwarded to the job fragment, whatever its code.
			firstFragment.onActivityResult(requestCode, resultCode, data);
		}
		//从应用设置页面返回,检查定位权限
		if(requestCode==123&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			if(ContextCompat.checkSelfPermission(MainActivity.this,permissions[0])
					!=PackageManager.PERMISSION_GRANTED){
				showSettingsDialog();
			}else {
				if(dialog!=null&&dialog.isShowing()){
					dialog.dismiss();
				}
				showToast("权限获取成功");
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed to toggle the exit dialog and returns false; every other key gets the
		// default handling.
		boolean res = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
		} else {
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}

	private void showExitDialog() {
		// A new dialog is built whenever none is showing; pressing back while one is shown
		// dismisses it instead.
		if (exitDialog == null || !exitDialog.isShowing()) {

			exitDialog = DialogFactory.createDetailDialog(this, "提示",
					"亲~您确定要退出吗？", "取消", "确定");
			exitDialog.setListener(new MainDialogListener(this));
			exitDialog.setCanceledOnTouchOutside(true);
			exitDialog.setCancelable(true);
			exitDialog.show();
		} else {
			exitDialog.dismiss();
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

// 提示显示权限
	private void showLocationPermissionDialog() {
		new AlertDialog.Builder(this)
				.setTitle("定位权限不可用")
				.setMessage("由于获取地理位置需要获取定位权限；\n取消，您将无法正常使用位置服务")
				.setPositiveButton("立即开启", new MainPermissionRetryListener(this))
				.setNegativeButton("取消", new MainPermissionDeniedListener(this))
				.setCancelable(false)
				.show();
	}
	//请求定位权限
	final void requestLocationPermission(){
		//调用ActivityCompat的 requestPermissions() 方法
		//在回调方法 onRequestPermissionsResult 中检查回调码，并判断requestCode是否已被授予
		ActivityCompat.requestPermissions(this, permissions, 321);


	}
	/**
	 * Holds a single entry, so index 0 is the only one read anywhere.
	 */
	private String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 321&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if(grantResults[0]!=PackageManager.PERMISSION_GRANTED){
				// After a denial, false means the system will not ask again, so only the settings
				// page can grant it. True means a plain denial, which only gets a toast.
				if (!shouldShowRequestPermissionRationale(permissions[0])) {
					// 用户选择了禁止不再询问 需要提供入口让用户在应用信息页开启权限
					showSettingsDialog();
				}else{
					showToast("权限获取失败");
				}
			}else {
				showToast("权限获取成功");
			}
		}
	}
	private void showSettingsDialog() {
		// Kept in a field so onActivityResult can dismiss it once the permission is granted.
		dialog = new AlertDialog.Builder(this)
				.setTitle("定位权限不可用")
				.setMessage("请在-应用设置-权限-中，允许约里兼职使用定位权限来获取位置服务")
				.setPositiveButton("立即开启", new MainLocationRetryListener(this))
				.setNegativeButton("取消", new MainLocationDeniedListener(this))
				.setCancelable(false)
				.show();
	}
	final void openAppSettings() {
		Intent intent = new Intent();
		intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
		intent.setData(Uri.fromParts("package", getPackageName(), null));
		// Code 123 makes onActivityResult re-check the permission on return.
		startActivityForResult(intent, 123);
	}


}
