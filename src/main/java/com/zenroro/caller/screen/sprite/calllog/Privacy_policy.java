/*
 * Activity that shows one of two HTML pages held as string resources, chosen by the "page" extra,
 * and slides out to the right on back.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the privacy policy, or the terms of service, in a WebView. The pages ship with the app as
 * string resources; links on them open in the same WebView.
 */
public class Privacy_policy extends Activity {
	static final String EXTRA_PAGE = "page";
	static final String PAGE_PRIVACY = "privacy";
	static final String PAGE_TERMS = "terms";

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy_policy);
		webView = (WebView) findViewById(R.id.webview);
		webView.setWebViewClient(new PrivacyWebViewClient(this));
		// Only the exact value "terms" picks the terms page; a missing extra, a null or any other
		// value falls back to the privacy policy.
		String page = PAGE_TERMS.equals(getIntent().getStringExtra(EXTRA_PAGE))
				? getString(R.string.terms_of_service_page) : getString(R.string.privacy_policy_page);
		// With a null base URL and no history URL, the HTML string itself is the content, decoded
		// as utf-8.
		webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed finishes the activity, and the transition set right after replaces
		// the default exit animation.
		overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
	}
}
