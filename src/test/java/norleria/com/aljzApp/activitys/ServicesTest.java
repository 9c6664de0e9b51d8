/*
 * Robolectric tests for the service screens. In ServerActivity each tab lists the Service rows of
 * one type, paged through a swipe layout; tapping a row raises its watch count and opens its link
 * in WebViewActivity. In ServiceActivity the picked services are gathered into a need text that is
 * submitted as a ServiceSubmit row. The services and submits helpers query Bmob and return once
 * TestSupport.idle has run their callbacks.
 */
package norleria.com.aljzApp.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CountListener;
import cn.bmob.v3.listener.FindListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.TestSupport;
import norleria.com.aljzApp.model.ALUser;
import norleria.com.aljzApp.model.Service;
import norleria.com.aljzApp.model.ServiceSubmit;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Test
    public void serviceTabsListTheirTypeAndATapCountsAndOpensThePage() throws Exception {
        ServerActivity server = Robolectric.buildActivity(ServerActivity.class).setup().get();
        TestSupport.idle();
        TabLayout tabs = server.findViewById(R.id.tablelayout);
        // Three tabs, each with a custom view whose tab_tv holds the type name; the first
        // fragment's page belongs to the first tab.
        assertEquals(3, tabs.getTabCount());
        assertEquals("求职咨询",
                ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_tv)).getText().toString());
        View page = server.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = page.findViewById(R.id.swipe_target);
        layout(list);
        // The first type has two rows; load-more brings nothing new and must still end the loading
        // state.
        assertEquals(2, list.getAdapter().getItemCount());
        SwipeToLoadLayout swipe = page.findViewById(R.id.swipeToLoadLayout);
        swipe.setLoadingMore(true);
        TestSupport.idle();
        assertFalse(swipe.isLoadingMore());
        assertEquals(2, list.getAdapter().getItemCount());

        // The opened page gets the row's connect URL as "key" and its project name as "title_key",
        // and the tapped row is found by matching both.
        list.getChildAt(0).performClick();
        TestSupport.idle();
        Intent web = shadowOf(server).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        Service tapped = null;
        for (Service service : services()) {
            if (service.getConnectUrl().equals(web.getStringExtra("key"))
                    && service.getServiceProjectName().equals(web.getStringExtra("title_key"))) {
                tapped = service;
            }
        }
        // One tap raises the watch total to 1, and the row belongs to the first tab's type.
        assertEquals(Integer.valueOf(1), tapped.getWatchTotal());
        assertEquals("求职咨询", tapped.getType());

        // Once the Service table is broken, load-more must still end its loading state and show a
        // failure toast.
        TestSupport.breakTable("Service");
        swipe.setLoadingMore(true);
        TestSupport.idle();
        assertFalse(swipe.isLoadingMore());
        assertEquals("加载失败", TestSupport.toast());
    }

    @Test
    public void servicePicksBuildTheNeedWithoutRepeatsAndSubmit() {
        ALUser user = TestSupport.signIn("13800000021");
        ServiceActivity activity = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        TestSupport.idle();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        layout(grid);
        assertEquals(services().size(), grid.getAdapter().getItemCount());
        // Taps 0, 1, 0: the repeated pick is not added again, so the need text lists each service
        // once, in tap order, each followed by ", ".
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        grid.getChildAt(0).performClick();
        String need = "我需要:" + activity.services.get(0).getServiceProjectName() + ", "
                + activity.services.get(1).getServiceProjectName() + ", ";
        assertEquals(need, activity.messageView.getText().toString());

        // Submitting saves one ServiceSubmit row for this user whose content equals the need text.
        activity.findViewById(R.id.tv_submit).performClick();
        TestSupport.idle();
        assertEquals(1, submits(user, need));
    }

    /**
     * Measures and lays out the RecyclerView so that getChildAt returns views that can be clicked.
     */
    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    private static List<Service> services() {
        final List<Service> rows = new ArrayList<>();
        new BmobQuery<Service>().findObjects(new FindListener<Service>() {
            @Override
            public void done(List<Service> list, BmobException e) {
                rows.addAll(list);
            }
        });
        TestSupport.idle();
        return rows;
    }

    private static int submits(ALUser user, String content) {
        // Stays -1 if the count callback never runs; "conent" is the field name used for the
        // content.
        final int[] count = {-1};
        BmobQuery<ServiceSubmit> query = new BmobQuery<>();
        query.addWhereEqualTo("user", user);
        query.addWhereEqualTo("conent", content);
        query.count(ServiceSubmit.class, new CountListener() {
            @Override
            public void done(Integer n, BmobException e) {
                count[0] = n;
            }
        });
        TestSupport.idle();
        return count[0];
    }
}
