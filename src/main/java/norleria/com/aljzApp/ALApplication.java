/*
 * Keeps a process-wide handle to the running Application and a static, ordered list of open
 * activities. onCreate stores the instance, runs the shared initializer, then creates the list.
 * Activities register with addActivity and unregister with removeActivity, so that finishAll and
 * finishOthers can close them in bulk.
 */
package norleria.com.aljzApp;

import android.app.Activity;
import android.app.Application;

import java.util.Iterator;
import java.util.LinkedList;

import norleria.com.aljzApp.common.AppInitializer;

@SuppressWarnings({"deprecation","unused"})
public class ALApplication extends Application {

    // Created in initActivityStack and null until onCreate has run, so the static add, remove and
    // finish methods must not be called before then.
    private static LinkedList<Activity> mActivityStack;
    private static ALApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppInitializer.init(this);
        initActivityStack();

    }

    public static ALApplication getInstance() {
        return instance;
    }

    private void initActivityStack() {
        if (mActivityStack == null) {
            synchronized (ALApplication.class) {
                if (mActivityStack == null) {
                    mActivityStack = new LinkedList<Activity>();
                }
            }
        }
    }

    public static void addActivity(Activity a) {
        if (a != null) mActivityStack.addLast(a);
    }

    public static void removeActivity(Activity activity) {
        if (activity != null && mActivityStack.contains(activity))
            mActivityStack.remove(activity);
    }

    // 逐一关闭activity
    public static void finishAll() {
        for (Activity a : mActivityStack) {
            if (a != null && !a.isFinishing()) a.finish();
        }
        mActivityStack.clear();
    }

    // 除了当前，关闭所有其他页面activity
    public static void finishOthers(Activity activity) {
        // An explicit iterator is used so finished entries can be dropped with it.remove() during
        // the loop; removing through the list itself here would throw
        // ConcurrentModificationException.
        Iterator<Activity> it = mActivityStack.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            // Matching is by simple class name, so every instance of the caller's class is kept.
            // Entries that are already finishing are skipped and stay in the list. The argument
            // must be non-null.
            if (a != null
                    && !a.isFinishing()
                    && !a.getClass().getSimpleName().equals(activity.getClass().getSimpleName())
                    && mActivityStack.contains(a)) {
                a.finish();
                it.remove();
            }
        }
    }

}
