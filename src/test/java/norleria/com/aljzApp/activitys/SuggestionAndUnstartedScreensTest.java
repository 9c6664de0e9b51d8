/*
 * Robolectric tests cover the feedback form and several screens reached from elsewhere: banner
 * detail, login config and city select. The feedback tests type text, tick a type and feed image
 * paths back as if from the picker. They then submit and query the Suggestion table to see what
 * was stored, or break the table through TestSupport to reach the failure messages. The other
 * tests build each activity with the extras it reads, then check titles, started intents and
 * timing on the main looper.
 */
package norleria.com.aljzApp.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.TestSupport;
import norleria.com.aljzApp.model.Bannerm;
import norleria.com.aljzApp.model.Suggestion;

@RunWith(RobolectricTestRunner.class)
public class SuggestionAndUnstartedScreensTest {

    @Test
    public void feedbackSavesTextTypesAndUploadsItsImages() throws Exception {
        TestSupport.signIn("13800000026");
        SuggestionActivity suggestion = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        ((EditText) suggestion.findViewById(R.id.et_suggestion)).setText("slow list");
        // "slow list" has 9 characters, so the counter reads 9 against the 200 limit.
        assertEquals("9/200", suggestion.wordCount.getText().toString());
        // The first CheckBox in the type grid; its label is what should end up stored as the type.
        CheckBox type = (CheckBox) ((ViewGroup) suggestion.findViewById(R.id.grid_lay)).getChildAt(0);
        type.setChecked(true);

        suggestion.findViewById(R.id.iv_add).performClick();
        // Clicking add starts a picker; its intent is answered below with an OK result whose
        // "result" extra is the list of image paths.
        Intent pick = shadowOf(suggestion).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(TestSupport.image(suggestion, "a.png"));
        paths.add(TestSupport.image(suggestion, "b.png"));
        shadowOf(suggestion).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("result", paths));
        // Two paths against a limit of six give "2/6".
        assertEquals("2/6", suggestion.imageCount.getText().toString());

        suggestion.findViewById(R.id.btn_sub).performClick();
        TestSupport.idle();
        // Reads every Suggestion row back; the anonymous listener fills the list only once idle()
        // lets the query callback run.
        final List<Suggestion> saved = new ArrayList<>();
        new BmobQuery<Suggestion>().findObjects(new FindListener<Suggestion>() {
            @Override
            public void done(List<Suggestion> list, BmobException e) {
                saved.addAll(list);
            }
        });
        TestSupport.idle();
        assertEquals(1, saved.size());
        assertEquals("slow list", saved.get(0).getErrorContent());
        // The stored type is the bracketed list of checked labels, so one ticked box gives
        // "[label]".
        assertEquals("[" + type.getText() + "]", saved.get(0).getSuggestionType());
        assertEquals(2, saved.get(0).getErrorFileList().size());
        assertTrue(suggestion.isFinishing());
    }

    @Test
    public void aFailingSaveOrImageLinkIsSaidToFail() throws Exception {
        TestSupport.signIn("13800000027");
        SuggestionActivity suggestion = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        ((EditText) suggestion.findViewById(R.id.et_suggestion)).setText("slow list");
        // Breaking the table before submitting makes the save fail; the form shows the failure
        // toast and stays open.
        TestSupport.breakTable("Suggestion");
        suggestion.findViewById(R.id.btn_sub).performClick();
        TestSupport.idle();
        assertEquals("提交失败，请重试", TestSupport.toast());
        assertFalse(suggestion.isFinishing());

        // The Suggestion table file is removed before the second attempt, which this time carries
        // one image.
        new File(suggestion.getFilesDir(), "bmob/tables/Suggestion.json").delete();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(TestSupport.image(suggestion, "a.png"));
        suggestion.findViewById(R.id.iv_add).performClick();
        shadowOf(suggestion).receiveResult(shadowOf(suggestion).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("result", paths));
        suggestion.findViewById(R.id.btn_sub).performClick();
        // The table is broken again after the click but before idle(). The test then expects the
        // image-upload failure message, with the screen still open.
        TestSupport.breakTable("Suggestion");
        TestSupport.idle();
        assertTrue(TestSupport.toast().startsWith("图片上传失败："));
        assertFalse(suggestion.isFinishing());
    }

    @Test
    public void bannerDetailShowsTheBannerAndOpensItsImage() {
        // Needs at least one seeded banner. The first one found is passed in with its image URL
        // under the two keys the detail screen reads.
        final List<Bannerm> banners = new ArrayList<>();
        new BmobQuery<Bannerm>().findObjects(new FindListener<Bannerm>() {
            @Override
            public void done(List<Bannerm> list, BmobException e) {
                banners.addAll(list);
            }
        });
        TestSupport.idle();
        Bannerm banner = banners.get(0);
        String url = banner.getImage().getFileUrl();
        Intent intent = new Intent().putExtra("paramas_key", banner).putExtra("img_url", url);
        BannerDetailActivity detail = Robolectric.buildActivity(BannerDetailActivity.class, intent).setup().get();
        assertEquals(banner.getTitle(), detail.titleView.getText().toString());
        assertEquals(banner.getContent(), ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        // Tapping the image opens ImageActivity with the same URL in the "KEY" extra.
        detail.findViewById(R.id.iv_img).performClick();
        Intent image = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(url, image.getStringExtra("KEY"));
    }

    @Test
    public void loginConfigGoesToTheMainScreenAfterOneSecond() {
        UserLoginConfigActivity config = Robolectric.buildActivity(UserLoginConfigActivity.class).setup().get();
        // The first child of the page inside root_layout is the control that starts the switch to
        // the main screen and shows the loading dialog.
        ViewGroup page = (ViewGroup) ((ViewGroup) config.findViewById(R.id.root_layout)).getChildAt(0);
        page.getChildAt(0).performClick();
        assertTrue(config.loadingDialog.isShowing());
        // At 900 ms the one-second delay has not passed, so nothing has started yet. Another 200
        // ms (1100 in total) crosses it: MainActivity starts, the loading dialog is gone and the
        // screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(null, TestSupport.nextStarted(config));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(config));
        assertFalse(config.loadingDialog.isShowing());
        assertTrue(config.isFinishing());
    }

    @Test
    public void citySelectShowsItsTitledPage() {
        CitySelectActivity city = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
        assertEquals("城市选择", city.titleView.getText().toString());
    }
}
