package norleria.com.aljzApp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Settings row that clears the query and image caches when tapped (ClearCacheClickListener). The
 * title comes from android:title in a layout or from setTitle.
 */
public class BeamDeletePreference extends TextView {

    public BeamDeletePreference(Context context) {
        this(context, null);
    }

    public BeamDeletePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        setTitle(a.getString(0));
        a.recycle();
        setOnClickListener(new ClearCacheClickListener(this));
    }

    public void setTitle(String title) {
        setText(title);
    }
}
