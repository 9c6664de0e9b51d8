/*
 * Shows service records in a four-column grid, with a message field and a submit view. The records
 * are loaded cache-first into services, the same list the adapter was built with. Selection and
 * submission are handled by ServiceSelectListener and ServiceSubmitClickListener, which receive
 * this activity and can reach its package-visible fields, including selectedItems.
 */
package norleria.com.aljzApp.activitys;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;

import java.util.ArrayList;
import java.util.List;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.adapter.ServiceSimpleAdapter;
import norleria.com.aljzApp.base.ToolBarBaseActivity;
import norleria.com.aljzApp.model.Service;
import norleria.com.aljzApp.util.NetworkUtil;
import norleria.com.aljzApp.util.ToastUtil;

// 服务选择
public class ServiceActivity extends ToolBarBaseActivity {

	private RecyclerView recyclerView;
	TextView messageView;
	StringBuilder selectedItems;
	ServiceSimpleAdapter projectAdapter;
	List<Service> services;
	TextView submitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service);
		// Must run before initRecyclerView, because the adapter is built with the services list
		// created here.
		initSelection();
		initViews();
		initRecyclerView();
		initListeners();
		loadServices();

	}

	private void initSelection() {
		services = new ArrayList<Service>();
		// Starts with a fixed prefix that selections can be appended to.
		selectedItems = new StringBuilder("我需要:");
	}

	// 获取组件
	private void initViews() {
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		messageView = (TextView) findViewById(R.id.etMsg);
		submitButton = (TextView) findViewById(R.id.tv_submit);
	}

	private void initRecyclerView() {
		projectAdapter = new ServiceSimpleAdapter(services, this,
				R.layout.service_project_item_lay);
		// Four columns, so each row holds four services.
		GridLayoutManager manager = new GridLayoutManager(this, 4);
		recyclerView.setLayoutManager(manager);
		recyclerView.setAdapter(projectAdapter);
	}

	/**
	 * 设置服务点击事件
	 */
	private void initListeners() {
		projectAdapter.setOnItemClickListener(new ServiceSelectListener(this));
		submitButton.setOnClickListener(new ServiceSubmitClickListener(this));
	}

	private void loadServices() {
		// 查询服务信息
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.showToastFromActivity("网络已断开，请检查网络连接!", this);
		} else {
			// Shown before the query, and this method does not dismiss it.
			loadingDialog.show();
			BmobQuery<Service> query = new BmobQuery<Service>();
			// No maximum cache age is set here, so any cached result is served before the network
			// is tried.
			query.setCachePolicy(BmobQuery.CachePolicy.CACHE_ELSE_NETWORK); // 先从缓存获取数据，如果没有，再从网络获取。
			query.findObjects(new ServiceQueryListener(this));
		}
	}

	@Override
	public String getTitleText() {
		return "选择服务";
	}
}
