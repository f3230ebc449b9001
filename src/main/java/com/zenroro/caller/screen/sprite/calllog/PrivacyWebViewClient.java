/*
 * Keeps link navigation inside the Privacy_policy page's WebView by loading each requested URL
 * into the same view.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PrivacyWebViewClient extends WebViewClient {
	final Privacy_policy activity;
	
	PrivacyWebViewClient(final Privacy_policy activity){
		this.activity = activity;
	}

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        view.loadUrl(url);
        // Returning true tells WebView the load was handled here.
        return true;
    }

}
