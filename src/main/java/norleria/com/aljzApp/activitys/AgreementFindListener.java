/*
 * Handles the Bmob query for the agreement record on behalf of AgreementActivity. On success it
 * takes the first Other record, reads the file URL of its attention file, logs it and passes it to
 * loadPage. On failure it shows the error message in a toast.
 */
package norleria.com.aljzApp.activitys;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import norleria.com.aljzApp.model.Other;

/**
 * 查询协议数据，取第一条记录的文件地址
 */
class AgreementFindListener extends FindListener<Other> {

    final AgreementActivity activity;

    AgreementFindListener(AgreementActivity activity) {
        this.activity = activity;
    }

    /**
     * 当从bmob上查询得到数据后执行此方法
     * @param list List
     * @param bmobException BmobException
     */
    @Override
    public void done(List<Other> list, BmobException bmobException) {
        if (bmobException == null) {
            // A null or empty result gives null here, so nothing loads and no toast appears.
            Other other = list == null || list.isEmpty() ? null : list.get(0);
            if (other != null) {
                String url = other.getAttention().getFileUrl();
                Log.i("AgreementActivity", "done: url===> " + url);
                activity.loadPage(url);
            }
        } else {
            this.activity.showToast("查询失败：" + bmobException.getMessage());
        }
    }
}
