/*
 * Turns the JSON reply of the app-list request into list rows. Each entry of the "Application"
 * array whose package differs from the activity's own becomes a string map that is appended to the
 * activity's appList. A new MoreAppsAdapter is then bound to the list view.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.widget.ListView;

import com.android.volley.Response;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppListResponseListener implements Response.Listener<JSONObject> {
	final LoadMoreAppsTask parent; 
	
	AppListResponseListener(final LoadMoreAppsTask parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			final JSONArray apps = response.getJSONArray("Application");
			
			for(int i=0; i<apps.length(); i++) {
				final JSONObject obj = apps.getJSONObject(i);
				final HashMap<String, String> app = new HashMap<String, String>();
				
				// The package comparison ignores case. An entry missing any key read here throws
				// JSONException, which stops the remaining entries and skips the adapter setup
				// below.
				if(parent.activity.ownPackageName.equalsIgnoreCase(obj.getString("package")) == false) {
					app.put("name", obj.getString("name"));
					app.put("link", obj.getString("link"));
					app.put("icon", obj.getString("icon"));
					app.put("subtitle", obj.getString("subtitle"));
					
					parent.activity.appList.add(app);
				}
				
			}
			
			parent.activity.listView = (ListView) parent.activity.findViewById(R.id.listview);
			parent.activity.adapter = new MoreAppsAdapter(parent.activity, parent.activity.appList);
			parent.activity.listView.setAdapter(parent.activity.adapter);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}
}
