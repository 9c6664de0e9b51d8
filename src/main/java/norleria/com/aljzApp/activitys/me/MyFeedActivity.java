package norleria.com.aljzApp.activitys.me;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.widget.RadioGroup;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.base.ToolBarBaseActivity;
import norleria.com.aljzApp.fragment.BaseFragment;
import norleria.com.aljzApp.feedback.FeedBackFragment;
import norleria.com.aljzApp.feedback.FeedbackFragment;
import norleria.com.aljzApp.util.DensityUtil;

public class MyFeedActivity extends ToolBarBaseActivity implements RadioGroup.OnCheckedChangeListener, BaseFragment.OnFragmentInteractionListener {

    private BaseFragment commentFragment, listFragment;//声明两个fragment
    private RadioGroup radioGroup;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_feed);

        findViews();
        startEntryAnimation();
        initFragments(bundle);
        bindListeners();
    }


    private void startEntryAnimation() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(radioGroup, "translationY", DensityUtil.dip2px(this, -120), 0).setDuration(1000);
        animator.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
        animator.start();
    }

    private void bindListeners() {
        radioGroup.setOnCheckedChangeListener(this);
    }

    private void findViews() {
        radioGroup = (RadioGroup) findViewOf(R.id.rg);
    }

    private void initFragments(Bundle bundle) {
        if (bundle == null) {
            listFragment = new FeedBackFragment();
            commentFragment = new FeedbackFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_group, listFragment)
                    .add(R.id.fragment_group, commentFragment)
                    .hide(commentFragment)
                    .show(listFragment)
                    .commit();
        } else {
            listFragment = (BaseFragment) getSupportFragmentManager().getFragments().get(0);
            commentFragment = (BaseFragment) getSupportFragmentManager().getFragments().get(1);
        }
    }

    @Override
    public String getTitleText() {
        return "我的动态";
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rd0:
                switchFragment(listFragment);
                break;
            case R.id.rd1:
                switchFragment(commentFragment);
                break;
        }
    }


    private void switchFragment(android.support.v4.app.Fragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(commentFragment).hide(listFragment).show(fragment).commit();
    }
}
