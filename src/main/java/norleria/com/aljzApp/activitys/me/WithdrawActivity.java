/*
 * Wallet screen that shows the user's Recommend balance and bound WeChat account and files
 * withdrawal requests. Opening the screen runs one balance query through RecommendQueryListener. A
 * withdrawal is a chain of callbacks. withdraw validates the input and looks for an existing
 * Withdraw, PendingWithdrawListener calls checkPendingWithdraw, RecommendLookupListener calls
 * checkBalance, and saveWithdraw hands the result to WithdrawSaveListener, which closes the
 * screen. The package listeners read loadingDialog, et_Money, checkbox, tv_withdraw and money
 * directly.
 */
package norleria.com.aljzApp.activitys.me;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.base.ToolBarBaseActivity;
import norleria.com.aljzApp.model.ALUser;
import norleria.com.aljzApp.model.Recommend;
import norleria.com.aljzApp.model.Withdraw;
import norleria.com.aljzApp.util.DensityUtil;
import norleria.com.aljzApp.util.FormUtil;

public class WithdrawActivity extends ToolBarBaseActivity {
    private TextView tv_agree;
    private TextView tv_money;
    private TextView tv_name;
    EditText et_Money;
    View tv_withdraw;
    private View feedGroup;
    CheckBox checkbox;
    private ALUser currentUser;
    /**
     * AgreeCheckListener reads this; it enables the withdraw button only while the value is above
     * zero.
     */
    int money = 0;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_withdraw);
        currentUser = BmobUser.getCurrentUser(ALUser.class);
        findViews();
        startEntryAnimation();
        bindListeners();
        checkWithdrawEligibility();
    }

    private void startEntryAnimation() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(feedGroup, "translationY", DensityUtil.dip2px(this, 100), 0).setDuration(800);
        animator.start();
    }

    private void bindListeners() {
        et_Money.addTextChangedListener(new AmountTextWatcher(this));
        checkbox.setOnCheckedChangeListener(new AgreeCheckListener(this));

        SpannableString spanStr = new SpannableString("我已同意《示例平台提现协议》");
        ClickableSpan agreementSpan = new ListenerClickSpan(new AgreementClickListener(this));

        // The offsets cover the bracketed agreement title. Index 4 is the opening bracket, and the
        // exclusive end 14 stops after the closing bracket at index 13, the last character.
        int start = 4;
        int end = 14;
        spanStr.setSpan(agreementSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_agree.setText(spanStr);
        // LinkMovementMethod lets the ClickableSpan receive taps; the transparent highlight set
        // below hides the tap background.
        tv_agree.setMovementMethod(LinkMovementMethod.getInstance());
        spanStr.setSpan(spanStr, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_agree.setHighlightColor(getResources().getColor(R.color.transparent));
    }

    private void findViews() {
        this.tv_agree = findViewOf(R.id.tv_agree);
        this.tv_money = findViewOf(R.id.tv_money);
        this.tv_name = findViewOf(R.id.tv_name);
        this.et_Money = findViewOf(R.id.et_Money);
        this.tv_withdraw = findViewOf(R.id.tv_withdraw);
        this.checkbox = findViewOf(R.id.checkbox);
        this.feedGroup = findViewOf(R.id.feedGroup);
    }

    private void showWeiXinNumber() {
        if (currentUser == null || currentUser.getWeiXinNumber() == null || currentUser.getWeiXinNumber().isEmpty()) {
            this.tv_name.setText("未绑定");
        } else {
            tv_name.setText(currentUser.getWeiXinNumber());
        }
    }

    private void checkWithdrawEligibility() {
        if (!norleria.com.aljzApp.util.NetworkUtil.isNetworkConnected(this)) {
            showToast("网络已断开，请检查网络连接!");
            return;
        }
        if (currentUser == null) {
            showToast("您未登录,请先登录");
            return;
        }

        // The network and login checks come first, so the dialog opens only when a query is
        // actually sent; RecommendQueryListener closes it.
        loadingDialog.show();
        BmobQuery<Recommend> query = new BmobQuery<>();
        query.addWhereEqualTo("userObjectId", currentUser.getObjectId());
        query.findObjects(new RecommendQueryListener(this));
    }

    void showMoney(Recommend recommend) {
        Integer moneyTotal = recommend.getMoneyTotal();
        // A null total prints as 0, e.g. 12 gives ¥ 12 and null gives ¥ 0.
        tv_money.setText("¥ " + (moneyTotal == null ? "0" : moneyTotal.toString()));
    }

    final void showZeroMoney() {
        tv_money.setText("¥ 0");
    }


    @Override
    public String getTitleText() {
        return "我的财富";
    }

    public void withdraw(View view) {
        if (!norleria.com.aljzApp.util.NetworkUtil.isNetworkConnected(this)) {
            showToast("网络已断开，请检查网络连接!");
            return;
        }

        ALUser user = BmobUser.getCurrentUser(ALUser.class);
        if (user == null) {
            showToast("用户信息错误！请重新登录");
            return;
        }

        String weixin = user.getWeiXinNumber();
        // Before any request is made, the user needs a bound account that is not blank after
        // trimming, plus a non-empty amount.
        if (weixin == null || weixin.toString().trim().isEmpty()) {
            showToast("请先绑定提现账号");
            return;
        }

        if (FormUtil.isNullOrEmpty(et_Money.getText().toString())) {
            showToast("请输入提现金额");
            return;
        }

        loadingDialog.show();
        BmobQuery<Withdraw> query = new BmobQuery<>();
        query.addWhereEqualTo("urserObjectId", user.getObjectId());
        // The dialog opened here stays up until PendingWithdrawListener stops the flow or
        // RecommendLookupListener returns.
        query.findObjects(new PendingWithdrawListener(this, user));
    }

    void checkPendingWithdraw(ALUser user) {
        // Runs once no earlier Withdraw has been found; it loads the user's Recommend row so that
        // checkBalance can compare it with the amount.
        BmobQuery<Recommend> query = new BmobQuery<>();
        query.addWhereEqualTo("userObjectId", user.getObjectId());
        query.findObjects(new RecommendLookupListener(this));
    }

    void checkBalance(Recommend recommend) {
        Integer moneyTotal = recommend.getMoneyTotal();
        // A null total counts as no funds. Otherwise the typed amount is compared: with a total of
        // 50, an amount of 30 is saved, 80 gets the insufficient toast, and an equal amount
        // passes.
        if (moneyTotal == null) {
            showToast("抱歉，您的金币不足");
        } else if (moneyTotal >= Integer.parseInt(et_Money.getText().toString())) {
            saveWithdraw(currentUser);
        } else {
            showToast("抱歉，您的金币不足");
        }
    }

    private void saveWithdraw(ALUser user) {
        // The amount is stored as the typed text, together with the user, the user id and the
        // username.
        Withdraw withdraw = new Withdraw(user, user.getObjectId(), et_Money.getText().toString(), user.getUsername());
        withdraw.save(new WithdrawSaveListener(this));
    }


    public void bindWeiXin(View view) {
        startActivityWithAnim(BindActivity.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-reading the user on every start keeps the shown account in step with the current-user
        // record, e.g. after returning from BindActivity.
        currentUser = BmobUser.getCurrentUser(ALUser.class);
        showWeiXinNumber();
    }

}
