/*
 * Receives the single-Post query for DetailActivity: success stores the post on the activity and
 * then calls updateUI, error code 101 opens the invalid-post dialog, and any other error shows a
 * request-failed toast.
 */
package norleria.com.aljzApp.activitys;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import norleria.com.aljzApp.model.Post;

class PostQueryListener extends QueryListener<Post> {
    final DetailActivity activity;

    PostQueryListener(DetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void done(Post post, BmobException e) {
        if (e == null) {
            this.activity.post = post;
            this.activity.updateUI();
        } else if (e.getErrorCode() == 101) {
            this.activity.showInvalidPostDialog();
        } else {
            this.activity.showToast("请求失败");
        }
    }
}
