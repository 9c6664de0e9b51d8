/*
 * Date helpers built on SimpleDateFormat for parsing with a fixed or given pattern, formatting, a
 * relative "time ago" label, and comparisons of instants and of hour-minute pairs. Each call
 * builds its own formatter, so no formatter instance is shared between threads.
 */
package norleria.com.aljzApp.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static Date parseDate(String str) {
        final DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // A parse failure returns null here, while the two-argument parseDate returns the current
        // time instead.
        Date date = null;
        try {
            date = format.parse(str);
        } catch (ParseException e) {

        }
        return date;
    }

    public static String formatTimeAgo(final Date date) {
        String timeAgo = "";
        final long nowMillis = System.currentTimeMillis();
        // Elapsed seconds truncated toward zero, so a date in the future gives a negative count
        // and takes the first branch.
        final int deltaSecond = (int) ((nowMillis - date.getTime()) / 1000);
        if (deltaSecond <= 0) {
            timeAgo = "刚刚";
        } else if (deltaSecond > 0 && deltaSecond < 60) {
            timeAgo = deltaSecond + "秒前";
        } else if (deltaSecond >= 60 && deltaSecond < 60 * 60) {
            timeAgo = Math.max(deltaSecond / 60, 1) + "分钟前";
        } else if (deltaSecond >= 60 * 60 && deltaSecond < 60 * 60 * 24) {
            // For example, 7,500 seconds gives 7500 / 3600 = 2 hours.
            timeAgo = deltaSecond / 3600 + "小时前";
        } else if (deltaSecond >= 60 * 60 * 24 && deltaSecond < 60 * 60 * 24 * 30) {
            timeAgo = deltaSecond / (3600 * 24) + "天前";
        } else if (deltaSecond >= 60 * 60 * 24 * 30 && deltaSecond < 60 * 60 * 24 * 30 * 12) {
            // A month counts as 30 days and a year as 360. For example, 40 days is 3,456,000 s,
            // and 3,456,000 / 2,592,000 = 1 month.
            timeAgo = deltaSecond / (3600 * 24 * 30) + "月前";
        } else {
            timeAgo = deltaSecond / (3600 * 24 * 30 * 12) + "年前";
        }
        return timeAgo;
    }

    public static String formatDate(Date date,String type){
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        return sdf.format(date);
    }
    /**
     * Parses str with the pattern type. On a ParseException it prints the trace and returns the
     * current time.
     */
    public static Date parseDate(String type,String str){
        Date parse = new Date();
        try {
            parse = new SimpleDateFormat(type).parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parse;
    }

    public static String formatDateYmd(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
    public static boolean isAfter(Date now,Date target){
        // True only when now is strictly later, so equal instants give false.
        long l = now.getTime() - target.getTime();
        return l >0;
    }
    public static boolean isTimeBefore(int h1,int m1,int h2,int m2){
        // Both times become minutes since midnight. For example, (9,30,10,5) compares 570 with 605
        // and returns true, and equal times return false.
        int i1 = h1 * 60 + m1;
        int i2 = h2 * 60 + m2;
        return i1 < i2;
    }
}
