/*
 * Scrolls the service list back to its first row; ServerFragment attaches it to the floating
 * button.
 */
package norleria.com.aljzApp.fragment;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {
    final ServerFragment fragment;

    HeaderClickListener(ServerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.recyclerView.scrollToPosition(0);
    }
}
