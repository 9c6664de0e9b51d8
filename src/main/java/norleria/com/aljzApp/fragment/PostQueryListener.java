/*
 * Handles the first step of a refresh. On success, the fetched posts go to loadBanners(), which
 * queries banners before the list is rebuilt. On failure, the indicators stop and a toast shows
 * the error message and code.
 */
package norleria.com.aljzApp.fragment;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import norleria.com.aljzApp.model.Post;

class PostQueryListener extends FindListener<Post> {

    final JobFragment fragment;

    PostQueryListener(JobFragment jobFragment) {
        this.fragment = jobFragment;
    }

    public void done(List<Post> queryList, BmobException e) {
        Log.i("JobFragment", "done: queryList=====> " + queryList);
        if (e == null) {
            this.fragment.loadBanners(queryList);
        } else {
            this.fragment.stopLoading();
            // A null message becomes an empty string, so the toast does not read null.
            String message = e.getMessage() == null ? "" : e.getMessage();
            this.fragment.showToast("刷新失败" + message + "," + e.getErrorCode());
        }
    }
}
