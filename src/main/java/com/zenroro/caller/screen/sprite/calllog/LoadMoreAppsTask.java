package com.zenroro.caller.screen.sprite.calllog;

import android.app.ProgressDialog;
import android.os.AsyncTask;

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

	/**
	 * Returns as soon as the request is queued; the reply arrives later through the two listeners.
	 */
	protected Void doInBackground(Void... params) {
		activity.requestQueue = com.a.b.a.q.a(activity.getApplicationContext());
		com.a.b.a.n request = new com.a.b.a.n(1, activity.appsUrl, new AppListResponseListener(this), new AppListErrorListener(this));

		activity.requestQueue.a(request);

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		hideProgress(result);
	}

	protected void hideProgress(Void result) {
		activity.progressDialog.dismiss();
	}
}
