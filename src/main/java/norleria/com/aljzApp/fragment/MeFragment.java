/*
 * Drives the "me" tab: a header with avatar, blurred background, nickname and recommendation
 * total, above eight labelled menu rows that each open an activity. initViews must run before
 * onLazyLoad, because loadCurrentUser writes into views that bindViews looks up. Tapping the
 * avatar starts a capture flow below KitKat or an image picker otherwise. The chosen path comes
 * back through a callback or onActivityResult and goes to uploadHeaderIcon. That method uploads
 * the file to Bmob, points the user record at it, deletes the previous remote file, then redraws
 * avatar and header from the local file.
 */
package norleria.com.aljzApp.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.listener.UploadFileListener;

import com.squareup.picasso.Picasso;
import com.yuyh.library.imgsel.ImgSelActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.activitys.SuggestionActivity;
import norleria.com.aljzApp.activitys.me.AttestationActivity;
import norleria.com.aljzApp.activitys.me.BillboardActivity;
import norleria.com.aljzApp.activitys.me.CallUorActivity;
import norleria.com.aljzApp.activitys.me.MyFeedActivity;
import norleria.com.aljzApp.activitys.me.RequestCodeActivity;
import norleria.com.aljzApp.activitys.me.UserHomeActivity;
import norleria.com.aljzApp.activitys.me.WithdrawActivity;
import norleria.com.aljzApp.activitys.me.setting.SetingActivity;
import norleria.com.aljzApp.base.BaseActivity;
import norleria.com.aljzApp.common.ApplyLoader;
import norleria.com.aljzApp.model.ALUser;
import norleria.com.aljzApp.model.Recommend;
import norleria.com.aljzApp.transform.BlurTransformation;
import norleria.com.aljzApp.util.DensityUtil;
import norleria.com.aljzApp.util.NetworkUtil;
import norleria.com.aljzApp.util.ToastUtil;

/**
 * app的 我 页面
 */
public class MeFragment extends BaseFragment implements View.OnClickListener{

	private CircleImageView profileImage;
	private ALUser currentUser;
	private TextView nickView;
	/**
	 * Set from the first Recommend row's total, or "0" when that total is null; it keeps its
	 * previous text when the query fails or finds no row.
	 */
	TextView totalView; //推荐总数
	private ImageView headerBackground;

	private View billboardItem; //排行榜
	private View attestationItem; //认证
	private View requestCodeItem; //推荐码
	private View callUsItem;//联系我们
	private View settingItem; //设置
	private View withdrawItem; //我的财富
	private View  myFeedItem; //我的动态
	private View suggestionItem; //意见反馈
	private TextView editView; //编辑
	private final String mimeType = "image/*";
	private final int requestMode =0;

	//图片选择器使用的图片加载器
	private com.yuyh.library.imgsel.ImageLoader imageLoader = new com.yuyh.library.imgsel.ImageLoader() {
		@Override
		public void displayImage(Context context, String path, ImageView imageView) {
			// Thumbnails for the picker grid come from the local file, cropped to a 100dp square.
			// RGB_565 keeps two bytes per pixel, and NO_CACHE with NO_STORE keeps these many small
			// images out of Picasso's memory cache.
			Picasso.with(context).load(new File(path))
					.resize(DensityUtil.dp2px(context, 100f), DensityUtil.dp2px(context, 100f))
					.centerCrop()
					.config(Bitmap.Config.RGB_565)
					.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_CACHE, com.squareup.picasso.MemoryPolicy.NO_STORE)
					.into(imageView);
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.fragment_me;
	}

	@Override
	public void initViews() {
		Log.i("MeFragment", "handleFragmentEvent: ");
		bindViews();
		bindClickListeners();
	}

	@Override
	public void onLazyLoad() {
		// The base class runs its own lazy-load handling first, and the user is then read again on
		// each lazy load.
		super.onLazyLoad();
		loadCurrentUser();
	}

	private void loadCurrentUser() {
		//获取当前账号
		currentUser = BmobUser.getCurrentUser(ALUser.class);
		// Called even for a null user, since refreshAvatarAndHeader falls back to bundled images;
		// only the nickname and count need a logged-in user.
		refreshAvatarAndHeader(currentUser);
		if(currentUser!=null){
			showUserInfo(currentUser);
		}
	}

	private void showUserInfo(ALUser user) {
		String userName = user.getNickName();
		// A null nickname falls back to "我".
		nickView.setText(userName==null?"我":userName);
		if(!NetworkUtil.isNetworkConnected(getContext())){
			((BaseActivity)(getActivity())).showToast("网络已断开，请检查网络连接!");
		}else{
			//显示推荐总数目
			BmobQuery<Recommend> recommendBmobQuery = new BmobQuery<Recommend>();
			// CACHE_ELSE_NETWORK answers from Bmob's local cache when it has a result, so the
			// count shown can lag behind the server.
			recommendBmobQuery.setCachePolicy(BmobQuery.CachePolicy.CACHE_ELSE_NETWORK);
			if(user!=null){
				// Recommend rows are matched by the account's login username, not by the nickname
				// shown above.
				recommendBmobQuery.addWhereEqualTo("userName",user.getUsername());
				recommendBmobQuery.findObjects(new FindListener<Recommend>() {
					@Override
					public void done(List<Recommend> recommends, BmobException e) {
						if(e==null&&recommends!=null){
							if(!recommends.isEmpty()){
								Recommend recommend = recommends.get(0);
								Integer recommondTotal = recommend.getRecommondTotal();
								totalView.setText(recommondTotal==null?"0":recommondTotal.toString());
							}
						}
					}
				});
			}
		}
	}

	/**
	 * Each menu row inflates the same child layout, so every label is found by the shared id
	 * R.id.tv inside its own container. Labels and icons are set here rather than in XML.
	 */
	private void bindViews() {
		editView = findView(R.id.tv_edit);//编辑
		nickView = findView(R.id.tv_nick);
		totalView = findView(R.id.tv_total);
		profileImage = findView(R.id.profile_image);
		headerBackground = findView(R.id.iv_header_lay);
		billboardItem = findView(R.id.item0);
		attestationItem = findView(R.id.item1);
		requestCodeItem = findView(R.id.item2);
		callUsItem = findView(R.id.item3);
		settingItem = findView(R.id.item4);
		withdrawItem = findView(R.id.item5);
		myFeedItem= findView(R.id.item6);
		suggestionItem= findView(R.id.item7);
		TextView billboardLabel = (TextView) billboardItem.findViewById(R.id.tv);
		TextView attestationLabel = (TextView) attestationItem.findViewById(R.id.tv);
		TextView requestCodeLabel = (TextView) requestCodeItem.findViewById(R.id.tv);
		TextView callUsLabel = (TextView) callUsItem.findViewById(R.id.tv);
		TextView settingLabel = (TextView) settingItem.findViewById(R.id.tv);
		TextView withdrawLabel = (TextView) withdrawItem.findViewById(R.id.tv);
		TextView myFeedLabel = (TextView) myFeedItem.findViewById(R.id.tv);
		TextView suggestionLabel = (TextView) suggestionItem.findViewById(R.id.tv);


		billboardLabel.setText("推荐排行榜");
		attestationLabel.setText("认证");
		requestCodeLabel.setText("推荐码");
		callUsLabel.setText("联系我们");
		settingLabel.setText("设置");
		withdrawLabel.setText("我的财富");
		myFeedLabel.setText("我的动态");
		suggestionLabel.setText("意见反馈");

		setMenuIcon(billboardLabel,R.mipmap.ic_phb);
		setMenuIcon(myFeedLabel,R.mipmap.dt);
		setMenuIcon(attestationLabel,R.mipmap.renzhen);
		setMenuIcon(requestCodeLabel,R.mipmap.code);
		setMenuIcon(callUsLabel,R.mipmap.call);
		setMenuIcon(settingLabel,R.mipmap.setting);
		setMenuIcon(withdrawLabel,R.mipmap.money);
		setMenuIcon(suggestionLabel,R.mipmap.feedback_et);


		// The progress label starts hidden and only appears while uploadHeaderIcon is running.
		uploadProgress = findView(R.id.tv_dowload_progress);
		uploadProgress.setVisibility(View.GONE);
		uploadProgress.setText("上传:0%");
	}

	/**
	 * The icon is scaled to two thirds of its intrinsic size, e.g. a 48x48 minimum gives 48*2/3 =
	 * 32 bounds. Multiplying before dividing avoids losing the fraction to integer division. It is
	 * placed in the left slot of the label.
	 */
	private void setMenuIcon(TextView tv , int resImgId) {
		Drawable top = getResources().getDrawable(resImgId);
		// 这一步必须要做,否则不会显示.
		top.setBounds(0, 0, top.getMinimumWidth()*2/3, top.getMinimumHeight()*2/3);
		tv.setCompoundDrawables(top, null, null, null);
	}


	/**
	 * Listeners go on the row containers, not their inner labels. The nickname and the edit text
	 * both lead to UserHomeActivity, and the total count is not clickable.
	 */
	private void bindClickListeners() {
		profileImage.setOnClickListener(this);
		billboardItem.setOnClickListener(this);
		attestationItem.setOnClickListener(this);
		requestCodeItem.setOnClickListener(this);
		settingItem.setOnClickListener(this);
		callUsItem.setOnClickListener(this);
		editView.setOnClickListener(this);
		nickView.setOnClickListener(this);
		withdrawItem.setOnClickListener(this);
		myFeedItem.setOnClickListener(this);
		suggestionItem.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
	    // Ids are those of the row containers item0 to item7, whose order does not match the
	    // switch order; ids not listed fall through with no action.
	    switch (v.getId()){
			case R.id.profile_image://头像
				// Below KitKat the capture flow is used; from KitKat on the picker, which also
				// offers the camera, is used.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
					takePhotoWithCamera();
				} else {
					openImagePicker();
				}
				break;
			case R.id.tv_edit: //编辑
				BaseActivity.startActivityWithAnim(UserHomeActivity.class,getContext());
				break;
			case R.id.tv_nick:
				BaseActivity.startActivityWithAnim(UserHomeActivity.class,getContext());
				break;
			case R.id.item0: //推荐排行榜
				BaseActivity.startActivityWithAnim(BillboardActivity.class,getContext());
				break;
			case R.id.item6: //我的动态
				BaseActivity.startActivityWithAnim(MyFeedActivity.class,getContext());
				break;
			case R.id.item1: //认证
				BaseActivity.startActivityWithAnim(AttestationActivity.class,getContext());
				break;
			case R.id.item2: //推荐码
				BaseActivity.startActivityWithAnim(RequestCodeActivity.class,getContext());
				break;
			case R.id.item3: //联系我们
				BaseActivity.startActivityWithAnim(CallUorActivity.class,getContext());
				break;
			case R.id.item4: //设置
				BaseActivity.startActivityWithAnim(SetingActivity.class,getContext());
				break;
			case R.id.item5: //  我的财富
				BaseActivity.startActivityWithAnim(WithdrawActivity.class,getContext());
				break;
			case R.id.item7: //  意见反馈
				BaseActivity.startActivityWithAnim(SuggestionActivity.class,getContext());
				break;
		}
	}

	/**
	 * The listener's callback hands the absolute path of the first returned file to
	 * uploadHeaderIcon.
	 */
	private void takePhotoWithCamera() {
		me.lxz.photopicker.camera.j.a(getContext(), me.lxz.photopicker.camera.d.AS_WEIXIN_IMGCAPTRUE)
				.a(new me.lxz.photopicker.camera.e() {
					@Override
					public void a(List<File> files) {
						String path = files.get(0).getAbsolutePath();
						uploadHeaderIcon(path);
					}
				})
				.a();
	}

	/**
	 * A single image is picked and cropped 1:1 to a 200dp square. Request code 0x101 must match
	 * the check in onActivityResult, or the result is ignored.
	 */
	private void openImagePicker() {
		ImgSelActivity.startActivity(this,
				new com.yuyh.library.imgsel.ImgSelConfig.Builder(getContext(), imageLoader)
						.multiSelect(false)
						.rememberSelected(false)
						.btnBgColor(Color.GRAY)
						.btnTextColor(Color.BLUE)
						.statusBarColor(getResources().getColor(R.color.grey_white))
						.backResId(R.drawable.ic_left_back)
						.title("选择图片")
						.titleColor(getResources().getColor(R.color.black))
						.titleBgColor(getResources().getColor(R.color.white))
						.cropSize(1, 1, DensityUtil.dp2px(getContext(), 200), DensityUtil.dp2px(getContext(), 200))
						.needCrop(true)
						.needCamera(true)
						.maxNum(1)
						.build(), 0x101);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is not checked; any intent with the "result" list is accepted, and each
		// path in it is uploaded. With maxNum(1) that list holds one path.
		if (requestCode == 0x101 && data != null) {
			ArrayList<String> pathList = data.getStringArrayListExtra("result");

			for (String path : pathList) {
				uploadHeaderIcon(path);
			}
		}
	}

	//加载头像
	private void loadAvatar(String path) {
		// Draws from the just-uploaded local file, so the new avatar appears without downloading
		// it again; 50dp matches the size used in refreshAvatarAndHeader.
		Picasso.with(getContext()).load(new File(path))
				.resize(DensityUtil.dp2px(getContext(),50),DensityUtil.dp2px(getContext(),50))
				.centerCrop()
				.error(R.drawable.error_img)
				.placeholder(R.drawable.loading)
				.config(Bitmap.Config.RGB_565)
				.into(profileImage);
	}

	//加载头部背景图片
	private void loadHeaderBackground(String path){
		// Blur and the screen-width by 200dp resize apply only above JELLY_BEAN; older devices get
		// the plain centre-cropped image.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
			Picasso.with(getContext())
					.load(new File(path))
					.resize(DensityUtil.getScreenWidth(getContext()),DensityUtil.dp2px(getContext(),200))
					.centerCrop()
					.error(R.drawable.error_img)
					.placeholder(R.drawable.loading)
					.config(Bitmap.Config.RGB_565)
					.transform(new BlurTransformation(getContext()))
					.into(headerBackground);
		} else {
			Picasso.with(getContext())
					.load(new File(path))
					.centerCrop()
					.error(R.drawable.error_img)
					.placeholder(R.drawable.loading)
					.config(Bitmap.Config.RGB_565)
					.into(headerBackground);
		}
	}

	//刷新头像和头部背景图片
	private void refreshAvatarAndHeader(ALUser user){
		// When offline, only a toast is shown and whatever images the views hold stay in place.
		if (!NetworkUtil.isNetworkConnected(getContext())) {
			ToastUtil.showToast(getActivity(),"网络已断开，请检查网络连接!");
		}else{
			// The same remote icon URL feeds both the avatar and the blurred background; without a
			// user or icon URL the bundled defaults are shown.
			if(user!=null&&user.getHeaderIcon()!=null&&user.getHeaderIcon().getFileUrl()!=null){
				loadImageResized(DensityUtil.dp2px(getContext(),50),DensityUtil.dp2px(getContext(),50),profileImage,user.getHeaderIcon().getFileUrl());
				loadHeaderImage(headerBackground,user.getHeaderIcon().getFileUrl());
			}else{
				profileImage.setImageResource(R.mipmap.appicon);
				headerBackground.setImageResource(R.mipmap.auutmn_park);
			}
		}
	}

	/**
	 * Loads a remote URL centre-cropped to an exact pixel size, with shared loading and error
	 * drawables.
	 */
	private void loadImageResized(int width ,int height,ImageView targetView ,String url) {
		Picasso.with(getContext())
				.load(url)
				.resize(width,height)
				.centerCrop()
				.error(R.drawable.error_img)
				.placeholder(R.drawable.loading)
				.config(Bitmap.Config.RGB_565)
				.into(targetView);
	}

	private void loadHeaderImage(ImageView targetView , String url){
		// fit() waits until the view is measured and sizes the image to it; on error the default
		// background is shown instead of the generic error image.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
			Picasso.with(getContext())
					.load(url)
					.fit()
					.error(R.mipmap.auutmn_park)
					.placeholder(R.drawable.loading)
					.config(Bitmap.Config.RGB_565)
					.transform(new BlurTransformation(getContext()))
					.into(targetView);
		} else {
			Picasso.with(getContext())
					.load(url)
					.fit()
					.error(R.mipmap.auutmn_park)
					.placeholder(R.drawable.loading)
					.config(Bitmap.Config.RGB_565)
					.into(targetView);
		}
	}

	/**
	 * Shared by bindViews, which finds and hides it, and uploadHeaderIcon, which shows progress
	 * and hides it again on every finish path.
	 */
	TextView uploadProgress;
	/**
	 * Any existing remote header icon is deleted once the user record points at the new one. The
	 * delete runs asynchronously and its result is discarded.
	 */
	private void uploadHeaderIcon(final String path) {
		// Without a logged-in user there is no record to attach an icon to, so nothing is
		// uploaded.
		ALUser current = BmobUser.getCurrentUser(ALUser.class);
		if (current == null) {
			showToast("请先登录");
			return;
		}
		//先上传到远程后台，更新用户后再删除远程服务器上已存在的文件
		final BmobFile headerIcon = current.getHeaderIcon();

		uploadProgress.setVisibility(View.VISIBLE);
		uploadProgress.setText("0%");
		final BmobFile headerFile = new BmobFile(new File(path));
		// Both callbacks touch uploadProgress, which bindViews must have found before any upload
		// starts.
		headerFile.uploadblock(new UploadFileListener() {
			@Override
			public void done(BmobException e) {
				if (e == null) {
					// A fresh ALUser holding only the new icon is saved under the current user's
					// objectId.
					ALUser user = new ALUser();
					user.setHeaderIcon(headerFile);
					user.update(BmobUser.getCurrentUser().getObjectId(), new UpdateListener() {
						@Override
						public void done(BmobException e) {
							// The progress label is hidden and reset whether or not the record
							// update succeeded.
							uploadProgress.setVisibility(View.GONE);
							uploadProgress.setText("上传:0%");
							if (e == null) {
								// The old file is removed only after the record points at the new
								// one, so a failed update leaves the record on a file that still
								// exists.
								if(headerIcon != null && headerIcon.getFileUrl() != null){
									deleteRemoteFile(headerIcon.getFileUrl());
								}
								// The screen is gone: nothing is left to show.
								if (getActivity() == null) {
									return;
								}
								ToastUtil.showToastFromActivity("更新用户图像地址成功",getActivity());
								//刷新头像
								loadAvatar(path);
								//刷新头部
								loadHeaderBackground(path);
								//重新加载申请
								ApplyLoader.loadApplies(((BaseActivity)getActivity()).loadingDialog,getContext(),BmobUser.getCurrentUser(ALUser.class));
							} else {
								Log.i("MeFragment", "done: msg===> " + e.getMessage() + ", code ===>" + e.getErrorCode());
								ToastUtil.showToastFromActivity("上传文件失败：" + e.getMessage() + "," + e.getErrorCode(),getActivity());
							}
						}
					});
				} else {
					// The upload itself failed, so the user record is never touched and the old
					// icon stays in use.
					uploadProgress.setVisibility(View.GONE);
					uploadProgress.setText("上传:0%");
					ToastUtil.showToastFromActivity("上传文件失败：" + e.getMessage() + "," + e.getErrorCode(),getActivity());
				}
			}

			@Override
			public void onProgress(Integer value) {
				// A null progress value is shown as 0, e.g. "上传:0%"; otherwise the integer
				// percentage, e.g. "上传:45%".
				uploadProgress.setText("上传:"+(value==null?"0":value)+"%");
			}
		});
	}


	/**
	 * A BmobFile carrying only the URL is enough to name the remote file to delete; the callback
	 * ignores the result, so a failed delete goes unnoticed.
	 */
	public void deleteRemoteFile(String url){
        BmobFile bmobFile = new BmobFile();
        bmobFile.setUrl(url);
        bmobFile.delete(new UpdateListener() {
            @Override
            public void done(BmobException e) {
            }
        });
    }

}
