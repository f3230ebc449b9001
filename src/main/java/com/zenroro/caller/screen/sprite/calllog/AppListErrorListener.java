/*
 * Serves as the Volley error callback that LoadMoreAppsTask attaches to its app-list request,
 * keeping that task as its parent.
 */
package com.zenroro.caller.screen.sprite.calllog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AppListErrorListener implements Response.ErrorListener {
	final LoadMoreAppsTask parent;
	
	AppListErrorListener(final LoadMoreAppsTask parent) {
		this.parent = parent;
	} 

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
