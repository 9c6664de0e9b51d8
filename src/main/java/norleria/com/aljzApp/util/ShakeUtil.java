package norleria.com.aljzApp.util;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class ShakeUtil {
	/**
	 * Created when the class loads, so it runs tasks on the looper of the thread that first uses
	 * ShakeUtil.
	 */
	static Handler handler = new Handler();
	
	public static void shake(View shakeView){
		if(shakeView != null){
			// Focus moves to the shaken frame so the faulty field is also the focused one.
			shakeView.requestFocus();
			AnimationSet set = new AnimationSet(false);
			// Swings 15 px each side of rest, repeating without end and reversing each time, so
			// it shakes every 50 ms until the task a second later clears it.
			TranslateAnimation anim = new TranslateAnimation(-15f, 15f, 0, 0);  
			anim.setDuration(50L);
			anim.setRepeatCount(Animation.INFINITE);
			anim.setRepeatMode(Animation.REVERSE);
			set.addAnimation(anim);
			shakeView.startAnimation(set);
			
			handler.postDelayed(new ClearShakeTask(shakeView), 1000L);
		}
	}
	public static void clearShake(View view){
		if(view != null){
			view.clearAnimation();
		}
	}
	
	
}
