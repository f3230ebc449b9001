/*
 * Hosts the favorites list: onCreateView inflates a container, adds a new FavoritesFragment into
 * its favorite_list slot and themes the title and divider. The fragment shares the host
 * Starting_Activity's Google interstitial and ad request: onCreate loads one, and
 * showInterstitialAd shows it and then reloads. onDestroy removes the child list fragment and
 * onDestroyView removes this fragment itself, both with commitAllowingStateLoss so teardown does
 * not throw once state has been saved.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.heyzap.sdk.ads.InterstitialAd;

public class FavoritesContainerFragment extends android.support.v4.app.Fragment {
    ThemeManager themeResources;
    Resources resources;
	android.support.v4.app.FragmentManager fragmentManager;
	android.support.v4.app.FragmentTransaction transaction;

	FavoritesFragment favoritesFragment;


	TextView title;

	View view1;


	public FavoritesContainerFragment() {
		super();
	}

	/**
	 * Marks favorites as the selected tab: only it gets the _s drawable. Hides animatedView first
	 * and shows an ad when PageFlags.showFavoritesInterstitial is set. Failures, such as a host that is not
	 * Starting_Activity, are ignored.
	 */
	void applyTabStyles() {
        try {
			Starting_Activity activity = (Starting_Activity) getActivity();
			activity.animatedView.setAnimation(null);
			activity.animatedView.setVisibility(View.GONE);
			if(PageFlags.showFavoritesInterstitial)
			{
				showInterstitialAd();
			}
			activity.keypadTab.setBackground(themeResources.getDrawable("keypad", resources));
			activity.recentCallsTab.setBackground(themeResources.getDrawable("recentcalls", resources));
			activity.favoritesTab.setBackground(themeResources.getDrawable("favorites_s", resources));
			activity.contactsTab.setBackground(themeResources.getDrawable("contacts", resources));
			activity.voicemailTab.setBackground(themeResources.getDrawable("voicemailsettings", resources));
		} catch (Exception exception) {
		}
		return;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
        // The cast fails if the host is not Starting_Activity; any failure here only leaves the ad
        // unloaded, because the exception is dropped.
        try {
            ((Starting_Activity) getActivity()).adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").addTestDevice(getResources().getString(R.string.deviceid)).build();
            ((Starting_Activity) getActivity()).interstitialAd.loadAd(((Starting_Activity) getActivity()).adRequest);
        } catch (Exception e) {}
    }

	@Override
	public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
		View view = layoutinflater.inflate(R.layout.fav_listfrag_container, null);
        // The child is added through the activity's fragment manager, not a child manager, so it
        // is not removed along with this fragment; onDestroy removes it explicitly.
        fragmentManager = getActivity().getSupportFragmentManager();
        favoritesFragment = new FavoritesFragment();
        transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.favorite_list, favoritesFragment);
        transaction.commitAllowingStateLoss();
        // Title text, title color and divider color all come from the theme by key name.
        themeResources = new ThemeManager(getActivity());
        resources = themeResources.getResources();
        title = ((TextView) view.findViewById(R.id.favorites_text));
        view1 = view.findViewById(R.id.view1);
        title.setTextColor(themeResources.getColor("favourite_text", resources));
        title.setText(themeResources.getString("favorites_text", resources));
        view1.setBackgroundColor(themeResources.getColor("divider_color", resources));
        return view;
	}
	void showInterstitialAd() {
        try {
			// Shows the heyzap interstitial, then the activity's Google interstitial only if one
			// finished loading, and then starts loading the next so a later call has one ready.
			// Any exception, such as a host that is not Starting_Activity, skips the rest
			// silently.
			InterstitialAd.display(getActivity());
			if(((Starting_Activity) getActivity()).interstitialAd.isLoaded())
            {
				((Starting_Activity) getActivity()).interstitialAd.show();
			}
            ((Starting_Activity) getActivity()).adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").addTestDevice(getResources().getString(R.string.deviceid)).build();
            ((Starting_Activity) getActivity()).interstitialAd.loadAd(((Starting_Activity) getActivity()).adRequest);
		} catch (Exception exception) {
		}
	}



	@Override
	public void onDestroy() {
		super.onDestroy();
        try {
            // If reset throws, the child removal below never runs; any failure is logged under the
            // _!Error fav tag.
            themeResources.reset();
            themeResources = null;
            resources = null;
            transaction = fragmentManager.beginTransaction();
            transaction.remove(favoritesFragment);
			transaction.commitAllowingStateLoss();
		} catch (Exception exception) {
			Log.d("_!Error fav", (new StringBuilder()).append(" = ").append(exception.getMessage()).toString());
			exception.printStackTrace();
			return;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		try {
			// Removes this fragment from the activity's manager when its view goes away; a
			// failure, such as a detached activity, is logged and ignored.
			getActivity()
					.getSupportFragmentManager().beginTransaction()
					.remove(this).commitAllowingStateLoss();
		} catch (Exception exception) {
			Log.d("_!onDestroyView fav", (new StringBuilder()).append(" = ").append(exception.getMessage()).toString());
			exception.printStackTrace();
			return;
		}
	}

}
