package cn.bmob.v3;

import android.util.Log;

import cn.bmob.v3.listener.QueryListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the Bmob SMS service (not served; no phone network here): a requested code is
 * written to the log (tag "BmobSMS", "SMS code for PHONE: CODE"), where a person or a test reads
 * it, and BmobUser.signOrLogin and loginBySMSCode check it.
 */
public class BmobSMS {

    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();

    /**
     * Makes a 6-digit code for the phone and answers with the message's id.
     */
    public static void requestSMSCode(String phone, String template, QueryListener<Integer> listener) {
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        synchronized (codes) {
            codes.put(phone, code);
        }
        Log.i("BmobSMS", "SMS code for " + phone + ": " + code + " (" + template + ")");
        BmobStore.answer(listener, random.nextInt(Integer.MAX_VALUE), null);
    }

    /**
     * Whether code is the last one sent to phone; a right code is used up.
     */
    static boolean verify(String phone, String code) {
        synchronized (codes) {
            if (code != null && code.equals(codes.get(phone))) {
                codes.remove(phone);
                return true;
            }
            return false;
        }
    }

    static void forgetCodes() {
        synchronized (codes) {
            codes.clear();
        }
    }
}
