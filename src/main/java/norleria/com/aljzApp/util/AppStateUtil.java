/*
 * Reports whether this app's own process is in the foreground by scanning the running processes
 * for one whose name equals the package name. It returns 0 for foreground, 1 for any other
 * importance, and keeps the default when no process matches. The first match ends the scan.
 */
package norleria.com.aljzApp.util;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.List;

public class AppStateUtil {

    public static int getProcessState(Context context) {
        // 16 when the app's own process is not found
        int state = 16;
        android.app.ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context
                .ACTIVITY_SERVICE);
        //获取android当前可运行的进程
        List<ActivityManager.RunningAppProcessInfo> rapis =
                mActivityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo rapi : rapis) {
            if (rapi.processName.equals(context.getPackageName())) {
                // Any importance other than foreground, such as visible or service, is reported as
                // background (1).
                if (rapi.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {//用户所看到的当前activity
                    Log.i(context.getPackageName(), "处于后台" + rapi.processName);
                    state = 1;
                    break;
                } else {
                    Log.i(context.getPackageName(), "处于前台" + rapi.processName);
                    state = 0;
                }
                break;
            }
        }
        return state;
    }
}
