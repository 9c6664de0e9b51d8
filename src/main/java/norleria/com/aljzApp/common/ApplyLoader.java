package norleria.com.aljzApp.common;

import android.content.Context;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;

import java.util.List;

import norleria.com.aljzApp.dialog.LoadingDialog;
import norleria.com.aljzApp.model.ALUser;
import norleria.com.aljzApp.model.Apply;
import norleria.com.aljzApp.util.ToastUtil;

/**
 * Copies the user's current avatar and nickname into every Apply row the user made, since those
 * rows keep their own copies for the applicant lists.
 */
public class ApplyLoader {

    /**
     * Shows the dialog, updates each of the user's applications, and dismisses the dialog when all
     * updates have answered. Any failure shows a toast.
     */
    public static void loadApplies(final LoadingDialog dialog, final Context context, final ALUser user) {
        dialog.show();
        // Same defaults as a new application gets in ServerTimeQueryListener.
        final String header = user.getHeaderIcon() == null || user.getHeaderIcon().getFileUrl() == null
                ? "http://files.example/default_header.jpg" : user.getHeaderIcon().getFileUrl();
        final String nickName = user.getNickName() == null ? "匿名" : user.getNickName();
        BmobQuery<Apply> query = new BmobQuery<>();
        query.addWhereEqualTo(Apply.USER_QUERY_KEY, user);
        query.setLimit(500);
        query.findObjects(new FindListener<Apply>() {
            @Override
            public void done(List<Apply> applies, BmobException e) {
                if (e != null) {
                    dialog.dismiss();
                    ToastUtil.showToast(context, "更新申请信息失败:" + e.getMessage());
                    return;
                }
                if (applies == null || applies.isEmpty()) {
                    dialog.dismiss();
                    return;
                }
                final int[] pending = {applies.size()};
                final boolean[] failed = {false};
                for (Apply apply : applies) {
                    // Only the two copied columns are sent.
                    Apply change = new Apply();
                    change.setApplyAuthorHeaderImgUrl(header);
                    change.setApplyAuthorNickName(nickName);
                    change.update(apply.getObjectId(), new UpdateListener() {
                        @Override
                        public void done(BmobException e) {
                            if (e != null && !failed[0]) {
                                failed[0] = true;
                                ToastUtil.showToast(context, "更新申请信息失败:" + e.getMessage());
                            }
                            if (--pending[0] == 0) {
                                dialog.dismiss();
                            }
                        }
                    });
                }
            }
        });
    }
}
