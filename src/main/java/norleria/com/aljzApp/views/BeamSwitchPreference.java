package norleria.com.aljzApp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

/**
 * Settings row with a title and an on/off switch for push messages. Tapping the row toggles the
 * switch and stops or resumes JPush (PushSwitchClickListener). It starts on unless push is
 * stopped. The title comes from android:title in a layout or from setTitle.
 */
public class BeamSwitchPreference extends LinearLayout {
    private TextView titleView;
    private Switch switchView;

    public BeamSwitchPreference(Context context) {
        this(context, null);
    }

    public BeamSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        titleView = new TextView(context);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        switchView = new Switch(context);
        // The row handles the tap, so the switch only shows the state.
        switchView.setClickable(false);
        switchView.setFocusable(false);
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        setTitle(a.getString(0));
        a.recycle();
        setChecked(!JPushInterface.isPushStopped(context));
        setOnClickListener(new PushSwitchClickListener(this));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }
}
