/*
 * Receives the result of the first-page query. On success it replaces the shared list with the
 * result, updates the adapter and the empty view, and stops the spinner; on failure it stops the
 * spinner, keeps the old rows and shows a toast.
 */
package norleria.com.aljzApp.feedback;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import norleria.com.aljzApp.base.BaseActivity;
import norleria.com.aljzApp.model.Apply;

class FeedbackRefreshListener extends FindListener<Apply> {
    final FeedbackFragment fragment;

    FeedbackRefreshListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(List<Apply> list, BmobException e) {
        // The loading dialog is dismissed before either branch runs, so it closes on both success
        // and failure.
        if(((BaseActivity)fragment.getActivity()).loadingDialog != null){
            ((BaseActivity)fragment.getActivity()).loadingDialog.dismiss();
        }
        if (e == null) {
            // Clearing first means appendApplies leaves exactly the new page, and it also calls
            // finishRefresh.
            fragment.applies.clear();
            fragment.appendApplies(list);
            fragment.toggleEmptyView(list);
        } else {
            fragment.finishRefresh();
            fragment.showToast("刷新失败");
        }
    }
}
