/*
 * Screen that shows a web page in an AdvancedWebView with JavaScript enabled. The address comes
 * from the "key" extra, with a fixed default page when that extra or the intent is absent, and the
 * title comes from "title_key". startWebView builds an intent with these two extras. Lifecycle
 * calls and activity results are passed on to the web view, and its listener callbacks are left
 * empty.
 */
package norleria.com.aljzApp.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import im.delight.android.webview.AdvancedWebView;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.base.ToolBarBaseActivity;

public class WebViewActivity extends ToolBarBaseActivity implements AdvancedWebView.Listener {


    private AdvancedWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = (AdvancedWebView) findViewById(R.id.webview);
        // Registers this activity as both host and listener; the five listener callbacks below do
        // nothing.
        webView.setListener(this, this);
        webView.getSettings().setJavaScriptEnabled(true);

        // 加载url
        Intent intent = getIntent();
        if (intent != null){
            String key = intent.getStringExtra("key");
            if (key != null) {
                webView.loadUrl(key);
            } else {
                webView.loadUrl("http://mp.weixin.qq.com/s/nvRk0T0tb69251Ys5CZlNA");
            }

            updateTitle(intent.getStringExtra("title_key"));
        }else {
            webView.loadUrl("http://mp.weixin.qq.com/s/nvRk0T0tb69251Ys5CZlNA");
        }

    }

    @Override
    public String getTitleText() {
        return "资讯详情";
    }

    @Override
    @SuppressLint("NewApi")
    protected void onResume() {
        super.onResume();
        // The web view resumes after the activity does; in onPause and onDestroy it is called
        // before the activity's super call, which reverses that order.
        webView.onResume();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        webView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passed on after super, so results for requests the web view itself started reach it.
        webView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when webView.onBackPressed() returns true.
        if (webView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    /**
     * clazz is the activity to open. url and title go into the same extras onCreate reads, so
     * passing WebViewActivity.class opens that page under that title.
     */
    public static void startWebView(Activity activity, Class clazz, String url, String title){
        Intent intent = new Intent(activity,clazz);
        intent.putExtra("key",url);
        intent.putExtra("title_key",title);
        activity.startActivity(intent);
    }
}
