/*
 * Base activity that registers itself with ALApplication from onCreate until onDestroy, sets a
 * translucent status bar on KitKat and later, and builds one LoadingDialog per instance for
 * subclasses to show. It offers helpers that launch activities with the anim0/anim1 transition,
 * which finish pairs with anim3/anim2, plus Picasso image loading and property animations on
 * views. Runtime permissions go through requestPermissionsWithCallback, which stores the callback
 * in a static field and requests the permissions whose current status is denied.
 * onRequestPermissionsResult then calls onDenied or onGranted for request code 100.
 * adjustForKeyboard attaches a KeyboardLayoutListener, which reads getScreenHeight on each layout
 * pass.
 */
package norleria.com.aljzApp.base;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;

import java.util.ArrayList;
import java.util.List;

import norleria.com.aljzApp.ALApplication;
import norleria.com.aljzApp.R;
import norleria.com.aljzApp.dialog.DialogFactory;
import norleria.com.aljzApp.dialog.LoadingDialog;
import norleria.com.aljzApp.permission.PermissionCallback;
import norleria.com.aljzApp.util.DensityUtil;
import norleria.com.aljzApp.util.ToastUtil;

public class BaseActivity extends AppCompatActivity {
    /**
     * Created in onCreate, so it is null until super.onCreate has run. It uses loading_dialog_lay
     * with a null size, so BaseDialog wraps its content.
     */
    public LoadingDialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy. A subclass that overrides either method must
        // call super, or the application's list and the live activities drift apart.
        ALApplication.addActivity(this);
        // FLAG_TRANSLUCENT_STATUS exists from KitKat on, so older versions keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
        }
        createLoadingDialog();
    }

    private void createLoadingDialog(){
        loadingDialog=DialogFactory.createLoadingDialog(this,R.layout.loading_dialog_lay,null);
    }

    public void showToast(String text){
        ToastUtil.showToastFromActivity(text,this);
    }

    /**
     * anim0 animates the incoming activity and anim1 the outgoing one. overridePendingTransition
     * must come right after startActivity to apply to this launch.
     */
    public void startActivityWithAnim(Class<?>cls) {
        Intent intent=new Intent(this,cls);
        startActivity(intent);
        overridePendingTransition(R.anim.anim0, R.anim.anim1);
    }
    /**
     * Starts the activity without overriding the transition, so the system default plays.
     */
    public void launchIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * Static form for callers that hold only a Context. The cast requires an Activity, and it runs
     * after startActivity, so a non-Activity context is launched first and then fails with
     * ClassCastException.
     */
    public static void startActivityWithAnim(Class<?>cls, Context context) {
        Intent intent=new Intent(context,cls);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.anim0, R.anim.anim1);
    }



    /**
     * The result comes back to this activity's onActivityResult with the same requestCode.
     */
    public static void startActivityForResultWithAnim(Class<?> cls, Activity context, int requestCode) {
        Intent intent = new Intent(context, cls);
        context.startActivityForResult(intent, requestCode);
        context.overridePendingTransition(R.anim.anim0, R.anim.anim1);

    }
    /**
     * Runs on every finish, including the one from ToolbarNavClickListener, so each close plays
     * anim3 and anim2.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim3, R.anim.anim2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ALApplication.removeActivity(this);
    }

    /**
     * Each call adds another global layout listener to the decor view, and none is removed here,
     * so one call per ScrollView is enough. offsetDip is the scroll target in dp.
     */
    public void adjustForKeyboard(ScrollView parent, int offsetDip) {

        View view = getWindow().getDecorView();
        KeyboardLayoutListener listener = new KeyboardLayoutListener(this, view, parent, offsetDip);
        view.getViewTreeObserver().addOnGlobalLayoutListener(listener);

    }

    /**
     * Package-private for KeyboardLayoutListener. Returns the default display's height in pixels,
     * which the listener compares with the bottom of the visible frame.
     */
    int getScreenHeight() {
        WindowManager manager = getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * 加载图片
     */
    public void loadImage(int width, int height, Context context, String imgurl, ImageView img) {
        // width and height are dp, converted to pixels before resize, then centre-cropped. RGB_565
        // uses 2 bytes per pixel instead of ARGB_8888's 4. NO_CACHE with NO_STORE skips Picasso's
        // memory cache on both read and write, so every call decodes again. loading shows until
        // the image arrives, and error_img shows on failure.
        Picasso.with(context)
                .load(imgurl)
                .resize(DensityUtil.dpToPx(context, width),
                        DensityUtil.dpToPx(context, height))
                .centerCrop()
                .config(Bitmap.Config.RGB_565)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .error(R.drawable.error_img)
                .placeholder(R.drawable.loading)
                .into(img);

    }


    /**
     * Unchecked cast to whatever type the caller assigns. A wrong target type fails with
     * ClassCastException at the caller's assignment, not inside this method.
     */
    public  <T> T findViewOf(int id) {
        return (T) findViewById(id);
    }

    public  void showSlideUpAnim(View view) {
        // Starts 100 dp below the view's laid-out position and slides to its resting place over
        // 800 ms.
        ObjectAnimator.ofFloat(view, "translationY", DensityUtil.dpToPx(this,100), 0f)
                .setDuration(800)
                .start();
    }

    /**
     * start and end are raw pixel offsets, unlike showSlideUpAnim's dp start.
     */
    public void animateTranslationY(View v, float start, float end) {

        ObjectAnimator.ofFloat(v, "translationY", start, end)
                .setDuration(800)
                .start();
    }

    public void animateTranslationY(View v, float start, float end, long duration) {
        ObjectAnimator.ofFloat(v, "translationY", start, end)
                .setDuration(duration)
                .start();
    }

    public void showPulseAnim(View view) {
        // Two pulses: each axis goes 1.0 to 1.2 and back twice within 2000 ms, so each of the four
        // segments gets about 500 ms before the interpolator reshapes it.
        PropertyValuesHolder sx = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.2f, 1.0f,1.2f,1.0f);
        PropertyValuesHolder sy = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.2f,1.0f, 1.2f,1.0f);
        ObjectAnimator heartAnim = ObjectAnimator.ofPropertyValuesHolder(view, sx, sy);
        heartAnim.setInterpolator(new android.support.v4.view.animation.FastOutLinearInInterpolator());
        heartAnim.setDuration(2000);
        heartAnim.start();
    }

    public void showScaleAnim(View view) {
        // Scale and alpha rise together from 0 to 1 over 1000 ms, so the view ends at full size
        // and fully opaque.
        PropertyValuesHolder sx = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder sy = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        PropertyValuesHolder alpha =PropertyValuesHolder.ofFloat("alpha", 0f, 1f);

        ObjectAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(view, sx, sy,alpha);
        scaleAnim.setInterpolator(new LinearInterpolator());
        scaleAnim.setDuration(1000);
        scaleAnim.start();
    }

    /**
     * Static, so every BaseActivity instance shares one callback. A later request from any
     * activity replaces the earlier callback before that request's result arrives.
     */
    private static PermissionCallback permissionCallback;
    public void requestPermissionsWithCallback(String[] permissions, PermissionCallback callback){
        List<String> permissionList=new ArrayList<>();
        for (String s : permissions) {
            // Only permissions with the status PERMISSION_DENIED are requested.
            if (android.support.v4.app.ActivityCompat.checkSelfPermission(this, s) == PackageManager.PERMISSION_DENIED) {
                permissionList.add(s);
            }
        }

        // When every permission is already granted, the list stays empty and no request is made.
        // The callback is then never invoked, so callers can check hasPermissions first.
        permissionCallback=callback;
        if (!permissionList.isEmpty()){
            // Request code 100 must match the check in onRequestPermissionsResult.
            android.support.v4.app.ActivityCompat.requestPermissions(this,
                    permissionList.toArray(new String[permissionList.size()]),
                    100);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with any other request code are handled only by the super call.
        if (requestCode==100){
            // Any single denial wins. With grantResults {GRANTED, DENIED}, index 1 calls onDenied
            // and returns, so onGranted is skipped. An empty array, which the platform delivers
            // when the request is interrupted, skips the loop and reports onGranted.
            for (int i = 0; i < grantResults.length; i++) {
                int grantResult=grantResults[i];
                if (grantResult==PackageManager.PERMISSION_DENIED){
                    if (permissionCallback != null) {
                        permissionCallback.onDenied();
                    }
                    return;
                }
            }
            if (permissionCallback != null) {
                permissionCallback.onGranted();
            }
        }

    }


    /**
     * Varargs form with the callback first, forwarded unchanged to the array form.
     */
    public void requestPermissionsWithCallback(PermissionCallback callback,
                                               String... permissions){
        requestPermissionsWithCallback(permissions,callback);
    }

    /**
     * Returns true for an empty list. Returns false at the first permission whose status is
     * PERMISSION_DENIED.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for(String s:permissions){
            if (android.support.v4.app.ActivityCompat.checkSelfPermission(context,s)==PackageManager.PERMISSION_DENIED){
                return false;
            }
        }
        return true;
    }
}
