/*
 * Phone-related checks: validating a number string against a fixed mobile-number pattern, and
 * describing the device's SIM state as a short label.
 */
package norleria.com.aljzApp.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.regex.Pattern;

/**
 * 对tel的几种常用验证
 */
public class PhoneUtil {

    public static boolean isValidPhoneNumber(String number) {
        // Matches exactly 11 digits: a prefix of 130–139, 150–153, 155–159, 180, 182, 183,
        // 185–189, 170–178 or 147, followed by eight digits. For example, "13812345678" matches,
        // while "15412345678" fails because 154 is excluded.
        final String phone = "^((13[0-9])|(15[0-35-9])|(18[0235-9])|(17[0-8])|(147))\\d{8}$";
        // The pattern is compiled on each call, and a null number throws NullPointerException.
        return Pattern.compile(phone).matcher(number).matches();
    }


    public static String getSimStateDescription(final Context context) {
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final StringBuffer sb = new StringBuffer();
        final int simState = telephonyManager.getSimState();
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                sb.append("无卡");
                break;
            case TelephonyManager.SIM_STATE_READY:
                sb.append("良好");
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                sb.append("需要NetworkPIN解锁");
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                sb.append("需要PIN解锁");
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                sb.append("需要PUK解锁");
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                sb.append("未知状态");
                break;
            default:
                // Every state without its own case, for example SIM_STATE_NOT_READY, gets the
                // invalid-SIM label.
                sb.append("SIM卡无效");
                break;

        }
        return sb.toString();
    }
}
