/*
 * Overlay that shows the reward terms and conditions page in an embedded WebView, with a progress
 * bar and a close button. After inflation it reads the link from app configuration, configures the
 * WebView, attaches a PortGeneralWebViewClient bound to the progress bar, and loads the link. The
 * close button only hides the overlay.
 */
package com.zenrino.poker.table.ui.container;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.bigtable.portrait.PortGeneralWebViewClient;

public class RewardTermsAndConditionsWebview extends FrameLayout implements View.OnClickListener {

	private WebView mWebView;
	private ProgressBar progressBar;
	/**
	 * Stays at its initial value unless both the app context and its config exist.
	 */
	private String url = "";
	private View closeButton;

	public RewardTermsAndConditionsWebview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		mWebView = (WebView) findViewById(R.id.ptm_rs_WebView);
		closeButton = findViewById(R.id.ptm_Web_Page_close_btn);
		closeButton.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.ptm_rs_progressBar);
		if(BaseApplicationController.instance().appContext() != null && 
				BaseApplicationController.instance().appContext().appConfig() != null){
			url = BaseApplicationController.instance().appContext().appConfig().getRewardTermsAndConditionsLink();
		}
		// Settings are applied before webViewClient starts loading, so the first load already uses
		// them.
		setupWebView();
		webViewClient(url);
	}

	@SuppressLint("SetJavaScriptEnabled")
	protected void setupWebView() {
		final WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setAllowFileAccess(true);
		// The application cache (setAppCachePath, setAppCacheEnabled) is gone from the WebView since API 33.
		mWebView.setWebChromeClient(new WebChromeClient());
		// The third-party cookie setting exists only from Lollipop on, so older devices skip it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
		}
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	}

	public void webViewClient(String url) {
		mWebView.setWebViewClient(new PortGeneralWebViewClient(getContext(), progressBar));
		// A null link skips loading, and the WebView stays blank.
		if (url != null) {
			mWebView.loadUrl(url);
		}
	}

	@Override
	public void onClick(View v) {
		// GONE hides the overlay and frees its space. The WebView is not reset, so its page
		// remains loaded if the overlay is shown again.
		this.setVisibility(GONE);
	}

}
