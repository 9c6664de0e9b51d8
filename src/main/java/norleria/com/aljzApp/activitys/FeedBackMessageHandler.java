/*
 * Handler for FeedBackActivity's city data. MSG_INIT_CITY_DATA starts a background thread that
 * runs FeedBackParseTask, which calls loadCityData. MSG_LOAD_SUCCESS sets cityDataLoaded and
 * MSG_LOAD_FAILED shows a toast; other message codes are ignored.
 */
package norleria.com.aljzApp.activitys;

import android.os.Handler;
import android.os.Message;

class FeedBackMessageHandler extends Handler {

    final FeedBackActivity activity;

    FeedBackMessageHandler(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case FeedBackActivity.MSG_INIT_CITY_DATA:
                /**
                 * 当解析线程尚未创建时，就运行线程解析数据，只需解析一次
                 */
                if (activity.parseThread == null) {
                    // The thread is kept in activity.parseThread, so a repeated MSG_INIT_CITY_DATA
                    // starts nothing new while that field is non-null.
                    activity.parseThread = new Thread(new FeedBackParseTask(this));
                    activity.parseThread.start();
                }
                break;

            case FeedBackActivity.MSG_LOAD_SUCCESS:
                /**
                 * 数据加载完毕
                 */
                activity.cityDataLoaded = true;
                break;

            case FeedBackActivity.MSG_LOAD_FAILED:
                /**
                 * 解析数据失败
                 */
                activity.showToast("解析数据失败");
                break;
        }
    }
}
