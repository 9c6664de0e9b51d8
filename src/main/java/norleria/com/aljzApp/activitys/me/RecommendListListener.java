/*
 * Fills the billboard's top three slots from a list of Recommend records and then asks for the
 * matching users. Each filled slot gets its record's total in its label, with a null total shown
 * as 0, and the record's user name is appended to usernameList. The whole list then goes to
 * queryRankUsers, and groupLayout is animated in.
 */
package norleria.com.aljzApp.activitys.me;

import android.util.Log;
import android.view.View;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import norleria.com.aljzApp.model.Recommend;

class RecommendListListener extends FindListener<Recommend> {
    final BillboardActivity activity;

    RecommendListListener(BillboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<Recommend> list, BmobException exception) {
        // An error closes the dialog and shows the message with its code. No slot or list is
        // changed.
        if (exception != null) {
            activity.loadingDialog.dismiss();
            activity.showToast(exception.getMessage() + ", " + exception.getErrorCode());
            return;
        }
        // A null or empty list only closes the dialog, so no slot is shown and queryRankUsers is
        // not called.
        if (list == null || list.isEmpty()) {
            Log.i("BillboardActivity", "done: 空数据");
            activity.loadingDialog.dismiss();
            return;
        }
        // The size decides how many slots are filled. One record fills only the first slot, and
        // two fill the first two.
        switch (list.size()) {
            case 0:
                activity.showToast("数据为空");
                break;
            case 1:
                activity.firstItem.setVisibility(View.VISIBLE);
                activity.firstTotalText.setText("推荐人数: " + (list.get(0).getRecommondTotal() == null ? "0" : list.get(0).getRecommondTotal().toString()));
                // Names are appended in list order, so the first slot's name is always added
                // before the second's.
                activity.usernameList.add(list.get(0).getUserName());
                break;
            case 2:
                activity.firstTotalText.setText("推荐人数: " + (list.get(0).getRecommondTotal() == null ? "0" : list.get(0).getRecommondTotal().toString()));
                activity.secondTotalText.setText("推荐人数: " + (list.get(1).getRecommondTotal() == null ? "0" : list.get(1).getRecommondTotal().toString()));
                activity.usernameList.add(list.get(0).getUserName());
                activity.usernameList.add(list.get(1).getUserName());
                activity.firstItem.setVisibility(View.VISIBLE);
                activity.secondItem.setVisibility(View.VISIBLE);
                break;
            // With three or more records, only indexes 0 to 2 get a slot. The whole list is still
            // passed to queryRankUsers.
            default:
                activity.firstTotalText.setText("推荐人数: " + (list.get(0).getRecommondTotal() == null ? "0" : list.get(0).getRecommondTotal().toString()));
                activity.secondTotalText.setText("推荐人数: " + (list.get(1).getRecommondTotal() == null ? "0" : list.get(1).getRecommondTotal().toString()));
                activity.thirdTotalText.setText("推荐人数: " + (list.get(2).getRecommondTotal() == null ? "0" : list.get(2).getRecommondTotal().toString()));
                activity.usernameList.add(list.get(0).getUserName());
                activity.usernameList.add(list.get(1).getUserName());
                activity.usernameList.add(list.get(2).getUserName());
                activity.firstItem.setVisibility(View.VISIBLE);
                activity.secondItem.setVisibility(View.VISIBLE);
                activity.thirdItem.setVisibility(View.VISIBLE);
                break;
        }
        // This path does not close the loading dialog itself; it stays open for the follow-up user
        // query.
        activity.queryRankUsers(list);
        activity.animateIn(activity.groupLayout);
    }
}
