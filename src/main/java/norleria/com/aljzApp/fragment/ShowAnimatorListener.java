/*
 * Sets ServerFragment.fabVisible to true only once the show animation ends, not when it starts.
 */
package norleria.com.aljzApp.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowAnimatorListener extends AnimatorListenerAdapter {
    final ServerFragment owner;

    ShowAnimatorListener(ServerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.fabVisible = true;
    }

}
