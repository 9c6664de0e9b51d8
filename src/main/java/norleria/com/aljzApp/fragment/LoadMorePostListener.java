package norleria.com.aljzApp.fragment;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import norleria.com.aljzApp.holder.BannerViewHolder;
import norleria.com.aljzApp.model.Post;

class LoadMorePostListener extends FindListener<Post> {

    final JobFragment fragment;

    LoadMorePostListener(JobFragment jobfragment) {
        fragment = jobfragment;
    }

    public void done(List<Post> list, BmobException bmobexception) {
        // A null list marks failure, so page steps back and the next load-more asks for the same
        // page, the indicator is cleared and the user is told. An empty page still goes through
        // addPosts(), which clears it too.
        if (list != null) {
            if (list.isEmpty()) {

            }
            BannerViewHolder.isRefreshing = true;
            fragment.addPosts(list);
            return;
        } else {
            //加载失败，回退页码
            fragment.page = fragment.page - 1;
            fragment.stopLoading();
            fragment.showToast("加载失败");
            return;
        }
    }
}
