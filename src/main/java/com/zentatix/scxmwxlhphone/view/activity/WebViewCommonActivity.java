/*
 * Shows one fixed web page in a WebView with JavaScript and zoom turned on, and closes when the
 * back bar is tapped. initView must run before initData, since the bound fields stay null until
 * ButterKnife.bind runs.
 */
package com.zentatix.scxmwxlhphone.view.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentatix.scxmwxlhphone.R;

public class WebViewCommonActivity extends BaseActivity {
    @BindView(R.id.wv)
    WebView webView;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        // Finishes the activity directly and does not step back through the WebView's page
        // history.
        ll_back.setOnClickListener(it -> {
            this.finish();
        });
    }

    private void initData() {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webView.loadUrl("http://www.news-site.example/index.php?c=news&m=detail&column_id=45&news_id=52");
        // keep navigation inside this WebView instead of an external browser
        webView.setWebViewClient(new WebViewClient());

    }
}
