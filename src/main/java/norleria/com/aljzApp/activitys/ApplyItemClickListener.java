/*
 * Turns a tap on a row into a call prompt for the phone number of the Apply at that position.
 */
package norleria.com.aljzApp.activitys;

import norleria.com.aljzApp.adapter2.BaseItemAdapter;

class ApplyItemClickListener implements BaseItemAdapter.OnItemClickListener {
    final ApplyActivity activity;

    ApplyItemClickListener(ApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes activity.applies directly, so that list must match what the adapter
        // shows.
        activity.confirmCall(activity.applies.get(position).getApplyAuthorPhoneNumber());
    }
}
