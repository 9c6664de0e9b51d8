package norleria.com.aljzApp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.SaveListener;

import norleria.com.aljzApp.model.ALUser;
import norleria.com.aljzApp.model.Recommend;

/**
 * Shared steps of the tests: running what the Bmob stand-in and timers post to the main thread,
 * signing a user in through the stand-in, and reading what a screen started.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs everything queued on the main thread (the stand-in answers there). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets timer threads tick for the given time, running what they post to the main thread. */
    public static void waitOnMain(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
        idle();
    }

    /** Signs up the phone (with a password the app never sees) and signs it in. */
    public static ALUser signIn(String phone) {
        ALUser user = new ALUser();
        user.setUsername(phone);
        user.setPassword("secret" + phone);
        user.setMobilePhoneNumber(phone);
        save(user);
        BmobUser.loginByAccount(phone, "secret" + phone, new LogInListener<ALUser>() {
            @Override
            public void done(ALUser u, BmobException e) {
            }
        });
        idle();
        return BmobUser.getCurrentUser(ALUser.class);
    }

    /** Saves the object through the stand-in and waits for the answer. */
    public static void save(BmobObject object) {
        object.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
            }
        });
        idle();
    }

    /** Makes the stand-in's table unreadable, so every query on it fails. */
    public static void breakTable(String table) throws Exception {
        writeTable(table, "not json");
    }

    /** Replaces the stand-in's table file with the given text. */
    public static void writeTable(String table, String text) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bmob/tables/" + table + ".json");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }

    /** The text of the last toast (ToastUtil shows it in its own view). */
    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv)).getText().toString();
    }

    /** Writes a small PNG under the activity's files and gives its path, as a picked image. */
    public static String image(Activity activity, String name) throws Exception {
        File file = new File(activity.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The user's Recommend rows, as the stand-in holds them. */
    public static List<Recommend> recommendsOf(ALUser user) {
        final List<Recommend> rows = new ArrayList<>();
        BmobQuery<Recommend> query = new BmobQuery<>();
        query.addWhereEqualTo("userObjectId", user.getObjectId());
        query.findObjects(new FindListener<Recommend>() {
            @Override
            public void done(List<Recommend> list, BmobException e) {
                rows.addAll(list);
            }
        });
        idle();
        return rows;
    }

    /** The code the SMS stand-in last wrote to the log for the phone. */
    public static String smsCodeFor(String phone) {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BmobSMS")) {
            String prefix = "SMS code for " + phone + ": ";
            if (item.msg.startsWith(prefix)) {
                code = item.msg.substring(prefix.length(), prefix.length() + 6);
            }
        }
        return code;
    }

    /** The class name of the next activity the given one started, or null. */
    public static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
