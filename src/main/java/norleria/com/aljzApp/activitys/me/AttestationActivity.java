/*
 * Lets the signed-in user pick one ID-card photo and submit it for verification, and shows the
 * photo and verification state already stored on the user record. A picked file path is kept in
 * imagePath by onActivityResult; submitAttestation checks it and then fetches the user record by
 * objectId, handing the result to UserIdentificationQueryListener. deleteOldThenUpload removes a
 * previous photo before uploadImage sends the new file, and saveAttestationImage writes the
 * uploaded file onto the user record. Views must be bound before any of these methods runs, which
 * is why onCreate calls bindViews first.
 */
package norleria.com.aljzApp.activitys.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;

import com.squareup.picasso.Picasso;
import com.yuyh.library.imgsel.ImgSelActivity;

import java.io.File;
import java.util.List;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.base.ToolBarBaseActivity;
import norleria.com.aljzApp.model.ALUser;
import norleria.com.aljzApp.util.DensityUtil;
import norleria.com.aljzApp.util.NetworkUtil;

/**
 * 用户认证界面
 */
public class AttestationActivity extends ToolBarBaseActivity {
    private TextView pickImageText, submitText;
    private ImageView attentionImage, badgeImage;
    private TextView attentionStateText;
    TextView progressText;
    /**
     * Set from the stored card photo in showAttestationImage; stays null if the user has no photo.
     */
    String imageUrl;
    ALUser currentUser;
    /**
     * Path of the picked image; null until a pick succeeds, and both submitAttestation and
     * uploadImage read it.
     */
    private String imagePath;
    /**
     * Loader handed to the picker configuration in pickImage; one instance serves every pick on
     * this screen.
     */
    private com.yuyh.library.imgsel.ImageLoader imageLoader = new ThumbnailImageLoader(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attestation);
        bindViews();
        loadCurrentUser();
        // Needs the views from bindViews, so it must stay after that call.
        showAttestationImage();
        setClickListeners();
    }

    private void loadCurrentUser() {
        currentUser = BmobUser.getCurrentUser(ALUser.class);
    }

    /**
     * 加载身份证照片
     */
    final void showAttestationImage() {
        // Reads the cached user again rather than the currentUser field, so this shadows the
        // field. With no signed-in user the method leaves the views as they are.
        final ALUser currentUser = BmobUser.getCurrentUser(ALUser.class);
        if (currentUser != null) {
            BmobFile cardPhoto = currentUser.getPersonCardPhoto();
            if (cardPhoto == null) {
                attentionImage.setImageResource(R.mipmap.at);
            } else {
                // A null flag is treated the same as false, so only an explicit true counts as
                // verified.
                Boolean identification = currentUser.getIdentification();
                if (identification != null && identification) {
                    attentionStateText.setText("恭喜,通过验证");
                    // Disabling the image stops the preview click listener, so a verified photo
                    // can't be opened from here.
                    attentionImage.setEnabled(false);
                    badgeImage.setVisibility(View.VISIBLE);
                    showPulseAnim(badgeImage);
                } else {
                    attentionStateText.setVisibility(View.GONE);
                    attentionImage.setEnabled(true);
                }
                imageUrl = cardPhoto.getFileUrl();
                if (imageUrl == null) {
                    attentionImage.setImageResource(R.mipmap.at);
                } else {
                    // Passes 240 by 320 as the target size, matching the size showPreview uses for
                    // a freshly picked file.
                    loadImage(240, 320, AttestationActivity.this, imageUrl, attentionImage);
                }
            }
        }
    }


    private void bindViews() {
        attentionImage = findViewOf(R.id.iv_attention);
        badgeImage = findViewOf(R.id.iv_ba);
        attentionStateText = findViewOf(R.id.tv_attenState);
        submitText = findViewOf(R.id.tv_submit);
        pickImageText = findViewOf(R.id.tv_upload_img);
        progressText = findViewOf(R.id.tv_updae_progress);
        // Hidden until uploadImage starts a transfer.
        progressText.setVisibility(View.GONE);
    }

    private void setClickListeners() {
        pickImageText.setOnClickListener(new AttestationClickListener(this));
        /** 提交按钮 ***/
        submitText.setOnClickListener(new IdentifyClickListener(this));
        attentionImage.setOnClickListener(new PreviewImageClickListener(this));
    }

    /**
     * 提交用户认证图片
     */
    final void submitAttestation() {
        // Checks run in this order: network, a picked path, the file still on disk, then a cached
        // user. The first one that fails shows its toast and nothing is sent.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("网络已断开，请检查网络连接!");
        } else {
            if (imagePath == null) {
                showToast("请选择图片");
                return;
            }
            File file = new File(imagePath);
            if (!file.exists()) {
                showToast("你选择的文件无效");
                return;
            }
            ALUser currentUser = ALUser.getCurrentUser(ALUser.class);
            if (currentUser == null) {
                showToast("本地数据过期,请重新登录");
                return;
            }
            // The dialog is shown before the asynchronous query starts.
            loadingDialog.show();
            BmobQuery<ALUser> query = new BmobQuery<>();
            // Fetches the user by objectId from the server instead of trusting the cached copy;
            // the result goes to UserIdentificationQueryListener.
            query.getObject(currentUser.getObjectId(), new UserIdentificationQueryListener(this));
        }
    }

    /**
     * 删除旧的认证图片后上传新图片
     * @param oldPhoto   旧的认证图片文件
     */
    void deleteOldThenUpload(BmobFile oldPhoto) {
        // A photo with no file URL is treated as absent and the upload starts straight away.
        if (oldPhoto != null && oldPhoto.getFileUrl() != null) {
            // Copies the resolved file URL into the url field of the same object before issuing
            // the delete on it.
            oldPhoto.setUrl(oldPhoto.getFileUrl());
            oldPhoto.delete(new AttestationUpdateListener(this));
        } else {
            uploadImage();
        }
    }

    /**
     * 上传新的认证图片
     */
    final void uploadImage() {
        progressText.setVisibility(View.VISIBLE);
        // Relies on imagePath being non-null, which submitAttestation has already checked.
        File file = new File(imagePath);
        final BmobFile bmobFile = new BmobFile(file);
        // The listener receives the same BmobFile, so the uploaded file object stays reachable
        // when the upload finishes.
        bmobFile.uploadblock(new PhotoUploadListener(this, bmobFile));
    }


    /**
     * 保存用户认证的信息
     */
    void saveAttestationImage(BmobFile personCardPhoto) {
        // A fresh ALUser carries only the fields set below, so the update by objectId writes just
        // the photo and the upload flag.
        ALUser user = new ALUser();
        user.setPersonCardPhoto(personCardPhoto);
        // Needs a signed-in user for its objectId.
        ALUser currentUser = BmobUser.getCurrentUser(ALUser.class);
        user.setUploadNewImgFilc(true);
        user.update(currentUser.getObjectId(), new SubmitUpdateListener(this));
    }

    @Override
    public String getTitleText() {
        return "认证";
    }

    final void pickImage() {
        // Allows a single selection with at most one file and offers the camera; 257 is the
        // request code that onActivityResult checks.
        ImgSelActivity.startActivity(this, new com.yuyh.library.imgsel.ImgSelConfig.Builder(this, imageLoader)
            .multiSelect(false)
            .rememberSelected(false)
            .btnBgColor(Color.GRAY).btnTextColor(Color.BLUE).statusBarColor(getResources().getColor(R.color.eb5c01)).backResId(R.drawable.ic_back).title("选择图片").titleColor(Color.WHITE).titleBgColor(getResources().getColor(R.color.eb5c01))
            .needCamera(true)
            .maxNum(1)
            .build(), 257);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked. A pick that returns no intent
        // is ignored without a toast.
        if (requestCode == 257 && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            if (pathList != null && !pathList.isEmpty() && pathList.get(0) != null) {
                // Only the first path is used, and it is stored after the preview starts loading.
                showPreview(pathList.get(0));
                imagePath = pathList.get(0);
            } else {
                showToast("解析图片数据失败！");
            }
        }
    }

    private void showPreview(String image) {
        // Decodes the local file at 240 by 320 dp with centerCrop; on a density of 3 this is 720
        // by 960 px. RGB_565 uses 2 bytes per pixel instead of 4.
        Picasso.with(this)
                .load(new File(image))
                .resize(DensityUtil.dp2px(this, 240), DensityUtil.dp2px(this, 320))
                .centerCrop()
                .error(R.drawable.error_img)
                .placeholder(R.drawable.loading)
                .config(Bitmap.Config.RGB_565)
                .into(attentionImage);
    }
}
