/*
 * Shows the page whose address arrives in the url extra inside a WebView. It keeps every address
 * it opens in a list, so the back key steps through them before leaving.
 */
package com.belnonex.gameguider.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.belnonex.gameguider.activity.base.BaseActivity;
import com.zenberex.kkp.zs.R;

import java.util.ArrayList;

public class ADDetailActivity extends BaseActivity {
	private ImageView backImageView;
	private WebView webView;
	private String url;
	/**
	 * Visited addresses, with the newest at index 0 and the starting one at the end.
	 */
	private ArrayList<String> urls = new ArrayList<String>();
	
	@SuppressLint({ "ResourceAsColor", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The launching intent must carry extras that hold url.
		url = this.getIntent().getExtras().getString("url");
		setContent(R.layout.act_addwebview);
		setTitelBar(R.layout.titlebar_adddetail);
		backImageView = (ImageView) findViewById(R.id.image_back);
		webView = (WebView) findViewById(R.id.webview_act_addetail);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(false);
		
		webView.setWebViewClient(
				new WebViewClient(){
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						// The new address is pushed to the front first. Returning true keeps each
						// followed link inside this WebView.
						urls.add(0, url);
						view.loadUrl(url);
						return true;
					}				
				}				
		);
		urls.add(url);
		webView.loadUrl(url);
		backImageView.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initViewFromXML() {
		
		
	}

	@Override
	public void initData() {
		
		
	}

	@Override
	public void fillView() {
		
		
	}

	@Override
	public void initListener() {
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes one page only while the WebView can go back and more than one address is held.
		// Example: with [c, b, a], c is removed and b is loaded; with [a], back leaves the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack() && 
				urls.size()>1) {
			webView.goBack();
			urls.remove(0);
			String url = urls.get(0);
			webView.loadUrl(url);
			return true;				
		}
		return super.onKeyDown(keyCode, event);
		
	}

}
