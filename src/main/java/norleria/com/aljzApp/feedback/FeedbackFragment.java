/*
 * Shows the signed-in user's apply records in a pull-to-refresh list, ten at a time, newest first.
 * The first page is loaded through queryApplies and FeedbackRefreshListener, and each further page
 * through onLoadMore, loadNextPage and FeedbackLoadMoreListener. The package listeners read and
 * change applies, adapter and page directly, so this fragment and its listeners share one list and
 * one page counter. A delete goes from the adapter through a confirmation dialog and
 * DeleteApplyListener, which removes the row locally once the server reports success.
 */
package norleria.com.aljzApp.feedback;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.adapter.ApplyManageAdapter;
import norleria.com.aljzApp.base.BaseActivity;
import norleria.com.aljzApp.dialog.DialogFactory;
import norleria.com.aljzApp.dialog.MessageDialog;
import norleria.com.aljzApp.fragment.BaseFragment;
import norleria.com.aljzApp.model.ALUser;
import norleria.com.aljzApp.model.Apply;
import norleria.com.aljzApp.util.NetworkUtil;
import norleria.com.aljzApp.util.ToastUtil;
import norleria.com.aljzApp.views.RefreashRecyclerView;

public class FeedbackFragment extends BaseFragment
        implements OnLoadMoreListener, OnRefreshListener {
    private SwipeToLoadLayout swipeLayout;

    /**
     * Holds every row loaded so far and is shared with the listeners; it must exist before
     * initAdapter runs, which is why initList comes first.
     */
    ArrayList<Apply> applies;
    ApplyManageAdapter adapter;
    private RefreashRecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private int layoutType;

    /**
     * Index of the last page loaded. queryApplies resets it to 0, onLoadMore increases it before
     * each request, and FeedbackLoadMoreListener lowers it again when a request fails.
     */
    int page = 0;
    private int pageSize = 10;

    /**
     * Read once in initViews; a null value makes every refresh stop at the sign-in toast.
     */
    private ALUser user;

    private View emptyView;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_feed_back;
    }

    @Override
    public void initViews() {
        user = BmobUser.getCurrentUser(ALUser.class);
        // The order matters: the views must be found before the adapter is set on them, the list
        // must exist before the adapter takes it, and the listeners are bound before the first
        // load starts.
        initRecyclerView();
        initList();
        initAdapter();
        bindListeners();
        refreshApplies();
    }


    private void refreshApplies() {
        if(!(NetworkUtil.isNetworkAvailable(getContext()))) {
            ToastUtil.showToastFromActivity("网络已断开，请检查网络连接!",getActivity());
            finishRefresh();
        }else {
            // The host activity must be a BaseActivity or this cast throws.
            // FeedbackRefreshListener dismisses the dialog, or queryApplies when nobody is signed in.
            if(((BaseActivity)getActivity()).loadingDialog != null){
                ((BaseActivity)getActivity()).loadingDialog.show();
            }
            queryApplies();
        }
    }

    private void bindListeners() {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
    }


    /**
     * To initial the data list.
     */
    private void initList() {
        applies = new ArrayList<>();
    }

    /**
     * To query the list datas from server.
     */
    private void queryApplies() {
        if(!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastUtil.showToastFromActivity("网络已断开，请检查网络连接!",getActivity());
            finishRefresh();
        }else {
            if (user == null) {
                showToast("请先登录");
                finishRefresh();
                if(((BaseActivity)getActivity()).loadingDialog != null){
                    ((BaseActivity)getActivity()).loadingDialog.dismiss();
                }
            } else {
                // A refresh always starts again from the first page, so a later load-more
                // continues from page 1.
                page = 0;
                BmobQuery<Apply> query = new BmobQuery<>();
                query.setLimit(pageSize);
                // With page at 0 this skips nothing, so the first ten records come back.
                query.setSkip(page);
                query.order("-createdAt");
                // Only records whose author is the current user are returned.
                query.addWhereEqualTo("author", user);
                // FeedbackRefreshListener clears the list before it appends, so each result it
                // receives replaces the rows rather than adding to them.
                query.setCachePolicy(BmobQuery.CachePolicy.CACHE_THEN_NETWORK);
                swipeLayout.setRefreshing(true);
                query.findObjects(new FeedbackRefreshListener(this));
            }
        }
    }

    /**
     * To query the list datas from server.
     */
    private void loadNextPage(final int pageIndex) {
        BmobQuery<Apply> query = new BmobQuery<>();
        query.setLimit(pageSize);
        // The skip grows with the page index: for page 2 it skips 20 records and returns records
        // 21 to 30 in the same newest-first order.
        query.setSkip(pageSize * pageIndex);
        query.order("-createdAt");
        query.addWhereEqualTo("author", user);
        query.findObjects(new FeedbackLoadMoreListener(this));
    }

    /**
     * To append the old datas and new datas to show.
     * @param applies the newly loaded items
     */
    void appendApplies(List<Apply> applies) {
        // Adds to the field, not the parameter of the same name; the full list is then passed back
        // to the adapter.
        this.applies.addAll(applies);
        adapter.replaceItems(this.applies);
        // Stops whichever spinner was running, so the same method closes both a refresh and a
        // load-more.
        finishRefresh();
    }

    final void finishRefresh() {
        swipeLayout.setLoadingMore(false);
        swipeLayout.setRefreshing(false);
    }

    /**
     * To initial recycler view.
     */
    private void initRecyclerView() {
        emptyView = contentView.findViewById(R.id.entryView);
        swipeLayout = (SwipeToLoadLayout) contentView.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RefreashRecyclerView) contentView.findViewById(R.id.swipe_target);
        layoutManager = null;
        // layoutType is set to 0 here, so only the linear branch ever runs and the other two
        // branches are not reached.
        layoutType = 0;
        if (layoutType == 0) {          //if layout type is linear layout, then set a linear layout manager.
            layoutManager = new LinearLayoutManager(getContext());
        } else if (layoutType == 1) {   //if layout type is grid layout, then a grid layout manager.
            layoutManager = new GridLayoutManager(getContext(), 2);
        } else if (layoutType == 2) {   //if layout type is staggers grid layout ,then a staggers grid layout manager.
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initAdapter() {
        // The adapter is built with the shared list, and later changes are handed to it through
        // replaceItems.
        adapter = new ApplyManageAdapter(applies, getContext(), R.layout.my_feedback_item);
        recyclerView.setAdapter(adapter);
        adapter.setDeleteListener(new FeedbackDeleteListener(this));
        adapter.setItemClickListener(new FeedbackItemClickListener(this));
    }

    void showDeleteDialog(final int position) {
        // The labels are passed cancel first and confirm second, matching the two handlers in
        // DeleteDialogListener.
        MessageDialog md = DialogFactory.createDetailDialog(getContext(),
                "确定删除？",
                "确定后，将会把该条报名记录删除哦",
                "取消", "确定");
        md.setListener(new DeleteDialogListener(this,md,position));
        md.setCanceledOnTouchOutside(true);
        md.setCancelable(true);
        md.show();
    }

    /**
     * To delete a apply item.
     * @param position the item need to delete.
     */
    void deleteApply(final int position) {
        // Without a network only a toast is shown, and no dialog or request is started.
        if(!NetworkUtil.isNetworkAvailable(getContext())){
            this.showToast("网络已断开，请检查网络连接!");
        }else {
            if(((BaseActivity)getActivity()).loadingDialog != null){
                ((BaseActivity)getActivity()).loadingDialog.show();
            }
            // The object carries only the id of the selected row, which is all the delete call
            // needs to find the record on the server.
            Apply apply = new Apply();
            apply.setObjectId(applies.get(position).getObjectId());
            apply.delete(new DeleteApplyListener(this,position));
        }
    }

    @Override
    public void onLoadMore() {
        if(!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastUtil.showToastFromActivity("网络已断开，请检查网络连接!",getActivity());
            finishRefresh();
        }else {
            // The page is raised before the request, and FeedbackLoadMoreListener lowers it again
            // if the request fails, so a retry asks for the same page.
            page++;
            loadNextPage(page);
        }
    }

    @Override
    public void onRefresh() {
        queryApplies();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any spinner left running when the fragment is paused; a request still in flight
        // can finish later and update the list.
        if(swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }
        if(swipeLayout.isLoadingMore()){
            swipeLayout.setLoadingMore(false);
        }
    }

    void toggleEmptyView(List<Apply> datas) {
        // A null or empty list shows the empty view, and any list with rows hides it.
        if (datas == null) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (datas.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }
}
