/*
 * Shows a web page whose URL comes from the "url" intent extra, with a close button shown only
 * when the "close" extra is true. The WebView is set up with JavaScript, DOM storage, caching and
 * zoom before it loads. Its client sends WeChat and Alipay payment links to the external apps and
 * cancels loading on any SSL error. The back key walks the page history before finishing. Pause
 * and resume also pause WebView timers and reload the page; destroy releases the WebView.
 */
package com.bririnix.baselibrary.privacy.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.bririnix.baselibrary.privacy.activity.base.JHBaseActivity;

/**
 * 描述:隐私协议Webview
 */
public class JHWebviewActivity extends JHBaseActivity {

    private WebView webview;
    private String TAG = "JHWebviewActivity";
    /**
     * Replaced in onCreate by the intent extra, which is null if the extra is missing.
     */
    private String url = "";

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void WebViewSetting() {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        // With file access on, these two stop file pages from reading other files or other
        // origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        //支持缓存
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        //设置数据路径
        settings.setGeolocationDatabasePath(getFilesDir().toString());
        //支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.getUserAgentString();
        webview.setWebViewClient(new JHWebViewClient());
        webview.setWebChromeClient(new WebChromeClient());
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        webview.setScrollbarFadingEnabled(true);
        // From API 19 images load at once; below it they are not loaded automatically.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        webview.loadUrl(url);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN) @Override protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getLayout("mch_jh_activity_webview"));
        webview = findViewById(getId("mch_webview"));
        url = getIntent().getStringExtra("url");
        // Defaults to false: the button is hidden and only the back key leaves the page.
        boolean close = getIntent().getBooleanExtra("close",false);
        ImageView btn_close = findViewById(getId("btn_close"));
        if(close) {
            btn_close.setVisibility(View.VISIBLE);
        } else {
            btn_close.setVisibility(View.GONE);
        }

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        WebViewSetting();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean ret = false;
        // A repeat count of 0 means a held back key steps back only once, not on every repeat.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            if (webview.canGoBack()) {
                webview.goBack();
            }else {
                finish();
            }
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, keyEvent);
        }

        return ret;
    }

    class JHWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returns true for the two payment schemes so the WebView does not try to load them
            // itself; if no app handles the intent, the exception is caught and logged.
            boolean rtn = true;
            // The WeChat link must start with this prefix, while the Alipay scheme may appear
            // anywhere in the URL.
            if(url.startsWith("weixin://wap/pay?")){
                try{
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    Log.e("吊起微信客户端支付异常：",e.toString());
                }
            } else if (url.contains("alipays://platformapi")) {
                try{
                    Intent i= new Intent(Intent.ACTION_VIEW , Uri.parse(url));
                    startActivity(i);
                } catch (Exception e) {
                    Log.e("吊起支付宝客户端支付异常：",e.toString());
                }
            }else{
                // All other URLs keep the WebView's default handling.
                rtn = super.shouldOverrideUrlLoading(view, url);
            }
            return rtn;
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // 证书校验失败时不继续加载
            sslErrorHandler.cancel();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (webview != null) {
            webview.onPause();
            // pauseTimers affects every WebView in the process, so it is paired with resumeTimers
            // in onResume.
            webview.pauseTimers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webview != null) {
            webview.onResume();
            webview.resumeTimers();
            // Reloads on every resume, including the first one right after onCreate starts
            // loading, and again when the user returns from a payment app.
            webview.reload();
        }
    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }
}
