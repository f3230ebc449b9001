/*
 * Shows a list of other apps loaded from a server address, sliding in on open and sliding out on
 * back. onCreate reads the address, wires the back button and starts LoadMoreAppsTask with this
 * activity. onDestroy releases the adapter if one was set.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the developer's other apps, fetched from the more-apps server. Its address is the
 * "settings" value more_apps_url, or else R.string.more_apps_url.
 */
public class MoreApps extends Activity {
	ProgressDialog progressDialog;
	RequestQueue requestQueue;
	String appsUrl;
	String ownPackageName;
	/**
	 * Starts out empty rather than null, ready for one map per app row.
	 */
	ArrayList<HashMap<String, String>> appList = new ArrayList<HashMap<String, String>>();
	ListView listView;
	MoreAppsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moreapps);
		overridePendingTransition(R.anim.myslideleft, R.anim.hold);
		ownPackageName = getPackageName();
		// The stored value wins, and the resource string is used only when the key is absent.
		appsUrl = getSharedPreferences("settings", MODE_PRIVATE).getString("more_apps_url",
				getString(R.string.more_apps_url));
		findViewById(R.id.back).setOnClickListener(new CloseMoreAppsListener(this));
		new LoadMoreAppsTask(this).execute();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The check covers an activity destroyed before any adapter was assigned.
		if (adapter != null) {
			adapter.release();
		}
	}
}
