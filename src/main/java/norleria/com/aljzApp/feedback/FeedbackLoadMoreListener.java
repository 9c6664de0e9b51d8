package norleria.com.aljzApp.feedback;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import norleria.com.aljzApp.model.Apply;

class FeedbackLoadMoreListener extends FindListener<Apply> {
    final FeedbackFragment fragment;

    FeedbackLoadMoreListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(List<Apply> list, BmobException e) {
        // A null list means the query failed. page is rolled back so the next load-more asks for
        // the same page, the spinner stops and the user is told.
        if (list == null) {
            fragment.page--;
            fragment.finishRefresh();
            fragment.showToast("加载失败");
        } else {
            if (list.isEmpty()) {
            }
            fragment.appendApplies(list);
        }
    }
}
