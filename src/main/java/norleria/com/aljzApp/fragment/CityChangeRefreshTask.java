/*
 * Runs a delayed refresh() of the fragment; changeCity() posts it after the city changes.
 */
package norleria.com.aljzApp.fragment;

class CityChangeRefreshTask implements Runnable {
    final JobFragment fragment;

    CityChangeRefreshTask(JobFragment jobfragment) {
        fragment = jobfragment;
    }

    @Override
    public void run() {
        fragment.refresh();
    }
}
