/*
 * Screen where a user enters or scans another user's code to record who recommended them. The code
 * is treated as a user object id: submit checks it and fetches that user through
 * UserExistsQueryListener. The package-visible steps queryRecommendByUser, increaseRecommendTotal
 * and saveInviteOk each send one request and hand the reply to their own listener. Both entry
 * buttons are usable only while the current user's inviteOk flag is not true.
 */
package norleria.com.aljzApp.activitys.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;

import com.xys.libzxing.zxing.activity.CaptureActivity;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.base.ToolBarBaseActivity;
import norleria.com.aljzApp.model.ALUser;
import norleria.com.aljzApp.model.Recommend;
import norleria.com.aljzApp.util.DensityUtil;
import norleria.com.aljzApp.util.FormUtil;
import norleria.com.aljzApp.util.NetworkUtil;

public class RequestCodeActivity extends ToolBarBaseActivity {
    EditText codeEditText;
    View actionButton;
    View scanButton;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_relation);

        findViews();
        checkInviteState();
        bindListeners();
        startEntryAnimation();
    }

    private void startEntryAnimation() {
        // Both buttons start one screen height below and slide in; the scan button takes 1000 ms
        // against 800 ms, so it arrives last.
        animateTranslationY(actionButton, DensityUtil.getScreenHeight(this), 0, 800);
        animateTranslationY(scanButton, DensityUtil.getScreenHeight(this), 0, 1000);
    }

    private void checkInviteState() {
        ALUser user = BmobUser.getCurrentUser(ALUser.class);
        Boolean inviteOk = user.getInviteOk();
        // A false or null flag leaves both buttons usable; only true disables them.
        if (inviteOk != null && !inviteOk) {
            actionButton.setEnabled(true);
            scanButton.setEnabled(true);
        } else if (inviteOk != null && inviteOk) {
            actionButton.setEnabled(false);
            scanButton.setEnabled(false);
        } else if (inviteOk == null) {
            actionButton.setEnabled(true);
            scanButton.setEnabled(true);
        } else {
            checkNetworkAndQueryUser();
        }
    }

    private void checkNetworkAndQueryUser() {
        // When offline, both buttons are disabled, so nothing can be submitted while the invite
        // state is unknown.
        if (!NetworkUtil.isNetworkConnected(this)) {
            showToast("网络已断开，请检查网络连接!");
            actionButton.setEnabled(false);
            scanButton.setEnabled(false);
            return;
        }

        BmobQuery<ALUser> query = new BmobQuery<>();
        // Fetches the current user's stored record by its id; InviteStatusQueryListener receives
        // it.
        query.getObject(BmobUser.getCurrentUser(ALUser.class).getObjectId(), new InviteStatusQueryListener(this));
    }



    private void bindListeners() {
        actionButton.setOnClickListener(new SubmitClickListener(this));
        scanButton.setOnClickListener(new PermissionClickListener(this));
    }

    final void startScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // Request code 100 ties the scanner's reply to the check in onActivityResult.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {
                String scanResult = data.getStringExtra("result");
                // A missing result becomes empty text, so submit stops at its not-empty check with
                // a toast instead of sending a query.
                String inputText = scanResult == null ? "" : scanResult;
                codeEditText.setText(inputText);
                submit();
            } else {
                showToast("二维码错误！请重试");
            }
        }
    }





    private void findViews() {
        codeEditText = findViewOf(R.id.et_code);
        actionButton = findViewOf(R.id.tv_enter);
        scanButton = findViewOf(R.id.tv_saoyisao);
    }

    @Override
    public String getTitleText() {
        return "推荐码";
    }


    public void submit() {
        String codeText = codeEditText.getText().toString();
        if (FormUtil.isNullOrEmpty(codeText)) {
            showToast("不能为空!");
            return;
        }

        if (!NetworkUtil.isNetworkConnected(this)) {
            showToast("网络已断开，请检查网络连接!");
            return;
        }

        queryInviter(codeText);
    }

    private void queryInviter(String inviterId) {
        loadingDialog.show();
        BmobQuery<ALUser> query = new BmobQuery<>();
        // Looks up the typed or scanned code directly as a user object id; UserExistsQueryListener
        // receives the result together with the code.
        query.getObject(inviterId, new UserExistsQueryListener(this, inviterId));
    }

    void queryRecommendByUser(String recommenderId) {
        BmobQuery<Recommend> query = new BmobQuery<>();
        // Finds the Recommend row owned by the given user id; InviterRecommendQueryListener gets
        // the list.
        query.addWhereEqualTo("userObjectId", recommenderId);
        query.findObjects(new InviterRecommendQueryListener(this));
    }

    final void increaseRecommendTotal(String recommendId) {
        Recommend recommend = new Recommend();
        // Increments are sent instead of new totals, so the current counts need not be read first.
        // Both counters rise by 1, e.g. totals of 3 and 3 become 4 and 4.
        recommend.increment("recommondTotal", 1);
        recommend.increment("moneyTotal", 1);
        recommend.update(recommendId, new RecommendUpdateListener(this));
    }


    public void saveInviteOk() {
        // A fresh ALUser carries only the inviteOk change, which is applied to the current user's
        // id; the listener also receives the current user.
        ALUser changes = new ALUser();
        changes.setInviteOk(true);
        ALUser user = BmobUser.getCurrentUser(ALUser.class);
        changes.update(user.getObjectId(), new RecommendSuccessUpdateListener(this, user));
    }
}
