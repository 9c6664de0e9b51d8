/*
 * Shows a paged, newest-first list of job posts, optionally filtered by city, with a banner list
 * as the first entry. refresh() starts a chain of calls. The post query's PostQueryListener calls
 * loadBanners(), and the banner listener then rebuilds dataList and passes it to the adapter.
 * onLoadMore() appends further pages through loadPage() and LoadMorePostListener. The listener
 * classes share dataList, page, cityName and fabShown, which are package-visible. On destroy,
 * posts, banners and the chosen city are written to the local database and prefs, and they are
 * read back at start-up.
 */
package norleria.com.aljzApp.fragment;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.activitys.SearchActivity;
import norleria.com.aljzApp.adapter.HomeRecyclerAdapter;
import norleria.com.aljzApp.dao.BannermManager;
import norleria.com.aljzApp.dao.PostManager;
import norleria.com.aljzApp.model.Bannerm;
import norleria.com.aljzApp.model.Post;
import norleria.com.aljzApp.common.PrefsStore;
import norleria.com.aljzApp.util.DensityUtil;
import norleria.com.aljzApp.util.NetworkUtil;
import norleria.com.aljzApp.util.ToastUtil;
import norleria.com.aljzApp.views.RefreashRecyclerView;

/**
 * 职位列表fragment
 */
public class JobFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private View headerLayout;
    private CircleImageView fab;
    /**
     * SwipeToLoadLayout的加载
     */
    SwipeToLoadLayout swipeLayout;
    /**
     * ScrollToTopClickListener uses this field directly.
     */
    RefreashRecyclerView recyclerView;
    private HomeRecyclerAdapter adapter;
    private View emptyView;

    /**
     * 状态值 0线性，1网格，2瀑布
     */
    private int layoutType;
    /**
     * Always a LinearLayoutManager, because findViews() fixes layoutType at 0. JobScrollListener
     * casts it to that type.
     */
    RecyclerView.LayoutManager layoutManager;

    //数据源
    //注意这里是LinkecdList
    LinkedList dataList;
    /**
     * Zero-based index of the last page loaded. refresh() resets it to 0, onLoadMore() raises it
     * before loading, and LoadMorePostListener lowers it again when a load fails.
     */
    int page = 0;
    private int pageSize = 10;
    TextView tvCity;
    TextView tvSearch;
    View titleLay;
    /**
     * This is the prefs key for the last city. onDestroy() writes "" when no city is set, and initViews()
     * ignores empty values, so "" reads back as null.
     */
    final static String CITY_KEY = "cityKey";

    /**
     * refresh() and loadPage() treat null or 全国 as no filter. Any other value keeps only posts
     * whose city field contains this text.
     */
    private String cityName = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_job;
    }

    @Override
    public void initViews() {
        findViews();
        // A blank saved value, which onDestroy() writes when no city is set, leaves cityName null
        // and the label as laid out.
        String savedCity = PrefsStore.getString(CITY_KEY);
        if (savedCity != null && !savedCity.isEmpty()) {
            cityName = savedCity;
            tvCity.setText(savedCity);
        }
        // dataList must exist before initAdapter() hands it to the adapter.
        initList();
        initAdapter();
        // refresh() only starts an asynchronous query, so loadLocalData() below shows the cached
        // rows first. A successful refresh later clears and rebuilds the list.
        refresh();
        bindListeners();
        loadLocalData();
    }


    @Override
    public void onDestroy() {
        // Deleting first leaves only this snapshot in the tables, not the old rows plus the new
        // ones.
        clearPostDb();
        // Index 0 holds the banner list, so the posts are every entry after it.
        savePostsToDb(dataList.subList(1, dataList.size()));

        clearBannerDb();
        saveBannersToDb((List<Bannerm>) dataList.get(0));

        // null becomes an empty string, which initViews() reads back as no city.
        String city = cityName == null ? "" : cityName;
        PrefsStore.putString(CITY_KEY, city);
        super.onDestroy();
    }

    private void loadLocalData() {
        List<Bannerm> banners = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            banners.add(new Bannerm());
        }

        // The banner list goes in at index 0, ahead of the posts, which is the layout onDestroy() reads
        // back.
        dataList.addFirst(readBannersFromDb());
        // addPosts() also pushes the list to the adapter and stops the loading indicators.
        addPosts(readPostsFromDb());
    }

    /**
     * 刷新第一页的数据
     */
    final void refresh() {
        // Without a network, the query is skipped and the indicators stop, so a pull-to-refresh
        // spinner does not keep turning.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastUtil.showToastFromActivity("网络已断开，请检查网络连接!", getActivity());
            stopLoading();
            return;
        }
        //首先设置页码为0 应用停留在第一页
        page = 0;
        // The first page always uses skip 0 and limit pageSize, newest first. With pageSize 10,
        // that is the 10 latest posts.
        BmobQuery<Post> query = new BmobQuery<>();
        //设置分页显示的数据条数
        query.setLimit(pageSize);
        //设置分页经过的条目数
        query.setSkip(page);
        //desc表示倒序排序
        query.order("-createdAt");
        Log.i("JobFragment", "refreashData: city======> " + cityName);
        if (cityName != null && !cityName.equals("全国")) {
            query.addWhereContains("city", cityName);
        }

        //显示刷新图标
        swipeLayout.setRefreshing(true);
        // On success the posts go on to loadBanners(). The list is rebuilt only after the banner
        // query returns.
        query.findObjects(new PostQueryListener(this));
    }


    /**
     * This is the second step of refresh(). It fetches banners with no filter and passes the posts
     * along, so BannerQueryListener can place the banners at index 0 and the posts after them.
     */
    void loadBanners(final List<Post> list) {
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastUtil.showToastFromActivity("网络已断开，请检查网络连接!", getActivity());
            stopLoading();
            return;
        }
        BmobQuery<Bannerm> bq = new BmobQuery<>();
        bq.findObjects(new BannerQueryListener(this, list));
    }

    /**
     * 分页查找获取新的数据源
     *
     * @param page 当前的页码，从零开始
     */
    private void loadPage(int page) {
        // Worked example: page 2 with pageSize 10 skips 20 rows and returns posts 21 to 30.
        BmobQuery<Post> query = new BmobQuery<>();
        //设置分页显示的数据条数
        query.setLimit(pageSize);
        //设置分页经过的条目数
        //假如当前的页码为零 则表示已经显示了第一页的数据 所以应该从第二页的数据开始查找
        //预先已经显示了10第一页的数据 所以这里应该为页码*数据条目数
        query.setSkip(page * pageSize);
        //desc表示倒序排序
        query.order("-createdAt");
        if (cityName != null && !cityName.equals("全国")) {
            query.addWhereContains("city", cityName);
        }
        // LoadMorePostListener appends the result to dataList. This path has no banner step.
        query.findObjects(new LoadMorePostListener(this));
    }

    /**
     * Appends after whatever dataList already holds, so a caller that wants a fresh list must
     * clear it first, as BannerQueryListener does.
     */
    void addPosts(List<Post> list) {
        //刷新数据源
        dataList.addAll(list);
        //通知适配器更新视图
        adapter.setItems(dataList);
        // Every successful load ends here, which is what hides the refresh and load-more
        // indicators.
        stopLoading();
    }

    /**
     * Only the first page of posts drives this. A null or empty page shows the empty view even
     * when banners are present.
     */
    void toggleEmptyView(List<Post> list) {
        if (list == null) {
            //判空
            emptyView.setVisibility(View.VISIBLE);
        } else if (list.isEmpty()) {
            //判空
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    final void stopLoading() {
        //隐藏加载和刷新的图标
        swipeLayout.setLoadingMore(false);

        swipeLayout.setRefreshing(false);
    }

    private void bindListeners() {
        //注册刷新事件监听
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        //添加滑动事件的监听
        recyclerView.addOnScrollListener(new JobScrollListener(this));
        fab.setOnClickListener(new ScrollToTopClickListener(this));
    }

    boolean fabShown = true;

    /**
     * 隐藏悬浮按钮
     */
    final void hideFab() {
        // Slides the button 90 dp to the left over 500 ms. fabShown turns false only when the
        // animation ends, so calls made while it runs still pass this check.
        if (fabShown) {
            ObjectAnimator objectAnimator =
                    ObjectAnimator.ofFloat(fab, "translationX", 0, -DensityUtil.dpToPx(getContext(), 90)).setDuration(500);
            objectAnimator.addListener(new HideFabAnimatorListener(this));
            objectAnimator.start();
        }
    }

    /**
     * 显示悬浮按钮
     */
    final void showFab() {
        // Slides the button back from -90 dp to 0. ShowFabAnimatorListener sets fabShown to true
        // at the end.
        if (!fabShown) {
            ObjectAnimator objectAnimator =
                    ObjectAnimator.ofFloat(fab, "translationX", -DensityUtil.dpToPx(getContext(), 90), 0).setDuration(500);
            objectAnimator.addListener(new ShowFabAnimatorListener(this));
            objectAnimator.start();
        }
    }

    void showRowBackground(View row) {
        // The check uses fabShown, not the row. JobScrollListener calls this right after
        // hideFab(), while the flag is still true, so the title fades from transparent to white.
        // Once the hide animation has ended, further calls do nothing.
        if (fabShown) {
            ValueAnimator bgColor = ObjectAnimator.ofInt(row, "backgroundColor", getResources().getColor(R.color.transparent),
                    getResources().getColor(R.color.white));
            bgColor.setDuration(500);
            // ArgbEvaluator blends each color channel separately. The default int evaluator would
            // interpolate the packed integer and pass through unrelated colors.
            bgColor.setEvaluator(new ArgbEvaluator());
            bgColor.start();
        }
    }

    void hideRowBackground(View row) {
        // Mirror of showRowBackground(). It runs only while fabShown is still false, that is,
        // before the show animation has finished.
        if (!fabShown) {
            ValueAnimator bgColor = ObjectAnimator.ofInt(row, "backgroundColor", getResources().getColor(R.color.white),
                    getResources().getColor(R.color.transparent));
            bgColor.setDuration(500);
            bgColor.setEvaluator(new ArgbEvaluator());
            bgColor.start();
        }
    }


    private void initList() {
        dataList = new LinkedList();
    }


    private void initAdapter() {

        // The adapter gets this same LinkedList instance, and PostItemClickListener indexes it
        // with the clicked position.
        adapter = new HomeRecyclerAdapter(dataList, getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PostItemClickListener(this));
    }

    @Override
    public void onLoadMore() {
        // Without a network, page is not changed and only the indicators stop.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastUtil.showToastFromActivity("网络已断开，请检查网络连接!", getActivity());
            stopLoading();
            return;
        }
        //分页加载
        page++;
        loadPage(page);
    }

    @Override
    public void onRefresh() {
        refresh();

    }

    private void findViews() {

        titleLay = contentView.findViewById(R.id.title_header_lay);
        headerLayout = contentView.findViewById(R.id.header_layout);
        tvCity = (TextView) contentView.findViewById(R.id.tv_City);
        tvSearch = (TextView) contentView.findViewById(R.id.tv_search);
        emptyView = contentView.findViewById(R.id.entryView);
        tvSearch.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        swipeLayout = (SwipeToLoadLayout) contentView.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RefreashRecyclerView) contentView.findViewById(R.id.swipe_target);
        fab = (CircleImageView) contentView.findViewById(R.id.fab);
        //设置布局管理器
        layoutManager = null;
        layoutType = 0;
        if (layoutType == 0) {
            layoutManager = new LinearLayoutManager(getContext());
        } else if (layoutType == 1) {
            layoutManager = new GridLayoutManager(getContext(), 2);
        } else if (layoutType == 2) {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Only the indicators are cleared here. A query still in flight still delivers its result
        // and calls stopLoading() again.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_City:
                showCityPopup(view);
                break;
            case R.id.tv_search:
                //使用简便方式传递Class参数
                SearchActivity.startActivityWithAnim(SearchActivity.class, getContext());
                break;
        }
    }

    private void showCityPopup(View parent) {
        PopupWindow pw = new PopupWindow(getContext());
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_layout, null);
        pw.setContentView(contentView);
        pw.setOutsideTouchable(true);
        // Focusable and outside-touchable, so a tap outside closes the popup. Both options inside
        // also dismiss it before acting.
        pw.setFocusable(true);
        pw.setWidth(DensityUtil.dpToPx(getContext(), 50));
        pw.setHeight(DensityUtil.dpToPx(getContext(), 80));
        pw.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        pw.showAsDropDown(parent, DensityUtil.dpToPx(getContext(), 20), 0, Gravity.CENTER);
        // 全国 clears the filter at once. The location option opens the city picker, whose result
        // returns to onActivityResult() with request code 257.
        contentView.findViewById(R.id.tv_country).setOnClickListener(new CountryClickListener(this, pw));
        contentView.findViewById(R.id.tv_location).setOnClickListener(new CityPickerClickListener(this, pw));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // These codes are local to the edit flow. 0x0100 is 256 and 0x0111 is 273, so neither
        // matches the city picker's 257.
        final int RESULT_CODE4POST_ACTIVITY = 0x0111;
        final int REQUEST_CODE4EDIT_ACTIVITY = 0x0100;
        Log.i("JobFragment", "onActivityResult: 开始执行了===================》 ");
        if (requestCode == 257) {
            getActivity();
            // Only RESULT_OK with non-null data changes the city. The name comes from the
            // picked_city extra.
            if (resultCode == Activity.RESULT_OK) {
                if (null != result) {
                    changeCity(result.getStringExtra("picked_city"));
                }
            }
        } else if (requestCode == REQUEST_CODE4EDIT_ACTIVITY && resultCode == RESULT_CODE4POST_ACTIVITY) {
            Log.i("JobFragment", "onActivityResult: ok");
            // Clearing cityName makes the label show 全国 and drops the city filter from the coming
            // refresh.
            cityName = null;
            String show = cityName != null && (cityName == null || !cityName.isEmpty()) ? cityName : "全国";
            tvCity.setText(show);
            swipeLayout.setRefreshing(true);
            // The spinner shows at once, but ActivityResultRefreshTask runs refresh() 5 seconds
            // later on this thread's Handler.
            new Handler().postDelayed(new ActivityResultRefreshTask(this), 5000);
        }
    }

    void changeCity(String city) {

        // The label falls back to 全国 for null or empty input, but cityName keeps the value as
        // given.
        String show = city != null && !city.isEmpty() ? city : "全国";
        tvCity.setText(show);
        cityName = city;
        swipeLayout.setRefreshing(true);

        // Uses the same 5-second delay as onActivityResult(). The spinner set above stays until
        // the delayed refresh() finishes or fails.
        new Handler().postDelayed(new CityChangeRefreshTask(this), 5000);
    }


    private void clearPostDb() {
        Log.i("JobFragment", "开始删除本地数据库数据 ");
        PostManager.getInstance(getContext()).deleteAll();
    }

    private List<Post> readPostsFromDb() {
        // The result is dereferenced right away by toString() and size(), so loadAll() has to
        // return a list, possibly empty.
        List<Post> list = PostManager.getInstance(getContext()).loadAll();
        Log.i("JobFragment", "readLocationDbData: 数据数据为===> " + list.toString());
        Log.i("JobFragment", "readLocationDbData: 数据库数据长度为===> " + list.size());
        return list;
    }

    private void savePostsToDb(List<Post> list) {
        Log.i("JobFragment", "insertListToDb: 开始保存数据到本地数据库中");
        // A null list writes nothing.
        if (list != null) {
            // At most 10 rows are written. A 25-item list saves items 0 to 9 only, which after a
            // refresh are the newest posts.
            if (list.size() <= 10) {
                PostManager.getInstance(getContext()).saveAll(list);
            } else {
                PostManager.getInstance(getContext()).saveAll(list.subList(0, 10));
            }

        }
    }

    private List<Bannerm> readBannersFromDb() {
        List<Bannerm> list = BannermManager.getInstance(getContext()).loadAll();
        Log.i("JobFragment", "readLocationDbData:Bannerm 数据数据为===> " + list.toString());
        Log.i("JobFragment", "readLocationDbData: Bannerm 数据库数据长度为===> " + list.size());
        return list;
    }

    private void saveBannersToDb(List<Bannerm> list) {
        Log.i("JobFragment", "insertListToDb: 开始保存数据到本地数据库中");
        if (list != null) {
            // Same 10-row cap as savePostsToDb(), applied to banners.
            if (list.size() <= 10) {
                BannermManager.getInstance(getContext()).saveAll(list);
            } else {
                BannermManager.getInstance(getContext()).saveAll(list.subList(0, 10));
            }

        }
    }

    private void clearBannerDb() {
        Log.i("JobFragment", "开始删除本地数据库数据 ");
        BannermManager.getInstance(getContext()).deleteAll();
    }
}
