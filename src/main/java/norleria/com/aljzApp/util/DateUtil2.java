package norleria.com.aljzApp.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil2 {

    /**
     * A new formatter is built per call, so no formatter state is shared between threads.
     */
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
    /**
     * True only when now is strictly later. Equal times give false.
     */
    public static boolean isAfter(Date now,Date target){
        long l = now.getTime() - target.getTime();
        return l >0;
    }
    /**
     * Compares times of day as minutes since midnight. For example, 9:30 is 570 and 10:00 is 600,
     * so it returns true. Equal times give false.
     */
    public static boolean isTimeBefore(int h1,int m1,int h2,int m2){
        int i1 = h1 * 60 + m1;
        int i2 = h2 * 60 + m2;
        return i1 < i2;
    }
}
