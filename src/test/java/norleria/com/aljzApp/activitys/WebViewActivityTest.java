/*
 * A Robolectric test opens WebViewActivity on a local HTML file. It checks that the URL and title
 * come from the "key" and "title_key" extras, and that back first walks the WebView history,
 * finishing only when no earlier page is left.
 */
package norleria.com.aljzApp.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import norleria.com.aljzApp.R;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheGivenPageWithItsTitleAndBackWalksTheHistoryBeforeClosing() throws Exception {
        File page = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.html");
        FileWriter writer = new FileWriter(page);
        writer.write("<html><body><a href=\"next.html\">next</a></body></html>");
        writer.close();
        String url = "file://" + page.getAbsolutePath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("key", url);
        intent.putExtra("title_key", "News");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("News", activity.titleView.getText().toString());

        String next = "file://" + new File(page.getParentFile(), "next.html").getAbsolutePath();
        // Two history entries put the view on next.html, with the given page behind it.
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).pushEntryToHistory(next);
        // The first back returns to the earlier page without finishing; the second, with no
        // history left, closes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(url, web.getUrl());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
