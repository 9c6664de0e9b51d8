/*
 * Shows the user agreement in a ProgressWebView. onCreate inflates the layout, finds the web view
 * and starts a query whose results go to AgreementFindListener, which is built with this activity.
 * loadPage sets UTF-8 as the default text encoding, turns on JavaScript, attaches
 * AgreementDownloadListener and loads the given URL. The back key steps back through the web
 * view's history before it closes the screen.
 */
package norleria.com.aljzApp.activitys;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;

import cn.bmob.v3.BmobQuery;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.base.ToolBarBaseActivity;
import norleria.com.aljzApp.views.ProgressWebView;

public class AgreementActivity extends ToolBarBaseActivity{

    private ProgressWebView webView;


    @Override
    public String getTitleText() {
        return "用户协议";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_attem);
        webView=findViewOf(R.id.webView);

        queryAgreement();
    }

    private void queryAgreement() {
        BmobQuery query=new BmobQuery();
        query.findObjects(new AgreementFindListener(this));
    }
    void loadPage(String url)
    {
        WebSettings webSettings=webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setDownloadListener(new AgreementDownloadListener(this));
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_DOWN ){
            if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){
                webView.goBack();
                return true;
            }else if(keyCode == KeyEvent.KEYCODE_BACK){
                // With no history left the activity finishes, but false is still returned, so the
                // key event goes on to default handling.
                finish();
            }
        }
        return false;
    }
}
