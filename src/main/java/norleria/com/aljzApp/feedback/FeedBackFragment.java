/*
 * Shows the signed-in user's posts in a swipe list. A refresh reloads from page 0, and load-more
 * fetches the next page and adds it to the same list. The fragment's posts list is the adapter's
 * data, so every change is followed by replaceItems and an update of the empty view. Both
 * indicators are cleared through finishRefresh once each path ends. Deleting goes through a dialog
 * and then a server delete, and the row is dropped locally only when the delete succeeds.
 */
package norleria.com.aljzApp.feedback;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.activitys.DetailActivity;
import norleria.com.aljzApp.adapter.PostAdapter;
import norleria.com.aljzApp.base.BaseActivity;
import norleria.com.aljzApp.dialog.DialogFactory;
import norleria.com.aljzApp.dialog.MessageDialog;
import norleria.com.aljzApp.fragment.BaseFragment;
import norleria.com.aljzApp.model.ALUser;
import norleria.com.aljzApp.model.Post;
import norleria.com.aljzApp.util.NetworkUtil;

/**
 * Lists the current user's own posts, newest first, ten per page. A row opens the post, its
 * applicants button opens ApplyActivity (PostApplyClickListener) and its delete button removes
 * the post after a confirmation dialog.
 */
public class FeedBackFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener,
        PostAdapter.DeleteListener, PostAdapter.ItemClickListener {
    private SwipeToLoadLayout swipeLayout;
    private View emptyView;
    private PostAdapter adapter;
    /**
     * Shared with the adapter and reused across refreshes. Positions from the adapter index into
     * it directly.
     */
    private List<Post> posts = new ArrayList<>();
    /**
     * Read once in initViews; every later query and check uses this value.
     */
    private ALUser user;
    /**
     * Zero-based page number; the query skips pageSize * page rows.
     */
    private int page = 0;
    private int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_feed_back;
    }

    @Override
    public void initViews() {
        user = BmobUser.getCurrentUser(ALUser.class);
        emptyView = findView(R.id.entryView);
        swipeLayout = findView(R.id.swipeToLoadLayout);
        RecyclerView recyclerView = findView(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // PostApplyClickListener starts ApplyActivity through the adapter's context, a BaseActivity.
        adapter = new PostAdapter(posts, getActivity(), R.layout.my_feedback_item);
        recyclerView.setAdapter(adapter);
        adapter.setDeleteListener(this);
        adapter.setItemClickListener(this);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        // Starts the first load as soon as the views are wired.
        queryPosts();
    }

    /**
     * Loads the first page again, replacing the list.
     */
    private void queryPosts() {
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            showToast("网络已断开，请检查网络连接!");
            // Clears any spinner the swipe gesture started, since no query will end it.
            finishRefresh();
        } else if (user == null) {
            showToast("请先登录");
            finishRefresh();
        } else {
            // Resetting the page before querying makes a later load-more continue from page 1.
            page = 0;
            swipeLayout.setRefreshing(true);
            createQuery().findObjects(new FindListener<Post>() {
                @Override
                public void done(List<Post> list, BmobException e) {
                    if (e == null) {
                        // The old rows are dropped only after a successful answer, so a failed
                        // refresh keeps what was shown.
                        posts.clear();
                        appendPosts(list);
                    } else {
                        finishRefresh();
                        showToast("刷新失败");
                    }
                }
            });
        }
    }

    private BmobQuery<Post> createQuery() {
        BmobQuery<Post> query = new BmobQuery<>();
        query.addWhereEqualTo("author", user);
        // Newest first, so paging by skip walks back in time.
        query.order("-createdAt");
        query.setLimit(pageSize);
        // For example, page 2 skips 20 rows and asks for rows 21 to 30.
        query.setSkip(pageSize * page);
        return query;
    }

    private void appendPosts(List<Post> list) {
        // A null result adds nothing but still refreshes the adapter and the empty view.
        if (list != null) {
            posts.addAll(list);
        }
        adapter.replaceItems(posts);
        // The empty view shows only when no post is loaded at all.
        emptyView.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
        finishRefresh();
    }

    private void finishRefresh() {
        // Clears both load-more and refresh, because one helper ends either kind of request.
        swipeLayout.setLoadingMore(false);
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        queryPosts();
    }

    @Override
    public void onLoadMore() {
        if (!NetworkUtil.isNetworkAvailable(getContext()) || user == null) {
            showToast("网络已断开，请检查网络连接!");
            finishRefresh();
            return;
        }
        // The page is advanced before the request, so createQuery builds its skip from the new
        // page.
        page++;
        createQuery().findObjects(new FindListener<Post>() {
            @Override
            public void done(List<Post> list, BmobException e) {
                if (e == null) {
                    appendPosts(list);
                } else {
                    // The same page is asked for again on the next load-more.
                    page--;
                    finishRefresh();
                    showToast("加载失败");
                }
            }
        });
    }

    /**
     * Opens the tapped post in DetailActivity.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getContext(), DetailActivity.class);
        // Passes the tapped Post itself as the "post_parmas" extra; the position must still be
        // valid in posts.
        intent.putExtra("post_parmas", posts.get(position));
        startActivity(intent);
        // Runs after startActivity so the custom animation applies to this transition.
        getActivity().overridePendingTransition(R.anim.anim0, R.anim.anim1);
    }

    /**
     * Asks before deleting; the post is removed only after the second button.
     */
    @Override
    public void onDelete(final int position) {
        final MessageDialog dialog = DialogFactory.createDetailDialog(getContext(), "确定删除？",
                "确定后，将会把该条招聘信息删除哦", "取消", "确定");
        dialog.setListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void onFirstButtonClick() {
                dialog.dismiss();
            }

            @Override
            public void onSecondButtonClick() {
                dialog.dismiss();
                deletePost(position);
            }
        });
        // Tapping outside or pressing back just closes the dialog, which deletes nothing.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    private void deletePost(final int position) {
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            showToast("网络已断开，请检查网络连接!");
            return;
        }
        // The host must be a BaseActivity, because its loadingDialog covers the delete.
        final BaseActivity activity = (BaseActivity) getActivity();
        activity.loadingDialog.show();
        // The delete is sent from a new Post carrying only the objectId.
        Post post = new Post();
        post.setObjectId(posts.get(position).getObjectId());
        post.delete(new UpdateListener() {
            @Override
            public void done(BmobException e) {
                activity.loadingDialog.dismiss();
                if (e == null) {
                    // Removes by the position captured when the dialog opened.
                    posts.remove(position);
                    adapter.replaceItems(posts);
                    emptyView.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
                    showToast("删除成功");
                } else {
                    showToast("删除失败");
                }
            }
        });
    }
}
