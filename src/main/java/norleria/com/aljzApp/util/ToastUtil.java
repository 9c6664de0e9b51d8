/*
 * Shows short, centred toasts built from the tv_toast layout. One shared Toast is kept, so each
 * new message cancels the one before it.
 */
package norleria.com.aljzApp.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import norleria.com.aljzApp.R;

public class ToastUtil {
    /**
     * The last toast shown; the next call cancels it before showing its replacement.
     */
    private static Toast toast;
    public static void showToast(Context context,String msg){
        // Any exception from inflating, casting or showing is caught and dropped, so a failure
        // shows nothing and the caller is not told.
        try {
            FrameLayout toastRoot = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.tv_toast,null);
            TextView tv = (TextView) toastRoot.findViewById(R.id.tv);
            // A null message shows 提示 instead.
            tv.setText(msg==null?"提示":msg);
            if(toast == null){
                toast = new Toast(context);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setView(toastRoot);
                toast.setDuration(Toast.LENGTH_SHORT);
            }else{
                toast.cancel();
                toast = new Toast(context);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setView(toastRoot);
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            toast.show();
        } catch (Exception e) {
            
        }
    }

    /**
     * Passes the activity on as the Context for showToast. The argument order is the reverse of
     * showToast's.
     */
    public static void showToastFromActivity(String msg,Activity activity){

        showToastFromContext(msg,activity);
    }

    private static void showToastFromContext(String msg, Context context) {
        showToast(context,msg);
    }
}
