/*
 * A list fragment backed by a private SQLite database whose single table is created and queried in
 * onCreateView. The open cursor and its column indexes are shared with FlaggedNumbersAdapter and
 * the click listeners. onCreateView also loads the theme colours and drawables the adapter reads,
 * so it must run before any row binds. onStart then wires the tap and long-press listeners and
 * builds the shortcut popup they use. The remaining methods serve those listeners: icons and app
 * launches by shortcut tag, contact lookups by number, and placing calls. onDestroy clears the
 * theme references and closes the cursor and database.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.zenroro.caller.screen.sprite.coc.callmanager.AppMessenger;

import java.io.IOException;
import java.util.Random;

/**
 * Lists numbers from the local table flag_numbers. A tap calls the number; a long press opens a
 * popup with six app shortcuts and a call button.
 */
public class FlaggedNumbersListFragment extends android.support.v4.app.ListFragment {
    SQLiteDatabase database;
    Cursor cursor;
    /**
     * The SQL in onCreateView is built from these names. The table is created only if absent, so
     * an existing database keeps its old columns, and a renamed column would then get index -1.
     */
    public String databaseName = "flag_contacts";
    public String tableName = "flag_numbers";
    public String idColumnName = "_id";
    public String numbersColumnName = "numbers";
    public String nameColumnName = "name";
    public int idColumn;
    /**
     * Resolved once in onCreateView and read by FlaggedNumbersAdapter for every row it binds.
     */
    public int numberColumn;
    public int nameColumn;
    FlaggedNumbersAdapter adapter;
    PopupWindow popupWindow;
    ImageView appIcon1;
    ImageView appIcon2;
    ImageView appIcon3;
    ImageView appIcon4;
    ImageView appIcon5;
    ImageView appIcon6;
    ImageView callButton;
    LinearLayout popupOptionLayout;
    Drawable callIncomingIcon;
    int missCallTextList;
    int inOutTextList;
    Drawable callIcon;
    Drawable contactDetailIcon;
    ThemeManager themeManager;
    Resources resource;
    private LinearLayout doneButton;
    int dateTimeColor;
    int dividerColor;
    int deleteButtonColor;
    /**
     * Loaded in onCreateView; the adapter reads unknownNumberIcon, dateTimeColor, dividerColor and
     * inOutTextList from these fields.
     */
    Drawable unknownNumberIcon;
    /**
     * Set in onCreateView and set again from the same file on each callNumber.
     */
    SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
        // This is looked up in the activity's layout, not the fragment's, so the activity must
        // already contain button_edit_done. onStart uses it without a check.
        doneButton = (LinearLayout) getActivity().findViewById(R.id.button_edit_done);
	}


	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{
        // Opened in every onCreateView; onDestroy closes the database and cursor held in these
        // fields at that time.
        database = getActivity().openOrCreateDatabase(databaseName,android.content.Context.MODE_PRIVATE,null);
		// The table is created on first use, with an autoincrement id and two varchar columns.
		database.execSQL("Create table if not exists "+ tableName +" (" + idColumnName + " integer primary key autoincrement, "+numbersColumnName+" varchar, "+nameColumnName+" varchar); ");
		// The cursor holds every row and stays open. The listeners move it by list position, so
		// rows must keep the adapter's order. A column missing from the table gives index -1.
		cursor = database.rawQuery("SELECT * FROM "+ tableName,null);
		idColumn = cursor.getColumnIndex(idColumnName);
		numberColumn = cursor.getColumnIndex(numbersColumnName);
		nameColumn = cursor.getColumnIndex(nameColumnName);
		// A new ThemeManager is made each time the view is created; its getResources supplies the
		// resources that every later theme lookup in this fragment uses.
		themeManager = new ThemeManager(getActivity());
		resource = themeManager.getResources();
		dateTimeColor = themeManager.getColor("date_time_text", resource);
		dividerColor = themeManager.getColor("divider_color", resource);
		unknownNumberIcon = themeManager.getDrawable("unknownnumber", resource);
		callIncomingIcon = themeManager.getDrawable("callincomingicon", resource);
		callIcon = themeManager.getDrawable("callicon", resource);
		contactDetailIcon = themeManager.getDrawable("contactdetailicon", resource);
		missCallTextList = themeManager.getColor("miss_call_text_list",resource);
		inOutTextList = themeManager.getColor("in_out_text_list",resource);
		deleteButtonColor = themeManager.getColor("delete_btn_color", resource);
		// The same "settings" file that callNumber reads for SIM choices and writes
		// lastdialednumber to.
		prefs = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
		// With an empty table no adapter is set and the intro view is shown. Any error while
		// finding that view is ignored.
		if(cursor.getCount() > 0) {
			// The adapter shares this cursor; the fragment closes it in onDestroy, not the
			// adapter.
			adapter = new FlaggedNumbersAdapter(this, getActivity(), cursor);
			setListAdapter(adapter);
		} else {
			try{
				getActivity().findViewById(R.id.flag_intro).setVisibility(View.VISIBLE);
			}catch(Exception e){

			}
		}
        // ListFragment's own view is returned; the rows reach it only through the adapter set
        // above.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

	@Override
	public void onStart()
	{
		super.onStart();
        // ListFragment shows a progress indicator while no adapter is set, as with an empty table,
        // so the list is forced visible here.
        setListShown(true);
        getListView().setDrawSelectorOnTop(true);
		getListView().setDivider(null);
		// Rows are kept from taking focus so that taps reach the ListView's item click listener.
		getListView().setItemsCanFocus(false);
        // Needs doneButton from onCreate; clicks on it are consumed and do nothing.
        doneButton.setOnClickListener(new NoOpClickListener(this));
		getListView().setOnItemClickListener(new CallLogItemClickListener(this));
		Context mContext = getActivity().getBaseContext();
		LayoutInflater inflater = (LayoutInflater) mContext .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // One popup view is inflated per onStart and handed to CallLogLongClickListener, so every
        // long press reuses it.
        View popupView = inflater.inflate(R.layout.recent_popup_apps_second, null);

		// The popup fills the parent and is focusable, so it takes input until it is dismissed.
		popupWindow = new PopupWindow(popupView,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,true);
		getListView().setOnItemLongClickListener(new CallLogLongClickListener(this,popupView));
		
		
	}


	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Any exception is swallowed, and fields after the failing step keep their values.
		try {
			// reset runs first, so if it throws, the cursor and database stay open.
			themeManager.reset();
			themeManager = null;
			resource = null;
			callIncomingIcon = null;
			callIcon = null;
			contactDetailIcon = null;
			unknownNumberIcon = null;
            // The adapter is detached before the cursor closes, so the list no longer reads from
            // it.
            setListAdapter((ListAdapter) null);
            cursor.close();
            database.close();
		} catch(Exception e){

		}
		
	}

    /**
     * Tags must match those in launchApp and those stored under app_pos0 to app_pos5. "null" and
     * unknown tags leave the icon as it is.
     */
    void setSpeedDialIcon(String tag,ImageView icon)
    {
        // A null tag makes this String switch throw NullPointerException.
        switch(tag)
        {
            case "Whatsapp": {
                icon.setImageDrawable(themeManager.getDrawable("whatsapp_speeddial", resource));
                break;
            }case "Hike": {
                icon.setImageDrawable(themeManager.getDrawable("hike_speeddial", resource));
                break;
            }case "SMS": {
                icon.setImageDrawable(themeManager.getDrawable("msg_speeddial", resource));
                break;
            }case "Whatsapp Call": {
                icon.setImageDrawable(themeManager.getDrawable("whatsapp_call_icon", resource));
                break;
            }case "Viber": {
                icon.setImageDrawable(themeManager.getDrawable("viber_icon_png", resource));
                break;
            }case "Skype": {
                icon.setImageDrawable(themeManager.getDrawable("skype_icon_png", resource));
                break;
            }case "null": {
                break;
            }
        }
    }

    /**
     * For the two tags that check hasContact, the number must already be a contact; otherwise the
     * user is offered to add it.
     */
    void launchApp(String tag,String number)
    {
        // Hike, SMS, Viber and Skype open through AppMessenger without a contact check, and a new
        // AppMessenger is built for each launch. A null tag throws NullPointerException here as
        // well.
        switch(tag)
        {
            case "Whatsapp": {
                if (hasContact(number))
                 new AppMessenger(getActivity()).openWhatsApp(number);
                else showConditionDialog(number);
                break;
            }case "Hike": {
                new AppMessenger(getActivity()).openHike(number);
                break;
            }case "SMS": {
                new AppMessenger(getActivity()).sendSms(number);
                break;
            }case "Whatsapp Call": {
                if (hasContact(number))
                 new AppMessenger(getActivity()).startWhatsappCall(number);
                else showConditionDialog(number);
                break;
            }case "Viber": {
                new AppMessenger(getActivity()).openViber(number);
                break;
            }case "Skype": {
                new AppMessenger(getActivity()).openSkype(number);
                break;
            }case "null": {
                break;
            }
        }
    }

    /**
     * Shown by launchApp when a WhatsApp shortcut is used for a number that has no contact; the
     * message comes from the string resource whatsapp_condition.
     */
    public void showConditionDialog(final String number) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Dialog_Alert);
        builder.setMessage(getResources().getString(R.string.whatsapp_condition));
        // The Add button hands the number to AddContactDialogListener; Cancel goes to
        // CancelDialogListener2.
        builder.setPositiveButton("Add", new AddContactDialogListener(this, number));

        builder.setNegativeButton("Cancel", new CancelDialogListener2(this));

        // Uses the same theme drawable as contactDetailIcon but fetches it again.
        builder.setIcon(themeManager.getDrawable("contactdetailicon", resource));

        AlertDialog alert = builder.show();
        alert.show();

    }

    /**
     * True when PhoneLookup finds at least one contact for the number. A null number gives false
     * without a query.
     */
    public boolean hasContact(String number) {

        boolean phoneNumberExists = false;
        Cursor ContactCursor = null;

        if (number != null) {
            // The number is URI-encoded into a PhoneLookup filter path; the provider matches phone
            // numbers by its own comparison, not only by exact text.
            Uri PhoneUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            String[] propertion = new String[]{ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME};

            ContactCursor = getActivity().getContentResolver().query(PhoneUri, propertion, null, null, null);
            try {
                // Only whether a first row exists matters; the projected columns are never read.
                phoneNumberExists = ContactCursor.moveToFirst();
            } finally {

                if (ContactCursor != null) {

                    ContactCursor.close();

                }
            }
        }
        return phoneNumberExists;
    }
	
	 /**
	  * Returns the _ID of the last matching contact as text. With no match it returns a random
	  * int, which may be negative, so the photo lookup that follows usually fails.
	  */
	 String getContactId(String mobileNo) {
	    	int foundId = new Random().nextInt();
	        int contactId;

	        // Encoding keeps characters such as # or spaces inside a single path segment.
	        String info = Uri.encode(mobileNo);

	        Cursor c = getActivity().getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, info), new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID, }, null, null, null);

	        // Each row overwrites foundId, so the random value survives only when the lookup
	        // returns no rows.
	        while (c.moveToNext()) {
	            contactId = c.getInt(c.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
	            foundId = contactId;
	        }

	        c.close();

	        return foundId + "";
	    }
	
	/**
	 * Loads the full-size display photo. An IOException, e.g. when there is no such photo, is what
	 * makes the caller fall back to a letter avatar.
	 */
	Bitmap loadContactPhoto(Long contactId) throws IOException {
		// contactId is a Long, so a null argument throws NullPointerException when it is unboxed
		// for withAppendedId.
		Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,contactId);
		// DISPLAY_PHOTO addresses the full-size photo, not the thumbnail that
		// FavoritesAdapter.loadPhoto reads.
		Uri photoUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.DISPLAY_PHOTO);
		ContentResolver cr = getActivity().getContentResolver();
		// getBitmap opens and decodes the whole stream on the calling thread.
		Bitmap contactPhoto= MediaStore.Images.Media.getBitmap(cr, photoUri);
		return contactPhoto;
	}
	 
	 /**
	     * Call the given phone number by firing Intent
	     * Call should be done by calling this method, the callNumber(), instead of using separate code
	     * because this method saves the last dialed number as well.
	     *
	     * @param phoneNumber The phone number to call
	     */
	    final void callNumber(String phoneNumber) {
	        // A null number throws NullPointerException here; an empty one only shows the toast at
	        // the end.
	        if (!phoneNumber.equals("")) {
	            // commit() is synchronous, so the last dialed number is stored before the call
	            // intent starts.
	            prefs = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
	            SharedPreferences.Editor edit = prefs.edit();
	            edit.putString("lastdialednumber", phoneNumber);
	            edit.commit();

	            // The same action as Intent.ACTION_CALL, which places the call directly and needs
	            // the CALL_PHONE permission.
	            final Intent callIntent = new Intent("android.intent.action.CALL");
	            callIntent.setData(Uri.parse("tel:" + Uri.encode(phoneNumber)));

	            // These fields are re-read on every call, so their initial values never take
	            // effect here. A missing key reads as false.
	            dualSimEnabled = prefs.getBoolean("offondualsimservice", false);
	            alwaysAskSim = prefs.getBoolean("offonalwaysask", false);
	            sim1Enabled = prefs.getBoolean("offonsim1", false);
	            sim2Enabled = prefs.getBoolean("offonsim2", false);

	            if (dualSimEnabled)//dual sim mode enabled
	            {

	                // The chooser's listener starts the intent, so nothing is started on this path
	                // until a SIM is picked.
	                if (alwaysAskSim)//always ask option in dual sim
	                {

	                    // Item 0 is labelled SIM 1 and item 1 SIM 2, matching slots 0 and 1 used
	                    // in the auto branch below.
	                    final CharSequence[] items = {"SIM 1", "SIM 2"};
	                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(),android.R.style.Theme_Holo_Light_Dialog));
	                    builder.setTitle("Select SIM");
	                    // SimSlotSelectListener receives this fragment and the prepared intent,
	                    // which at this point has no slot extras.
	                    builder.setItems(items, new SimSlotSelectListener(this, callIntent)
	                    );
	                    builder.show();

	                } else {//auto sim option in dual sim mode

	                    // Slot 0 is used only when sim1 is enabled; otherwise slot 1 is used
	                    // whatever sim2 says. The slot is passed both as a phone account extra and
	                    // as two slot extras.
	                    if (sim1Enabled)//sim slot 1 preference in auto mode of dual sim
	                    {
	                        // A new PhoneAccountHelper is made per call; putPhoneAccountExtra
	                        // receives the zero-based slot, the same value as the two extras.
	                        PhoneAccountHelper phoneAccountHelper = new PhoneAccountHelper();
	                        phoneAccountHelper.putPhoneAccountExtra(callIntent, 0);
	 					   	callIntent.putExtra("com.android.phone.extra.slot", 0);
                            callIntent.putExtra("simSlot", 0);
	                        // This startActivity is the fragment's own, so it needs the fragment
	                        // to be attached to an activity.
	                        startActivity(callIntent);

	                    } else//sim 2 is selected in auto mode preferences
	                    {
	                        PhoneAccountHelper phoneAccountHelper = new PhoneAccountHelper();
	                        phoneAccountHelper.putPhoneAccountExtra(callIntent, 1);
	 					   	callIntent.putExtra("com.android.phone.extra.slot", 1);
                            callIntent.putExtra("simSlot", 1);
	                        startActivity(callIntent);
	                    }
	                }
	            }
	            else//single sim mode
	            {
	 				   // Single SIM mode sends slot 0 extras without a phone account.
	 				   callIntent.putExtra("com.android.phone.extra.slot", 0);
	 				   callIntent.putExtra("simSlot", 0);
	                startActivity(callIntent);
	            }
	            // The transition also runs when only the SIM chooser was shown.
	            getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
	        } else {
	            Toast.makeText(getActivity(), "Number is not available !", Toast.LENGTH_SHORT).show();
	        }
	    }

	    boolean firstRun = true;
	    /**
	     * CallLogLongClickListener sets this to -999 to mean the theme defines no shortcut
	     * background.
	     */
	    int appShortcutBackgroundColor;
	    Drawable appShortcutBackground;
	    boolean dualSimEnabled = true;
	    boolean alwaysAskSim = true;
	    boolean sim1Enabled = false;
	    boolean sim2Enabled = false;
	    Boolean showFlag = true;
}
