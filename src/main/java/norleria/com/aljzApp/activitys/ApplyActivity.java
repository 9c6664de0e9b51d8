/*
 * Lists the people who applied to one Post, newest first and ten per page, with pull-to-refresh
 * and load-more from SwipeToLoadLayout. The Post comes from the "post" intent extra and filters
 * every query. queryFirstPage restarts at page 0 and sends results to ApplyQueryListener, while
 * onLoadMore moves pageIndex forward and sends the next page to ApplyCountListener. The applies
 * list is shared with ApplyAuthorAdapter, so appendApplies grows it in place. confirmCall,
 * requestCallPermissionAndDial and dialNumber are the steps for calling an applicant: a confirm
 * dialog, the CALL_PHONE permission check, then the dialer.
 */
package norleria.com.aljzApp.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.telephony.TelephonyManager;
import android.view.View;

import cn.bmob.v3.BmobQuery;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.adapter.ApplyAuthorAdapter;
import norleria.com.aljzApp.base.ToolBarBaseActivity;
import norleria.com.aljzApp.dialog.DialogFactory;
import norleria.com.aljzApp.dialog.MessageDialog;
import norleria.com.aljzApp.model.Apply;
import norleria.com.aljzApp.model.Post;
import norleria.com.aljzApp.util.NetworkUtil;
import norleria.com.aljzApp.util.PhoneUtil;
import norleria.com.aljzApp.util.ToastUtil;
import norleria.com.aljzApp.views.RefreashRecyclerView;

public class ApplyActivity extends ToolBarBaseActivity implements com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener {
    private SwipeToLoadLayout swipeLayout;
    private RefreashRecyclerView recyclerView;
      /**
       * Holds every page loaded so far; the adapter is given this same list, so its contents are
       * exactly what the list shows.
       */
      ArrayList<Apply> applies;
    private ApplyAuthorAdapter adapter;
    /**
     * Zero-based index of the last page asked for; it is reset to 0 on refresh and raised by one
     * on each load-more.
     */
    int pageIndex=0;
    private int pageSize=10;
    private  Post post;
    private View emptyView;
    private RecyclerView.LayoutManager layoutManager;

    private int layoutType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply);
        // Must run before loadInitialData, because every query filters on post and nothing is
        // loaded while post is null.
        readPostExtra();
        initViews();
        // applies must exist before initAdapter hands it to the adapter, and initViews must
        // already have found the RecyclerView.
        initApplies();
        initAdapter();
        bindRefreshListeners();//onRefresh  ,上啦加载刷新
        loadInitialData();//queryFirstPage
    }

    private void readPostExtra() {
        Intent intent = getIntent();
        if (intent== null) {
            showToast("数据为空！");
        } else {
            // Stays null when the extra is missing, and loadInitialData then sends no query.
            post= (Post) intent.getSerializableExtra("post");

        }
    }

    @Override
    public String getTitleText() {
        return "报名成员信息";
    }
 private void loadInitialData() {
        if(!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showToastFromActivity("网络已断开，请检查网络连接!",this);
            stopRefreshing();
        }else if(post!=null){


            // Shown only on the first load; refresh and load-more rely on the swipe layout's own
            // indicators instead.
            loadingDialog.show();
            queryFirstPage();
        }
}
    private void bindRefreshListeners() {
        swipeLayout.setOnRefreshListener(this); //载入新资料
        swipeLayout.setOnLoadMoreListener(this);  //增加参与者
    }
    private void initApplies() {
        applies = new ArrayList<>();
    }

    private void queryFirstPage() {
        if(!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showToastFromActivity("网络已断开，请检查网络连接!",this);
            stopRefreshing();
        }else{
            // A refresh always starts over from the first page, so the next load-more asks for
            // page 1, which skips 10 rows.
            pageIndex=0;
            BmobQuery<Apply> query = new BmobQuery<Apply>();
            //设置查询的条件
            query.addWhereEqualTo("post", post);
            query.setLimit(pageSize);
            query.setSkip(pageIndex);
            query.order("-createdAt");

            // Cache-then-network may deliver results from the local cache first and then again
            // from the server, so the listener can be called twice.
            query.setCachePolicy(BmobQuery.CachePolicy.CACHE_THEN_NETWORK);
            swipeLayout.setRefreshing(true);
            //执行查询方法
            query.findObjects(new ApplyQueryListener(this));
        }
    }

    private void queryPage(int curPage) {
        // Unlike queryFirstPage, this sets no cache policy and does no network check; onLoadMore
        // makes that check before calling it.
        BmobQuery<Apply> query = new BmobQuery<Apply>();
        query.setLimit(pageSize);//限制10条数据
        // Skip counts rows, not pages: page 2 with pageSize 10 skips 20 rows and returns rows 21
        // to 30.
        query.setSkip(pageSize*curPage);//读取下10条刚的数据
        query.order("-createdAt");
        //设置查询的条件
        query.addWhereEqualTo("post", post);
        //执行查询方法
        query.findObjects(new ApplyCountListener(this));
    }
    void appendApplies(List<Apply> moreApplies) {
        // Adds the new rows to the list already held, then passes that same list back so the
        // adapter redraws every row before both indicators stop.
        applies.addAll(moreApplies);
        adapter.replaceItems(applies);
        stopRefreshing();
    }

    /**
     * Clears both the refresh and the load-more indicator, whichever one started the query.
     */
    final void stopRefreshing() {
        swipeLayout.setLoadingMore(false);
        swipeLayout.setRefreshing(false);
    }

    private void initViews() {
        emptyView=findViewById(R.id.entryView);
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);

        recyclerView =  (RefreashRecyclerView) findViewById(R.id.swipe_target);
        // layoutType chooses the layout manager: 0 gives a vertical list, 1 a two-column grid and
        // 2 a two-column staggered grid.
        layoutManager = null;
        layoutType=0;
        if (layoutType == 0) {
            layoutManager = new LinearLayoutManager(this);
        } else if (layoutType == 1) {
            layoutManager = new GridLayoutManager(this, 2);// GridView
        } else if (layoutType == 2) {
            layoutManager = new StaggeredGridLayoutManager(2,
                    StaggeredGridLayoutManager.VERTICAL);
        }
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initAdapter() {
        adapter=new ApplyAuthorAdapter(applies,this,R.layout.apply_item);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ApplyItemClickListener(this));
    }
    /**
     * 拨打
     */
    void confirmCall(final String phone) {
        // Only null is caught here; dialNumber separately rejects an empty number.
        if (phone==null){
            showToast("对方未提供电话号码");
        }else{
        final MessageDialog dialog = DialogFactory.createDetailDialog(
                this, "联系他？", "确定后，将会拨打电话给他", "取消", "确定");
        dialog.setListener(new ApplyConfirmDialogListener(this, dialog, phone));
        // The dialog can be dismissed with the back key or by a touch outside it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        }
    }
    /**
     * 请求电话权限拨打电话
     */
    void requestCallPermissionAndDial(String phone) {
        // 判断权限，若无权限则申请权限
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                //提示申请权限
                showToast("请授权！");
                // Reached when the user has refused before, so the app's system settings page
                // opens instead of a prompt. Otherwise the permission is requested with code 1. On
                // neither path is a number dialled here.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                // 申请权限.
                android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
        }else{
            //已有权限
            dialNumber(phone);
        }
    }
    /**
     * 拨打电话
     */
    private void dialNumber(String phone) {
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // A call needs a SIM that is not absent. Then the state text must be exactly "良好".
        // Any other text is shown as the reason.
        if (tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT){
            String message = PhoneUtil.getSimStateDescription(this);
            if (message!=null && message.equals("良好")){
                if (phone == null || phone.isEmpty()){
                    showToast("亲~对方未提供电话号码服务");
                }else{
                    // ACTION_DIAL with a tel: URI only opens the dialer with the number filled in;
                    // the user still starts the call.
                    Uri mUri = Uri.parse("tel:" + phone);
                    Intent mIntent = new Intent();
                    mIntent.setAction("android.intent.action.DIAL");
                    mIntent.setData(mUri);
                    startActivity(mIntent);
                }
            }else {
                showToast(message);
            }
        } else {
            // Without a SIM, a dialog asks for a SIM card. Its button is handled by
            // DialogDismissClickListener.
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setIcon(R.mipmap.call_phone);
            builder.setTitle("插入SIM卡才能开启此应用");
            builder.setPositiveButton("确认", new DialogDismissClickListener(this));
            builder.show();
        }
    }


    @Override
    public void onLoadMore() {
        if(!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showToastFromActivity("网络已断开，请检查网络连接!",this);
            stopRefreshing();
        }else {
            // The index is raised before the query; when the network is down it is left alone, so
            // the next try asks for the same page.
            pageIndex++;
            queryPage(pageIndex);
        }
    }

    @Override
    public void onRefresh() {
        // queryFirstPage repeats the network check, so pulling to refresh with no network only
        // stops the spinner.
        queryFirstPage();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears any indicator that is still running when the screen is paused.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    /**
     * Shows the empty view for a null or empty list and hides it otherwise.
     */
    void updateEmptyView(List<Apply>items){
        if (items==null){
            emptyView.setVisibility(View.VISIBLE);
        }
        else if (items.isEmpty()){
            emptyView.setVisibility(View.VISIBLE);
        }
       else {
            emptyView.setVisibility(View.GONE);
        }
    }
}
