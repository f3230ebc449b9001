/*
 * Shows the phone's call log as a themed list with one row per number, newest first, and handles
 * calling, app messaging and ads from it. onCreateView builds the ThemeManager, resources, icons,
 * colors and an interstitial ad that onStart and onLoadFinished later use, and onCreate takes
 * buttons from the activity layout, so both must run before onStart. initLoader drives
 * onCreateLoader, which queries the call log, and onLoadFinished wraps the cursor in a
 * RecentCallsAdapter followed by a banner ad in a MergeAdapter. dialNumber and callWithApp start
 * calls or other apps, routing by SIM settings stored in the "settings" preferences.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.commonsware.cwac.merge.MergeAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.zenroro.caller.screen.sprite.coc.callmanager.AppMessenger;

import java.io.IOException;
import java.util.Random;

public class CalllogListFragment extends ListFragment implements
		LoaderManager.LoaderCallbacks<Cursor> {

	Cursor mCursor;
	Drawable callEndIcon, callIncomingIcon, callIcon, contactDetailIcon;
	Drawable defaultIcon = null ;
	int inOutTextColor, missCallTextColor, dateTimeColor, dividerColor,
			deleteButtonColor;
	int selectedPosition = 0;

	String selection;
	String sortOrder = null;
	/**
	 * Passed to RecentCallsAdapter in onLoadFinished together with showNames.
	 */
	Boolean showPhotos = Boolean.valueOf(true);
	RecentCallsAdapter callLogAdapter;
	boolean  showNames = true;
	SharedPreferences preferences;
	Resources resources;
	RelativeLayout introLayout;
	/**
	 * Overwritten from preferences on every dialNumber call, so these defaults matter only until
	 * the first dial.
	 */
	boolean dualSimService = true, alwaysAsk = true, sim1Enabled = false,
			sim2Enabled = false;
	PopupWindow popupWindow;
	/**
	 * Shared with the adapter and reloaded after each show in showInterstitialAd, so a ready ad is
	 * usually waiting for the next call.
	 */
	InterstitialAd interstitialAd;
	ThemeManager themeHelper;
	Boolean isDualSim;
	TextView editButton, cancelButton;
	LinearLayout popLayout, editDoneButton, actionLayout;
	ImageView speedDialIcon1, speedDialIcon2, speedDialIcon4, speedDialIcon5,
			speedDialIcon3, speedDialIcon6, speedDialIcon7;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Starts loading at view creation so that the first showInterstitialAd may already find
		// the ad loaded.
		interstitialAd = new InterstitialAd(getActivity());
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_favorite_id));
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice(getResources().getString(R.string.deviceid)).build();
		interstitialAd.loadAd(adRequest);

		// Every themed icon, color and string below and in onStart comes from this helper and its
		// resources, so it must exist before anything else here.
		themeHelper = new ThemeManager(getActivity());
		this.resources = themeHelper.getResources();

		this.callEndIcon = themeHelper
				.getDrawable("callend", this.resources);
		this.callIncomingIcon = themeHelper.getDrawable(
				"callincomingicon", this.resources);
		this.callIcon = themeHelper.getDrawable("callicon",
				this.resources);
		this.contactDetailIcon = themeHelper.getDrawable(
				"contactdetailicon", this.resources);

		this.inOutTextColor = themeHelper.getColor(
				"in_out_text_list", this.resources);
		this.missCallTextColor = themeHelper.getColor(
				"miss_call_text_list", this.resources);
		dateTimeColor = themeHelper.getColor("date_time_text",
				this.resources);
		dividerColor = themeHelper.getColor("divider_color", this.resources);
		this.deleteButtonColor = themeHelper.getColor(
				"delete_btn_color", resources);
		// This is the same "settings" file that dialNumber reads.
		preferences = getActivity().getSharedPreferences(
				"settings", Context.MODE_PRIVATE);
		isDualSim = preferences.getBoolean("mobile_is_dual", false);
		// Uses ListFragment's default list layout, which holds the ListView that onStart
		// configures.
		return super.onCreateView(inflater, container, savedInstanceState);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loader id 0; this triggers onCreateLoader, and the resulting cursor arrives in
		// onLoadFinished.
		getLoaderManager().initLoader(0, null, this);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The adapter is null if no load ever finished; the catch absorbs that, but any later step
		// in the block is then skipped too.
		try {
			this.callLogAdapter.release();
			this.themeHelper.reset();
			this.themeHelper = null;
			this.resources = null;
			setListAdapter(null);
		} catch (Exception e) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These views belong to the activity's layout, so it must have set its content view before
		// this fragment is created; otherwise the fields are null when onStart uses them.
		this.editDoneButton = ((LinearLayout) getActivity().findViewById(
				R.id.button_edit_done));
		this.cancelButton = ((TextView) getActivity().findViewById(
				R.id.calllog_btn_Cancel));
		this.editButton = ((TextView) getActivity().findViewById(
				R.id.btn_edit));
		this.introLayout = ((RelativeLayout) getActivity().findViewById(
				R.id.intro_for_recent));

	}

	@Override
	public void onStart() {
		super.onStart();
		this.cancelButton.setTextColor(themeHelper.getColor(
				"call_log_edit_btn_clr", this.resources));
		this.cancelButton
				.setText(themeHelper.getString("clear_text", this.resources));
		this.editButton.setText(themeHelper.getString("edit_text",
				this.resources));
		getListView().setDrawSelectorOnTop(true);
		getListView().setItemsCanFocus(false);
		// Any scroll hides the intro layout; see ListScrollListener.
		getListView().setOnScrollListener(new ListScrollListener(this));
		LayoutInflater inflater = (LayoutInflater) this.getActivity()
				.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View popupLayout2 = inflater.inflate(
				R.layout.recent_popup_apps_second, null);
		// Focusable, so the popup receives touch and key events while it is showing.
		popupWindow = new PopupWindow(popupLayout2, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		getListView().setDivider(null);
		getListView().setVerticalScrollBarEnabled(false);

		// The edit/done button and the cancel ("clear") button get their handlers only once the
		// list view exists.
		this.editDoneButton
				.setOnClickListener(new EditDoneClickListener(this));
		this.cancelButton.setOnClickListener(new ShowPopupClickListener(this));
	}

	void setSpeedDialIcon(String paramString, ImageView paramImageView) {

		// An unknown app name or "null" leaves the image view unchanged.
		switch (paramString) {
		case "Whatsapp":
			paramImageView
					.setImageDrawable(themeHelper.getDrawable(
							"whatsapp_speeddial", this.resources));
			break;
		case "Hike":
			paramImageView.setImageDrawable(themeHelper.getDrawable(
					"hike_speeddial", this.resources));
			break;
		case "SMS":
			paramImageView.setImageDrawable(themeHelper.getDrawable(
					"msg_speeddial", this.resources));
			break;
		case "Whatsapp Call":
			paramImageView.setImageDrawable(themeHelper.getDrawable(
					"whatsapp_call_icon", this.resources));
			break;
		case "Viber":
			paramImageView.setImageDrawable(themeHelper.getDrawable(
					"viber_icon_png", this.resources));
			break;
		case "Skype":
			paramImageView.setImageDrawable(themeHelper.getDrawable(
					"skype_icon_png", this.resources));
			break;
		case "null":
			break;
		}

	}

	void callWithApp(String paramString1, String paramString2) {

		// WhatsApp and WhatsApp calls need the number saved as a contact; otherwise a dialog
		// offers to add it instead.
		switch (paramString1) {
		case "Whatsapp":
			if (!hasContact(paramString2))
				showWhatsAppDialog(paramString2);
			else
				new AppMessenger(getActivity()).openWhatsApp(
						paramString2);
			break;
		case "Hike":
			new AppMessenger(getActivity()).openHike(
					paramString2);
			break;
		case "SMS":
			new AppMessenger(getActivity()).sendSms(
					paramString2);
			break;
		case "Whatsapp Call":
			if (!hasContact(paramString2))
				showWhatsAppDialog(paramString2);
			else
				new AppMessenger(getActivity()).startWhatsappCall(
						paramString2);
			break;
		case "Viber":
			new AppMessenger(getActivity()).openViber(
					paramString2);
			break;
		case "Skype":
			new AppMessenger(getActivity()).openSkype(
					paramString2);
			break;
		// Returns early, so the speed dial icons stay as they are; every other value, including an
		// unknown name, clears them.
		case "null":
			return;
		}

		clearSpeedDialIcons();

	}

	/**
	 * The catch stops at the first failing view, so the icons after it are left as they are.
	 */
	public void clearSpeedDialIcons() {

		try {
			this.speedDialIcon1.setImageDrawable(null);
			this.speedDialIcon2.setImageDrawable(null);
			this.speedDialIcon4.setImageDrawable(null);
			this.speedDialIcon5.setImageDrawable(null);
			this.speedDialIcon3.setImageDrawable(null);
			this.speedDialIcon6.setImageDrawable(null);
			this.speedDialIcon7.setImageBitmap(null);

		} catch (Exception localException) {
		}
	}

	public void showWhatsAppDialog(String paramString) {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(
				getActivity(), android.R.style.Theme_Material_Dialog_Alert);
		localBuilder.setMessage(

				getResources().getString(R.string.whatsapp_condition));
		// "Add" hands the number to AddContactClickListener with the adapter; "Cancel" just
		// dismisses through the adapter.
		localBuilder.setPositiveButton("Add",

				new AddContactClickListener(this.callLogAdapter, paramString));
		localBuilder.setNegativeButton("Cancel", // dialog cancel
				new DismissDialogClickListener(this.callLogAdapter));

		localBuilder.setIcon(themeHelper.getDrawable(
				"contactdetailicon", this.resources));
		localBuilder.show().show();
	}

	/**
	 * Looks the number up through PhoneLookup and returns true when at least one contact matches;
	 * a null number returns false without querying.
	 */
	public boolean hasContact(String paramString) {
		boolean bool = false;
		if (paramString != null) {
			Uri uri = Uri.withAppendedPath(
					ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
					Uri.encode(paramString));

			String[] projection = new String[] {
					ContactsContract.PhoneLookup._ID,
					ContactsContract.PhoneLookup.NUMBER,
					ContactsContract.PhoneLookup.DISPLAY_NAME };
			Cursor cursor = getActivity().getContentResolver().query(uri,
					projection, null, null, null);
			boolean found;
			// If moveToFirst throws, the cursor is still closed before the error is passed on.
			try {
				found = cursor.moveToFirst();
			} catch (Throwable e) {
				if (cursor != null)
					cursor.close();
				throw e;
			}
			if (found) {
				if (cursor != null)
					cursor.close();
				bool = true;
			} else {
				if (cursor != null)
					cursor.close();
				bool = false;
			}
		}
		return bool;
	}

	/**
	 * Returns the _id of the last matching contact as a string, for example "42"; with no match
	 * the random starting value is returned, such as "-1187265".
	 */
	String getContactId(String paramString) {
		String str1 = Uri.encode(paramString);
		Uri localUri = Uri.withAppendedPath(
				ContactsContract.PhoneLookup.CONTENT_FILTER_URI, str1);
		String[] arrayOfString = { "display_name", "_id" };
		Cursor localCursor = getActivity().getContentResolver().query(
				localUri, arrayOfString, null, null, null);
		int i = new Random().nextInt();
		while (localCursor.moveToNext())
			i = localCursor.getInt(localCursor.getColumnIndexOrThrow("_id"));
		localCursor.close();
		return "" + i;
	}

	/**
	 * Opens the contact's full-size display photo; the IOException propagates when that photo
	 * can't be read.
	 */
	Bitmap loadContactPhoto(Long paramLong) throws IOException {
		Uri localUri = Uri.withAppendedPath(
				ContentUris.withAppendedId(
						ContactsContract.Contacts.CONTENT_URI, paramLong),
				"display_photo");
		return MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
				localUri);
	}

	final void showPopup() {
		// The interstitial is shown first, so the popup dialog opens behind or after it.
		showInterstitialAd();
		final Dialog dialog = new Dialog(getActivity());
		// FEATURE_NO_TITLE has to be requested before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup);
		Window localWindow = dialog.getWindow();
		localWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Clearing FLAG_DIM_BEHIND keeps the screen behind from being dimmed.
		localWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// A transparent background, so only the popup layout is visible.
		localWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		RelativeLayout popupBackground = (RelativeLayout) dialog
				.findViewById(R.id.rela_popup);
		popLayout = (LinearLayout) dialog.findViewById(R.id.pop_lin);
		// popLayout must be set before the slide-up animation starts, since startPopupAnimation
		// animates that field.
		startPopupAnimation();
		Button clearButton = (Button) dialog.findViewById(R.id.btnGallary);
		Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
		dialog.show();
		// Taps on the background, the clear button and the cancel button each get the dialog so
		// they can dismiss it.
		popupBackground.setOnClickListener(new PopupOutsideClickListener(this, dialog));

		clearButton.setOnClickListener(new PopupClearClickListener(this, dialog));
		btnCancel.setOnClickListener(new PopupCancelClickListener(this, dialog));

	}

	private void startPopupAnimation() {
		Animation localAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.up);
		popLayout.startAnimation(localAnimation);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		this.setListShown(true);
		// Mobile Ads is initialised here, once for every loader creation.
		MobileAds.initialize(getActivity().getApplicationContext(),
				getString(R.string.ApplicationID));
		Uri uri = Uri.parse("content://call_log/calls");
		// Newest calls come first.
		sortOrder = "date DESC";

		// From API 18 the subquery names the "calls" table, and before that "logs".
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			// Excludes rows of type 4 and keeps one _id per distinct number through GROUP BY, so
			// each number appears once.
			selection = "_id in (SELECT _id FROM calls WHERE type != 4 GROUP BY number)";
		} else {
			selection = "_id in (SELECT _id FROM logs WHERE type != 4 GROUP BY number)";
		}

		// load call records from logs
		try {
			return new CursorLoader(
					getActivity().getApplicationContext(), uri, null,
					this.selection, null, sortOrder);

		} catch (Exception e) {
			// Fallback if construction throws: the same URI and order with no filter, so every
			// call row is loaded.
			return new CursorLoader(
					getActivity().getApplicationContext(), uri, null,
					null, null, sortOrder);
		}
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		try {
			// The intro flag is hidden once data arrives.
			getActivity().findViewById(R.id.flag_intro).setVisibility(
					View.GONE);
			// A fresh adapter is built for each finished load; the theme helper, resources and
			// interstitial from onCreateView are handed on.
			this.callLogAdapter = new RecentCallsAdapter(getActivity(),
					this.showPhotos, cursor, this.showNames,
					this.themeHelper, this.resources, this.interstitialAd);
			this.callLogAdapter.attach(this);
			MergeAdapter mergeAdapter = new MergeAdapter();
			LayoutInflater inflater = getLayoutInflater(getArguments());
			View adLayout = inflater
					.inflate(R.layout.ad_view, null);
			AdView adView = (AdView) adLayout
					.findViewById(R.id.banner_wrapper);

			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
					.addTestDevice(getResources().getString(R.string.deviceid)).build();
			adView.loadAd(adRequest);
			// Call rows come first and the banner ad is appended as one enabled row at the end of
			// the list.
			mergeAdapter.addAdapter(this.callLogAdapter);
			mergeAdapter.addView(adView, true);
			setListAdapter(mergeAdapter);
		} catch (Exception localException) {
		}

	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {

	}

	@Override
	public void onPause() {
		super.onPause();
		// The popup is dismissed, and the icons cleared, only if it is currently showing.
		if (this.popupWindow != null && this.popupWindow.isShowing()) {
			this.popupWindow.dismiss();
			clearSpeedDialIcons();
		}
	}

	/**
	 * Returns the first matching contact's display name, or null when the query gives no cursor or
	 * no row matches.
	 */
	String getContactName(Context paramContext, String paramString) {
		String[] projection = { ContactsContract.PhoneLookup.DISPLAY_NAME,
				ContactsContract.PhoneLookup.NUMBER };

		Uri contactUri = Uri.withAppendedPath(
				ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(paramString));

		Cursor cursor = paramContext.getContentResolver().query(contactUri,
				projection, null, null, null);
		String contactName = null;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				contactName = cursor.getString(cursor
						.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
			}
		}
		return contactName;
	}

	final void dialNumber(String paramString) {
		// An empty number shows a toast and starts nothing.
		if (!paramString.equals("")) {
			preferences = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			// The number is saved as "lastdialednumber" before any call is started.
			editor.putString("lastdialednumber", paramString);
			editor.commit();
			Intent localIntent1;
			localIntent1 = new Intent("android.intent.action.CALL");
			// The number is URI-encoded so characters such as # survive in the tel: URI.
			localIntent1.setData(Uri.parse("tel:" + Uri.encode(paramString)));
			dualSimService = preferences
					.getBoolean("offondualsimservice", false);
			alwaysAsk = preferences.getBoolean("offonalwaysask", false);
			sim1Enabled = preferences.getBoolean("offonsim1", false);
			sim2Enabled = preferences.getBoolean("offonsim2", false);

			// Decision example: service on, always-ask off, SIM 1 off gives slot 1; service on
			// with always-ask on shows the SIM picker; service off also uses slot 1.
			if (dualSimService) {
				if (alwaysAsk) {
					// Item index 0 ("SIM 1") maps to slot 0 and index 1 to slot 1 in
					// SimChoiceListener.
					final CharSequence[] items = { "SIM 1", "SIM 2" };
					AlertDialog.Builder localBuilder3 = new AlertDialog.Builder(
							new ContextThemeWrapper(getActivity(),
									android.R.style.Theme_Holo_Light_Dialog));
					localBuilder3.setTitle("Select SIM");
					localBuilder3.setItems(items,

					new SimChoiceListener(this, localIntent1));
					localBuilder3.show();
				} else if (sim1Enabled) {

					new PhoneAccountHelper().putPhoneAccountExtra(localIntent1, 0);
					localIntent1.putExtra("com.android.phone.extra.slot", 0);
					localIntent1.putExtra("simSlot", 0);
					startActivity(localIntent1);
				} else {
					new PhoneAccountHelper().putPhoneAccountExtra(localIntent1,
							1);
					localIntent1.putExtra("com.android.phone.extra.slot", 1);
					localIntent1.putExtra("simSlot", 1);
					startActivity(localIntent1);

				}
			} else {
				// Without the dual SIM service only the slot extras are set, with no phone account
				// extra.
				localIntent1.putExtra("com.android.phone.extra.slot", 1);
				localIntent1.putExtra("simSlot", 1);
				startActivity(localIntent1);

			}

			// Applied right after the dial branch, including when only the SIM picker dialog was
			// shown.
			getActivity().overridePendingTransition(R.anim.trans_left_in,
					R.anim.trans_left_out);
		} else {
			Toast.makeText(getActivity().getApplicationContext(),
					"Number is not available !", Toast.LENGTH_SHORT).show();
		}
	}

	final void showInterstitialAd() {
		// The Heyzap interstitial is shown on every call, in addition to the AdMob one when that
		// is loaded.
		com.heyzap.sdk.ads.InterstitialAd
				.display(getActivity());
		if (this.interstitialAd.isLoaded())
			this.interstitialAd.show();
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice(this.getResources().getString(R.string.deviceid)).build();
		// A new request is made each time so that the next call has an ad ready.
		this.interstitialAd.loadAd(adRequest);

	}

}
