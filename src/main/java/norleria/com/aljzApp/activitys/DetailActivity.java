/*
 * Shows one job post: its text fields, an image grid, how many applications it has, and buttons to
 * dial the poster, apply, share, or view applications if the viewer wrote the post. onCreate binds
 * the views, plays an entry animation, then reads the post from the Intent, either showing it at
 * once or fetching it from Bmob by objectId. The post and currentUser fields are the state every
 * handler reads. Network results go to listener objects built with this activity, which is why
 * several methods here are package-private.
 */
package norleria.com.aljzApp.activitys;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.adapter.StringAdapter;
import norleria.com.aljzApp.base.ToolBarBaseActivity;
import norleria.com.aljzApp.dialog.DialogFactory;
import norleria.com.aljzApp.dialog.MessageDialog;
import norleria.com.aljzApp.model.ALUser;
import norleria.com.aljzApp.model.Apply;
import norleria.com.aljzApp.model.Post;
import norleria.com.aljzApp.util.DensityUtil;
import norleria.com.aljzApp.util.NetworkUtil;
import norleria.com.aljzApp.util.PhoneUtil;
import norleria.com.aljzApp.util.ShareHelper;
import norleria.com.aljzApp.views.FullyGridLayoutManager;

public class DetailActivity extends ToolBarBaseActivity {

    //===================View==================
    private LinearLayout imgGroup;
    /**
     * Filled by updateUI. They are looked up in bindViews, which must run before any of them is
     * written.
     */
    private TextView workNameText, attenText, userNameText, moneyText, moneyTypeText, settleTypeText, locationText,
            jobTypeText, createTimeText, cityText, workDateText, workTimeText, workNeedText;
    /**
     * Package-private, unlike the views above, so other classes in this package can reach them.
     */
    TextView applyTotalText, goText;
    private RecyclerView recyclerView;
    private View feedGroup, scrollView;
    private StringAdapter adapter;
    /**
     * Set together with post in initIntent. It stays empty when the post arrives without a title
     * and has to be fetched.
     */
    private String title = "";
    /**
     * Kept so showLoginDialog can tell whether a login prompt is already on screen.
     */
    MessageDialog dialog;
    /**
     * Read once in onCreate. apply relies on this cached value, while watchApplyDetail rereads it
     * and call fetches its own user.
     */
    ALUser currentUser;
    /**
     * Null until initIntent sets it. That is why updateUI and the button handlers check it before
     * use.
     */
    Post post;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        currentUser = BmobUser.getCurrentUser(ALUser.class);
        setupToolbar();
        // Views are bound before initIntent because initIntent may call updateUI straight away,
        // and updateUI writes to them.
        bindViews();
        playEntryAnimation();
        initIntent();

    }

    // Entry animation: slides the content and the bottom bar in from below.
    private void playEntryAnimation() {
        int height = DensityUtil.getScreenHeight(this);
        // The start offset equals the screen height, so the content begins fully off-screen. On a
        // 1920-pixel screen it moves from 1920 px down to 0 over 800 ms.
        animateTranslationY(scrollView, height, 0.0F, 800L);
        // The bottom bar starts 100 dp below, converted to pixels, and rises over 1000 ms, so it
        // settles 200 ms after the content.
        ObjectAnimator animator = ObjectAnimator.ofFloat(feedGroup, "translationY", DensityUtil.dip2px(this, 100.0F), 0);
        animator.setDuration(1000).start();
    }


    /**
     * Closes the screen. It takes a View so that it fits the click-handler signature.
     */
    public void back(View view) {
        finish();
    }


    private void setupToolbar() {
        // Clears the toolbar's own icon, title, margins and children, so the inflated custom
        // layout is its only content.
        toolbar.setNavigationIcon(null);
        toolbar.setTitle(null);
        toolbar.setTitleMargin(0, 0, 0, 0);
        toolbar.removeAllViews();
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT);
        View v = LayoutInflater.from(this).inflate(R.layout.call_our_lay, null);
        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        tvTitle.setText("职位详情");
        toolbar.addView(v, params);
    }



    /**
     * Null fields are replaced with empty or default text before setText. The image grid and the
     * apply-count query are started before the text is filled in.
     */
    final void updateUI() {
        if (post == null) {
            Log.i("DetailActivity", "updateUI: error01");
            return;
        }
        showImages();

        loadApplyCount();
        workNameText.setText(post.getTitle() == null ? "" : post.getTitle());
        String jobType = post.getJobType() == null ? "其他" : post.getJobType();
        jobTypeText.setText(jobType);

        // Keeps the first ten characters, the date part of a timestamp: "yyyy-MM-dd HH:mm:ss"
        // becomes "yyyy-MM-dd".
        String createTimeStr = post.getCreatedAt() == null ? "未知" : post.getCreatedAt().substring(0, 10);
        createTimeText.setText(createTimeStr);

        // An empty label is treated like a missing one and falls back to the default text.
        String label = post.getLabel() != null && !post.getLabel().isEmpty() ? post.getLabel() : "认证";
        attenText.setText(label);

        userNameText.setText(post.getWorkerName() == null ? "" : post.getWorkerName());
        moneyText.setText(post.getMoenyCount() == null ? "" : post.getMoenyCount());
        moneyTypeText.setText(post.getMoneyType() == null ? "" : post.getMoneyType());
        settleTypeText.setText(post.getWorkOverType() == null ? "" : post.getWorkOverType());

        String locationString = "工作地点:" + (post.getLocation() == null ? "" : post.getLocation());
        locationText.setText(locationString);


        String city = post.getCity() == null ? "" : post.getCity();
        cityText.setText("工作地区: " + city);

        String startTime = post.getStartTime() == null ? "" : post.getStartTime();
        String endTime = post.getEntTime() == null ? "" : post.getEntTime();
        workDateText.setText("工作日期: " + startTime + " 至 " + endTime);

        String workTime = post.getJobTime() == null ? "" : post.getJobTime();
        workTimeText.setText("工作时段: " + workTime);

        String workNeed = post.getWorkContent() == null ? "" : post.getWorkContent();
        workNeedText.setText(workNeed);
    }

    /**
     * Counts the Apply records whose post field points to this post, and hands the count to
     * DetailCountListener. Without a network only a toast is shown.
     */
    final void loadApplyCount() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            BmobQuery<Apply> query = new BmobQuery<>();
            query.addWhereEqualTo("post", post);
            query.count(Apply.class, new DetailCountListener(this));
        } else {
            showToast("网络已断开，请检查网络连接!");
        }
    }


    /**
     * Returns true when the post has no image list and false once the grid is set up; updateUI
     * ignores the result. URLs are collected in the same order as the post's file list.
     */
    private boolean showImages() {
        if (post.getUploadImgFileList() == null) {
            Log.i("DetailActivity", "updateUI: error02");
            return true;
        }
        ArrayList<String> imgUrlList = new ArrayList<>();
        if (post.getUploadImgFileList() == null) {
            Log.i("DetailActivity", "updateUI: 空指针");
            return true;
        } else {
            Log.i("DetailActivity", "updateUI: 图片数量为=================》 " + post.getUploadImgFileList().size());
            for (BmobFile imgFile : post.getUploadImgFileList()) {
                imgUrlList.add(imgFile.getFileUrl());
                Log.i("DetailActivity", "updateUI: bmobFileList====> " + imgFile.getFileUrl());
            }
            int len = imgUrlList.size();
            LinearLayout.LayoutParams iamgeParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 250.0F));
            adapter = new StringAdapter(imgUrlList, this, R.layout.img_item);
            // Three columns, laid out vertically.
            FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 3);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            layoutManager.setSmoothScrollbarEnabled(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // The click listener gets the same URL list as the adapter, so a tapped position maps
            // to the same URL.
            adapter.setOnItemClickListener(new ImageClickListener(this, imgUrlList));
        }
        return false;
    }

    private void bindViews() {
        imgGroup = findViewOf(R.id.lay_img_group);
        workNameText = findViewOf(R.id.tv_work_name);
        attenText = findViewOf(R.id.tv_atten);
        userNameText = findViewOf(R.id.tv_userName);
        moneyText = findViewOf(R.id.tv_money);
        moneyTypeText = findViewOf(R.id.tv_money_type);
        settleTypeText = findViewOf(R.id.tv_settle_accounts_type);
        jobTypeText = findViewOf(R.id.tv_jobType);
        createTimeText = findViewOf(R.id.tv_create_time);
        locationText = findViewOf(R.id.tv_location);
        cityText = findViewOf(R.id.tv_city);
        workDateText = findViewOf(R.id.tv_workDate);
        workTimeText = findViewOf(R.id.tv_workTime);
        workNeedText = findViewOf(R.id.tv_workNeed);
        applyTotalText = findViewOf(R.id.tv_applyTotal);
        goText = findViewOf(R.id.tv_go);
        feedGroup = findViewOf(R.id.feed_group);
        recyclerView = findViewOf(R.id.recyclerView);
        scrollView = findViewOf(R.id.scrollView);
    }

    /**
     * "post_parmas" carries a complete post that can be shown at once. Otherwise
     * "apply_key_parmas" is read: a post with a title is shown at once, one without is fetched by
     * its objectId, and a missing one is said to be gone.
     */
    private void initIntent() {
        // Both extras carry a Serializable Post object.
        Post fullPost = (Post) getIntent().getSerializableExtra("post_parmas");
        if (fullPost != null) {
            post = fullPost;
            title = fullPost.getTitle() == null ? "" : fullPost.getTitle();
            updateUI();
        }else{
            // This local variable shadows the field. Only the last branch assigns this.post, so in
            // the fetch branch the field is still null when this method returns.
            Post post = (Post) getIntent().getSerializableExtra("apply_key_parmas");
            if (post == null) {
                showInvalidPostDialog();
            } else if(post.getTitle() == null){
                fetchPost(post);
            } else {
                this.post = post;
                title = post.getTitle();
                updateUI();
            }
            Log.i("DetailActivity", "initIntent: 空指针=======================>");
        }
    }

    private void fetchPost(Post post) {
        if(NetworkUtil.isNetworkAvailable(this)){
            BmobQuery<Post> query = new BmobQuery<>();
            // Loads the post by its objectId and passes the result to PostQueryListener along with
            // this activity.
            query.getObject(post.getObjectId(), new PostQueryListener(this));
        }else{
            showToast("网络已断开，请检查网络连接!");
        }
    }

    final void showInvalidPostDialog() {
        SweetAlertDialog dialog = new SweetAlertDialog(this)
                .setTitleText("招聘信息不存在！")
                .setContentText("该条招聘信息可能已被雇主删除")
                .setConfirmText("确定")
                .setConfirmClickListener(new FinishAlertListener(this));
        // Back and outside touches cannot close it, so the confirm button is the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Set after the chained call, with the dialog itself passed in so that this listener can
        // refer to it.
        dialog.setConfirmClickListener(new DismissFinishListener(this, dialog));
        dialog.show();
    }

    @Override
    public String getTitleText() {
        return "职位详情";
    }

    /**
     * Needs a logged-in user. It reads the user afresh rather than using currentUser, so a login
     * made after onCreate counts here. It then shows the loading dialog and looks for an Apply
     * record by this user on this post.
     */
    public void call(View view) {
        ALUser user = BmobUser.getCurrentUser(ALUser.class);
        if (user == null) {
            showLoginDialog();
        } else {
            loadingDialog.show();
            BmobQuery<Apply> query = new BmobQuery<>();
            query.addWhereEqualTo("post", post).addWhereEqualTo("author", user);
            query.findObjects(new ApplyCheckListener(this, user));
        }
    }




    /**
     * Uses ACTION_DIAL, which opens the dialer with the number filled in rather than placing the
     * call.
     */
    final void callPhone() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // An absent SIM state is treated as no SIM inserted.
        if (tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.mipmap.call_phone);
            builder.setTitle("插入SIM卡才能开启此应用");
            builder.setPositiveButton("确认", new DismissClickListener(this));
            builder.show();
        } else {
            // A number is offered only when the SIM description is exactly "良好". Any other
            // description, or a null one, is shown to the user as a toast instead.
            String tip = PhoneUtil.getSimStateDescription(this);
            if (tip != null && tip.equals("良好")) {
                Log.i("DetailActivity", "callPhone: 号码为：" + post.getPhoneNumber());
                String phoneNumber = post.getPhoneNumber();
                if (phoneNumber != null && !phoneNumber.isEmpty()) {
                    Uri num = Uri.parse("tel:" + phoneNumber);
                    Intent callIntent = new Intent();
                    callIntent.setAction(Intent.ACTION_DIAL);
                    callIntent.setData(num);
                    startActivity(callIntent);
                } else {
                    showToast("亲~对方未提供电话号码服务");
                }
            } else {
                showToast(tip);
            }
        }
    }

    /**
     * The checks run in order: network, login, then post. goText is disabled before the request
     * starts so repeated taps cannot send it twice.
     */
    public void apply(View view) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("网络已断开，请检查网络连接!");
            return;
        }
        if (currentUser == null) {
            showLoginDialog();

        } else {
            if (post == null) {
                showToast("获取服务器信息失败，请重试");
                return;
            }
            goText.setEnabled(false);

            apply();
        }
    }

    /**
     * A call made while the prompt is showing dismisses it instead of opening a second one.
     */
    private void showLoginDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog = DialogFactory.createDetailDialog(this, "提示", "亲~您还未登录，请先登录？", "取消", "确定");
            dialog.setListener(new LoginRedirectListener(this));
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * Finds Apply records that match both currentUser and post, and passes them to
     * DetailApplyCheckListener.
     */
    void queryApplyStatus(String date) {
        BmobQuery<Apply> query = new BmobQuery<>();
        query.addWhereEqualTo("author", currentUser);
        query.addWhereEqualTo("post", post);
        query.findObjects(new DetailApplyCheckListener(this));
    }


    /**
     * Asks Bmob for the server time and hands the answer to ServerTimeQueryListener.
     */
    final void checkServerTime() {
        Bmob.getServerTime(new ServerTimeQueryListener(this));
    }


    /**
     * Shows the loading dialog, then asks for the server time. ApplyStatisticsQueryListener takes
     * over once the time arrives.
     */
    private void apply() {
        loadingDialog.show();
        Bmob.getServerTime(new ApplyStatisticsQueryListener(this));


    }


    public void share(View view) {
        // Any exception from ShareHelper is caught and printed, so a sharing failure does not end
        // the activity.
        try {
            new ShareHelper(this, "官方网址http://official-site.example/ ---(来自示例APP)", "http://share-image.example/share.jpg").share();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void watchApplyDetail(View view) {
        // Reread here so a login made after onCreate is noticed.
        currentUser = BmobUser.getCurrentUser(ALUser.class);
        if (currentUser == null) {
            showToast("您还未登录,请先登录");
            return;
        }

        if (post == null) {
            showToast("获取服务器信息失败，请重试");
            return;
        }
        if (post.getAuthor() == null || post.getAuthor().getObjectId() == null) {
            showToast("数据解析失败");
            return;
        }
        String workerId = post.getAuthor().getObjectId();
        String userId = currentUser.getObjectId();
        // Only the post's author may see its applications. This compares the author's objectId
        // with the current user's, then passes the post to ApplyActivity under the key "post".
        if (workerId != null && userId != null && workerId.equals(userId)) {
            Intent intent = new Intent(this, ApplyActivity.class);
            intent.putExtra("post", post);
            launchIntent(intent);
        } else {
            showToast("您不是这个帖子的发布者,无权限查看");
        }
    }


}
