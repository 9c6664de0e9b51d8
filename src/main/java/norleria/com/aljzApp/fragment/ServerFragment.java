/*
 * Shows services of one type in a pull-to-refresh list, ten at a time, newest first, and opens a
 * tapped service in a web view after counting the view. The first page is loaded by loadServices,
 * which picks a cache policy depending on whether a cached result exists. Further pages come from
 * onLoadMore and loadNextPage. The package listeners share swipeLayout, recyclerView, services,
 * layoutManager and page with the fragment. ServerScrollListener starts load-more at the bottom of
 * the list and slides a floating button out of view or back in as the first row leaves or returns.
 */
package norleria.com.aljzApp.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import cn.bmob.v3.BmobQuery;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.adapter.ServiceDetailAdapter;
import norleria.com.aljzApp.model.Service;
import norleria.com.aljzApp.util.DensityUtil;
import norleria.com.aljzApp.util.NetworkUtil;
import norleria.com.aljzApp.util.ToastUtil;
import norleria.com.aljzApp.views.RefreashRecyclerView;

public class ServerFragment extends BaseFragment
        implements OnLoadMoreListener, OnRefreshListener {
    private View headerView;

    private View emptyView;

    /**
     * Package-visible so ServerScrollListener can switch on load-more from outside this class.
     */
    SwipeToLoadLayout swipeLayout;

    RefreashRecyclerView recyclerView;
    private ServiceDetailAdapter adapter;
    /**
     * Shared with ServerItemClickListener, which indexes it by the tapped position.
     */
    ArrayList<Service> services;
    /**
     * ServerScrollListener casts this to LinearLayoutManager, which holds because initRecyclerView
     * always picks the linear manager.
     */
    RecyclerView.LayoutManager layoutManager;
    private int layoutType;

    /**
     * Index of the last page requested; loadServices resets it to 0 and onLoadMore increases it
     * before each request.
     */
    int page = 0;
    private int pageSize = 10;

    private CircleImageView fab;
    /**
     * Read by hideFab and showFab so that an animation already in the wanted direction is not
     * started again; nothing in this class changes it.
     */
    boolean fabVisible = true;

    /**
     * Used as the query filter; when it is null, every load stops at the failure toast.
     */
    private String type;

    public ServerFragment() {
    }

    /**
     * Only this constructor sets type. An instance made through the empty constructor keeps type
     * null, and every load then only shows the failure toast and stops the spinner.
     */
    @SuppressLint("ValidFragment")
    public ServerFragment(String type) {
        this.type = type;
    }


    public String getType() {
        return type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_server;
    }

    @Override
    public void initViews() {
        initRecyclerView();
        initServiceList();
        initAdapter();
        // The first load is started before the listeners are bound, so the refresh spinner it
        // turns on does not trigger onRefresh.
        loadServices();
        bindListeners();
    }



    private void bindListeners() {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        recyclerView.addOnScrollListener(new ServerScrollListener(this));
        fab.setOnClickListener(new HeaderClickListener(this));
        // This runs after initAdapter has set an IndexChangeListener on the same adapter, so this
        // call comes second.
        adapter.setOnItemClickListener(new ServerItemClickListener(this));
    }

    void countWatch(Service service) {
        // The counter is increased on the server side by the update call, and
        // WatchCountUpdateListener ignores the result.
        service.increment("watchTotal");
        service.update(new WatchCountUpdateListener(this));
    }

    final void hideFab() {
        if (fabVisible) {
            // Slides the button 90 dp to the left over 500 ms, starting from its resting position.
            ObjectAnimator hideAnimator = ObjectAnimator
                    .ofFloat(fab, "translationX", 0, -DensityUtil.dp2px(getContext(), 90))
                    .setDuration(500);
            hideAnimator.addListener(new HideAnimatorListener(this));
            hideAnimator.start();
        }
    }

    final void showFab() {
        if (!fabVisible) {
            // The reverse of hideFab: the button slides from 90 dp to the left back to 0.
            ObjectAnimator showAnimator = ObjectAnimator
                    .ofFloat(fab, "translationX", -DensityUtil.dp2px(getContext(), 90), 0)
                    .setDuration(500);
            showAnimator.addListener(new ShowAnimatorListener(this));
            showAnimator.start();
        }
    }

    private void initServiceList(){
        services = new ArrayList<>();
    }

    /**
     * 查询服务列表
     */
    private void loadServices() {
        if(!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastUtil.showToastFromActivity("网络已断开，请检查网络连接!",getActivity());
            finishRefresh();
        }else {
            if(getType() == null){
                showToast("请求失败");
                finishRefresh();
            }else {
                // A refresh always starts again from the first page.
                page = 0;
                BmobQuery<Service> query = new BmobQuery<>();
                query.setLimit(pageSize);
                query.setSkip(page);
                query.order("-createdAt");
                query.addWhereEqualTo("type",getType());
                query.setCachePolicy(BmobQuery.CachePolicy.CACHE_ELSE_NETWORK);
                query.setMaxCacheAge(TimeUnit.DAYS.toMillis(1));    //	设置缓存有效期
                // The policy set above is then overwritten: with a cached result younger than one
                // day, the cache is read first; without one, the network is tried first and the
                // cache is used only if the network fails.
                boolean isCache = query.hasCachedResult(Service.class);
                if(isCache){
                    query.setCachePolicy(BmobQuery.CachePolicy.CACHE_ELSE_NETWORK);    // 如果有缓存的话，则设置策略为CACHE_ELSE_NETWORK
                }else{
                    query.setCachePolicy(BmobQuery.CachePolicy.NETWORK_ELSE_CACHE);    // 如果没有缓存的话，则设置策略为NETWORK_ELSE_CACHE
                }
                // The spinner is turned on here and is turned off by ServiceRefreshListener or by
                // finishRefresh.
                swipeLayout.setRefreshing(true);
                query.findObjects(new ServiceRefreshListener(this));
            }
        }
    }

    private void loadNextPage(final int pageIndex) {
        BmobQuery<Service> query = new BmobQuery<>();
        query.setLimit(pageSize);
        // The skip grows with the page index: page 1 skips 10 and returns records 11 to 20.
        query.setSkip(pageSize * pageIndex);
        query.order("-createdAt");
        if(getType() == null){
            showToast("请求失败");
            finishRefresh();
        }else {
            query.addWhereEqualTo("type",getType());
            // This clears every cached query result, including the first page, so the next
            // loadServices finds no cache and takes the network-first branch.
            BmobQuery.clearAllCachedResults();
            query.setCachePolicy(BmobQuery.CachePolicy.CACHE_ELSE_NETWORK);
            query.setMaxCacheAge(TimeUnit.DAYS.toMillis(1));
            query.findObjects(new ServiceLoadMoreListener(this));
        }
    }

    void appendServices(List<Service> advisories) {
        // Adds the new page after the rows already shown, then stops whichever spinner was
        // running.
        services.addAll(advisories);
        adapter.replaceItems(services);
        finishRefresh();
    }

    void toggleEmptyView(List<Service> datas) {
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

    final void finishRefresh() {
        swipeLayout.setLoadingMore(false);
        swipeLayout.setRefreshing(false);
    }

    private void initRecyclerView() {
        headerView = contentView.findViewById(R.id.header_layout);
        emptyView = contentView.findViewById(R.id.entryView);
        swipeLayout = (SwipeToLoadLayout) contentView.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RefreashRecyclerView) contentView.findViewById(R.id.swipe_target);
        fab = (CircleImageView) contentView.findViewById(R.id.fab);
        layoutManager = null;
        layoutType = 0;
        // layoutType is set to 0 just above, so the linear manager is always chosen, which the
        // cast in ServerScrollListener depends on.
        if (layoutType == 0) {
            layoutManager = new LinearLayoutManager(getContext());
        } else if (layoutType == 1) {
            layoutManager = new GridLayoutManager(getContext(), 2);
        } else if (layoutType == 2) {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initAdapter() {
        adapter = new ServiceDetailAdapter(services, getContext(), R.layout.server_item_lay);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new IndexChangeListener(this));
    }

    @Override
    public void onLoadMore() {
        if(!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastUtil.showToastFromActivity("网络已断开，请检查网络连接!",getActivity());
            finishRefresh();
        }else {
            // The page is raised before the request, so with the first page at 0, the first
            // load-more asks for page 1.
            page++;
            loadNextPage(page);
        }
    }

    @Override
    public void onRefresh() {
        loadServices();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any spinner left running when the fragment is paused.
        if(swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }
        if(swipeLayout.isLoadingMore()){
            swipeLayout.setLoadingMore(false);
        }
    }
}
