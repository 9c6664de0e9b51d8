package norleria.com.aljzApp.activitys;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

class UpdateDoneListener extends UpdateListener {
    final FeedBackActivity activity;

    UpdateDoneListener(FeedBackActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * onPublishSuccess and the log line run for every outcome, because e is not examined.
     */
    @Override
    public void done(BmobException e) {
        Log.i("bmob", "更新成功");
        this.activity.onPublishSuccess();
    }
}
