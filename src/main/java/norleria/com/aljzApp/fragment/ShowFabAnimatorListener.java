/*
 * Marks the floating button as shown once the slide-in animation from showFab() ends, so hideFab()
 * can run again.
 */
package norleria.com.aljzApp.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowFabAnimatorListener extends AnimatorListenerAdapter {


    final JobFragment fragment;

    ShowFabAnimatorListener(JobFragment jobfragment) {
        fragment = jobfragment;

    }


    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.fabShown = true;
    }
}
