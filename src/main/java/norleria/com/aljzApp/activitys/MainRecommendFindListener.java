package norleria.com.aljzApp.activitys;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import norleria.com.aljzApp.model.Recommend;

class MainRecommendFindListener extends FindListener<Recommend> {
    final MainActivity activity;
    final String objectId;
    final String phone;

    MainRecommendFindListener(MainActivity activity, String objectId, String phone) {
        this.activity = activity;
        this.objectId = objectId;
        this.phone = phone;
    }

    @Override
    public void done(List<Recommend> list, BmobException e) {
        if (e == null) {
            // Saves the objectId and phone only when the query succeeded and found no match, so an
            // existing recommendation is not added twice.
            if (list == null || (list != null && list.isEmpty())) {
                activity.saveRecommend(objectId, phone);
            }
        }
    }
}
