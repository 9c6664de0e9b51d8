/*
 * Marks the adapter's entry animations as done when any item animation ends, which stops
 * BaseItemAdapter from starting further ones.
 */
package norleria.com.aljzApp.adapter2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/***
 * 动画结束事件
 */
class EntryAnimatorListener extends AnimatorListenerAdapter {
    final BaseItemAdapter adapter;

    EntryAnimatorListener(BaseItemAdapter adapter) {

        this.adapter=adapter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        adapter.animationFinished = true;
    }

}
