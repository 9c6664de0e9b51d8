/*
 * Polls the host ShareHelper's mode once per second and sets its grid to 4 columns for mode 0 or 6
 * for any other mode. The adapter is refreshed only when the mode differs from lastMode. The task
 * reposts itself on the host handler, so it keeps running until it is removed from that handler.
 */
package norleria.com.aljzApp.util;

class GridColumnRefresher implements Runnable {

    final ShareHelper host;

    GridColumnRefresher(ShareHelper host) {
        this.host = host;
    }

    @Override
    public void run() {
        int mode = this.host.getMode();
        if (mode != this.host.lastMode) {
            if (mode == 0) {
                this.host.gridView.setNumColumns(4);
            } else {
                this.host.gridView.setNumColumns(6);
            }
            // Recording the mode keeps later ticks with the same mode from resetting columns and
            // reloading the grid.
            this.host.lastMode = mode;
            ((ShareHelper.GridAdapter) this.host.gridView.getAdapter())
                    .notifyDataSetChanged();
        }
        this.host.handler.postDelayed(this, 1000);
    }
}
