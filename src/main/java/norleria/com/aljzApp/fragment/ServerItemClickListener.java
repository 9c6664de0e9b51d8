/*
 * Handles a tap on a service row. It counts the view on the server, then opens the service's
 * connect URL in WebViewActivity. The page title is the project name, or a fixed fallback title
 * when the project name is null.
 */
package norleria.com.aljzApp.fragment;

import norleria.com.aljzApp.activitys.WebViewActivity;
import norleria.com.aljzApp.adapter2.BaseItemAdapter;
import norleria.com.aljzApp.model.Service;

class ServerItemClickListener implements BaseItemAdapter.OnItemClickListener {
    final ServerFragment fragment;

    ServerItemClickListener(ServerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        Service service = fragment.services.get(position);

        // The count update is started before the web view opens and is not awaited.
        fragment.countWatch(service);
        String url = service.getConnectUrl();
        // A null project name falls back to the fixed title, so the web view always gets a title.
        String title = service.getServiceProjectName() == null ? "咨询详情" : service.getServiceProjectName();

        fragment.startActivityWithExtras(WebViewActivity.class,url,title);
    }
}
