/*
 * Fetches the more-apps list for MoreApps. onPreExecute shows a progress dialog, and
 * doInBackground queues a Volley POST with no body to appsUrl. The reply goes to
 * AppListResponseListener and errors go to AppListErrorListener, and onPostExecute dismisses the
 * dialog.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

class LoadMoreAppsTask extends AsyncTask<Void, Void, Void> {
	final MoreApps activity;

	LoadMoreAppsTask(final MoreApps activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		activity.progressDialog = new ProgressDialog(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
		activity.progressDialog.setTitle("Get More Apps");
		activity.progressDialog.setMessage("Loading...");
		activity.progressDialog.setIndeterminate(false);

		activity.progressDialog.show();
	}

	protected Void doInBackground(Void... params) {
		activity.requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, activity.appsUrl, (JSONObject) null, new AppListResponseListener(this), new AppListErrorListener(this));

		activity.requestQueue.add(request);

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// The dialog closes as soon as the request is queued, not when the reply arrives, because
		// Volley runs the request on its own threads.
		hideProgress(result);
	}

	protected void hideProgress(Void result) {
		activity.progressDialog.dismiss();
	}
}
