/*
 * Handles a fresh search. The loading dialog is dismissed first. On success postList is cleared
 * and refilled from the returned list; on error, refreshing stops and the error shows in a toast.
 */
package norleria.com.aljzApp.activitys;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import norleria.com.aljzApp.model.Post;

class SearchRefreshListener extends FindListener<Post> {
    final SearchActivity activity;

    SearchRefreshListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<Post> list, BmobException e) {
        activity.loadingDialog.dismiss();
        if (e == null) {
            activity.postList.clear();
            // The empty view is judged from the new list, since postList was just cleared.
            activity.updateEmptyView(list);
            activity.appendResults(list);
        } else {
            activity.stopRefreshing();
            activity.showToast("\u5237\u65b0\u5931\u8d25" + e.getMessage() + "," + e.getErrorCode());
        }
    }
}
