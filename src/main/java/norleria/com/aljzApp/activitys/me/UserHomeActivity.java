/*
 * Profile editing screen with three rows: nickname, invite code and QR code. The nickname row
 * opens an input dialog wired to NicknameInputCallback. The invite row copies the user's object id
 * to the clipboard, and the QR row opens EWMActivity. showUserInfo reads its values from
 * BmobUser.getCurrentUser on every call, not from the currentUser field.
 */
package norleria.com.aljzApp.activitys.me;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bmob.v3.BmobUser;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.base.ToolBarBaseActivity;
import norleria.com.aljzApp.dialog.DialogFactory;
import norleria.com.aljzApp.model.ALUser;
import norleria.com.aljzApp.util.ToastUtil;

public class UserHomeActivity extends ToolBarBaseActivity {
    private View nicknameItem;
    private View inviteCodeItem;
    private TextView nicknameLabel;
    private TextView inviteCodeLabel;
    private TextView nicknameText;
    private TextView inviteCodeText;
    private View qrCodeItem;
    private ImageView qrCodeImage;
    private TextView qrCodeLabel;
    norleria.com.aljzApp.dialog.UpdateDialog nicknameDialog;
    private ALUser currentUser;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_user_home);
        currentUser = BmobUser.getCurrentUser(ALUser.class);
        // findViews must run first. It creates nicknameDialog, which bindListeners then
        // configures, and it sets the text views that showUserInfo fills.
        findViews();
        showUserInfo();
        bindListeners();
    }

    private void bindListeners() {
        nicknameItem.setOnClickListener(new ShowDialogClickListener(this));
        nicknameDialog.setListener(new NicknameInputCallback(this));
        inviteCodeItem.setOnClickListener(new CopyInviteClickListener(this));
        qrCodeItem.setOnClickListener(new QrCodeClickListener(this));
    }

    final void copyInviteCode() {
        ALUser currentUser = BmobUser.getCurrentUser(ALUser.class);
        // A logged-out user gets a toast. A user without an object id is skipped silently, since
        // there is no code to copy.
        if (currentUser == null) {
            showToast("你还没有登录哦");
        } else if (currentUser.getObjectId() != null) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The object id serves as the invite code, the same value shown in the invite row.
            cm.setText(currentUser.getObjectId());
            ToastUtil.showToast(this, "邀请码复制成功");
        }
    }

    void updateNickName(String nickName) {
        this.loadingDialog.show();
        // Only the new nickname is set on a fresh ALUser, which is sent for the current user's id.
        // NicknameUpdateListener closes the dialogs and refreshes the screen.
        ALUser user = new ALUser();
        user.setNickName(nickName);
        user.update(BmobUser.getCurrentUser(ALUser.class).getObjectId(), new NicknameUpdateListener(this, nickName));
    }

    final void showUserInfo() {
        ALUser user = BmobUser.getCurrentUser(ALUser.class);
        String userName = user.getNickName();
        String objectId = user.getObjectId();
        // A null nickname shows placeholder text and a null id shows nothing, so setText never
        // receives null.
        userName = userName == null ? "这个人很懒，未设置昵称" : userName;
        objectId = objectId == null ? "" : objectId;
        this.nicknameText.setText(userName);
        this.inviteCodeText.setText(objectId);
        this.inviteCodeText.setTextColor(getResources().getColor(R.color.gray));
        this.nicknameText.setTextColor(getResources().getColor(R.color.gray));
        nicknameLabel.setText("昵称");
        inviteCodeLabel.setText("推荐码");
        qrCodeLabel.setText("推荐二维码");
    }

    private void findViews() {
        qrCodeImage = findViewOf(R.id.iv_code);
        nicknameItem = findViewOf(R.id.item0);
        inviteCodeItem = findViewOf(R.id.item1);
        qrCodeItem = findViewOf(R.id.item2);
        // Each row layout uses tv_tv0 for its label and tv_tv1 for its value, so these views are
        // looked up inside their row rather than by a global id. The QR row only has a label.
        nicknameLabel = ((TextView) ((View) findViewOf(R.id.item0)).findViewById(R.id.tv_tv0));
        inviteCodeLabel = ((TextView) ((View) findViewOf(R.id.item1)).findViewById(R.id.tv_tv0));
        qrCodeLabel = ((TextView) ((View) findViewOf(R.id.item2)).findViewById(R.id.tv_tv0));
        nicknameText = ((TextView) ((View) findViewOf(R.id.item0)).findViewById(R.id.tv_tv1));
        inviteCodeText = ((TextView) ((View) findViewOf(R.id.item1)).findViewById(R.id.tv_tv1));
        nicknameDialog = DialogFactory.createInputDialog(this, "更改昵称", "取消", "确定");
    }


    @Override
    public String getTitleText() {
        return "编辑用户信息";
    }

}
