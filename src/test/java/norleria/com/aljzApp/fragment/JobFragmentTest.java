/*
 * Exercises the job tab inside MainActivity: paging, city filtering, persistence across restarts,
 * offline start-up and what a tap opens. Posts are seeded with two city strings. settle advances
 * the main looper and returns the first fragment, and each step is followed by settle so backend
 * answers land before assertions. The data list holds the banner list at index 0 followed by Post
 * rows.
 */
package norleria.com.aljzApp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.List;

import com.youth.banner.Banner;
import com.zaaach.citypicker.CityPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.TestSupport;
import norleria.com.aljzApp.activitys.DetailActivity;
import norleria.com.aljzApp.activitys.MainActivity;
import norleria.com.aljzApp.activitys.SearchActivity;
import norleria.com.aljzApp.activitys.WebViewActivity;
import norleria.com.aljzApp.common.PrefsStore;
import norleria.com.aljzApp.dao.PostManager;
import norleria.com.aljzApp.model.Bannerm;
import norleria.com.aljzApp.model.Post;

@RunWith(RobolectricTestRunner.class)
public class JobFragmentTest {

    /**
     * Full city strings as stored on posts; the city picker answers only the short name, and
     * filtering must still match these.
     */
    private static final String SHANGHAI = "上海上海市 浦东新区";
    private static final String BEIJING = "北京北京市 东城区";

    @Test
    public void jobListPagesFiltersByCityKeepsTheLastListAndOpensWhatIsTapped() {
        // Twelve Shanghai posts are saved before two Beijing posts, so the Beijing ones are the
        // newest.
        savePosts(12, SHANGHAI);
        savePosts(2, BEIJING);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        JobFragment job = settle(main);
        // 11 entries are one banner list of 2 plus a first page of 10 posts. Index 1 being Beijing
        // shows the newest posts come first.
        assertEquals(11, job.dataList.size());
        assertEquals(2, ((List<?>) job.dataList.get(0)).size());
        assertEquals(BEIJING, ((Post) job.dataList.get(1)).getCity());
        // Loading more brings in the remaining 4 posts: 1 + 14 = 15 entries, and the loading
        // spinner must stop.
        job.swipeLayout.setLoadingMore(true);
        settle(main);
        assertEquals(15, job.dataList.size());
        assertFalse(job.swipeLayout.isLoadingMore());

        // Adapter position 1 is the first post; tapping it opens DetailActivity with the Post
        // under "post_parmas".
        job.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(BEIJING, ((Post) detail.getSerializableExtra("post_parmas")).getCity());
        // The banner's first child is its ViewPager. Tapping a page opens WebViewActivity with the
        // title and URL of the banner at the pager's current item.
        ViewGroup banner = (Banner) job.recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.rv_banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        pager.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        Bannerm first = (Bannerm) ((List<?>) job.dataList.get(0)).get(pager.getCurrentItem());
        assertEquals(first.getTitle(), web.getStringExtra("title_key"));
        assertEquals(first.getUrl(), web.getStringExtra("key"));
        job.tvSearch.performClick();
        assertEquals(SearchActivity.class.getName(), TestSupport.nextStarted(main));
        // After scrolling down, the fab must bring the list back so position 0 is the first
        // visible item.
        job.recyclerView.scrollToPosition(12);
        settle(main);
        main.findViewById(R.id.fab).performClick();
        settle(main);
        assertEquals(0, ((LinearLayoutManager) job.layoutManager).findFirstVisibleItemPosition());

        job.tvCity.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_location).performClick();
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(CityPickerActivity.class.getName(), picker.getComponent().getClassName());
        // The picker answers the short name; 6 seconds of looper time let delayed reload work
        // finish. Then 1 banner entry + 10 + 2 Shanghai posts = 13 entries, with the last one
        // Shanghai.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("picked_city", "上海"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        job.swipeLayout.setLoadingMore(true);
        settle(main);
        assertEquals("上海", job.tvCity.getText().toString());
        assertEquals(13, job.dataList.size());
        assertEquals(SHANGHAI, ((Post) job.dataList.get(12)).getCity());

        // Destroying the screen must save the picked city under "cityKey" and leave 10 posts in
        // PostManager's local store.
        controller.pause().stop().destroy();
        assertEquals("上海", PrefsStore.getString("cityKey"));
        assertEquals(10, PostManager.getInstance(main).loadAll().size());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the new screen must fall back to the saved city and the 10 stored
        // posts plus the 2 banners.
        shadowOf(cm).setActiveNetworkInfo(null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        job = settle(main);
        assertEquals("上海", job.tvCity.getText().toString());
        assertEquals(11, job.dataList.size());
        assertEquals(2, ((List<?>) job.dataList.get(0)).size());

        shadowOf(cm).setActiveNetworkInfo(online);
        // The network is restored first. After this result, which carries no data intent, the city
        // label changes and Beijing posts show again, so the city filter is lifted.
        shadowOf(main).callOnActivityResult(256, 273, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("全国", job.tvCity.getText().toString());
        assertEquals(BEIJING, ((Post) job.dataList.get(1)).getCity());
    }

    @Test
    public void failingLoadsStopTheSpinner() throws Exception {
        savePosts(12, SHANGHAI);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JobFragment job = settle(main);
        TestSupport.breakTable("Bannerm");
        job.swipeLayout.setRefreshing(true);
        settle(main);
        assertFalse(job.swipeLayout.isRefreshing());
        TestSupport.breakTable("Post");
        job.swipeLayout.setLoadingMore(true);
        settle(main);
        assertFalse(job.swipeLayout.isLoadingMore());
        assertEquals("加载失败", TestSupport.toast());
        assertEquals(0, job.page);
        assertEquals(11, job.dataList.size());
    }

    /**
     * Posts are saved one by one in order, titled "job 0" upward, all with the same city.
     */
    static void savePosts(int count, String city) {
        for (int i = 0; i < count; i++) {
            Post post = new Post();
            post.setTitle("job " + i);
            post.setCity(city);
            TestSupport.save(post);
        }
    }

    /**
     * 100 ms of looper time lets posted backend answers run; fragment 0 of the support fragment
     * manager is assumed to be the job tab.
     */
    private static JobFragment settle(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (JobFragment) main.getSupportFragmentManager().getFragments().get(0);
    }
}
