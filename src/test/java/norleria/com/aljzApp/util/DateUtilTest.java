/*
 * Checks DateUtil's relative-time wording and its default and explicit date patterns.
 */
package norleria.com.aljzApp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;

import org.junit.Test;

public class DateUtilTest {

    /**
     * The extra 500 ms keeps elapsed time past the whole-second mark, so 119 s truncates to 1
     * minute and 7199 s to 1 hour.
     */
    private static String agoSeconds(long seconds) {
        return DateUtil.formatTimeAgo(new Date(System.currentTimeMillis() - seconds * 1000 - 500));
    }

    @Test
    public void timeAgoTruncatesToTheLargestUnit() {
        assertEquals("30秒前", agoSeconds(30));
        assertEquals("1分钟前", agoSeconds(119));
        assertEquals("1小时前", agoSeconds(7199));
        assertEquals("3天前", agoSeconds(3 * 24 * 3600));
        assertEquals("2月前", agoSeconds(65L * 24 * 3600));
    }

    @Test
    public void datesParseByTheirPatternAndBadTextGivesNull() {
        Date date = DateUtil.parseDate("2026-01-02 03:04:05");
        assertEquals("2026-01-02", DateUtil.formatDateYmd(date));
        // Text that does not match the default "yyyy-MM-dd HH:mm:ss" pattern parses to null; the
        // two-argument form takes its own pattern.
        assertNull(DateUtil.parseDate("2026/01/02"));
        assertEquals("2026-01-02", DateUtil.formatDateYmd(DateUtil.parseDate("yyyy/MM/dd", "2026/01/02")));
    }
}
