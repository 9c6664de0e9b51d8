/*
 * Handles a load-more page: results are appended, while a null list steps currentPage back by one
 * and stops refreshing. Either way, the empty view is updated from the full postList.
 */
package norleria.com.aljzApp.activitys;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import norleria.com.aljzApp.model.Post;

class SearchLoadListener extends FindListener<Post> {
    final SearchActivity activity;

    SearchLoadListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<Post> list, BmobException e) {
        if (list == null) {
            activity.currentPage--;
            activity.stopRefreshing();
        } else {
            activity.appendResults(list);
        }
        activity.updateEmptyView(activity.postList);
    }
}
