/*
 * Shows one contact's detail screen and the actions on it. onCreate resolves the contact URI from
 * the arguments or the saved state and opens cursors for the contact row and its postal addresses.
 * onCreateView then builds the themed layout, reads numbers, emails, birthday, company, ringtone,
 * address and groups from the contacts provider, and appends a row for each into addNumbersLayout.
 * Numbers flow from loadContactData into phoneNumbers and phoneTypes, then into distinctNumbers,
 * which addPhoneRows, setReminder and setupCallButtons read, so loadContactData must run before
 * them. Taps are handed to listener objects built with this fragment, which call back into members
 * such as dialNumber, setReminder, addShortcut and removeShortcut.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneNumberUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Random;
import com.zenroro.caller.screen.sprite.coc.callmanager.ContactKeyHelper;

/**
 * Most fields are views found once in onCreateView, or contact data filled by the load methods
 * that onCreateView calls in a fixed order. The listener objects receive this fragment and reach
 * the package-level fields directly, so renaming or re-typing those fields affects them too.
 */
public class ContactDetailFragment extends Fragment {
	/**
	 * Taken from column 1 of the first contact row; stays null when the contact cursor is empty,
	 * and refreshContactImage then draws the letter "X".
	 */
	private String displayName;
	private final String logTag = "ContactDetailFragment";
	private InterstitialAd interstitialAd;
	/**
	 * Wraps the thumbnail stream that refreshContactImage opens when the full-size photo can't be
	 * read.
	 */
	private BufferedInputStream photoStream;
	private TextView emptyView;
	private LinearLayout detailsLayout;
	private boolean hasTwoPanes;
	/**
	 * Set only through setContactUri, so it holds either the URI given to the fragment or the
	 * result of a lookup-key resolution, which can be null.
	 */
	Uri contactUri;
	/**
	 * Opened in onCreate over the contact URI and closed in onDestroy; loadContactData reads only
	 * its first row.
	 */
	Cursor contactCursor;
	/**
	 * Postal-address rows of the contact, opened in onCreate, read by loadAddress and closed in
	 * onDestroy.
	 */
	Cursor addressCursor;
	ImageView backArrow;
	private LinearLayout backLayout;
	private TextView backLabel;
	private TextView editText;
	/**
	 * Holds the last email address read by loadContactDetails.
	 */
	private String email = null;
	TextView emailText;
	private TextView emailType;
	private TextView groupText;
	LinearLayout addGroupLayout;
	TextView addGroupText;
	TextView addGroupValue;
	TextView addToFavoriteText;
	private TextView createShortcutText;
	private TextView deleteContactText;
	private TextView callLogReportText;
	private TextView shareVcardText;
	private TextView singlePhotoSyncText;
	Toolbar toolbar;
	CollapsingToolbarLayout collapsingToolbar;
	private TextView callDateText;
	private TextView callTimeText;
	private TextView callTypeText;
	private TextView callDurationText;
	LinearLayout callHistoryLayout;
	LinearLayout callDetailLayout;
	LinearLayout callDetailsLayout;
	View callDetailsSeparator;
	View recentView;
	private final String geoUriPrefix = "geo:0,0?q=";
	int clickCount = 0;
	int retryCount = 0;
	/**
	 * The last number the phone cursor returned in loadContactData, already stripped of
	 * separators; loadContactDetails uses it for the ringtone lookup, so it may be a number
	 * skipped as a duplicate.
	 */
	String phoneNumber;
	/**
	 * Stripped numbers in cursor order with no repeats; index i pairs with phoneTypes at index i.
	 */
	ArrayList<String> phoneNumbers;
	/**
	 * Built in onCreateView from uniqueNumbers; holds the same entries as phoneNumbers.
	 */
	ArrayList<String> distinctNumbers;
	/**
	 * Titles of every contact group except empty titles and "My Contacts", filled in onCreateView
	 * before loadGroups runs.
	 */
	ArrayList<String> groupNames;
	private ArrayList<String> phoneTypes;
	/**
	 * For each group the contact is in, the position of its title in groupNames; indexOf yields -1
	 * when the title was filtered out of that list.
	 */
	ArrayList<Integer> groupIndexes;
	/**
	 * These four SIM flags are reloaded from the "settings" preferences at each dialNumber call,
	 * so the starting values are overwritten before they are read.
	 */
	boolean dualSimEnabled = true;
	boolean alwaysAskSim = true;
	boolean useSim1 = false;
	boolean useSim2 = false;
	SharedPreferences facebookSettings;
	HashSet<String> uniqueNumbers;
	View divider1;
	View divider10;
	View divider2;
	View divider3;
	View divider4;
	View divider5;
	View divider6;
	View divider6Group;
	View divider7;
	View divider8;
	View divider9;
	View divider9Group;
	View noteDivider;
	View divider1Group;
	View callRecordingsDivider;
	LinearLayout backgroundLayout;
	ImageButton hikeButton;
	ImageButton viberButton;
	ImageButton whatsappCallButton;
	ImageButton skypeButton;
	/**
	 * Created in onCreateView before setupToolbar; almost every color, string and drawable is
	 * fetched by key through it together with themeResources, so loadContactData and the row
	 * builders need it to exist.
	 */
	ThemeManager themeHelper;
	Resources themeResources;
	LinearLayout addNumbersLayout;
	/**
	 * updateBlockLabels reassigns this to the "hidecallerid" file, so setReminder and dialNumber
	 * fetch the "settings" file again before using it.
	 */
	SharedPreferences settings;
	LinearLayout appBackgroundLayout;
	/**
	 * The reminder date and time read by setReminder; reminderMonth goes straight into
	 * Calendar.set and is therefore zero-based.
	 */
	int reminderYear;
	int reminderMonth;
	int reminderDay;
	int reminderMinute;
	int reminderHour;
	TextView noteText;
	TextView reminderText;
	TextView reminderTime;
	TextView blockContactText;
	TextView hideCallerIdText;
	TextView setDefaultNumberText;	
	/**
	 * First postal address of the contact with line breaks turned into commas.
	 */
	String addressText;
	/**
	 * Organization name from the first organization data row, or null when there is none.
	 */
	String companyName;
	/**
	 * The "_id" of the contact row, concatenated into the selections of loadContactData,
	 * loadContactDetails and, through onCreateView, isStarred.
	 */
	String contactId;
	/**
	 * Read by applyDividerColor, addDetailRow and addPhoneRow, so it must be set before any of
	 * them runs.
	 */
	int dividerColor;
	/**
	 * The "number" extra of the launching intent; addPhoneRow tags the phone row whose number
	 * matches it.
	 */
	String targetNumber = null;
	public ImageView contactImage;
	TextView callRecordingsText;
	LinearLayout groupLayout;
	String ownerNumber;
	String ownerLabel;
	/**
	 * One delete-confirmation listener is built per fragment in the constructor.
	 */
	DialogInterface.OnClickListener deleteConfirmListener;

	/**
	 * The listener receives this instance during construction, before any arguments or views
	 * exist.
	 */
	public ContactDetailFragment() {
		this.addressText = null;
		this.companyName = null;
		this.deleteConfirmListener = new DeleteConfirmListener(this);
	}

	/**
	 * Stores the URI under the same bundle key that onCreate reads it back from.
	 */
	public static ContactDetailFragment newInstance(final Uri paramUri) {
		final ContactDetailFragment fragment = new ContactDetailFragment();
		final Bundle arguments = new Bundle();
		arguments.putParcelable("", paramUri);

		fragment.setArguments(arguments);

		return fragment;
	}

	/**
	 * Runs before onCreateView, which relies on the two cursors and the two number lists created
	 * here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri contactUr = null;

		// A fresh start reads the URI from the arguments; a restart after a state save reads it
		// from the saved bundle instead.
		if (savedInstanceState == null) {
			if (getArguments() != null)
				contactUr = ((Uri) getArguments().getParcelable(""));

			// setContactUri may call into the activity's content resolver, so it needs the
			// fragment to be attached.
			setContactUri(contactUr);
		} else {
			contactUr = ((Uri) savedInstanceState.getParcelable(""));
			setContactUri(contactUr);
		}

		// The projection comes from ContactQueryColumns; loadContactData reads its column 1 and
		// its "_id" column.
		contactCursor = getActivity()
				.getContentResolver()
				.query(contactUri, ContactQueryColumns.PROJECTION, null, null,
						null);
		// Appending "data" addresses the contact's data rows, which the selection below narrows to
		// postal-address rows.
		Uri addressUri = Uri.withAppendedPath(contactUri, "data");

		addressCursor = getActivity()
				.getContentResolver()
				.query(addressUri, ContactProjection.PROJECTION,
						"mimetype='vnd.android.cursor.item/postal-address_v2'",
						null, null);

		// Created here, not in onCreateView, so loadContactData can append to them.
		phoneNumbers = new ArrayList<String>();
		phoneTypes = new ArrayList<String>();

		// Loading starts now so that refreshAd can show the interstitial later if it has finished.
		interstitialAd = new InterstitialAd(getActivity());
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_contact_detail_id));

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("YOUR_TEST_DEVICE_ID")
				.addTestDevice(getResources().getString(R.string.deviceid)).build();

		// Begin loading the interstitial.
		interstitialAd.loadAd(adRequest);

		// Read from a boolean resource, so its value depends on the device configuration.
		hasTwoPanes = getResources().getBoolean(R.bool.has_two_panes);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated once; every findViewById below searches this root.
		View rootView = inflater.inflate(R.layout.contact_detail_fragment,
				container, false);

		// Must come before setupToolbar, which takes its title and background colors from the
		// theme.
		themeHelper = new ThemeManager(getActivity());
		themeResources = themeHelper.getResources();
		setupToolbar(rootView);
		// Placeholder title; loadContactData replaces it with displayName only when the contact
		// has at least one number, and the reminder preference keys are built from whatever title
		// is set.
		collapsingToolbar.setTitle("Contact Name");

		final AdView adView = (AdView) rootView
				.findViewById(R.id.banner_wrapper);

		final AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("YOUR_TEST_DEVICE_ID")
				.addTestDevice(getResources().getString(R.string.deviceid)).build();

		// The banner requests its own ad, separate from the interstitial loaded in onCreate.
		adView.loadAd(adRequest);
		// Fetched before any divider or separator is colored.
		dividerColor = themeHelper.getColor("divider_color",
				themeResources);

		addNumbersLayout = ((LinearLayout) rootView
				.findViewById(R.id.addnumbers));

		hikeButton = ((ImageButton) rootView.findViewById(R.id.hikemsg));
		viberButton = ((ImageButton) rootView.findViewById(R.id.vibermsg));
		whatsappCallButton = ((ImageButton) rootView
				.findViewById(R.id.whatsappcall));
		skypeButton = ((ImageButton) rootView.findViewById(R.id.skypemsg));

		// These four buttons get their listeners in setupCallButtons, and only when the contact
		// has a number.
		hikeButton.setBackground(themeHelper.getDrawable("hike_small",
				themeResources));
		viberButton.setBackground(themeHelper.getDrawable(
				"viber_small_icon", themeResources));
		whatsappCallButton.setBackground(themeHelper.getDrawable(
				"whatsapp_call_small", themeResources));
		skypeButton.setBackground(themeHelper.getDrawable("skype_small",
				themeResources));

		noteText = ((TextView) rootView.findViewById(R.id.note_contact));
		noteText.setTextColor(themeHelper.getColor("detail_text_color",
				themeResources));

		reminderText = ((TextView) rootView.findViewById(R.id.reminder_text));
		reminderText.setTextColor(themeHelper.getColor(
				"detail_text_color", themeResources));

		contactImage = ((ImageView) rootView
				.findViewById(R.id.contact_image));
		editText = ((TextView) rootView.findViewById(R.id.contact_edit));
		detailsLayout = ((LinearLayout) rootView
				.findViewById(R.id.contact_details_layout));
		emptyView = ((TextView) rootView.findViewById(android.R.id.empty));

		groupLayout = ((LinearLayout) rootView.findViewById(R.id.grouplinear));
		backArrow = ((ImageView) rootView.findViewById(R.id.back_arrow));

		callDateText = ((TextView) rootView.findViewById(R.id.calldate));
		callTimeText = ((TextView) rootView.findViewById(R.id.calltime));
		callTypeText = ((TextView) rootView.findViewById(R.id.calltype));
		callDurationText = ((TextView) rootView.findViewById(R.id.callduration));

		callHistoryLayout = ((LinearLayout) rootView
				.findViewById(R.id.all_callHistory));
		callDateText.setTextColor(themeHelper.getColor(
				"detail_text_value_color", themeResources));
		callTimeText.setTextColor(themeHelper.getColor(
				"detail_text_value_color", themeResources));
		callTypeText.setTextColor(themeHelper.getColor(
				"detail_text_value_color", themeResources));
		callDurationText.setTextColor(themeHelper.getColor(
				"detail_text_value_color", themeResources));
		callDetailLayout = ((LinearLayout) rootView
				.findViewById(R.id.calldetail));
		callDetailsLayout = ((LinearLayout) rootView
				.findViewById(R.id.calldetails));
		callDetailsSeparator = rootView.findViewById(R.id.calldetailsep);

		recentView = rootView.findViewById(R.id.recentviewid);
		addGroupLayout = ((LinearLayout) rootView
				.findViewById(R.id.addGroupLayout));
		addGroupText = ((TextView) rootView
				.findViewById(R.id.addGroupText));
		addGroupValue = ((TextView) rootView
				.findViewById(R.id.addGroupValue));

		addGroupText.setTextColor(themeHelper.getColor(
				"detail_text_color", themeResources));
		addGroupValue.setTextColor(themeHelper.getColor(
				"detail_text_value_color", themeResources));

		addToFavoriteText = ((TextView) rootView
				.findViewById(R.id.addTofavoriteTextView));
		addToFavoriteText.setText(themeHelper.getString("add_to_fav",
				themeResources));
		addToFavoriteText.setTextColor(themeHelper.getColor(
				"detail_text_color", themeResources));
		createShortcutText = ((TextView) rootView
				.findViewById(R.id.createshortcut));
		createShortcutText.setText(themeHelper.getString("add_to_home",
				themeResources));
		createShortcutText.setTextColor(themeHelper.getColor(
				"detail_text_color", themeResources));

		callRecordingsText = ((TextView) rootView
				.findViewById(R.id.call_recordings));
		callRecordingsText.setText(themeHelper.getString(
				"call_recordings", themeResources));
		callRecordingsText.setTextColor(themeHelper.getColor(
				"detail_text_color", themeResources));

		deleteContactText = ((TextView) rootView
				.findViewById(R.id.deleteContactTextView));
		deleteContactText.setText(themeHelper.getString(
				"delete_contact", themeResources));
		deleteContactText.setTextColor(themeHelper.getColor(
				"detail_text_color", themeResources));

		callLogReportText = ((TextView) rootView
				.findViewById(R.id.call_log_report));
		callLogReportText.setText(themeHelper.getString(
				"call_log_analysis", themeResources));
		callLogReportText.setTextColor(themeHelper.getColor(
				"detail_text_color", themeResources));

		singlePhotoSyncText = ((TextView) rootView
				.findViewById(R.id.single_photo_sync));
		singlePhotoSyncText.setText(themeHelper.getString(
				"sync_single_pic", themeResources));
		singlePhotoSyncText.setTextColor(themeHelper.getColor(
				"detail_text_color", themeResources));

		divider9Group = rootView.findViewById(R.id.view9_1);
		divider9Group.setBackgroundColor(dividerColor);

		View shortcutview = rootView.findViewById(R.id.shortcutview);
		View deleteSparater = rootView.findViewById(R.id.delete_sparater);

		divider6Group = rootView.findViewById(R.id.view6_1);
		divider6Group.setBackgroundColor(dividerColor);

		shareVcardText = ((TextView) rootView.findViewById(R.id.shareVcard));
		shareVcardText.setText(themeHelper.getString("share_contact",
				themeResources));
		shareVcardText.setTextColor(themeHelper.getColor(
				"detail_text_color", themeResources));

		backLayout = ((LinearLayout) rootView.findViewById(R.id.back));
		backLabel = ((TextView) rootView.findViewById(R.id.backlabel));
		// The "backlabel" extra sets this label, and its text later chooses the Favorites and Back
		// branches and becomes the tag text in addPhoneRow.
		backLabel.setText(getActivity().getIntent().getExtras()
				.getString("backlabel"));
		backLabel.setTextColor(themeHelper.getColor("detail_text_color",
				themeResources));
		editText.setTextColor(themeHelper.getColor("detail_text_color",
				themeResources));
		editText.setText(themeHelper.getString("edit_text", themeResources));

		backArrow.setImageDrawable(themeHelper.getDrawable("arrowback",
				themeResources));
		emailText = ((TextView) rootView.findViewById(R.id.txt_email));
		emailType = ((TextView) rootView.findViewById(R.id.txt_email_type));
		groupText = ((TextView) rootView.findViewById(R.id.txt_group));

		reminderTime = ((TextView) rootView.findViewById(R.id.time_reminder));
		reminderTime.setTextColor(themeHelper.getColor(
				"detail_text_value_color", themeResources));

		// When the launching intent carries call details they are shown; otherwise the call-detail
		// rows, the call-log report row, the history row and their separators are all hidden.
		if (getActivity().getIntent().getExtras().getString("conConnectDate") != null) {
			callDateText.setText(getActivity().getIntent().getExtras()
					.getString("conConnectDate"));
			callTimeText.setText(getActivity().getIntent().getExtras()
					.getString("conConnectTime"));
			callTypeText.setText(getActivity().getIntent().getExtras()
					.getString("calltype"));
			callDurationText.setText(getActivity().getIntent().getExtras()
					.getString("call_dur"));
		} else {
			callDetailLayout.setVisibility(View.GONE);
			callDetailsLayout.setVisibility(View.GONE);
			callDetailsSeparator.setVisibility(View.GONE);
			recentView.setVisibility(View.GONE);
			callLogReportText.setVisibility(View.GONE);
			callHistoryLayout.setVisibility(View.GONE);
			divider6Group.setVisibility(View.GONE);
		}

		facebookSettings = this.getActivity().getSharedPreferences(
				"facebook_pref", Context.MODE_PRIVATE);

		// Without the "fb_login" flag in the "facebook_pref" preferences, the single-photo sync
		// row and its divider are hidden.
		boolean isFbLogin = facebookSettings.getBoolean("fb_login", false);
		if (!isFbLogin) {
			divider9Group.setVisibility(View.GONE);
			singlePhotoSyncText.setVisibility(View.GONE);
		}

		recentView.setBackgroundColor(dividerColor);
		callDetailsSeparator.setBackgroundColor(dividerColor);

		// applyDividerColor ignores the value passed in and returns the view it finds, so each
		// field is assigned from its result.
		divider1 = applyDividerColor(rootView, divider1, R.id.view1);
		divider2 = applyDividerColor(rootView, divider2, R.id.view2);
		divider3 = applyDividerColor(rootView, divider3, R.id.view3);
		divider4 = applyDividerColor(rootView, divider4, R.id.view4);
		divider5 = applyDividerColor(rootView, divider5, R.id.view5);
		divider6 = applyDividerColor(rootView, divider6, R.id.view6);
		divider7 = applyDividerColor(rootView, divider7, R.id.view7);
		divider8 = applyDividerColor(rootView, divider8, R.id.view8);
		noteDivider = applyDividerColor(rootView, noteDivider, R.id.note_divider);
		divider1Group = applyDividerColor(rootView, divider1Group, R.id.view1_1);
		callRecordingsDivider = applyDividerColor(rootView, callRecordingsDivider,
				R.id.call_recordings_view);

		// divider9 is looked up directly because the Favorites branch below makes it visible
		// again.
		divider9 = rootView.findViewById(R.id.view9);
		divider9.setBackgroundColor(dividerColor);

		divider10 = applyDividerColor(rootView, divider10, R.id.view10);

		// Kept null when the extra is absent, which turns off row tagging in addPhoneRow.
		if (getActivity().getIntent().getExtras().getString("number") != null) {
			targetNumber = getActivity().getIntent().getExtras()
					.getString("number");
		}

		settings = getActivity()
				.getSharedPreferences("settings", Context.MODE_PRIVATE);

		// Fills displayName, contactId, phoneNumbers, phoneTypes and the title; every step below
		// reads at least one of them.
		loadContactData();

		// distinctNumbers takes the HashSet iteration order, not the order the cursor gave.
		// addPhoneRows, setReminder and setupCallButtons all read numbers from distinctNumbers, so
		// they share this order.
		uniqueNumbers = new HashSet<String>(phoneNumbers);
		distinctNumbers = new ArrayList<String>(uniqueNumbers);

		// Phone rows are added first, so they sit above the email, birthday, company, ringtone and
		// address rows that later calls append to the same layout.
		addPhoneRows();

		// Queries every group with its _ID and TITLE, so column 1 of each row is the title.
		Cursor groups = getActivity()
				.getContentResolver()
				.query(android.provider.ContactsContract.Groups.CONTENT_URI,

						new String[] {
								android.provider.ContactsContract.Groups._ID,
								android.provider.ContactsContract.Groups.TITLE },
						null, // selection
						null, // selection args
						null); // sort order

		groupNames = new ArrayList<String>();

		// Iterate the result.
		groupIndexes = new ArrayList<Integer>();
		// Group titles that are empty or "My Contacts" are skipped, so groupNames holds only the
		// selectable groups.
		while (groups.moveToNext()) {
			if (!(groups.getString(1).equals(""))) {
				if (!(groups.getString(1).equals("My Contacts"))) {
					groupNames.add(groups.getString(1));
				}
			}
		}
		groups.close();

		// Run after loadContactData because its queries filter on contactId and its ringtone
		// lookup uses phoneNumber.
		loadContactDetails();
		loadAddress();
		// Needs groupNames, built just above, to compute groupIndexes.
		loadGroups();

		// With no numbers the four messaging buttons keep no click listener.
		if (!phoneNumbers.isEmpty()) {
			setupCallButtons();
		}

		singlePhotoSyncText
				.setOnClickListener(new FacebookFriendsClickListener(this));
		callHistoryLayout
				.setOnClickListener(new ViewCallHistoryClickListener(this));
		
		// Opened from favorites, the screen checks the "set_default_fav" preferences under
		// "default_number" plus the contact id found for the first number; the stored value
		// "empty" means no default, otherwise the remove-default row and divider9 are shown.
		if (backLabel.getText().equals("Favorites")) {
			SharedPreferences defaultFavPrefs= getActivity().getSharedPreferences("set_default_fav", Context.MODE_PRIVATE);
			
			
			String contId = lookupContactId(phoneNumbers.get(0));
			String defaultNumber = defaultFavPrefs.getString("default_number"
					+ contId, "empty");

			if (!defaultNumber.equals("empty")) {
				setDefaultNumberText = ((TextView) rootView
						.findViewById(R.id.set_as_default_number));
				setDefaultNumberText.setVisibility(View.VISIBLE);
				divider9.setVisibility(View.VISIBLE);
				setDefaultNumberText
						.setOnClickListener(new RemoveDefaultNumberClickListener(
								this, defaultFavPrefs, contId));
			}
		}

		callLogReportText
				.setOnClickListener(new ReportContactClickListener(this));
		deleteContactText
				.setOnClickListener(new DeleteContactClickListener(this));

		// A starred contact gets the remove label; the listener is the same either way.
		boolean isFavorite = isStarred(this.contactId);

		if (isFavorite) {
			addToFavoriteText
					.setText(themeHelper.getString("remove_from_fav",
							themeResources));
		}
		addToFavoriteText.setOnClickListener(new FavoriteToggleClickListener(
				this));
		createShortcutText
				.setOnClickListener(new ContactDetailsClickListener(this));
		shareVcardText.setOnClickListener(new ShareVcardClickListener(this));

		// Reminder state is keyed by the toolbar title: for a title of Ann the text is under
		// "AnnSetReminder" and the flag under "AnnSetReminder_status", the same keys setReminder
		// writes.
		String reminderDetails = settings.getString(collapsingToolbar
				.getTitle().toString() + "SetReminder", "Empty");

		boolean reminderStatus = settings.getBoolean(collapsingToolbar
				.getTitle().toString() + "SetReminder_status", false);

		// Without a saved reminder the time view stays in its layout state and the label offers to
		// set one.
		if (!reminderStatus) {
			reminderText.setText(themeHelper.getString("set_rem",
					themeResources));
		} else {
			reminderTime.setVisibility(View.VISIBLE);
			reminderText.setText(themeHelper.getString("reset_rem",
					themeResources));
			reminderTime.setText(reminderDetails + "");
		}

		reminderTime.setOnClickListener(new ProxyClickListener(this));

		noteText.setText(themeHelper.getString("note_field",
				themeResources));
		noteText.setOnClickListener(new ContactNotesOpenListener(this));

		callRecordingsText
				.setOnClickListener(new CallRecordingOpenListener(this));

		reminderText.setOnClickListener(new ReminderClickListener(this));

		// Looked up here because updateBlockLabels, called below, sets its text.
		blockContactText = ((TextView) rootView
				.findViewById(R.id.blockContactTextView));
		blockContactText.setTextColor(themeHelper.getColor(
				"detail_text_color", themeResources));
		blockContactText
				.setOnClickListener(new BlockContactClickListener(this));

		hideCallerIdText = ((TextView) rootView
				.findViewById(R.id.hideContactTextView));
		hideCallerIdText.setTextColor(themeHelper.getColor(
				"detail_text_color", themeResources));
		hideCallerIdText
				.setOnClickListener(new HideContactCallerIdClickListener(this));

		// addShortcut launches this screen with the label "Back", so a screen opened from a home
		// shortcut hides the shortcut and delete rows and their separators.
		if (backLabel.getText().equals("Back")) {
			createShortcutText.setVisibility(View.GONE);
			deleteContactText.setVisibility(View.GONE);
			shortcutview.setVisibility(View.GONE);
			deleteSparater.setVisibility(View.GONE);
		}
		shortcutview.setBackgroundColor(dividerColor);
		deleteSparater.setBackgroundColor(dividerColor);

		backLayout.setOnClickListener(new FinishActivityClickListener(this));

		// Must follow the lookup of blockContactText and hideCallerIdText, whose labels it sets.
		updateBlockLabels();

		addGroupLayout
				.setOnClickListener(new GroupSelectClickListener(this));

		editText.setOnClickListener(new EditContactClickListener(this));

		return rootView;
	}

	public void onActivityCreated(final Bundle paramBundle) {
		super.onActivityCreated(paramBundle);
	}

	public void onStart() {
		super.onStart();
	}

	/**
	 * The photo is redrawn on every resume, so a picture changed on another screen shows on
	 * return.
	 */
	public void onResume() {
		super.onResume();

		refreshContactImage();
	}

	/**
	 * Closes the contact's cursors and drops the drawables the views hold. The first exception
	 * ends the clearing at that point with no message.
	 */
	public void onDestroy() {
		super.onDestroy();
				try {
			contactCursor.close();
			addressCursor.close();
			contactImage.setImageBitmap(null);
			themeHelper.reset();
			themeHelper = null;
			themeResources = null;
			backgroundLayout.setBackground(null);
			hikeButton.setBackground(null);
			viberButton.setBackground(null);
			whatsappCallButton.setBackground(null);
			skypeButton.setBackground(null);
			divider1.setBackground(null);
			divider2.setBackground(null);
			divider3.setBackground(null);
			divider4.setBackground(null);
			divider5.setBackground(null);
			divider6.setBackground(null);
			divider7.setBackground(null);
			divider8.setBackground(null);
			divider9.setBackground(null);
			divider10.setBackground(null);
			divider6Group.setBackground(null);
			divider9Group.setBackground(null);
			noteDivider.setBackground(null);
			divider1Group.setBackground(null);
			callRecordingsDivider.setBackground(null);
			groupLayout.setBackground(null);
			callHistoryLayout.setBackground(null);
			addGroupLayout.setBackground(null);
			callRecordingsText.setBackground(null);
			noteText.setBackground(null);
			reminderText.setBackground(null);
			shareVcardText.setBackground(null);
			callLogReportText.setBackground(null);
			hideCallerIdText.setBackground(null);
			blockContactText.setBackground(null);
			singlePhotoSyncText.setBackground(null);
			addToFavoriteText.setBackground(null);
			createShortcutText.setBackground(null);
			deleteContactText.setBackground(null);
			// This view is looked up only in the Favorites branch of onCreateView, so it can be
			// null here.
			if(setDefaultNumberText != null){
				setDefaultNumberText.setBackground(null);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Returns true only when an active network exists and reports itself connecting or connected,
	 * available and connected; with no active network it returns false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		boolean isAvailable = false;
		if ((activeNetworkInfo != null)
				&& (activeNetworkInfo.isConnectedOrConnecting())
				&& (connectivityManager.getActiveNetworkInfo().isAvailable())
				&& (connectivityManager.getActiveNetworkInfo().isConnected())) {
			isAvailable = true;
		}

		return isAvailable;
	}

	/**
	 * Schedules a one-shot broadcast alarm with the action "Open_Reminder" at the stored reminder
	 * fields and records the formatted time under the title-based keys onCreateView reads.
	 */
	final void setReminder() {

		Intent myIntent = new Intent();
		myIntent.setAction("Open_Reminder");
		myIntent.putExtra("Contact_Name", collapsingToolbar.getTitle()
				.toString());

		Calendar calendar = Calendar.getInstance();

		// Seconds are set to 0, but the milliseconds keep the value Calendar.getInstance gave, so
		// the alarm time can carry up to 999 ms of the current second.
		calendar.set(reminderYear, reminderMonth, reminderDay, reminderHour,
				reminderMinute, 0);

		long millis = calendar.getTimeInMillis();

		settings = getActivity().getSharedPreferences("settings",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		// phoneNumbers holds no repeats, so more than one entry means a choice is needed; the
		// dialog lists distinctNumbers and ReminderDialogListener receives the intent, time and
		// editor to finish the scheduling.
		if (phoneNumbers.size() > 1) {
			CharSequence[] array = distinctNumbers.toArray(new CharSequence[distinctNumbers
					.size()]);

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			builder.setTitle("Select Number");

			builder.setItems(array, new ReminderDialogListener(this, myIntent,
					millis, editor));
			final AlertDialog alert = builder.show();
			alert.show();
		} else {
			// With exactly one number the reminder is bound to it directly.
			myIntent.putExtra("Contact_Number", ""+phoneNumbers.get(0));

			// Request code 0, and intents that differ only in extras match. Every reminder from
			// here therefore uses one PendingIntent, and AlarmManager.set replaces any earlier
			// alarm made with it; FLAG_UPDATE_CURRENT gives it this reminder's extras.
			PendingIntent reminderAlarm = PendingIntent.getBroadcast(
					getActivity(), 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			AlarmManager alarms = (AlarmManager) getActivity()
					.getSystemService(Context.ALARM_SERVICE);

			alarms.set(AlarmManager.RTC_WAKEUP, millis, reminderAlarm);

			// The saved text is what onCreateView shows the next time this contact's screen opens.
			String reminderTime = formatReminderTime(millis);
			editor.putBoolean(collapsingToolbar.getTitle().toString()
					+ "SetReminder_status", true);
			editor.putString(
					collapsingToolbar.getTitle().toString() + "SetReminder",
					reminderTime);
			// commit writes synchronously, so the values are on disk before the labels change.
			editor.commit();
			this.reminderTime.setVisibility(View.VISIBLE);
			this.reminderText.setText(themeHelper.getString("reset_rem",
					themeResources));
			this.reminderTime.setText("" + reminderTime);
		}

	}

	/**
	 * Chooses the wording by comparing year and day of year with now and with now plus one day: a
	 * reminder for 21:30 today gives "Today at 9:30 PM", one for 8:05 tomorrow gives "Tomorrow at
	 * 8:05 AM", and any other day gives the month name, day and year followed by the time.
	 */
	public String formatReminderTime(long millis) {
		String reminderTime = "";
		Calendar selectDate = Calendar.getInstance();

		selectDate.setTimeInMillis(millis);
		Calendar date = Calendar.getInstance();
		Calendar tomorrow = Calendar.getInstance();
		// Adding one day through Calendar rolls the year as well, so the last day of a year still
		// finds the next day as tomorrow.
		tomorrow.add(Calendar.DAY_OF_YEAR, 1);

		if (date.get(Calendar.YEAR) == selectDate.get(Calendar.YEAR)
				&& date.get(Calendar.DAY_OF_YEAR) == selectDate
				.get(Calendar.DAY_OF_YEAR)) {
			reminderTime = "Today ";

			// The quotes around "at" make DateFormat print the word literally instead of reading
			// its letters as pattern symbols.
			reminderTime += DateFormat.format("\'at\' h:mm a", selectDate);
		} else if (tomorrow.get(Calendar.YEAR) == selectDate.get(Calendar.YEAR)
				&& tomorrow.get(Calendar.DAY_OF_YEAR) == selectDate
				.get(Calendar.DAY_OF_YEAR)) {
			reminderTime = "Tomorrow ";

			reminderTime += DateFormat.format("\'at\' h:mm a", selectDate);
		} else {
			reminderTime = DateFormat.format(
					"MMMM d, yyyy \'at\' h:mm a", selectDate).toString();
		}
		return reminderTime;
	}

	/**
	 * Reads the "starred" column of the contact row with the given _id; a null cursor, no row or
	 * any value other than 1 gives false.
	 */
	public boolean isStarred(final String paramString) {
		Uri localUri = ContactsContract.Contacts.CONTENT_URI;
		int i = 0;
		String[] fields = new String[] { "starred" };
		Cursor localCursor = getActivity()
				.getContentResolver()
				.query(localUri, fields, "_id = " + paramString, null, null);
		if ((localCursor != null) && (localCursor.moveToFirst()))
			i = localCursor.getInt(0);
		if (localCursor != null)
			localCursor.close();
		return i == 1;
	}

	/**
	 * Finds the view by id, gives it dividerColor and returns it; the divider argument is
	 * overwritten and its value is never read.
	 */
	public View applyDividerColor(View root, View divider, int id) {

		divider = root.findViewById(id);
		divider.setBackgroundColor(dividerColor);
		return divider;
	}

	/**
	 * Reads the first contact row: column 1 is the display name and "_id" becomes contactId. Every
	 * number is stripped of separators, and a number already in the list is skipped with its
	 * type, so phoneTypes holds the type of phoneNumbers at the same index.
	 */
	private void loadContactData() {
		if (contactCursor.moveToFirst()) {
			displayName = contactCursor.getString(1);
			contactId = contactCursor.getString(contactCursor
					.getColumnIndex("_id"));
			Cursor numbCursor = getActivity()
					.getContentResolver()
					.query(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null,
							android.provider.ContactsContract.CommonDataKinds.Phone.CONTACT_ID
									+ " = " + contactId, null, null);

			// Iterate the result.
			while (numbCursor.moveToNext()) {
				phoneNumber = numbCursor
						.getString(numbCursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				// stripSeparators drops spaces, dashes and brackets, so "+1 (555) 010-2030"
				// becomes "+15550102030" and numbers that differ only in formatting compare equal.
				phoneNumber = PhoneNumberUtils.stripSeparators(phoneNumber);

				if (phoneNumbers.contains(phoneNumber)) {
					continue;
				}
				phoneNumbers.add(phoneNumber);
				// Retrieve what kind of phone number this is
				switch (numbCursor.getInt(numbCursor
						.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE))) {
				case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
					phoneTypes.add(themeHelper.getString("home_text",
							themeResources));
					break;
				case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
					phoneTypes.add(themeHelper.getString("mobile_text",
							themeResources));
					break;
				case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
					phoneTypes.add(themeHelper.getString("work_text",
							themeResources));
					break;
				default:
					phoneTypes.add(themeHelper.getString("other_text",
							themeResources));
					break;
				}

				// Set inside the loop, so a contact without numbers keeps the placeholder title.
				collapsingToolbar.setTitle(displayName);
			}
			numbCursor.close();
		}

	}

	/**
	 * Only the first postal address is shown; a newline in "1 Main St\nTown" becomes a comma,
	 * giving "1 Main St,Town".
	 */
	private void loadAddress() {
		if (addressCursor.moveToFirst()) {
			addressText = addressCursor.getString(1);

			addressText = addressText.replaceAll("\\n", ",");
			addDetailRow(themeHelper.getString("address_text",
					themeResources), addressText);
		}
	}

	/**
	 * Draws the initial-letter placeholder first and replaces it with a real photo when one can be
	 * read.
	 */
	private void refreshContactImage() {

		String letter = "X";
		if (displayName != null) {
			// The first character of the name, upper-cased by the drawable's config, becomes the
			// placeholder letter.
			letter = displayName.substring(0, 1);
		}

		TextDrawable drawable = TextDrawable.builder().beginConfig()
				.textColor(themeHelper.getColor("text_drawable_text",
						themeResources))
				.toUpperCase().endConfig()
				.buildRound(letter, themeHelper.getColor(
								"text_drawable_background", themeResources));

		contactImage.setImageDrawable(drawable);

		// With no numbers the placeholder is kept and nothing else changes.
		if (phoneNumbers.size() != 0) {
			if (contactUri != null) {
				try {

					// The full-size display photo is looked up by the contact id found for the
					// first number; when that read throws IOException, the thumbnail stream of
					// contactUri is tried instead.
					Bitmap bi = loadContactBitmap((Long.parseLong(lookupContactId(phoneNumbers
									.get(0)))));

					CircleBitmapTransformer transformer = new CircleBitmapTransformer();

					Bitmap bitmap = transformer.transform(bi);
					contactImage.setImageBitmap(bitmap);
				} catch (IOException ioe) {

					InputStream is = ContactsContract.Contacts
							.openContactPhotoInputStream(getActivity()
									.getContentResolver(), contactUri);

					// A contact with no thumbnail yields no stream, and the placeholder stays in
					// place.
					if (is != null) {
						photoStream = new BufferedInputStream(is);

						Bitmap photo = BitmapFactory.decodeStream(photoStream);
						CircleBitmapTransformer transformer = new CircleBitmapTransformer();

						Bitmap bitmap = transformer.transform(photo);
						contactImage.setImageBitmap(bitmap);
					}
				}

				// Reached after either photo path, whether or not a photo was found.
				contactImage.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			} else {
				// A null URI means the contact could not be resolved, so the screen switches to
				// the empty view, clears the detail rows and blanks the title.
				contactImage.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);

				detailsLayout.removeAllViews();

				if (collapsingToolbar != null) {
					collapsingToolbar.setTitle("");					
				}
			}
		}

	}

	/**
	 * Lists the groups the contact belongs to: it reads group-membership data rows for contactId,
	 * turns each group id into a title and fills groupIndexes; any exception ends the method with
	 * no message.
	 */
	private void loadGroups() {
		try {
			Uri CONTENT_URI = android.provider.ContactsContract.Data.CONTENT_URI;
			String CONTACT_ID = ContactsContract.CommonDataKinds.GroupMembership.CONTACT_ID;
			String GROUP_ID = ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID;
			String MIMETYPE = ContactsContract.Data.MIMETYPE;
			String GROUP_MIMETYPE = ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE;

			// Make the query.
			String where = String.format("%s = ? AND %s = ?", MIMETYPE,
					CONTACT_ID);

			// The ? gets replaced by the contact ID in selectionArgs.
			String[] selectionArgs = { GROUP_MIMETYPE, contactId };

			String[] projectionArgs = { GROUP_ID };

			Cursor c = getActivity().getContentResolver().query(CONTENT_URI,
					projectionArgs, where, selectionArgs, null);

			String groupName = "";
			// Process the result.
			while (c.moveToNext()) {

				long groupId = c.getLong(0);
				// Each title is prepended, so rows for A then B build "B,A," and the trailing
				// comma is cut below to give "B,A".
				groupName = getGroupTitle(groupId) + "," + groupName;

				// "My Contacts" appears in the shown text but gets no entry in groupIndexes.
				if (!getGroupTitle(groupId).equals("My Contacts")) {
					int index = groupNames.indexOf(getGroupTitle(groupId));

					groupIndexes.add(index);
				}
			}
			c.close();

			// With no memberships the row reads "Add to" plus the group label and the value view
			// is hidden.
			if (!groupName.equals("")) {

				groupName = groupName
						.substring(0, groupName.length() - 1);
				addGroupText.setText(themeHelper.getString(
						"group_field", themeResources));
				addGroupValue.setText(groupName);
			} else {
				addGroupText.setText("Add to "
						+ themeHelper.getString("group_field",
								themeResources));
				addGroupValue.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Returns the title of the group with that _id, or null when no such group exists; the cursor
	 * is closed on both paths.
	 */
	public String getGroupTitle(long groupId) {
		String[] projection = new String[] { "title" };
		String where = String.format("%s = ?", "_id");
		String[] selectionArgs = new String[] { Long.toString(groupId) };
		Uri CONTENT_URI = android.provider.ContactsContract.Groups.CONTENT_URI;
		Cursor c = getActivity().getContentResolver().query(CONTENT_URI,
				projection, where, selectionArgs, null);
		try {
			if (!c.moveToFirst()) {
				return null;
			}
			String groupTitle = c.getString(0);
			return groupTitle;
		} finally {
			c.close();
		}
	}

	/**
	 * Builds the contact's "display_photo" URI from the id and decodes it with MediaStore; read
	 * failures reach the caller as IOException.
	 */
	private Bitmap loadContactBitmap(Long contactId) throws IOException {
		Uri localUri1 = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
		Uri localUri2 = Uri.withAppendedPath(localUri1, "display_photo");
		return MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), localUri2);
	}

	/**
	 * Looks up contacts by phone number; with several matches the id of the last row wins, and the
	 * result is returned as a decimal string.
	 */
	String lookupContactId(String just_phone) {

		// Encoding keeps characters such as "+" or "#" from breaking the path segment.
		String lookupContactUri = Uri.encode(just_phone);
		// Falls back to a random id when no contact matches the number
		int found_contactId = new Random().nextInt();

		Cursor c = getActivity()
				.getContentResolver()
				.query(Uri.withAppendedPath(
						android.provider.ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
						lookupContactUri), new String[] {
						ContactsContract.Data.DISPLAY_NAME,
						ContactsContract.Data._ID }, null, null, null);

		while (c.moveToNext()) {
			found_contactId = (c.getInt(c
					.getColumnIndexOrThrow(ContactsContract.Data._ID)));
		}
		c.close();

		return "" + found_contactId;
	}

	/**
	 * Appends rows for every email, the first birthday, the first company and a custom ringtone,
	 * in that order; an exception at any step silently drops the rows after it.
	 */
	void loadContactDetails() {
		try {
			Cursor cursor = getActivity()
					.getContentResolver()
					.query(android.provider.ContactsContract.CommonDataKinds.Email.CONTENT_URI,
							null,
							android.provider.ContactsContract.CommonDataKinds.Email.CONTACT_ID
									+ " = " + contactId, null, null);

			// Iterate the result.
			while (cursor.moveToNext()) {
				email = cursor
						.getString(cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS));

				// email keeps the last address read, since it is overwritten on each row.
				if (email != null) {
					emailText.setText(email);
				} else {
					emailText.setText("Not Set");
				}

				if (!emailText.getText().equals("Not Set")) {
					addDetailRow(themeHelper.getString("email_text",
							themeResources), emailText.getText().toString());
				}
			}
			cursor.close();

			Uri CONTENT_URI2 = android.provider.ContactsContract.Data.CONTENT_URI;
			final String[] projection = { ContactsContract.Data.CONTACT_ID,
					ContactsContract.Data.DATA1, ContactsContract.Data.MIMETYPE,
					ContactsContract.Data.DATA2 };
			String where2 = ContactsContract.Data.CONTACT_ID + "=? AND "
					+ ContactsContract.Data.MIMETYPE + "=? AND "
					+ ContactsContract.Data.DATA2 + "=?";
			final String[] selectionArgs2 = {
					String.valueOf(contactId),
					ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE,
					String.valueOf(ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY) };
			Cursor cur = getActivity().getContentResolver().query(
					CONTENT_URI2, projection, where2, selectionArgs2, null);

			// " " serves as the no-birthday marker, so a birthday row is added only when the query
			// returned a row.
			String birthDayDate = " ";
			if (cur.moveToNext()) {
				birthDayDate = cur.getString(1);
			}
			// The stored birthday text is shown as the provider holds it, without date formatting.
			if (!birthDayDate.equals(" ")) {
				addDetailRow(themeHelper
						.getString("birthday_text", themeResources),
						birthDayDate);
			}
			cur.close();

			String where3 = ContactsContract.Data.CONTACT_ID
					+ " = ? AND "
					+ ContactsContract.Data.MIMETYPE
					+ " = ?";
			String[] params = new String[] {
					contactId,
					ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE };

			final Cursor cursor2 = getActivity()
					.getContentResolver()
					.query(ContactsContract.Data.CONTENT_URI, null, where3,
							params, null);

			if (cursor2.moveToNext()) {
				companyName = cursor2
						.getString(cursor2
								.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DATA));
			}
			// Skips both a missing organization row and a company stored as a single space.
			if (companyName != null && !companyName.equals(" ")) {
				addDetailRow(themeHelper.getString("company_name_text",
						themeResources), companyName);
			}

			// The ringtone is looked up through phoneNumber, the last number read by
			// loadContactData, not through contactId.
			final Uri uri = Uri.withAppendedPath(
					ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
					Uri.encode(phoneNumber));
			final String[] PHONES_PROJECTION = new String[] {
					ContactsContract.PhoneLookup.DISPLAY_NAME,
					ContactsContract.Contacts.CUSTOM_RINGTONE,
					ContactsContract.Data.CUSTOM_RINGTONE };
			final Cursor cureur = getActivity().getContentResolver().query(
					uri, PHONES_PROJECTION, null, null, null);
			String ringtoneText = null, temp = null;

			if (cureur.moveToNext()) {
				temp = cureur.getString(1);
			}
			cureur.close();
			if (temp != null) {
				// Only the last path segment of the ringtone URI is shown, with "%20" turned back
				// into spaces: a URI ending in "/Morning%20Bell" shows "Morning Bell".
				String temp1 = temp.substring(temp.lastIndexOf("/") + 1);
				temp1 = temp1.replace("%20", " ");
				ringtoneText = temp1;
				addDetailRow(themeHelper.getString("ringtone_text",
						themeResources), ringtoneText);
			}
			cursor2.close();

		} catch (Exception e) {
		}
	}

	/**
	 * Adds a two-line label and value block with margins of 22 dp left and 8 dp above and below,
	 * followed by a half-dp separator in dividerColor, to addNumbersLayout.
	 */
	void addDetailRow(String label, String value) {

		final LinearLayout detailRow = new LinearLayout(getActivity()
				.getBaseContext());
		detailRow.setOrientation(LinearLayout.VERTICAL);
		final LinearLayout.LayoutParams paramsDetailRow = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		paramsDetailRow.setMargins(dpToPx(22), dpToPx(8), 0, dpToPx(8));
		detailRow.setLayoutParams(paramsDetailRow);

		final TextView tvLabel = new TextView(getActivity().getBaseContext());
		final LinearLayout.LayoutParams paramsTextViewLabel = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tvLabel.setText(label);
		tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimensionPixelSize((R.dimen.sub_txt_size)));
		tvLabel.setTextColor(themeHelper.getColor("detail_text_color",
				themeResources));
		paramsTextViewLabel.gravity = Gravity.LEFT;
		tvLabel.setLayoutParams(paramsTextViewLabel);
		detailRow.addView(tvLabel);

		final TextView tvValue = new TextView(getActivity().getBaseContext());
		final LinearLayout.LayoutParams paramsTextViewValue = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tvValue.setText(value);
		tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimensionPixelSize((R.dimen.num_txt_size)));
		tvValue.setTextColor(themeHelper.getColor(
				"detail_text_value_color", themeResources));
		paramsTextViewValue.gravity = Gravity.LEFT;
		tvValue.setLayoutParams(paramsTextViewValue);
		detailRow.addView(tvValue);

		// Listeners are chosen by comparing the label text, so tapping opens mail or maps only
		// when the theme strings for email_text and address_text are exactly "Email" and
		// "Address".
		if (label.equals("Email")) {
			detailRow.setOnClickListener(new EmailClickListener(this, value));
		} else if (label.equals("Address")) {
			detailRow.setOnClickListener(new OpenMapClickListener(this, value));
		}
		final View separator = new View(getActivity().getBaseContext());
		final LinearLayout.LayoutParams paramsSeparator = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, dpToPx(0.5F));
		paramsSeparator.setMargins(dpToPx(22), 0, 0, 0);
		separator.setLayoutParams(paramsSeparator);
		separator.setBackgroundColor(dividerColor);

		addNumbersLayout.addView(detailRow);
		addNumbersLayout.addView(separator);
	}

	/**
	 * Sets the block and hide-caller-id labels from boolean flags stored under the first number in
	 * the "settings" and "hidecallerid" preferences; with no numbers the layout's own text stays.
	 */
	private void updateBlockLabels() {
		settings = getActivity().getSharedPreferences("settings",
				Context.MODE_PRIVATE);

		if (!phoneNumbers.isEmpty()) {
			// The numbers were stripped when loaded, so stripping again leaves the key unchanged
			// and matches keys stored in stripped form.
			if (settings.getBoolean(
					PhoneNumberUtils.stripSeparators(phoneNumbers.get(0)),
					false)) {
				blockContactText
						.setText(themeHelper.getString("unblock_con",
								themeResources));
			} else {
				blockContactText.setText(themeHelper.getString(
						"block_con", themeResources));
			}
			settings = getActivity().getSharedPreferences("hidecallerid",
					Context.MODE_PRIVATE);

			if (settings.getBoolean(
					PhoneNumberUtils.stripSeparators(phoneNumbers.get(0)),
					false)) {
				hideCallerIdText.setText(themeHelper.getString(
						"unhide_c_id", themeResources));
			} else {
				hideCallerIdText.setText(themeHelper.getString(
						"hide_c_id", themeResources));
			}
		}
	}

	/**
	 * Finds the first group with that title and the first raw contact of the contact, then inserts
	 * a group-membership data row linking them; a missing group or raw contact makes the cursor
	 * reads throw, and the stack trace is printed.
	 */
	public void addContactToGroup(String contactId, String groupTitle,
			Activity act) {
		try {

			String[] PROJECTION = new String[] { ContactsContract.Groups._ID,
					ContactsContract.Groups.TITLE, };

			String selection = ContactsContract.Groups.TITLE + "=?";
			String[] selectionArgs = new String[] { groupTitle };

			Cursor cursor = act.getContentResolver().query(
					ContactsContract.Groups.CONTENT_URI, PROJECTION, selection,
					selectionArgs, null);

			cursor.moveToFirst();
			String ctID = cursor.getString(cursor
					.getColumnIndex(ContactsContract.Groups._ID));

			Cursor c = act.getContentResolver().query(
					ContactsContract.RawContacts.CONTENT_URI, null,
					ContactsContract.RawContacts.CONTACT_ID + "=?",
					new String[] { String.valueOf(contactId) }, null);

			c.moveToFirst();
			long phoneContactID = c.getLong(c
					.getColumnIndex(ContactsContract.RawContacts._ID));
			c.close();

			ContentValues groupMembership = new ContentValues();
			groupMembership.put(
					ContactsContract.CommonDataKinds.GroupMembership.RAW_CONTACT_ID,
					phoneContactID);
			groupMembership
					.put(ContactsContract.CommonDataKinds.GroupMembership.DATA1,
							ctID);
			groupMembership
					.put(ContactsContract.CommonDataKinds.GroupMembership.MIMETYPE,
							ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE);

			ContentResolver res = act.getContentResolver();

			res.insert(ContactsContract.Data.CONTENT_URI, groupMembership);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Walks distinctNumbers from last to first; each number gets the type stored at its index in
	 * phoneNumbers. A row that throws is logged and skipped, and the loop goes on.
	 */
	private void addPhoneRows() {

		for (int i = distinctNumbers.size()-1; i >= 0; i--) {
			try {
				// The type is found through the number's index in phoneNumbers: with phoneNumbers
				// [A, B] and phoneTypes [Mobile, Home], number B gets Home wherever it sits in
				// distinctNumbers.
				addPhoneRow(phoneTypes.get(phoneNumbers.indexOf(distinctNumbers.get(i))), distinctNumbers.get(i));
			} catch (Exception e) {
				Log.d("Exception", " = "+e);
			}
		}
	}

	/**
	 * Builds one phone row: a column at weight 0.85 with the type label, an optional tag and the
	 * number, beside a strip at weight 1 that holds call, message and chat buttons, followed by a
	 * separator.
	 */
	void addPhoneRow(String label, String value) {
		final LinearLayout phoneRow = new LinearLayout(getActivity()
				.getBaseContext());
		phoneRow.setOrientation(LinearLayout.HORIZONTAL);
		final LinearLayout.LayoutParams paramsPhoneRow = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		paramsPhoneRow.setMargins(dpToPx(22), dpToPx(8), 0, dpToPx(8));
		phoneRow.setLayoutParams(paramsPhoneRow);

		final LinearLayout labelValueLayout = new LinearLayout(getActivity()
				.getBaseContext());
		labelValueLayout.setOrientation(LinearLayout.VERTICAL);
		final LinearLayout.LayoutParams paramslabelValueLayout = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT);
		paramslabelValueLayout.weight = 0.85F;
		labelValueLayout.setLayoutParams(paramslabelValueLayout);

		final LinearLayout labelLayout = new LinearLayout(getActivity()
				.getBaseContext());
		labelLayout.setOrientation(LinearLayout.HORIZONTAL);
		final LinearLayout.LayoutParams paramsTextViewLabel = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		labelLayout.setLayoutParams(paramsTextViewLabel);

		final TextView tvLabel = new TextView(getActivity().getBaseContext());
		final LinearLayout.LayoutParams paramsTextViewLabel1 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tvLabel.setText(label);
		tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimensionPixelSize((R.dimen.sub_txt_size)));
		tvLabel.setTextColor(themeHelper.getColor("detail_text_color",
				themeResources));
		paramsTextViewLabel1.gravity = Gravity.LEFT;
		tvLabel.setLayoutParams(paramsTextViewLabel1);
		labelLayout.addView(tvLabel);

		// Tag the number this screen was opened for
		if (targetNumber != null) {
			
			String num = PhoneNumberUtils.stripSeparators(value);
			
			// The raw number is tried first and the stripped one second, each bare or with "+91"
			// or "0" in front; target "05551234" tags the row for "5551234", and the else-if keeps
			// a row to one tag.
			if (targetNumber.equals(value)
					|| targetNumber.equals(("+91" + value))
					|| targetNumber.equals(("0" + value))) {
				final TextView tagView = new TextView(getActivity()
						.getBaseContext());
				final LinearLayout.LayoutParams paramsTagView = new LinearLayout.LayoutParams(
						dpToPx(45.0F), dpToPx(15.0F));
				paramsTagView.setMargins(dpToPx(5.0F), 0, 0, 0);
				paramsTagView.gravity = Gravity.CENTER;
				tagView.setGravity(Gravity.CENTER);
				tagView.setBackgroundColor(themeHelper.getColor(
						"tag_background_color", themeResources));
				tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F);
				// The tag shows the back label, naming the screen this detail view was opened
				// from.
				tagView.setText(backLabel.getText());
				tagView.setTextColor(themeHelper.getColor(
						"tag_text_color", themeResources));
				tagView.setLayoutParams(paramsTagView);
				labelLayout.addView(tagView);
			}
			else	if (targetNumber.equals(num)
				|| targetNumber.equals(("+91" + num))
				|| targetNumber.equals(("0" + num))) {
			final TextView tagView = new TextView(getActivity()
					.getBaseContext());
			final LinearLayout.LayoutParams paramsTagView = new LinearLayout.LayoutParams(
					dpToPx(45.0F), dpToPx(15.0F));
			paramsTagView.setMargins(dpToPx(5.0F), 0, 0, 0);
			paramsTagView.gravity = Gravity.CENTER;
			tagView.setGravity(Gravity.CENTER);
			tagView.setBackgroundColor(themeHelper.getColor(
					"tag_background_color", themeResources));
			tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F);
			tagView.setText(backLabel.getText());
			tagView.setTextColor(themeHelper.getColor(
					"tag_text_color", themeResources));
			tagView.setLayoutParams(paramsTagView);
			labelLayout.addView(tagView);
		}
		}

		labelValueLayout.addView(labelLayout);

		final TextView tvValue = new TextView(getActivity().getBaseContext());
		final LinearLayout.LayoutParams paramsTextViewValue = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tvValue.setText(value);
		tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimensionPixelSize((R.dimen.num_txt_size)));
		tvValue.setTextColor(themeHelper.getColor(
				"detail_text_value_color", themeResources));
		paramsTextViewValue.gravity = Gravity.LEFT;
		tvValue.setLayoutParams(paramsTextViewValue);
		// Tapping the number text dials it through DialNumberClickListener.
		tvValue.setOnClickListener(new DialNumberClickListener(this, value));
		labelValueLayout.addView(tvValue);
		phoneRow.addView(labelValueLayout);

		LinearLayout bottomButtonsLayout = new LinearLayout(getActivity()
				.getBaseContext());
		bottomButtonsLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams paramsBottomButtonsLayout = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT);
		bottomButtonsLayout.setGravity(Gravity.CENTER);
		paramsBottomButtonsLayout.gravity = Gravity.CENTER;
		paramsBottomButtonsLayout.setMargins(0, 0, 0, 0);
		paramsBottomButtonsLayout.weight = 1f;
		// With a weight sum of 4 and three cells of weight 1, the buttons fill three quarters of
		// the strip and the rest stays empty.
		bottomButtonsLayout.setWeightSum(4);
		bottomButtonsLayout.setLayoutParams(paramsBottomButtonsLayout);

		LinearLayout callLayout = new LinearLayout(getActivity()
				.getBaseContext());
		LinearLayout.LayoutParams paramscallLayout = new LinearLayout.LayoutParams(
				0, LayoutParams.MATCH_PARENT);
		callLayout.setGravity(Gravity.CENTER);
		paramscallLayout.gravity = Gravity.CENTER;
		paramscallLayout.setMargins(0, 0, 0, 0);
		paramscallLayout.weight = 1f;
		callLayout.setLayoutParams(paramscallLayout);

		ImageView callButton = new ImageView(getActivity().getBaseContext());
		callButton.setBackground(themeHelper
				.getDrawable("call_icon", themeResources));
		LinearLayout.LayoutParams paramsCallButton = new LinearLayout.LayoutParams(
				getResources().getDimensionPixelSize(R.dimen.call_icon_img_size),
				getResources().getDimensionPixelSize(
						(R.dimen.call_icon_img_size)));
		paramsCallButton.gravity = Gravity.CENTER;
		callButton.setLayoutParams(paramsCallButton);

		// Each button's listener receives this row's number, so rows act independently.
		callButton.setOnClickListener(new PhoneRowCallClickListener(this, value));
		callLayout.addView(callButton);

		LinearLayout messageLayout = new LinearLayout(getActivity()
				.getBaseContext());
		LinearLayout.LayoutParams paramsMessageLayout = new LinearLayout.LayoutParams(
				0, LayoutParams.MATCH_PARENT);
		messageLayout.setGravity(Gravity.CENTER);
		paramsMessageLayout.gravity = Gravity.CENTER;
		paramsMessageLayout.setMargins(0, 0, 0, 0);
		paramsMessageLayout.weight = 1f;
		messageLayout.setLayoutParams(paramsMessageLayout);

		ImageView messageButton = new ImageView(getActivity().getBaseContext());
		messageButton.setBackground(themeHelper.getDrawable("messege",
				themeResources));
		LinearLayout.LayoutParams paramsMessageButton = new LinearLayout.LayoutParams(
				getResources().getDimensionPixelSize(R.dimen.call_icon_img_size),
				getResources().getDimensionPixelSize(
						(R.dimen.call_icon_img_size)));
		paramsMessageButton.gravity = Gravity.CENTER;
		messageButton.setLayoutParams(paramsMessageButton);

		messageButton
				.setOnClickListener(new SmsNumberClickListener(this, value));
		messageLayout.addView(messageButton);

		LinearLayout whatsaapLayout = new LinearLayout(getActivity()
				.getBaseContext());
		LinearLayout.LayoutParams paramswaapLayout = new LinearLayout.LayoutParams(
				0, LayoutParams.MATCH_PARENT);
		whatsaapLayout.setGravity(Gravity.CENTER);
		paramswaapLayout.gravity = Gravity.CENTER;
		paramswaapLayout.setMargins(0, 0, 0, 0);
		paramswaapLayout.weight = 1f;
		whatsaapLayout.setLayoutParams(paramswaapLayout);

		ImageView whatsaapButton = new ImageView(getActivity()
				.getBaseContext());
		whatsaapButton.setBackground(themeHelper.getDrawable(
				"whatsapp_msg_small", themeResources));
		LinearLayout.LayoutParams paramsWhatsaapButton = new LinearLayout.LayoutParams(
				getResources().getDimensionPixelSize(R.dimen.call_icon_img_size),
				getResources().getDimensionPixelSize(
						R.dimen.call_icon_img_size));
		paramsWhatsaapButton.setMargins(0, 0, 0, 0);
		paramsWhatsaapButton.gravity = Gravity.CENTER;
		whatsaapButton.setLayoutParams(paramsWhatsaapButton);

		whatsaapButton
				.setOnClickListener(new WhatsappMessageClickListener(this, value));
		whatsaapLayout.addView(whatsaapButton);

		bottomButtonsLayout.addView(callLayout);
		bottomButtonsLayout.addView(messageLayout);
		bottomButtonsLayout.addView(whatsaapLayout);
		phoneRow.addView(bottomButtonsLayout);

		final View separator = new View(getActivity().getBaseContext());
		final LinearLayout.LayoutParams paramsSeparator = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, dpToPx(0.5F));
		paramsSeparator.setMargins(dpToPx(22), 0, 0, 0);
		separator.setLayoutParams(paramsSeparator);
		separator.setBackgroundColor(dividerColor);

		addNumbersLayout.addView(phoneRow);
		addNumbersLayout.addView(separator);
	}

	/**
	 * Empty numbers are ignored; otherwise the number is saved as "lastdialednumber" and an
	 * ACTION_CALL intent is started on a SIM slot chosen from the preferences.
	 */
	final void dialNumber(String number) {
		if (!number.equals("")) {
			settings = getActivity().getSharedPreferences("settings",
					Context.MODE_PRIVATE);
			final SharedPreferences.Editor editor = settings.edit();
			editor.putString("lastdialednumber", number);
			editor.commit();

			Intent callIntent = new Intent(Intent.ACTION_CALL);

			// Encoding turns "+" into "%2B" and "#" into "%23", so those characters reach the
			// dialer intact.
			callIntent.setData(Uri.parse("tel:" + Uri.encode(number)));

			dualSimEnabled = settings.getBoolean("offondualsimservice", false);
			alwaysAskSim = settings.getBoolean("offonalwaysask", false);
			useSim1 = settings.getBoolean("offonsim1", false);
			useSim2 = settings.getBoolean("offonsim2", false);

			// Dual-SIM off uses slot 0; on with always-ask shows a picker; on with SIM 1 uses slot
			// 0; any other case uses slot 1.
			if (dualSimEnabled) {
				if (alwaysAskSim) {
					CharSequence[] simpleList = { "SIM 1", "SIM 2" };

					AlertDialog.Builder builder = new AlertDialog.Builder(
							new ContextThemeWrapper(getActivity(),
									android.R.style.Theme_Holo_Light_Dialog));
					builder.setTitle("Select SIM");
					// The call starts from the dialog listener after a choice, while the
					// transition below already runs once the dialog is shown.
					builder.setItems(simpleList, new ContactDetailSimSelectListener(this, callIntent));
					builder.show();
				} else if (useSim1) {
					new PhoneAccountHelper().putPhoneAccountExtra(callIntent, 0);
					callIntent.putExtra("com.android.phone.extra.slot", 0);
					callIntent.putExtra("simSlot", 0);
					startActivity(callIntent);
				} else {
					new PhoneAccountHelper().putPhoneAccountExtra(callIntent, 1);
					callIntent.putExtra("com.android.phone.extra.slot", 1);
					callIntent.putExtra("simSlot", 1);
					startActivity(callIntent);
				}

			} else {
				callIntent.putExtra(
						"com.android.phone.extra.slot", 0);
				callIntent.putExtra("simSlot", 0);
				startActivity(callIntent);
			}
			// The slide animation runs after every non-empty number, whichever branch was taken.
			getActivity().overridePendingTransition(R.anim.trans_left_in,
					R.anim.trans_left_out);
		}
	}

	/**
	 * When ContactKeyHelper reports lookup URIs as supported, the URI is kept as given; otherwise
	 * lookupContact resolves it to a content URI, which is null when no contact matches.
	 */
	public void setContactUri(Uri contactUri) {
		if (ContactKeyHelper.isLookupUriSupported())
			this.contactUri = contactUri;
		else
			this.contactUri = ContactsContract.Contacts.lookupContact(
					getActivity().getContentResolver(), contactUri);
	}

	/**
	 * Binds the toolbar as the action bar, styles the collapsing title and colors both background
	 * layouts from the theme.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void setupToolbar(View v) {

		toolbar = (Toolbar) v.findViewById(R.id.toolbar);
		((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

		collapsingToolbar = (CollapsingToolbarLayout) v
				.findViewById(R.id.collapsing_toolbar_layout);

		collapsingToolbar.setTitle("Contact Name");
		collapsingToolbar.setExpandedTitleGravity(Gravity.BOTTOM
				| Gravity.CENTER_HORIZONTAL);
		collapsingToolbar.setExpandedTitleColor(themeHelper.getColor(
				"detail_text_color", themeResources));
		collapsingToolbar.setCollapsedTitleTextColor(themeHelper
				.getColor("detail_text_color", themeResources));
		collapsingToolbar.setBackgroundColor(themeHelper.getColor(
				"collaps_toolbar_background", themeResources));
		collapsingToolbar.setContentScrimColor(themeHelper.getColor(
				"collaps_toolbar_background", themeResources));
		collapsingToolbar.setCollapsedTitleGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);

		backgroundLayout = (LinearLayout) v
				.findViewById(R.id.contact_detail_backgroung);

		// The theme answer has three states: true uses the drawable, false uses the color, and
		// null stores -999 so the app's own appbackground color resource is used.
		Boolean isDrawable1 = themeHelper.isDrawableResource("appbackground",
				themeResources);
		Drawable backgroundDrawable = null;
		int backgroundColor = 0;

		if (isDrawable1 != null) {
			if (isDrawable1)
				backgroundDrawable = themeHelper.getDrawable(
						"appbackground", themeResources);
			else
				backgroundColor = themeHelper.getColor("appbackground",
						themeResources);
		} else {
			backgroundColor = -999;
		}

		// If the theme reports a drawable but returns none, backgroundColor is still 0 and the
		// layout gets the fully transparent color 0.
		if (backgroundDrawable != null) {
			backgroundLayout.setBackground(backgroundDrawable);
		} else if (backgroundColor != -999) {
			backgroundLayout.setBackgroundColor(backgroundColor);
		} else {
			backgroundLayout.setBackgroundColor(getResources().getColor(
					R.color.appbackground));
		}

		appBackgroundLayout = (LinearLayout) v
				.findViewById(R.id.app_background_detail);
		appBackgroundLayout.setBackgroundColor(themeHelper.getColor(
				"collaps_toolbar_background", themeResources));
	}

	/**
	 * Multiplies by screen density and rounds half up: 0.5 dp at density 3 gives 1.5 + 0.5 = 2 px,
	 * and 22 dp at density 1.5 gives 33.5, truncated to 33.
	 */
	public int dpToPx(float dp) {
		Resources r = getActivity().getResources();
		return (int) (dp * (r.getDisplayMetrics().density) + 0.5);
	}

	/**
	 * Sends the launcher install broadcast for a shortcut that reopens this contact's screen with
	 * the label "Back", then shows a toast with the name.
	 */
	final void addShortcut(String name) {

		AddNewContactActivity.getPhotoDimension(getActivity());

		Bitmap photoBitmap = null;
		try {
			// The letter placeholder is not a BitmapDrawable, so the cast throws and the theme's
			// shortcut drawable is used instead.
			photoBitmap = ((BitmapDrawable) contactImage.getDrawable())
					.getBitmap();
		} catch (Exception e) {
			photoBitmap = ((BitmapDrawable) themeHelper.getDrawable(
					"contact_detail_shortcut", themeResources)).getBitmap();
		}

		// Create the shortcut intent
		final Intent shortcutIntent = new Intent(getActivity()
				.getApplicationContext(), ContactDetailActivity.class);
		shortcutIntent.setAction(Intent.ACTION_MAIN);
		shortcutIntent.setData(this.contactUri);

		// removeShortcut builds the same extra, and onCreateView hides the shortcut and delete
		// rows when it sees this label.
		shortcutIntent.putExtra("backlabel", "Back");

		// Then, set up the container intent
		Intent intent = new Intent();
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);

		if (photoBitmap != null) {

			// Check if the photo dimensions are within limits
			if ((photoBitmap.getWidth() > 256)
					|| (photoBitmap.getHeight() > 256)) {

				// Resize the photo
				ByteArrayOutputStream photoStream = new ByteArrayOutputStream();
				photoBitmap = Bitmap.createScaledBitmap(photoBitmap, 256, 256,
						true);
				photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, photoStream);

				// Add the photo to the intent
				intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, photoBitmap);
			} else {

				// Otherwise use the default shortcut drawable as the icon
				intent.putExtra(
						Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
						Intent.ShortcutIconResource.fromContext(getActivity()
								.getApplicationContext(),
								R.drawable.contact_detail_shortcut));
			}
		}

		// Add the shortcut
		intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

		getActivity().getApplicationContext().sendBroadcast(intent);

		Toast.makeText(getActivity(), "\"" + name + "\" Shortcut is added to home screen.", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows the Heyzap interstitial, then the preloaded one if it has finished loading, and starts
	 * loading the next so a later call has one ready.
	 */
	final void refreshAd() {

		com.heyzap.sdk.ads.InterstitialAd.display(getActivity());

		// Show the current ad if it has loaded
		if (this.interstitialAd.isLoaded()) {
			this.interstitialAd.show();
		}

		// Set up a new Ad
		final AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("YOUR_TEST_DEVICE_ID")
				.addTestDevice(getResources().getString(R.string.deviceid)).build();

		this.interstitialAd.loadAd(adRequest);
	}

	/**
	 * The launcher matches the shortcut to remove by its name and its intent, so the intent is
	 * built as addShortcut builds it.
	 */
	final void removeShortcut(String name) {

		final Intent shortcutIntent = new Intent(getActivity()
				.getApplicationContext(), ContactDetailActivity.class);
		shortcutIntent.setAction(Intent.ACTION_MAIN);
		shortcutIntent.setData(this.contactUri);
		shortcutIntent.putExtra("backlabel", "Back");

		// Then, set up the container intent
		Intent intent = new Intent();
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);

		// Remove the shortcut
		intent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");

		getActivity().getApplicationContext().sendBroadcast(intent);
	}

	/**
	 * With more than one number, all four buttons share one picker listener over distinctNumbers; with
	 * exactly one number, each button gets its own direct listener.
	 */
	private void setupCallButtons() {

		// Built for both branches; only the picker listener uses the array.
		CharSequence[] numbers = distinctNumbers
				.toArray(new CharSequence[distinctNumbers.size()]);

		NumberPickerClickListener pickerClickListener = new NumberPickerClickListener(
				this, numbers);

		// phoneNumbers has no repeats, so this test matches distinctNumbers having more than one
		// entry, the list the picker shows.
		if (phoneNumbers.size() > 1) {
			whatsappCallButton.setOnClickListener(pickerClickListener);

			skypeButton.setOnClickListener(pickerClickListener);

			hikeButton.setOnClickListener(pickerClickListener);
			viberButton.setOnClickListener(pickerClickListener);

		} else {
			whatsappCallButton.setOnClickListener(new WhatsappCallClickListener(
					this));
			skypeButton.setOnClickListener(new SkypeCallClickListener(this));

			hikeButton.setOnClickListener(new HikeMessageClickListener(this));
			viberButton.setOnClickListener(new ViberMessageClickListener(this));

		}
	}
}
