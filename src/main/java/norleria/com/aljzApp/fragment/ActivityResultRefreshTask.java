/*
 * Runs a delayed refresh() of the fragment; onActivityResult() posts it after an edit result.
 */
package norleria.com.aljzApp.fragment;

class ActivityResultRefreshTask implements Runnable {

    final JobFragment fragment;

    ActivityResultRefreshTask(JobFragment jobfragment) {
        fragment = jobfragment;

    }

    public void run() {
        fragment.refresh();
    }
}
