package norleria.com.aljzApp.activitys.me;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import norleria.com.aljzApp.model.ALUser;

class UserListQueryListener extends FindListener<ALUser> {
    final BillboardActivity activity;
    /**
     * The ranking list handed in at construction. It is passed unchanged to bindRankUsers
     * together with the queried users.
     */
    final List recommends;

    UserListQueryListener(BillboardActivity activity, List recommends) {
        this.activity = activity;
        this.recommends = recommends;
    }

    @Override
    public void done(List<ALUser> list, BmobException exception) {
        // Dismissed on both outcomes. Failures are only logged.
        activity.loadingDialog.dismiss();
        Log.i("BillboardActivity","done: ");
        if (exception == null) {
            activity.bindRankUsers(list, recommends);
        } else {
            //查询失败
            Log.i("BillboardActivity","done: errorMsg===> "+exception.getMessage()+", errorCode=====> "+exception.getErrorCode());
        }
    }
}
