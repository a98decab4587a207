/*
 * The WebView built in code is the whole content view. The "title" extra becomes the screen title,
 * and the page at the "contentUrl" extra is loaded into the view.
 */
package com.brinevik.enjoybreath_doctor.activity.main;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brinevik.enjoybreath_doctor.base.BaseActivity;

/**
 * 学科资讯的文章内容：标题放在 ActionBar 上，文章页面（extra contentUrl）在 WebView 里打开
 */
public class HealthCententActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		// A plain WebViewClient keeps links the user taps inside this WebView instead of passing
		// them to an outside browser.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		setTitle(getIntent().getStringExtra("title"));
		webView.loadUrl(getIntent().getStringExtra("contentUrl"));
	}
}
