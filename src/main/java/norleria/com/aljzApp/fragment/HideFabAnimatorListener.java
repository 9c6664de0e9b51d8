/*
 * Marks the floating button as hidden once the slide-out animation from hideFab() ends, so
 * showFab() can run again.
 */
package norleria.com.aljzApp.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HideFabAnimatorListener extends AnimatorListenerAdapter {

    final JobFragment fragment;


    HideFabAnimatorListener(JobFragment jobfragment) {
        fragment = jobfragment;
    }


    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.fabShown = false;
    }
}
