/*
 * Lets the signed-in user bind a WeChat account number once and shows the number already bound.
 * bind checks the network, the cached user, any existing number and the input in that order. It
 * then sends an update that carries only the number and passes the result to BindUpdateListener.
 * onBindSuccess disables the button, shows the bound number again and schedules the screen to
 * close.
 */
package norleria.com.aljzApp.activitys.me;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.bmob.v3.BmobUser;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.base.ToolBarBaseActivity;
import norleria.com.aljzApp.model.ALUser;
import norleria.com.aljzApp.util.NetworkUtil;

/**
 * 绑定微信账户
 */
public class BindActivity extends ToolBarBaseActivity {
    View enterButton;
    private EditText weChatEdit;
    /**
     * Loaded in onCreate, but each method here reads the cached user again instead of using it.
     */
    private ALUser currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind);
        currentUser = BmobUser.getCurrentUser(ALUser.class);
        bindViews();
        fillExistingWeChat();
        addInputWatcher();
    }

    private void addInputWatcher() {
        weChatEdit.addTextChangedListener(new WeChatTextWatcher(this));
    }

    private void bindViews() {
        weChatEdit = findViewOf(R.id.et_wchat);
        enterButton = findViewOf(R.id.tv_enter);
    }

    @Override
    public String getTitleText() {
        return "绑定账户";
    }

    public void bind(View view) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("网络已断开，请检查网络连接!");
        } else {
            ALUser currentUser = BmobUser.getCurrentUser(ALUser.class);
            // With no cached user nothing happens and no message is shown.
            if (currentUser != null) {
                // A user who already has a non-empty number cannot bind again from this screen.
                if (currentUser.getWeiXinNumber() != null && !currentUser.getWeiXinNumber().isEmpty()) {
                    showToast("您已经绑定账户了，无法重新绑定");
                    return;
                }
                if (TextUtils.isEmpty(weChatEdit.getText())) {
                    weChatEdit.setError("微信账号不能为空！");
                } else {
                    // A fresh ALUser holds only the new number, so the update by objectId changes
                    // just that field.
                    ALUser user = new ALUser();
                    user.setWeiXinNumber(weChatEdit.getText().toString());
                    loadingDialog.show();
                    user.update(currentUser.getObjectId(), new BindUpdateListener(this));
                }
            }
        }

    }

    final void onBindSuccess() {
        enterButton.setEnabled(false);
        showToast("绑定成功");
        // Fills the field from the cached user, so it shows the bound number only if that cached
        // copy already holds it.
        fillExistingWeChat();
        // FinishRunnable runs 2000 ms later on the Handler of the calling thread, which must have
        // a Looper.
        new Handler().postDelayed(new FinishRunnable(this), 2000);
    }

    /***
     * 显示当前用户的账号
     */
    private void fillExistingWeChat() {
        ALUser currentUser = BmobUser.getCurrentUser(ALUser.class);
        if (currentUser != null && currentUser.getWeiXinNumber() != null && !currentUser.getWeiXinNumber().isEmpty()) {
            weChatEdit.setText(currentUser.getWeiXinNumber());
        } else {
            // Clears the field when there is no user or no stored number.
            weChatEdit.setText("");
        }
    }
}
