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
    private View item0;
    private View item1;
    private TextView tv_tv0;
    private TextView tv_tv0item1;
    private TextView tv_tv1;
    private TextView tv_tv1item1;
    private View item2;
    private ImageView iv_tprTo;
    private TextView tv_tv0item2;
    norleria.com.aljzApp.dialog.UpdateDialog cd;
    private ALUser u;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_user_home);
        u = BmobUser.getCurrentUser(ALUser.class);
        findViews();
        showUserInfo();
        getScreenHeight();
    }

    private void getScreenHeight() {
        item0.setOnClickListener(new ShowDialogClickListener(this));
        cd.setListener(new NicknameInputCallback(this));
        item1.setOnClickListener(new CopyInviteClickListener(this));
        item2.setOnClickListener(new QrCodeClickListener(this));
    }

    final void copyInviteCode() {
        ALUser currentUser = BmobUser.getCurrentUser(ALUser.class);
        if (currentUser == null) {
            showToast("你还没有登录哦");
        } else if (currentUser.getObjectId() != null) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(currentUser.getObjectId());
            ToastUtil.showToast(this, "邀请码复制成功");
        }
    }

    void updateNickName(String nickName) {
        this.loadingDialog.show();
        ALUser user = new ALUser();
        user.setNickName(nickName);
        user.update(BmobUser.getCurrentUser(ALUser.class).getObjectId(), new NicknameUpdateListener(this, nickName));
    }

    final void showUserInfo() {
        ALUser user = BmobUser.getCurrentUser(ALUser.class);
        String userName = user.getNickName();
        String objectId = user.getObjectId();
        userName = userName == null ? "这个人很懒，未设置昵称" : userName;
        objectId = objectId == null ? "" : objectId;
        this.tv_tv1.setText(userName);
        this.tv_tv1item1.setText(objectId);
        this.tv_tv1item1.setTextColor(getResources().getColor(R.color.gray));
        this.tv_tv1.setTextColor(getResources().getColor(R.color.gray));
        tv_tv0.setText("昵称");
        tv_tv0item1.setText("推荐码");
        tv_tv0item2.setText("推荐二维码");
    }

    private void findViews() {
        iv_tprTo = (ImageView) findViewOf(R.id.iv_code);
        item0 = (View) findViewOf(R.id.item0);
        item1 = (View) findViewOf(R.id.item1);
        item2 = (View) findViewOf(R.id.item2);
        tv_tv0 = ((TextView) ((View) findViewOf(R.id.item0)).findViewById(R.id.tv_tv0));
        tv_tv0item1 = ((TextView) ((View) findViewOf(R.id.item1)).findViewById(R.id.tv_tv0));
        tv_tv0item2 = ((TextView) ((View) findViewOf(R.id.item2)).findViewById(R.id.tv_tv0));
        tv_tv1 = ((TextView) ((View) findViewOf(R.id.item0)).findViewById(R.id.tv_tv1));
        tv_tv1item1 = ((TextView) ((View) findViewOf(R.id.item1)).findViewById(R.id.tv_tv1));
        cd = DialogFactory.createInputDialog(this, "更改昵称", "取消", "确定");
    }


    @Override
    public String createLoadingDialog() {
        return "编辑用户信息";
    }

}
