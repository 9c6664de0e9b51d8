package norleria.com.aljzApp.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static Date parseDate(String str) {
        // A new formatter is built on each call because SimpleDateFormat must not be shared
        // between threads. It parses in the device's default time zone.
        final DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date = null;
        try {
            // Returns null when the text does not match yyyy-MM-dd HH:mm:ss.
            date = format.parse(str);
        } catch (ParseException e) {

        }
        return date;
    }

    public static String formatTimeAgo(final Date date) {
        String timeAgo = "";
        final long nowMillis = System.currentTimeMillis();
        // Integer division truncates at every step. For example, 119 s gives "1分钟前" and 7199 s
        // gives "1小时前".
        final int deltaSecond = (int) ((nowMillis - date.getTime()) / 1000);
        if (deltaSecond <= 0) {
            timeAgo = "刚刚";
        } else if (deltaSecond > 0 && deltaSecond < 60) {
            timeAgo = deltaSecond + "秒前";
        } else if (deltaSecond >= 60 && deltaSecond < 60 * 60) {
            timeAgo = Math.max(deltaSecond / 60, 1) + "分钟前";
        } else if (deltaSecond >= 60 * 60 && deltaSecond < 60 * 60 * 24) {
            timeAgo = deltaSecond / 3600 + "小时前";
        } else if (deltaSecond >= 60 * 60 * 24 && deltaSecond < 60 * 60 * 24 * 30) {
            timeAgo = deltaSecond / (3600 * 24) + "天前";
        } else if (deltaSecond >= 60 * 60 * 24 * 30 && deltaSecond < 60 * 60 * 24 * 30 * 12) {
            timeAgo = deltaSecond / (3600 * 24 * 30) + "月前";
        } else {
            timeAgo = deltaSecond / (3600 * 24 * 30 * 12) + "年前";
        }
        return timeAgo;
    }
}
