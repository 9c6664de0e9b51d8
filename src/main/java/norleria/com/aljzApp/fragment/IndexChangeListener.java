/*
 * Receives item clicks from a BaseItemAdapter on behalf of a ServerFragment and does nothing with
 * the clicked position.
 */
package norleria.com.aljzApp.fragment;

import norleria.com.aljzApp.adapter2.BaseItemAdapter;

class IndexChangeListener implements BaseItemAdapter.OnItemClickListener {
    final ServerFragment owner;

    IndexChangeListener(ServerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
    }
}
