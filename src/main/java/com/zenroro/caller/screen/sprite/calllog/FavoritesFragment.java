/*
 * Shows the user's starred contacts as a list and lets them be edited. onCreate builds the theme,
 * finds controls in the activity's layout and loads a Google interstitial. onCreateView then reads
 * the display_by_lastname setting and builds a FavoritesAdapter on a starred-contacts query;
 * onResume requeries and swaps that cursor in each time the fragment comes back. onStart wires the
 * long-press popup, the add-favorite button and the edit toggle, and each of these gets a
 * reference back to this fragment.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenroro.caller.screen.sprite.coc.callmanager.ContactKeyHelper;

public class FavoritesFragment extends android.support.v4.app.ListFragment {

SharedPreferences prefs;
private String hiddenLabel;
    String labelText;
    String tagText;
    String hintText;

    boolean showIcons;
	boolean showContacts;
	boolean showFavorites;

PopupWindow popup;
	ThemeManager themeResources;

	LinearLayout deleteLayout;
	Resources resources;

FavoritesAdapter adapter;
	ImageView addFavoriteImage;

	TextView editButton;
    boolean displayByLastName;
	LinearLayout addFavoriteLayout;
	Cursor cursor;
	/**
	 * editMode is boxed and starts true; EditToggleClickListener unboxes and flips it, and each
	 * new adapter is built with its current value.
	 */
	Boolean editMode;
    boolean hasPendingAd;
    boolean adShown;
	Drawable contactIcon;
	InterstitialAd interstitialAd;

	int deleteColor;

	int dividerColor;

	Drawable fallbackIcon;
	int nameColor;
	int pendingCount;

	public FavoritesFragment() {
		super();
        hiddenLabel = null;


        tagText = null;
        labelText = null;
        hintText = null;
        editMode = Boolean.valueOf(true);
        showIcons = true;
		showContacts = true;
		showFavorites = true;

        hasPendingAd = false;
        adShown = false;

        fallbackIcon = null;
		pendingCount = 0;
	}

	@Override
	public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        try {
            // Settings live in the private "settings" preferences, and a missing
            // display_by_lastname key counts as true.
            prefs = getActivity().getSharedPreferences("settings", 0);
            displayByLastName = prefs.getBoolean("display_by_lastname", true);
            // The flag picks the display_name or display_name_alt column, and useSortKey picks
            // sort-key order over plain name order; the same four queries appear in onResume,
            // EditToggleClickListener and StarRemovalTask.
            if (displayByLastName) {
                if (ContactKeyHelper.useSortKey()) {
                    cursor = getActivity().getContentResolver().query(android.provider.ContactsContract.Contacts.CONTENT_URI, new String[]{
                            "display_name", "_id", "has_phone_number", "photo_id"
                    }, "starred=?", new String[]{
                            "1"
                    }, "sort_key");
                } else {
                    cursor = getActivity().getContentResolver().query(android.provider.ContactsContract.Contacts.CONTENT_URI, new String[]{
                            "display_name", "_id", "has_phone_number", "photo_id"
                    }, "starred=?", new String[]{
                            "1"
                    }, "display_name");
                }
            } else if (ContactKeyHelper.useSortKey()) {
                cursor = getActivity().getContentResolver().query(android.provider.ContactsContract.Contacts.CONTENT_URI, new String[]{
                        "display_name_alt", "_id", "has_phone_number", "photo_id"
                }, "starred=?", new String[]{
                        "1"
                }, "sort_key_alt");
            } else {
                cursor = getActivity().getContentResolver().query(android.provider.ContactsContract.Contacts.CONTENT_URI, new String[]{
                        "display_name_alt", "_id", "has_phone_number", "photo_id"
                }, "starred=?", new String[]{
                        "1"
                }, "display_name_alt");
            }
            // The theme, resources and interstitial passed here are the ones onCreate set, since
            // onCreate runs before onCreateView; if onCreate failed before assigning them they are
            // null.
            adapter = new FavoritesAdapter(getActivity(), editMode, cursor, showIcons, displayByLastName, themeResources, resources, interstitialAd);
            setListAdapter(adapter);
            prefs = getActivity().getSharedPreferences("settings", 0);
        } catch (Exception e) {
        }
		// Returns ListFragment's own list view; when the query above failed, adapter stays null
		// and onResume then skips its requery.
		return super.onCreateView(layoutinflater, viewgroup, bundle);
	}

	final void showInterstitialAd()
	{
		// Unlike the container's version this has no try block, so interstitialAd must already
		// exist; it shows the heyzap interstitial, then the Google one if loaded, and then loads
		// the next ad.
		com.heyzap.sdk.ads.InterstitialAd.display(getActivity());
		if(interstitialAd.isLoaded())
		{
			interstitialAd.show();
		}
		AdRequest adrequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").addTestDevice(getResources().getString(R.string.deviceid)).build();
		interstitialAd.loadAd(adrequest);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		try {

    		themeResources = new ThemeManager(getActivity());
    		resources = themeResources.getResources();
    		// These views are looked up in the activity's layout, not this fragment's, so they
    		// must already be in the activity when onCreate runs; the first failure skips every
    		// later assignment in this block.
    		deleteLayout = ((LinearLayout) getActivity().findViewById(R.id.fordelete));
    		editButton = (TextView) getActivity().findViewById(R.id.btn_edit_or_done);
    		editButton.setTextColor(themeResources.getColor("fav_btn_edit_or_done", resources));
    		editButton.setText(themeResources.getString("edit_text", resources));
			// The Google interstitial uses the favorites ad unit id and starts loading at once, so
			// showInterstitialAd can find it loaded later.
			interstitialAd = new InterstitialAd(getActivity());
			interstitialAd.setAdUnitId(getResources().getString(R.string.ad_favorite_id));
			AdRequest adrequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").addTestDevice(getResources().getString(R.string.deviceid)).build();
			interstitialAd.loadAd(adrequest);
			addFavoriteLayout = (LinearLayout) getActivity().findViewById(R.id.addFavoriteContact);
		    addFavoriteImage = (ImageView) getActivity().findViewById(R.id.addFavoriteContactImageView);
    		contactIcon = themeResources.getDrawable("contactdetailicon", resources);
    		nameColor = themeResources.getColor("fav_name_text_color", resources);
    		dividerColor = themeResources.getColor("divider_color", resources);
    		deleteColor = themeResources.getColor("delete_btn_color", resources);
    		addFavoriteImage.setImageDrawable(themeResources.getDrawable("addcontact", resources));
     	} catch (Exception exception) {
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
        try {
            // The adapter closes its cursors before it is detached from the list; any failure,
            // such as a null adapter, is ignored.
            adapter.close();
			setListAdapter(null);
			themeResources.reset();
			themeResources = null;
			resources = null;
		} catch (Exception exception) {
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Dismisses the long-press popup so it does not stay on screen while the fragment is
		// paused.
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null) {
			// Requeries only when onCreateView built an adapter, using the same column and order
			// choice as onCreateView with the current displayByLastName.
			Cursor cursor = null;
			if (displayByLastName) {
				if (ContactKeyHelper.useSortKey()) {
					cursor = getActivity().getContentResolver().query(android.provider.ContactsContract.Contacts.CONTENT_URI, new String[]{
							"display_name", "_id", "has_phone_number", "photo_id"
					}, "starred=?", new String[]{
							"1"
					}, "sort_key");
				} else {
					cursor = getActivity().getContentResolver().query(android.provider.ContactsContract.Contacts.CONTENT_URI, new String[]{
							"display_name", "_id", "has_phone_number", "photo_id"
					}, "starred=?", new String[]{
							"1"
					}, "display_name");
				}
			} else if (ContactKeyHelper.useSortKey()) {
				cursor = getActivity().getContentResolver().query(android.provider.ContactsContract.Contacts.CONTENT_URI, new String[]{
						"display_name_alt", "_id", "has_phone_number", "photo_id"
				}, "starred=?", new String[]{
						"1"
				}, "sort_key_alt");
			} else {
				cursor = getActivity().getContentResolver().query(android.provider.ContactsContract.Contacts.CONTENT_URI, new String[]{
						"display_name_alt", "_id", "has_phone_number", "photo_id"
				}, "starred=?", new String[]{
						"1"
				}, "display_name_alt");
			}
			// Swaps on every resume, so a list of the same size with other contacts shows too, and
			// closes the cursor it replaces.
			if (cursor != null) {
				getActivity().runOnUiThread(new CursorSwapTask(this, cursor));
			}
		}
	}

	@Override
	public void onStart() {
		View view;
		OpenContactsClickListener opencontactsclicklistener;
		super.onStart();
		getListView().setDivider(null);
		getListView().setDrawSelectorOnTop(true);
		// A popup that fills the screen (-1 is MATCH_PARENT for both width and height) and takes
		// focus is inflated anew on every start; the long-click listener gets this fragment and,
		// through it, the popup field.
		view = ((LayoutInflater) getActivity().getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.recent_popup_apps_second, null);
		popup = new PopupWindow(view, -1, -1, true);
		getListView().setOnItemLongClickListener(new FavoriteItemLongClickListener(this));
		opencontactsclicklistener = new OpenContactsClickListener(this);
		// The add button depends on addFavoriteLayout being found in onCreate; the delete layout
		// toggles edit mode through EditToggleClickListener.
		addFavoriteLayout.setOnClickListener(opencontactsclicklistener);
		deleteLayout.setOnClickListener(new EditToggleClickListener(this));

		return;
	}

}
