/*
 * Feedback form. The user types text, ticks feedback-type checkboxes and picks up to six images
 * through the image selector library, then submit saves a Suggestion for the current Bmob user.
 * Text changes and the photo group's image count go to SuggestionTextWatcher and
 * PhotoCountListener, and the back key opens a discard dialog. onActivityResult fills
 * selectedImages from the selector's result. uploadImages sends a list of paths in one batch
 * through SuggestionUploadListener, or goes straight to onSubmitSuccess when there is nothing to
 * send. onSubmitSuccess clears the form, thanks the user and closes the screen.
 */
package norleria.com.aljzApp.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;

import com.yuyh.library.imgsel.ImgSelActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.base.ToolBarBaseActivity;
import norleria.com.aljzApp.dialog.DialogFactory;
import norleria.com.aljzApp.dialog.MessageDialog;
import norleria.com.aljzApp.model.ALUser;
import norleria.com.aljzApp.model.Suggestion;
import norleria.com.aljzApp.util.DensityUtil;
import norleria.com.aljzApp.util.NetworkUtil;
import norleria.com.aljzApp.views.CustomImageView;
import norleria.com.aljzApp.views.PhotoGroupLinearLayout;

public class SuggestionActivity extends ToolBarBaseActivity {
    private EditText suggestionInput;
    /**
     * Package-private, like several fields below, so helper listener classes in this package can
     * update them.
     */
    TextView wordCount, imageCount;//字数与图片数显示
    CustomImageView addImageButton;//点击开启图片选择器
    View submitButton;

    /**
     * 根据Android版本选择不同的布局
     * 当API>19时，反馈类型选择使用GridLayout，否则使用LinearLayout
     */
    private GridLayout gridLayout;
    private LinearLayout legacyGridLayout;
    private View submitAnchor;
    private PhotoGroupLinearLayout photoGroup;

    /**
     * 选中的图片路径
     */
    ArrayList<String> selectedImages;
    Suggestion suggestion;
    MessageDialog exitDialog;//是否退出反馈界面窗口
    /**
     * Reused across submits; collectCheckedOptions clears it and refills it on each call.
     */
    private LinkedList<String> checkedOptions;//反馈类型选择项

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);

        bindViews();
        // submitAnchor is found in bindViews, so that call must come first.
        showSlideUpAnim(submitAnchor);
        initCheckedOptions();
        bindListeners();
    }

    private void initCheckedOptions() {
        checkedOptions = new LinkedList<>();
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        suggestionInput = findViewOf(R.id.et_suggestion);
        wordCount = findViewOf(R.id.tv_count);
        imageCount = findViewOf(R.id.tv_ivcount);
        addImageButton = findViewOf(R.id.iv_add);
        submitButton = findViewOf(R.id.btn_sub);//提交按钮
        photoGroup = findViewOf(R.id.iv_img_group);//选取图片
        submitAnchor = findViewOf(R.id.btn_sub);
    }

    /**
     * 为控件绑定事件监听器
     */
    private void bindListeners() {
        suggestionInput.addTextChangedListener(new SuggestionTextWatcher(this));
        photoGroup.setImageTotalListener(new PhotoCountListener(this));
        toolbar.setNavigationOnClickListener(new SuggestionSubmitClickListener(this));
    }

    @Override
    public String getTitleText() {
        return "意见反馈";
    }

    /**
     * 提交反馈
     */
    public void submit(View button) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("网络已断开，请检查网络连接!");
        } else {
            String types = this.collectCheckedOptions();
            // The form counts as empty only when all three parts are empty: no text, no selected
            // images, and no checked type, which shows up as "[]", the string form of an empty
            // list. One ticked box alone is enough to pass.
            if (this.suggestionInput.getText().toString().isEmpty() && (selectedImages == null || selectedImages.isEmpty()) && (types == null || types.equals("[]"))) {
                this.showToast("反馈意见为空，请填写");
            } else {
                // Login is checked after the emptiness check, so an empty form warns about being
                // empty even when no user is logged in.
                ALUser user = BmobUser.getCurrentUser(ALUser.class);
                if (user == null) {
                    this.showToast("请先登录");
                } else {
                    // Disabling the button before the asynchronous save stops a second tap from
                    // starting another save while the first is still running.
                    submitButton.setEnabled(false);//禁止点击提交反馈
                    loadingDialog.show();
                    this.suggestion = new Suggestion();
                    this.suggestion.setAuthor(user);
                    // The type list is stored in its string form; for example, two ticked boxes
                    // labelled A and B give "[A, B]".
                    this.suggestion.setSuggestionType(types != null ? types : "");
                    this.suggestion.setErrorContent(suggestionInput.getText().toString());
                    // Only author, types and text are set on the record here; no images are
                    // attached in this method.
                    suggestion.save(new SuggestionSaveListener(this));
                }
            }
        }
    }

    /**
     * 收集用户选择的反馈类型
     *
     * @return 用户选择的选项列表
     */
    private String collectCheckedOptions() {
        int childCount;
        int i;
        // Built afresh from the boxes checked now, so one unchecked since a refused submit is gone.
        this.checkedOptions.clear();
        // Above API 19 the grid_lay view is read as a GridLayout whose direct children are
        // checkboxes. Otherwise it is read as a LinearLayout of LinearLayout rows holding
        // checkboxes, and any child that is not a LinearLayout is skipped.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            this.gridLayout = findViewOf(R.id.grid_lay);
            childCount = this.gridLayout.getChildCount();
            for (i = 0; i < childCount; ++i) {
                CheckBox checkBox = (CheckBox) this.gridLayout.getChildAt(i);
                // A text already in the list is added once, so two boxes with the same label give
                // one entry; the order follows the children.
                if (checkBox.isChecked() && !checkedOptions.contains(checkBox.getText().toString())) {
                    this.checkedOptions.addLast(checkBox.getText().toString());
                }
            }
        } else {
            this.legacyGridLayout = findViewOf(R.id.grid_lay);
            childCount = this.legacyGridLayout.getChildCount();
            Log.i("SuggestionActivity", "getSueestionList: childCount=====> " + childCount);
            for (i = 0; i < childCount; ++i) {
                if (this.legacyGridLayout.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout row = (LinearLayout) this.legacyGridLayout.getChildAt(i);
                    for (int j = 0; j < row.getChildCount(); ++j) {
                        CheckBox rowCheckBox = (CheckBox) row.getChildAt(j);
                        if (rowCheckBox.isChecked() && !this.checkedOptions.contains(rowCheckBox.getText().toString())) {
                            this.checkedOptions.addLast(rowCheckBox.getText().toString());
                        }
                    }
                }
            }
        }
        Log.i("SuggestionActivity", "getSueestionList: ====> " + this.checkedOptions.toString());
        // LinkedList.toString gives "[]" for no entries and "[A, B]" for two, which is the exact
        // form submit tests and stores.
        return this.checkedOptions.toString();
    }

    void uploadImages(final List<String> imagePaths) {
        // A null or empty list skips the upload and goes straight to the success steps.
        if (imagePaths == null || imagePaths.isEmpty()) {
            onSubmitSuccess();
            return;
        }

        // uploadBatch takes an array; the listener still receives the original list.
        String[] paths = toStringArray(imagePaths);
        BmobFile.uploadBatch(paths, new SuggestionUploadListener(this, imagePaths));
    }

    private String[] toStringArray(List<String> imagePaths) {
        String[] paths = new String[imagePaths.size()];
        for (int i = 0; i < imagePaths.size(); i++) {
            paths[i] = imagePaths.get(i);
        }
        return paths;
    }

    final void onSubmitSuccess() {
        this.loadingDialog.dismiss();
        suggestionInput.setText("");
        if (selectedImages != null) {
            // selectedImages is cleared in place and passed back, which empties the photo group on
            // screen.
            selectedImages.clear();
            photoGroup.setImagePaths(selectedImages, SuggestionActivity.this);
        }
        this.showToast("提交成功！谢谢你的反馈意见");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x111 is the request code that openImageSelector passes to ImgSelActivity.startActivity,
        // and the chosen paths arrive in the "result" extra. A cancelled pick or missing data
        // leaves the earlier selection as it was.
        if (requestCode == 0x111 && resultCode == RESULT_OK && data != null) {
            selectedImages = data.getStringArrayListExtra("result");
            if (selectedImages == null || selectedImages.isEmpty()) {
                showToast("没有选择图片哦");
            } else {
                // Shows the count against the selector's limit of six, for example "4/6" for four
                // picks, and hides the add button once any image is chosen.
                imageCount.setText(selectedImages.size() + "/6");
                addImageButton.setVisibility(View.GONE);
                photoGroup.setImagePaths(selectedImages, this);
            }
        }
    }

    /**
     * This field initializer runs at construction, before onCreate; the loader is handed to the
     * selector config as its image loader.
     */
    private com.yuyh.library.imgsel.ImageLoader imgSelCallback = new PicassoImageLoader(this);//实现图片选择器回调函数接口

    /**
     * 使用开源图片选择器
     */
    private void openImageSelector() {
        // The same 50dp, in pixels, is used for both crop output width and height, with a 1:1
        // aspect ratio.
        int cropSize = DensityUtil.dp2px(this, 50);
        ImgSelActivity.startActivity(this, new com.yuyh.library.imgsel.ImgSelConfig.Builder(this, imgSelCallback)
                .multiSelect(true)
                .rememberSelected(false)
                .btnBgColor(getResources().getColor(R.color.transparent))
                .btnTextColor(Color.BLACK)
                .statusBarColor(getResources().getColor(R.color.grey_white))
                .backResId(R.drawable.ic_left_back)
                // 标题
                .title("选择需要上传的图片")
                .titleColor(Color.BLACK)
                .titleBgColor(getResources().getColor(R.color.white))
                .cropSize(1, 1, cropSize, cropSize)
                .needCrop(true)
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(6)
                // 构造
                .build(), 0x111);
    }

    public void openImgSelect(View view) {
        openImageSelector();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For the back key the super call is skipped and the discard dialog is shown instead;
            // the dialog's listener handles what happens next.
            showDiscardDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示一个是否退出反馈界面的对话框
     */
    final void showDiscardDialog() {
        // A back press while the dialog is showing only dismisses it; otherwise a new dialog is
        // built on each call rather than reused.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            return;
        }

        exitDialog = DialogFactory.createDetailDialog(this, "确定放弃编辑吗？",
                "放弃后，内容将会被清空哦！", "继续", "放弃");
        exitDialog.setListener(new SuggestionDialogListener(this));
        exitDialog.setCanceledOnTouchOutside(true);
        exitDialog.setCancelable(true);
        exitDialog.show();
    }
}
