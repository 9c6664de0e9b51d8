/*
 * Ends a view's shake: it clears the view's animation, then removes itself from ShakeUtil's
 * handler queue.
 */
package norleria.com.aljzApp.util;

import android.view.View;

final class ClearShakeTask implements Runnable{
	final View view;
	ClearShakeTask(View view) {
		this.view = view;
	}
	@Override
	public void run() {
		ShakeUtil.clearShake(view);
		ShakeUtil.handler.removeCallbacks(this);
	}
}
