/*
 * Shows web content from intent extras. The title goes to the title bar, and the WebView with
 * JavaScript on either loads a URL or renders HTML text.
 */
package com.zalvolin.cdh.projectbase.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvolin.cdh.projectbase.R;

/**
 * 网页加载页，参数：params_title 标题，params_url 网址 或 params_data 网页内容
 */

public class WebLoadActivity extends BaseTopActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_load);
        String title = getIntent().getStringExtra("params_title");
        // A missing title becomes an empty string instead of null.
        initTopBar(title == null ? "" : title);
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("params_url");
        // The URL wins whenever it is non-empty; params_data is read only when the URL is absent
        // or empty.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            // With a null base URL, relative links inside the HTML have nothing to resolve
            // against.
            webView.loadDataWithBaseURL(null, getIntent().getStringExtra("params_data"), "text/html", "UTF-8", null);
        }
    }
}
