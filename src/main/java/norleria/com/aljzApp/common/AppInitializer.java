package norleria.com.aljzApp.common;

import android.app.Application;

import cn.bmob.v3.Bmob;
import cn.jpush.android.api.JPushInterface;

import java.io.File;

/**
 * Start-up work run once from ALApplication.onCreate.
 */
public class AppInitializer {

    /**
     * Application key of the Bmob backend.
     */
    private static final String BMOB_APP_KEY = "aljz-app-key";

    public static void init(Application app) {
        AppConstants.splashDir = new File(app.getFilesDir(), "splash").getAbsolutePath();
        Bmob.initialize(app, BMOB_APP_KEY);
        JPushInterface.init(app);
    }
}
