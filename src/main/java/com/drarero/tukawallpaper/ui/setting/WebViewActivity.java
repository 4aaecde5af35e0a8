/*
 * Sets up the title bar and the WebView settings, then loads the url extra. The settings are
 * applied before loadUrl so the first page already uses them.
 */
package com.drarero.tukawallpaper.ui.setting;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.base.BaseActivity;
import com.drarero.tukawallpaper.databinding.ActivityWebViewBinding;
import com.drarero.tukawallpaper.utill.StatusBarUtil;

/**
 * Shows the page at the "url" extra under the "title" extra (the privacy policy and the user agreement).
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        StatusBarUtil.darkMode(this);
        ActivityWebViewBinding mBinding = (ActivityWebViewBinding) getDataBinding();
        mBinding.titleBar.setTitle(getIntent().getStringExtra("title"));
        mBinding.titleBar.ibtClose.setOnClickListener(view -> finish());
        WebSettings webSetting = mBinding.webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // This lets pages size themselves from their viewport meta tag instead of the view's own
        // width.
        webSetting.setUseWideViewPort(true);
        // A plain WebViewClient keeps link navigation inside this WebView; without one, clicked
        // links are handed to an outside app.
        mBinding.webView.setWebViewClient(new WebViewClient());
        mBinding.webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
