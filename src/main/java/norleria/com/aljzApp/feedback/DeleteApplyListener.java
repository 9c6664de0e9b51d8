/*
 * Finishes a server-side delete of one apply record started by FeedbackFragment.deleteApply. On
 * success it drops the row at the saved position from the shared list, refreshes the adapter and
 * the empty view, and shows a toast; on failure it only shows a toast.
 */
package norleria.com.aljzApp.feedback;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import norleria.com.aljzApp.base.BaseActivity;

class DeleteApplyListener extends UpdateListener {

    final FeedbackFragment fragment;
    final int position;

    DeleteApplyListener(FeedbackFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }


    @Override
    public void done(BmobException e) {
        // The loading dialog was shown by deleteApply, so it is dismissed here whether the delete
        // worked or not; the host activity must be a BaseActivity for the cast to hold.
        if(((BaseActivity)fragment.getActivity()).loadingDialog != null){
            ((BaseActivity)fragment.getActivity()).loadingDialog.dismiss();
        }
        if(e==null){
            // position was captured when the dialog opened, so it indexes the list as it stood at
            // that moment.
            fragment.applies.remove(position);
            fragment.adapter.replaceItems(fragment.applies);
            // When the last row has just been removed, the list is empty and the empty view is
            // shown.
            fragment.toggleEmptyView(fragment.applies);
            fragment.showToast("删除成功");
        }else{
            fragment.showToast("删除失败");
        }
    }
}
