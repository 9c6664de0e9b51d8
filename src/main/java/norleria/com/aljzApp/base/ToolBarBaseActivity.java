/*
 * Abstract activity that wraps each subclass layout inside activity_toolbar_base. onCreate
 * installs that frame, and the overridden setContentView adds the subclass view to root_layout and
 * then sets up the toolbar. The toolbar becomes the support action bar, shows a centred title from
 * getTitleText in a view inflated from tv_marquenee, and its navigation click finishes the
 * activity. Subclasses must call setContentView after super.onCreate, because root_layout exists
 * only once the frame is set.
 */
package norleria.com.aljzApp.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.util.DensityUtil;

public abstract class ToolBarBaseActivity extends BaseActivity {
    public Toolbar toolbar;
    private LinearLayout rootLayout;
    public TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls super to bypass this class's override, which would look for root_layout before the
        // frame exists.
        super.setContentView(R.layout.activity_toolbar_base);
    }

    public abstract String getTitleText();

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null)
        {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                toolbar.setPadding(0, DensityUtil.dpToPx(this, 0), 0, 0);
            }
            // Set as action bar before the title work, so the action bar's own title can be turned
            // off at the end of this method.
            setSupportActionBar(toolbar);
            setMarqueeTitle(getTitleText());
            toolbar.setNavigationOnClickListener(new ToolbarNavClickListener(this));
        }

        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * MarqueeTextView实现标题栏滚动
     *
     */
    public void setMarqueeTitle(String text) {
        // Inflated with a null parent, so its layout comes only from the Toolbar.LayoutParams
        // below. Each call adds a new TextView to the toolbar and points titleView at the newest
        // one.
        titleView = (TextView) LayoutInflater.from(this).inflate(R.layout.tv_marquenee, null);
        titleView.setText(text);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(getResources().getColor(R.color.black));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Clears the built-in title, so only the centred custom view shows text.
        toolbar.setTitle(null);
        toolbar.addView(titleView, params);

    }


    /**
     * A null title is ignored and the current text stays. titleView exists only after
     * setContentView has run setupToolbar.
     */
    public void updateTitle(String title){
        if (title != null) {
            titleView.setText(title);
        }
    }

    @Override
        public void setContentView(int layoutResID) {
            // Inflates with no parent and hands the view to the View overload, so both entry
            // points end in root_layout at MATCH_PARENT size.
            setContentView(View.inflate(this, layoutResID,null));

    }

    @Override
    public void setContentView(View view) {

        rootLayout=(LinearLayout) findViewById(R.id.root_layout);
        // Without root_layout, the view is not added and setupToolbar never runs.
        if (rootLayout!=null){
            ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            rootLayout.addView(view,params);
            setupToolbar();
        }
    }

    /**
     * Span that forwards clicks to a plain OnClickListener and draws its text red with no
     * underline. It is an inner class so it can read the activity's resources.
     */
    public class ListenerClickSpan extends ClickableSpan implements View.OnClickListener {
        public final View.OnClickListener listener;

        public ListenerClickSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.red));
            ds.setUnderlineText(false);
        }
    }
}
