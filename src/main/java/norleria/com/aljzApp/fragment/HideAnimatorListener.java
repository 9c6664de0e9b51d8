/*
 * Clears ServerFragment.fabVisible only when the hide animation ends, so during the animation the
 * flag keeps its earlier value.
 */
package norleria.com.aljzApp.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HideAnimatorListener extends AnimatorListenerAdapter {
    final ServerFragment owner;

    HideAnimatorListener(ServerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.fabVisible = false;
    }

}
