/*
 * Button handler on the Getting_start screen that checks whether this app is listed in the secure
 * enabled_notification_listeners setting. If it is missing on API 18 or later, the handler shows a
 * hint toast, opens the notification listener settings and finishes. If the app is listed, or on
 * an older release with no value, it finishes and sets first_screen to false.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

class NotificationAccessClickListener implements View.OnClickListener {
	final Getting_start activity;
	NotificationAccessClickListener(Getting_start activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
             // A null setting means no listener is enabled at all: from API 18 on, access is still
             // missing; below it, where there is no listener to enable, it is handled the same as
             // access already granted.
             if( Build.VERSION.SDK_INT >= 18 || Settings.Secure.getString(activity.getApplication()
                     .getContentResolver(), "enabled_notification_listeners") != null ) {
                 // Access counts as granted only when the package name appears as a substring of
                 // the setting's value.
                 if( Settings.Secure.getString(activity.getApplication()
                         .getContentResolver(), "enabled_notification_listeners") == null
                         || !Settings.Secure.getString(activity.getApplication()
                         .getContentResolver(), "enabled_notification_listeners")
                         .contains(activity.getApplication().getPackageName())){
                	 // Below API 18, with a value that lacks this package, the screen just
                	 // finishes and first_screen is left unchanged.
                	 if(Build.VERSION.SDK_INT >= 18) {
                	 Toast.makeText(activity.getApplicationContext(), "To answer calls and to remove system missed calls, give notification access. ", Toast.LENGTH_LONG).show();
                     Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                     activity.startActivity(intent);
                     activity.overridePendingTransition(R.anim.myslideleft,R.anim.hold);
                	 }
                     activity.finish();
                 }else{
                     activity.finish();
                     SharedPreferences.Editor editor = activity.preferences.edit();
         			editor.putBoolean("first_screen", false);
         			editor.commit();
                 }
             } else {
                 activity.finish();
                 SharedPreferences.Editor editor = activity.preferences.edit();
     			editor.putBoolean("first_screen", false);
     			editor.commit();
             }
		
	}
}
