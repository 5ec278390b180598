/*
 * Loads the URL passed under KEY_URL into the bound WebView with JavaScript on; the plain
 * WebViewClient keeps link navigation inside the view.
 */
package com.pritania.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * Web page at the KEY_URL extra.
 */
public class H5Activity extends BaseActivity {

    public static final String KEY_URL = "key_url";

    @BindView(R.id.wv_h5)
    WebView mWebView;

    @Override
    protected int getLayout() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initLayout() {
        // Runs from initLayout, after ButterKnife has bound mWebView, so the field is set here.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }
}
