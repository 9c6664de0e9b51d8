/*
 * Footer for SwipeToLoadLayout's load-more gesture with a text label, a progress bar and a success
 * icon that are looked up by id after inflation. Its callbacks switch the label between the pull
 * prompt and the release prompt as the drag goes past footerHeight. The progress bar shows while
 * loading, and on completion it is swapped for the success icon, which stays until onPrepare or
 * onReset hides it.
 */
package norleria.com.aljzApp.views.recyclerViewConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;

import norleria.com.aljzApp.R;

public class ClassicLoadMoreFooterView extends SwipeLoadMoreFooterLayout {

    private TextView loadMoreText;
    private ImageView successIcon;
    private ProgressBar progressBar;

    /**
     * 60dp in pixels, the drag distance at which the prompt flips. The initializer runs after the
     * super constructor, so getResources is already available.
     */
    private int footerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            60, getResources().getDisplayMetrics());

    public ClassicLoadMoreFooterView(Context context) {
        this(context, null);
    }

    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These ids must exist in the inflated layout; the fields stay null until this runs, so
        // any callback before it would throw.
        loadMoreText = (TextView) findViewById(R.id.tvLoadMore);
        successIcon = (ImageView) findViewById(R.id.ivSuccess);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    @Override
    public void onPrepare() {
        successIcon.setVisibility(View.GONE);
    }

    @Override
    public void onMove(int y, boolean complete, boolean automatic) {
        // Once complete, moves leave the views alone so the success icon stays visible.
        if (!complete){
            successIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // y is compared negated. At density 3 the threshold is 180px, so y = -180 or lower
            // shows "release to load" and anything smaller shows "pull up to load more".
            if (-y >= footerHeight) {
                // Label reads "release to start loading".
                loadMoreText.setText("松手开始加载");
            } else {
                loadMoreText.setText("上拉加载更多");
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Text means "loading more...". The progress bar stays visible until onComplete() hides it.
        loadMoreText.setText("正在加载更多...");
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {
        // The label keeps its loading text; only the spinner and icon swap.
        progressBar.setVisibility(View.GONE);
        successIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReset() {
        successIcon.setVisibility(View.GONE);
    }
}
