/*
 * Robolectric tests for SearchActivity. Saved posts are matched by a word in their title and shown
 * ten per page, with the last saved first. More matches load through the swipe layout's load-more,
 * a tapped row opens DetailActivity, and the clear button empties the input. settle advances the
 * main looper's clock by 100 ms so that queued query callbacks run.
 */
package norleria.com.aljzApp.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.TestSupport;
import norleria.com.aljzApp.model.Post;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void searchPagesPostsWhoseTitleHasTheWordAndOpensOne() {
        savePost("司机");
        // Twelve matching titles and one that does not match give a first page of 10 and a second
        // page of 2.
        for (int i = 0; i < 12; i++) {
            savePost("服务员 " + i);
        }
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.searchInput.setText("服务员");
        // The clear button shows as soon as the input has text.
        assertEquals(View.VISIBLE, search.clearButton.getVisibility());
        search.findViewById(R.id.iv_search).performClick();
        settle();
        assertEquals(10, search.postList.size());
        // The title saved last comes first.
        assertEquals("服务员 11", search.postList.get(0).getTitle());
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) search.findViewById(R.id.swipeToLoadLayout))
                .setLoadingMore(true);
        settle();
        assertEquals(12, search.postList.size());
        assertEquals("服务员 0", search.postList.get(11).getTitle());

        RecyclerView list = (RecyclerView) search.findViewById(R.id.swipe_target);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped Post is passed as a Serializable extra under "post_parmas".
        assertEquals("服务员 11", ((Post) detail.getSerializableExtra("post_parmas")).getTitle());
        search.clearButton.performClick();
        assertEquals("", search.searchInput.getText().toString());
        // Clearing empties the input and hides the button again.
        assertEquals(View.GONE, search.clearButton.getVisibility());
    }

    @Test
    public void noMatchShowsTheEmptyView() {
        savePost("司机");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.searchInput.setText("木匠");
        search.findViewById(R.id.iv_search).performClick();
        settle();
        assertTrue(search.postList.isEmpty());
        // With no match, the empty view shows and the loading dialog is closed.
        assertEquals(View.VISIBLE, search.findViewById(R.id.entryView).getVisibility());
        assertFalse(search.loadingDialog.isShowing());
    }

    private static void savePost(String title) {
        Post post = new Post();
        post.setTitle(title);
        TestSupport.save(post);
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
