/*
 * Scrolls the job list straight back to its first entry, the banner list, when the floating button
 * is tapped.
 */
package norleria.com.aljzApp.fragment;

import android.view.View;

class ScrollToTopClickListener
        implements View.OnClickListener {

    final JobFragment fragment;

    ScrollToTopClickListener(JobFragment jobfragment) {
        fragment = jobfragment;
    }

    public void onClick(View view) {
        fragment.recyclerView.scrollToPosition(0);
    }
}
