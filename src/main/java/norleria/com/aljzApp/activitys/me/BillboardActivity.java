/*
 * Shows a leaderboard of recommenders: three slots for the top ranks plus a row for the signed-in
 * user. onCreate hides the top three slots, slides in the group icon, and starts two asynchronous
 * loads. queryRanking fetches Recommend rows sorted by total, and loadSelfInfo fetches the user's
 * own rows, avatar and nickname. queryRankUsers looks up ALUser records whose usernames are in
 * usernameList and passes them to UserListQueryListener together with the ranking. bindRankUsers
 * pairs the two lists by username to fill the slots, and animateIn reveals them.
 */
package norleria.com.aljzApp.activitys.me;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.LinkedList;
import java.util.List;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.base.ToolBarBaseActivity;
import norleria.com.aljzApp.model.ALUser;
import norleria.com.aljzApp.model.Recommend;
import norleria.com.aljzApp.util.DensityUtil;
import norleria.com.aljzApp.util.NetworkUtil;
import norleria.com.aljzApp.util.ThumbnailLoader;

/**
 * 兼职推荐者排行榜
 */
public class BillboardActivity extends ToolBarBaseActivity {
    View firstItem, secondItem, thirdItem, groupLayout;
    private View selfItem, groupIcon;
    TextView firstTotalText, secondTotalText, thirdTotalText, selfTotalText;
    private CircleImageView firstAvatar, secondAvatar, thirdAvatar, selfAvatar;
    private ImageView firstPrizeIcon, secondPrizeIcon, thirdPrizeIcon;
    private TextView firstRankText, secondRankText, thirdRankText, selfRankText;
    private TextView firstNickText, secondNickText, thirdNickText, selfNickText;
    /**
     * Usernames used as the filter in queryRankUsers; initUsernameList starts it empty, and
     * queryRankUsers returns early while it has no names.
     */
    LinkedList<String> usernameList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billboard);
        bindViews();
        initRankViews();
        // Starts the group icon one screen height below its resting place and moves it to 0.
        animateTranslationY(groupIcon, DensityUtil.getScreenHeight(this), 0);
        initUsernameList();
        // queryRanking and loadSelfInfo both show the loading dialog and run at the same time.
        queryRanking();
        loadSelfInfo();
    }

    void animateIn(View animTarget) {
        // Makes the three top slots visible before sliding the target up from one screen height to
        // 0 over 1000 ms, easing in fast and settling slowly.
        setRankVisibility(View.VISIBLE);
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(animTarget, "translationY", DensityUtil.getScreenHeight(this), 0).setDuration(1000);
        transAnim.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
        transAnim.start();
    }

    /**
     * 获取自己的信息
     */
    private void loadSelfInfo() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("网络已断开，请检查网络连接!");
        } else {
            // The dialog is shown before the signed-in user is checked.
            loadingDialog.show();
            BmobQuery<Recommend> query = new BmobQuery<>();
            query.setCachePolicy(BmobQuery.CachePolicy.IGNORE_CACHE);
            final ALUser nowUser = BmobUser.getCurrentUser(ALUser.class);
            if (nowUser != null) {
                // Restricts the Recommend rows to the current user's username;
                // RecommendCountListener handles the result.
                query.addWhereEqualTo("userName", nowUser.getUsername());
                query.findObjects(new RecommendCountListener(this));
                ThumbnailLoader.loadThumbnail(
                        selfAvatar,
                        nowUser.getHeaderIcon() == null ? "http://cdn.example/avatar.jpg" : nowUser.getHeaderIcon().getFileUrl(),
                        this);
                // A null nickname shows as "匿名"; an empty one is shown as it is.
                selfNickText.setText((nowUser.getNickName() == null) ? "匿名" : nowUser.getNickName());
            }
        }
    }

    private void initUsernameList() {
        usernameList = new LinkedList<>();
    }


    /***
     * 初始化奖品，名次等信息
     */
    private void initRankViews() {
        // Only the top three slots get prize icons and border colours; the self row only gets its
        // label and text colour.
        firstPrizeIcon.setImageResource(R.mipmap.ic_jp);
        secondPrizeIcon.setImageResource(R.mipmap.ic_yp);
        thirdPrizeIcon.setImageResource(R.mipmap.ic_tp);
        firstPrizeIcon.setVisibility(View.VISIBLE);
        secondPrizeIcon.setVisibility(View.VISIBLE);
        thirdPrizeIcon.setVisibility(View.VISIBLE);
        firstAvatar.setBorderColor(getResources().getColor(android.R.color.holo_orange_dark));
        secondAvatar.setBorderColor(getResources().getColor(R.color.color_black_ff999999));
        thirdAvatar.setBorderColor(getResources().getColor(android.R.color.holo_orange_light));
        firstRankText.setText("NO:1");
        firstRankText.setTextColor(getResources().getColor(android.R.color.holo_orange_dark));
        secondRankText.setText("NO:2");
        secondRankText.setTextColor(getResources().getColor(R.color.color_black_ff999999));
        thirdRankText.setText("NO:3");
        thirdRankText.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
        selfRankText.setText("我");
        selfRankText.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * 获取排名
     */
    private void queryRanking() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("网络已断开，请检查网络连接!");
        } else {
            loadingDialog.show();
            BmobQuery<Recommend> recommendBmobQuery = new BmobQuery<>();
            recommendBmobQuery.setCachePolicy(BmobQuery.CachePolicy.IGNORE_CACHE);//不使用缓存
            // The leading minus sorts by recommondTotal in descending order, so index 0 of the
            // results is the highest total.
            recommendBmobQuery.order("-recommondTotal");
            recommendBmobQuery.findObjects(new RecommendListListener(this));
        }
    }

    /**
     * 查询用户数据信息
     * @param recommends   用户数据
     */
    void queryRankUsers(final List<Recommend> recommends) {
        // An empty or null list dismisses the dialog and stops here, so no user query is made and
        // no slot is filled.
        if (usernameList == null || usernameList.isEmpty()) {
            Log.i("BillboardActivity", "queryUser: 空");
            loadingDialog.dismiss();
            return;
        }
        BmobQuery<ALUser> userBmobQuery = new BmobQuery<>();
        // Clears any cached ALUser results and ignores the cache, so the lookup always goes to the
        // server.
        userBmobQuery.clearCachedResult(ALUser.class);
        userBmobQuery.setCachePolicy(BmobQuery.CachePolicy.IGNORE_CACHE);//不使用缓存
        userBmobQuery.addWhereContainedIn("username", usernameList);
        // The ranking list is handed to the listener so the users it receives can be matched
        // against it.
        userBmobQuery.findObjects(new UserListQueryListener(this, recommends));
    }

    /***
     *
     * @param queryUserList    排行榜用户信息
     * @param recommendsList   用户数据排名信息
     */
    void bindRankUsers(List<ALUser> queryUserList, List<Recommend> recommendsList) {
        // The position i in the sorted ranking picks the slot, and only positions 0, 1 and 2
        // change the UI. For example, with ranking [A, B, C, D] and users [C, A], A fills the
        // first slot and C the third, while the second keeps its old text. If the same username
        // appears twice among the users, the later match overwrites the earlier one. Totals are
        // not written here.
        for (int i = 0; i < recommendsList.size(); i++) {
            for (int e = 0; e < queryUserList.size(); e++) {
                if (recommendsList.get(i).getUserName().equals(queryUserList.get(e).getUsername())) {
                    if (i == 0) {
                        firstNickText.setText((queryUserList.get(e).getNickName() == null) ? "匿名" : queryUserList.get(e).getNickName());
                        loadRankAvatar(queryUserList, e, firstAvatar);
                    } else if (i == 1) {
                        secondNickText.setText((queryUserList.get(e).getNickName() == null) ? "匿名" : queryUserList.get(e).getNickName());
                        loadRankAvatar(queryUserList, e, secondAvatar);
                    } else if (i == 2) {
                        thirdNickText.setText((queryUserList.get(e).getNickName() == null) ? "匿名" : queryUserList.get(e).getNickName());
                        loadRankAvatar(queryUserList, e, thirdAvatar);
                    }
                }
            }
        }
    }

    private void loadRankAvatar(List<ALUser> queryUserList, int index, ImageView avatar) {
        // The fixed fallback avatar is used when the user has no icon and also when the icon has
        // no file URL.
        BmobFile headerIcon = queryUserList.get(index).getHeaderIcon();
        if (headerIcon == null) {
            ThumbnailLoader.loadThumbnail(avatar, "http://cdn.example/avatar.jpg", this);
        } else {
            ThumbnailLoader.loadThumbnail(avatar,
                    (queryUserList.get(index).getHeaderIcon().getFileUrl() == null) ? "http://cdn.example/avatar.jpg" : queryUserList.get(index).getHeaderIcon().getFileUrl(),
                    this);
        }
    }

    private void bindViews() {
        firstItem = findViewOf(R.id.item0);
        secondItem = findViewOf(R.id.item1);
        thirdItem = findViewOf(R.id.item2);
        selfItem = findViewOf(R.id.item3);
        groupLayout = findViewOf(R.id.lay_group);
        groupIcon = findViewOf(R.id.iv_gorup);
        // Each item holds the same child layout, so the shared ids are looked up inside each item
        // rather than on the activity.
        firstAvatar = (CircleImageView) firstItem.findViewById(R.id.profile_image);
        secondAvatar = (CircleImageView) secondItem.findViewById(R.id.profile_image);
        thirdAvatar = (CircleImageView) thirdItem.findViewById(R.id.profile_image);
        selfAvatar = (CircleImageView) selfItem.findViewById(R.id.profile_image);
        firstRankText = (TextView) firstItem.findViewById(R.id.tv_noumber);
        secondRankText = (TextView) secondItem.findViewById(R.id.tv_noumber);
        thirdRankText = (TextView) thirdItem.findViewById(R.id.tv_noumber);
        selfRankText = (TextView) selfItem.findViewById(R.id.tv_noumber);
        firstNickText = (TextView) firstItem.findViewById(R.id.tv_nickName);
        secondNickText = (TextView) secondItem.findViewById(R.id.tv_nickName);
        thirdNickText = (TextView) thirdItem.findViewById(R.id.tv_nickName);
        selfNickText = (TextView) selfItem.findViewById(R.id.tv_nickName);
        firstTotalText = (TextView) firstItem.findViewById(R.id.tv_total);
        secondTotalText = (TextView) secondItem.findViewById(R.id.tv_total);
        thirdTotalText = (TextView) thirdItem.findViewById(R.id.tv_total);
        selfTotalText = (TextView) selfItem.findViewById(R.id.tv_total);
        firstPrizeIcon = (ImageView) firstItem.findViewById(R.id.iv_jp);
        secondPrizeIcon = (ImageView) secondItem.findViewById(R.id.iv_jp);
        thirdPrizeIcon = (ImageView) thirdItem.findViewById(R.id.iv_jp);
        // The three top slots start hidden until animateIn shows them.
        setRankVisibility(View.GONE);
    }

    @Override
    public String getTitleText() {
        return "推荐达人榜";
    }

    public void setRankVisibility(int visibility) {
        // The self item is not included, so it stays visible whatever value is passed.
        firstItem.setVisibility(visibility);
        secondItem.setVisibility(visibility);
        thirdItem.setVisibility(visibility);
    }
}
