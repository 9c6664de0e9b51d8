/*
 * Adds the tapped service's name to ServiceActivity's request text and refuses a name that is
 * already in that text.
 */
package norleria.com.aljzApp.activitys;

import norleria.com.aljzApp.adapter2.BaseItemAdapter;
import norleria.com.aljzApp.model.Service;

class ServiceSelectListener implements BaseItemAdapter.OnItemClickListener {
    final ServiceActivity activity;

    ServiceSelectListener(ServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        String serviceProjectName = activity.services.get(position).getServiceProjectName();
        if (serviceProjectName != null) {
            // The check searches the whole text, so a name also counts as chosen when it appears
            // inside a longer chosen name. Each name is added with a trailing comma and space, and
            // a null name is ignored.
            if (activity.selectedItems.toString().contains(serviceProjectName)) {
                activity.showToast("您已经选择了，不能重复选择哦");
            } else {
                activity.selectedItems.append(activity.services.get(position).getServiceProjectName() + ", ");
                activity.messageView.setText(activity.selectedItems.toString());
            }
        }
    }
}
