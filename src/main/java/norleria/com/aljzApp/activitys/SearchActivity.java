/*
 * Searches posts whose title contains the typed keyword, newest first, in pages of pageSize, and
 * shows them in a pull-to-refresh, pull-to-load-more list. A refresh runs search, which restarts
 * at page 0 and sends results to SearchRefreshListener. Load-more raises currentPage and sends the
 * next page to SearchLoadListener. keyword is captured only inside search, so load-more keeps
 * paging the last searched term even if the box has since changed. postList accumulates results
 * for the adapter, and updateEmptyView shows or hides the empty view.
 */
package norleria.com.aljzApp.activitys;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.bmob.v3.BmobQuery;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.adapter.PostSummaryAdapter;
import norleria.com.aljzApp.base.ToolBarBaseActivity;
import norleria.com.aljzApp.model.Post;
import norleria.com.aljzApp.util.NetworkUtil;
import norleria.com.aljzApp.util.ToastUtil;
import norleria.com.aljzApp.views.RefreashRecyclerView;

public class SearchActivity extends ToolBarBaseActivity implements
		com.aspsine.swipetoloadlayout.OnLoadMoreListener, com.aspsine.swipetoloadlayout.OnRefreshListener {

	/**
	 * Page size for both queries; page 2, for example, skips 20 rows.
	 */
	private int pageSize = 10;
	private SwipeToLoadLayout swipeLayout;
	private RefreashRecyclerView recyclerView;
	private View emptyView;
	private PostSummaryAdapter resultAdapter;
	EditText searchInput;
	View clearButton;
	private int layoutType;
	private RecyclerView.LayoutManager layoutManager;
	private View searchButton;
	private String keyword;
	List<Post> postList;
	/**
	 * Index of the last page requested; search resets it to 0.
	 */
	int currentPage = 0;
	private Toolbar.LayoutParams toolbarParams;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		// initSearchTitle must run first because it assigns searchInput, clearButton and
		// searchButton, which initListeners uses. initPostList must precede initAdapter, which
		// takes postList.
		initSearchTitle();
		initListeners();
		initRecyclerView();
		initPostList();
		initAdapter();
		setRefreshListeners();
	}

	private void initPostList() {
		postList = new ArrayList<Post>();
	}

	private void initRecyclerView() {
		swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
		recyclerView = (RefreashRecyclerView) findViewById(R.id.swipe_target);
		emptyView = findViewById(R.id.entryView);
		// 设置布局类型
		layoutType = 0;
		if (layoutType == 0) {
			layoutManager = new LinearLayoutManager(this);
		} else if (layoutType == 1) {
			layoutManager = new GridLayoutManager(this, 2);
		} else if (layoutType == 2) {
			layoutManager = new StaggeredGridLayoutManager(2,
					StaggeredGridLayoutManager.VERTICAL);
		}
		recyclerView.setLayoutManager(layoutManager);
	}

	/**
	 * 设置搜索框和按钮的监听
	 */
	private void initListeners() {
		searchInput.addTextChangedListener(new SearchTextWatcher(this));

		clearButton.setOnClickListener(new SearchClearClickListener(this));
		searchButton.setOnClickListener(new SearchRefreshClickListener(this));
	}

	@Override
	public String getTitleText() {
		return "";
	}

	/**
	 * 初始化搜索的Title
	 */
	private void initSearchTitle() {
		View searchTitle = LayoutInflater.from(this).inflate(
				R.layout.search_title_lay, null);
		// The 35dp height is converted to pixels for the screen density; at density 2.0 that is 70
		// px. Both margins are 0dp, so 0 px.
		toolbarParams = new Toolbar.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35,
						getResources().getDisplayMetrics()),
				Gravity.CENTER);
		toolbarParams.leftMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 0, getResources()
						.getDisplayMetrics());
		toolbarParams.rightMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 0, getResources()
						.getDisplayMetrics());
		// toolbar and titleView come from ToolBarBaseActivity; the plain title is replaced by the
		// search layout.
		toolbar.removeView(titleView);
		toolbar.addView(searchTitle, toolbarParams);
		clearButton = searchTitle.findViewById(R.id.tv_delete);
		searchButton = searchTitle.findViewById(R.id.iv_search);
		searchInput = (EditText) searchTitle.findViewById(R.id.et_search);

		clearButton.setVisibility(View.GONE);
	}

	// 加载更多
	@Override
	public void onLoadMore() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.showToastFromActivity("网络已断开，请检查网络连接!", this);
			stopRefreshing();
		} else {
			// The counter rises before the request is sent.
			currentPage += 1;
			loadSearchResults(currentPage);
		}
	}

	// 刷新列表
	@Override
	public void onRefresh() {
		search();
	}

	// 加载搜索结果
	private void loadSearchResults(int page) {
		// With no search run yet, or an empty term, there is nothing to page, so only the
		// indicators are stopped.
		if (keyword == null || keyword.isEmpty()) {
			stopRefreshing();
		} else {
			BmobQuery<Post> query = new BmobQuery<Post>();
			query.setLimit(pageSize);
			// Skips whole pages; page 1 returns rows 11 to 20.
			query.setSkip(pageSize * page);
			query.order("-createdAt");
			if (keyword != null) {
				query.addWhereContains("title", keyword);
			}
			query.findObjects(new SearchLoadListener(this));
		}
	}

	//搜索
	final void search() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.showToastFromActivity("网络已断开，请检查网络连接!", this);
			stopRefreshing();
			loadingDialog.dismiss();
		} else {
			// Captured here and reused by loadSearchResults.
			keyword = searchInput.getText().toString();
			if (keyword == null || keyword.isEmpty()) {
				loadingDialog.dismiss();
				stopRefreshing();
				ToastUtil.showToast(SearchActivity.this, "搜索内容不能为空");
			} else {
				currentPage = 0;
				BmobQuery<Post> query = new BmobQuery<Post>();
				query.setLimit(pageSize);
				// currentPage was just set to 0, so no rows are skipped and the first page is
				// returned.
				query.setSkip(currentPage);
				query.order("-createdAt");
				if (keyword != null) {
					query.addWhereContains("title", keyword);
				}
				// Shows the refresh indicator, which matters when search is started from outside
				// the pull gesture; stopRefreshing clears it.
				swipeLayout.setRefreshing(true);
				query.findObjects(new SearchRefreshListener(this));
			}
		}
	}

	void updateEmptyView(List<Post> list) {
		// A null list and an empty list both show the empty view.
		if(list==null){
			emptyView.setVisibility(View.VISIBLE);
		}else {
			if (list.isEmpty()) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}
		}
	}

	void appendResults(List<Post> list) {
		// New results are appended to the existing list, and the adapter is given that same list
		// object.
		postList.addAll(list);
		resultAdapter.replaceItems(postList);
		stopRefreshing();
	}

	private void initAdapter() {
		resultAdapter = new PostSummaryAdapter(postList, this,
				R.layout.recyclerview_normal_item2);
		recyclerView.setAdapter(resultAdapter);
		resultAdapter.setOnItemClickListener(new SearchItemClickListener(this));
	}

	final void stopRefreshing() {
		// Both indicators are cleared, whichever of them was started.
		swipeLayout.setLoadingMore(false);
		swipeLayout.setRefreshing(false);
	}

	private void setRefreshListeners() {
		swipeLayout.setOnRefreshListener(this);
		// 设置上拉监听
		swipeLayout.setOnLoadMoreListener(this);
	}

}
