/*
 * Contact screen that replaces the toolbar content with its own layout and plays a scale animation
 * on the WeChat, QQ and call views. The copy handlers put a fixed account into the clipboard. call
 * opens the dialer with a fixed number, or shows a dialog when the device reports no SIM. share
 * passes a fixed message and picture URL to ShareHelper.
 */
package norleria.com.aljzApp.activitys.me;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.base.ToolBarBaseActivity;
import norleria.com.aljzApp.util.ShareHelper;
import norleria.com.aljzApp.util.ToastUtil;

/**
 * 联系我们界面
 */
public class CallUorActivity extends ToolBarBaseActivity {

    private View weChatView, qqView, callView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_uor);
        setupToolbar();
        // setupToolbar runs first because it clears and rebuilds the toolbar that the base class
        // provides.
        bindViews();
        startAnimations();
    }

    /**
     * 按钮动画
     */
    private void startAnimations() {
        showScaleAnim(weChatView);
        showScaleAnim(qqView);
        showScaleAnim(callView);
    }

    private void bindViews() {
        weChatView = findViewOf(R.id.weiXin);
        qqView = findViewOf(R.id.qq);
        callView = findViewOf(R.id.call);
    }

    private void setupToolbar() {
        toolbar.setNavigationIcon(null);
        toolbar.setTitle(null);
        toolbar.setTitleMargin(0, 0, 0, 0);
        // Removes every child of the toolbar, including the title views of the base class, before
        // the custom layout is added to fill it.
        toolbar.removeAllViews();
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT);
        View v = LayoutInflater.from(this).inflate(R.layout.call_our_lay, null);
        toolbar.addView(v, params);
    }

    @Override
    public String getTitleText() {
        return "联系我们";
    }

    /**
     * QQ复制点击事件
     */

    public void callMe(View view) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The success toast is shown before the clipboard is written.
        ToastUtil.showToast(CallUorActivity.this,"QQ号复制成功");
        cmb.setText("123456789");

    }
    /**
     * 微信复制的点击事件
     */
    public void weiXin(View view) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ToastUtil.showToast(CallUorActivity.this,"微信号复制成功");
        cmb.setText("example_account");

    }


    /**
     * 打电话的点击事件
     */
    public void call(View v) {
        //判断是否有SIM卡
        try {
            // A SIM is assumed present unless the SIM state reports it absent. Any exception
            // here is only printed.
            TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call, and no call permission is needed.
                Uri uri = Uri.parse("tel:" + "000000000000");
                Intent it = new Intent();
                it.setAction(Intent.ACTION_DIAL);
                it.setData(uri);
                startActivity(it);
            } else {
                // Reached only when the state is SIM_STATE_ABSENT; other states, such as unknown
                // or locked, still go to the dialer.
                android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(this);
                dialog.setIcon(R.mipmap.call_phone);
                dialog.setTitle("插入SIM卡才能开启此应用");
                dialog.setPositiveButton("确认", new DismissDialogListener(this));
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void back(View v) {
        // Closes only this screen.
        finish();
    }

    /**
     * 分享
     */
    public void share(View view) {
        String message = "官方网址http://official-site.example/ ---(来自示例APP)";
        String picUrl = "http://cdn.example/avatar.jpg";
        try {
            // Exceptions from building or running the share are printed and the screen stays as it
            // is.
            ShareHelper shareHelper = new ShareHelper(this, message, picUrl);
            shareHelper.share();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
