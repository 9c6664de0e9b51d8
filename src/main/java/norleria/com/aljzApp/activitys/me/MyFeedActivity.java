/*
 * Screen with two feed fragments stacked in one container and a radio group that switches between
 * them. onCreate finds the radio group, plays its slide-in, creates or recovers the fragments, and
 * only then attaches the checked listener, so both fragment fields are set before any switch can
 * run. The fragments stay added; switching only toggles visibility, so each one keeps its state.
 */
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

    private BaseFragment applyFragment, postFragment;//声明两个fragment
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
        // Slides the radio group down from 120 dp above its place to its layout position over one
        // second.
        ObjectAnimator animator = ObjectAnimator.ofFloat(radioGroup, "translationY", DensityUtil.dip2px(this, -120), 0).setDuration(1000);
        animator.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
        animator.start();
    }

    private void bindListeners() {
        radioGroup.setOnCheckedChangeListener(this);
    }

    private void findViews() {
        radioGroup = findViewOf(R.id.rg);
    }

    private void initFragments(Bundle bundle) {
        // A null bundle means a fresh start, so both fragments are added, with post shown and
        // apply hidden. On recreation the fragment manager has already restored them, and adding
        // them again would stack duplicates.
        if (bundle == null) {
            postFragment = new FeedBackFragment();
            applyFragment = new FeedbackFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_group, postFragment)
                    .add(R.id.fragment_group, applyFragment)
                    .hide(applyFragment)
                    .show(postFragment)
                    .commit();
        } else {
            // Recovers the fragments by list position, which relies on the add order above: post
            // at index 0, apply at index 1.
            postFragment = (BaseFragment) getSupportFragmentManager().getFragments().get(0);
            applyFragment = (BaseFragment) getSupportFragmentManager().getFragments().get(1);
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
                switchFragment(postFragment);
                break;
            case R.id.rd1:
                switchFragment(applyFragment);
                break;
        }
    }


    private void switchFragment(android.support.v4.app.Fragment fragment) {
        // Hides both fragments before showing the target, so exactly one is visible whatever was
        // shown before.
        getSupportFragmentManager().beginTransaction().hide(applyFragment).hide(postFragment).show(fragment).commit();
    }
}
