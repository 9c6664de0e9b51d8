/*
 * Loads service title records and shows one ServerFragment per title as scrollable tabs over a
 * ViewPager. The query's result goes to ServerTitleQueryListener, which receives this activity.
 * createTabs turns whatever is in titles into fragments, so titles must be filled before it runs.
 * Tabs are then bound to the pager, labelled from each fragment's type, and slid in with an
 * animation.
 */
package norleria.com.aljzApp.activitys;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.pager.TabPagerAdapter;
import norleria.com.aljzApp.base.ToolBarBaseActivity;
import norleria.com.aljzApp.fragment.BaseFragment;
import norleria.com.aljzApp.fragment.ServerFragment;
import norleria.com.aljzApp.model.ServerTitleManager;
import norleria.com.aljzApp.util.DensityUtil;
import norleria.com.aljzApp.util.NetworkUtil;

public class ServerActivity extends ToolBarBaseActivity implements
		BaseFragment.OnFragmentInteractionListener {
	private TabLayout tabLayout;
	ViewPager viewPager;
	private TabPagerAdapter pagerAdapter;
	List<String> titles = new ArrayList<String>();
	public static boolean loaded = false;
	private List<ServerFragment> tabFragments = new ArrayList<ServerFragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		initViews();
		loadServerTitles();
	}

	private void slideInTabs() {

		// translationX runs from the offset returned by DensityUtil back to 0 over 1000 ms, so the
		// tabs slide into place.
		ObjectAnimator anim = ObjectAnimator.ofFloat(tabLayout, "translationX",
				DensityUtil.getTabIndicatorOffset(ServerActivity.this), 0)
				.setDuration(1000);

		anim.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());

		anim.start();
	}

	/**
	 * 获取组件
	 */
	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		tabLayout = (TabLayout) findViewById(R.id.tablelayout);
	}

	/**
	 * 给类目组件设置服务类型
	 */
	private void setupTabs() {
		tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabFragments);
		viewPager.setAdapter(pagerAdapter);
		tabLayout.setupWithViewPager(viewPager);

		// Each page gets the custom tab layout, and only the first tab's text starts out selected
		// as the initial highlight.
		for (int i = 0; i < pagerAdapter.getCount(); i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			tab.setCustomView(R.layout.tab_item);
			if (i == 0) {
				TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tab_tv);
				tv.setSelected(true);
			}
			TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tab_tv);
			// Labels come from each fragment's type, in the same order as titles.
			tv.setText(tabFragments.get(i).getType());
		}
		tabLayout.setOnTabSelectedListener(new ServerTabListener(this));
		// 标签栏滑入动画
		slideInTabs();
	}

	private void loadServerTitles() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast("网络已断开，请检查网络连接!");
		} else {
			loadingDialog.show();
			BmobQuery<ServerTitleManager> query = new BmobQuery<ServerTitleManager>();
			// Cached results count for one day, 86,400,000 ms. The cache check then chooses the
			// policy: cache first if a cached result exists, otherwise network first with the
			// cache as fallback.
			query.setCachePolicy(BmobQuery.CachePolicy.CACHE_ELSE_NETWORK);
			query.setMaxCacheAge(TimeUnit.DAYS.toMillis(1));
			boolean isCache = query.hasCachedResult(ServerTitleManager.class);
			if (isCache) {
				query.setCachePolicy(BmobQuery.CachePolicy.CACHE_ELSE_NETWORK); // 先从缓存获取数据，如果没有，再从网络获取。
			} else {
				query.setCachePolicy(BmobQuery.CachePolicy.NETWORK_ELSE_CACHE); // 先从网络获取数据，如果失败，再从缓存获取。
			}

			// 查询服务信息
			query.findObjects(new ServerTitleQueryListener(this));
		}
	}

	final void createTabs() {
		for (int i = 0; i < titles.size(); i++) {
			// Appends to tabFragments without clearing it first.
			tabFragments.add(new ServerFragment(titles.get(i)));
		}
		setupTabs();
	}

	@Override
	public String getTitleText() {
		return "选择服务";
	}
}
