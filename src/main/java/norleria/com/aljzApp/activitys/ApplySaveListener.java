/*
 * Receives the result of saving the Apply built by ServerTimeQueryListener and updates
 * DetailActivity through that parent's activity.
 */
package norleria.com.aljzApp.activitys;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

class ApplySaveListener extends SaveListener {
    final ServerTimeQueryListener parent;

    ApplySaveListener(ServerTimeQueryListener parent) {
        this.parent = parent;
    }

    /**
     * Both done overloads cast their arguments and forward to onSaveResult, so success and failure
     * are handled in one place whichever overload the SDK calls.
     */
    @Override
    public void done(Object result, BmobException e) {
        onSaveResult((String) result, e);
    }

    @Override
    public void done(Object result, Object e) {
        onSaveResult((String) result, (BmobException) e);
    }

    public void onSaveResult(String objectId, BmobException e) {
        parent.activity.loadingDialog.dismiss();

        if (e == null) {
            parent.activity.showToast("亲~报名成功");
            // goText stays disabled after success, so the same post cannot be applied for twice;
            // loadApplyCount then refreshes the shown total.
            parent.activity.goText.setEnabled(false);
            parent.activity.loadApplyCount();

        } else {
            // On failure goText is enabled again so the user can retry.
            parent.activity.goText.setEnabled(true);
            parent.activity.showToast("请求失败" + e.getMessage() + "," + e.getErrorCode());
        }
    }
}
