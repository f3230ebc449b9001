/*
 * Shows the details of one call-log number: call facts from the intent extras, and the name,
 * photo, number type and email from the Contacts provider, all colored and labeled through
 * ThemeManager. onCreate does all the setup in one pass. It builds the theme helper before the
 * toolbar, binds and themes the views, and reads the block, hide and flag states. It then looks
 * the number up in Contacts, which can replace the shown number and title. The shown number text
 * is the single source that the call, SMS, messenger, block and hide actions read when clicked.
 * Block and hide states live in SharedPreferences keyed by the separator-stripped number. Flags
 * live in a local SQLite table capped at two rows, and onDestroy drops theme resources and
 * drawables.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneNumberUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenroro.caller.screen.sprite.coc.callmanager.AppMessenger;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * Every view gets its own listener object, so the interface method of this class has an empty
 * body.
 */
public class CalllogDetailActivity extends AppCompatActivity implements OnClickListener {
	private TextView callDateText;
	/**
	 * Points at whichever preferences file was opened last, "settings" or "hidecallerid", because
	 * the block, hide and call code each reassign it before reading or writing.
	 */
	SharedPreferences settings;
	private TextView callTimeText;
	private TextView callTypeText;
	private TextView callDurationText;
	LinearLayout callDetailLayout;
	LinearLayout callDetailsLayout;
	private TextView callTypeCallText;
	private TextView groupText;
	private TextView emailText;
	private TextView emailTypeText;
	private LinearLayout groupLayout;
	private TextView emptyText;
	private TextView editText;
	ImageView backArrow;
	TextView backLabel;
	TextView callLogReportText;
	TextView noteFieldText;
	TextView callRecordingText;
	TextView ringtoneText;
	TextView ringtoneTypeText;
	TextView groupTypeText;
	TextView setFlagText;
	/**
	 * Holds the email from the last email row read during the contact lookup, or null if the
	 * contact has none.
	 */
	private String emailAddress = null;
	private LinearLayout noteLayout;
	private LinearLayout callRecordingLayout;
	View separator1;
	View separator2;

	View separator3;

	View separator4;

	View separator5;

	View separator5_1;

	View separator6;

	View separator7;

	View separator5_2;

	View separator4_1;

	View separator4_2;
	
	TextView blockContactText;
	TextView hideContactText;
	LinearLayout backLayout;
	String contactNumber;

	/**
	 * Wraps the contact photo stream so BitmapFactory can decode it; it is only set when the
	 * provider returns a photo.
	 */
	private BufferedInputStream photoStream;

	
	TextView phoneNumberText;
	String contactName;
	private LinearLayout contactDetailsLayout;

	LinearLayout callHistoryLayout;
	int state = 0;

	int mode = 0;
	ImageView whatsAppButton;
	ImageButton hikeButton,viberButton,whatsAppCallButton,skypeButton;
	
	/**
	 * These defaults are overwritten from the "settings" preferences each time callNumber runs, so
	 * they matter only before the first call.
	 */
	boolean dualSimEnabled = true;
	boolean alwaysAskSim = true;
	boolean sim1Enabled = false;
	boolean sim2Enabled = false;
	
    public ImageView contactImage;
	
	Toolbar toolbar;

	LinearLayout realNameTagLayout;

	LinearLayout detailLayout;
	CollapsingToolbarLayout collapsingToolbar;

	/**
	 * Created first in onCreate, since setupToolbar and every color, string and drawable lookup go
	 * through it; releaseResources resets it and sets it to null.
	 */
	ThemeManager themeHelper;
	Resources resources;
	
	ImageView callButton;
	ImageView smsButton;

	View callDetailsSeparator;


	/**
	 * Opened in onCreate and reused by the flag click listener, which counts and edits rows in
	 * flag_numbers.
	 */
	SQLiteDatabase flagDatabase;
	private String conId;
	/**
	 * The number exactly as stored in Contacts for the row that matched the called number; it
	 * replaces the shown text.
	 */
	private String lookupPhoneNumber;
	/**
	 * RawContacts._ID and PhoneLookup._ID both name the _id column, so this receives the same
	 * value as contactId.
	 */
	private String contactRowId;
	String contactId;
	String displayName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.calllogdetail);
		// Must come before setupToolbar, which reads themeHelper and resources to color the
		// toolbar and background.
		themeHelper = new ThemeManager(getBaseContext());
		resources = themeHelper.getResources();
		setupToolbar();
		
		// Builds an ad request that registers two test devices and loads it into the banner view.
		AdView mAdView =  (AdView) findViewById(R.id.banner_wrapper);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice(getResources().getString(R.string.deviceid)).build();
		mAdView.loadAd(adRequest);

		// The intent supplies con_id, name and number; name must be non-null, because
		// equalsIgnoreCase is called on it further down.
		conId=getIntent().getStringExtra("con_id");
		contactName=getIntent().getStringExtra("name");
		contactNumber=getIntent().getStringExtra("number");


		groupLayout=(LinearLayout)findViewById(R.id.groupliner);
		noteLayout=(LinearLayout)findViewById(R.id.note_layout);
		contactImage = (ImageView) findViewById(R.id.contact_image);
		contactDetailsLayout=(LinearLayout)findViewById(R.id.contact_details_layout);

		emptyText = (TextView) findViewById(android.R.id.empty);
		editText = (TextView) findViewById(R.id.edit);
		phoneNumberText = (TextView) findViewById(R.id.txt_mob);
		// Starts as the intent number; the contact lookup may replace it with the stored form, and
		// all later actions read this text.
		phoneNumberText.setText(contactNumber);
		phoneNumberText.setTextColor(themeHelper.getColor("detail_text_value_color",resources));
		setFlagText=(TextView)findViewById(R.id.set_flag);

		callHistoryLayout = (LinearLayout) findViewById(R.id.all_callHistory);

		hikeButton=(ImageButton)findViewById(R.id.hikemsg);
		viberButton=(ImageButton)findViewById(R.id.vibermsg);
		whatsAppCallButton=(ImageButton)findViewById(R.id.whatsappcall);
		skypeButton=(ImageButton)findViewById(R.id.skypemsg);

		hikeButton.setBackground(themeHelper.getDrawable("hike_small", resources));
		viberButton.setBackground(themeHelper.getDrawable("viber_small_icon",resources));
		whatsAppCallButton.setBackground(themeHelper.getDrawable("whatsapp_call_small",resources));
		skypeButton.setBackground(themeHelper.getDrawable("skype_small",resources));

		blockContactText=(TextView) findViewById(R.id.blockContactTextView);
		hideContactText=(TextView) findViewById(R.id.hideContactTextView);
	   
		blockContactText.setTextColor(themeHelper.getColor("detail_text_color",resources));
		hideContactText.setTextColor(themeHelper.getColor("detail_text_color",resources));
		setFlagText.setTextColor(themeHelper.getColor("detail_text_color",resources));

		callDateText = (TextView) findViewById(R.id.calldate);
		callTimeText = (TextView) findViewById(R.id.calltime);
		callTypeText = (TextView) findViewById(R.id.calltype);
		callDurationText = (TextView) findViewById(R.id.callduration);
		callDetailLayout = (LinearLayout) findViewById(R.id.calldetail);

		callDetailsLayout = (LinearLayout) findViewById(R.id.calldetails);
		callDetailsSeparator = findViewById(R.id.calldetailsep);
		realNameTagLayout = (LinearLayout) findViewById(R.id.real_name_tag);

		callDateText.setTextColor(themeHelper.getColor("detail_text_value_color",resources));
		callTimeText.setTextColor(themeHelper.getColor("detail_text_value_color",resources));
		callTypeText.setTextColor(themeHelper.getColor("detail_text_value_color",resources));
		callDurationText.setTextColor(themeHelper.getColor("detail_text_value_color",resources));
		editText.setTextColor(themeHelper.getColor("detail_text_color",resources));
		
		emailText = (TextView) findViewById(R.id.txt_email);
		emailTypeText = (TextView) findViewById(R.id.txt_email_type);
		groupText = (TextView) findViewById(R.id.txt_group);
		callTypeCallText = (TextView) findViewById(R.id.call_type_call);
		groupTypeText = (TextView) findViewById(R.id.group_type);
		ringtoneTypeText = (TextView) findViewById(R.id.ringtone_type);
		ringtoneText = (TextView) findViewById(R.id.txt_rington);

		backArrow = (ImageView) findViewById(R.id.back_arrow);
		backLabel = (TextView) findViewById(R.id.backlabel);
		callLogReportText = (TextView) findViewById(R.id.call_log_report);
		noteFieldText = (TextView) findViewById(R.id.note_field);
		callRecordingText = (TextView) findViewById(R.id.call_recording);

		emailTypeText.setText(themeHelper.getString("email_text",resources));
		ringtoneTypeText.setText(themeHelper.getString("ringtone_text",resources));		
		callTypeCallText.setText(themeHelper.getString("mobile_text",resources));
		callLogReportText.setText(themeHelper.getString("call_log_analysis",resources));
		noteFieldText.setText(themeHelper.getString("note_field",resources));
		callRecordingText.setText(themeHelper.getString("call_recordings",resources));
		
		emailText.setTextColor(themeHelper.getColor("detail_text_value_color",resources));
		emailTypeText.setTextColor(themeHelper.getColor("detail_text_color",resources));
		groupText.setTextColor(themeHelper.getColor("detail_text_value_color",resources));
		callTypeCallText.setTextColor(themeHelper.getColor("detail_text_color",resources));
		groupTypeText.setTextColor(themeHelper.getColor("detail_text_color",resources));
		ringtoneTypeText.setTextColor(themeHelper.getColor("detail_text_color",resources));
		ringtoneText.setTextColor(themeHelper.getColor("detail_text_value_color",resources));
		
		backArrow.setImageDrawable(themeHelper.getDrawable("arrowback", resources));
		backLabel.setTextColor(themeHelper.getColor("detail_text_color", resources));
		callLogReportText.setTextColor(themeHelper.getColor("detail_text_color", resources));
		noteFieldText.setTextColor(themeHelper.getColor("detail_text_color", resources));
		callRecordingText.setTextColor(themeHelper.getColor("detail_text_color", resources));
		
		// dividerColor must be set before the setViewBackground calls below, since each call
		// paints with it.
		dividerColor = themeHelper.getColor("divider_color",resources);
		View seperator1 = findViewById(R.id.recentviewid);
		seperator1.setBackgroundColor(dividerColor);
		callDetailsSeparator.setBackgroundColor(dividerColor);
		setViewBackground(separator1,R.id.view1);
		setViewBackground(separator2,R.id.view2);
		setViewBackground(separator3,R.id.view3);
		setViewBackground(separator4,R.id.view4);
		setViewBackground(separator5,R.id.view5);
		setViewBackground(separator6,R.id.view6);
		setViewBackground(separator7,R.id.view7);
		setViewBackground(separator5_1,R.id.view5_1);
		setViewBackground(separator5_2,R.id.view5_2);
		setViewBackground(separator4_1,R.id.view4_1);
		setViewBackground(separator4_2,R.id.view4_2);

		// The intent must carry extras. A missing conConnectDate hides the call date, time, type
		// and duration rows together with their separators.
		if(getIntent().getExtras().getString("conConnectDate")!=null)
		{
			callDateText.setText(getIntent().getExtras().getString("conConnectDate"));
			callTimeText.setText(getIntent().getExtras().getString("conConnectTime"));
			callTypeText.setText(getIntent().getExtras().getString("calltype"));
			callDurationText.setText(getIntent().getExtras().getString("call_dur"));
		}
		else
		{
			callDetailLayout.setVisibility(View.GONE);
			callDetailsLayout.setVisibility(View.GONE);
			callDetailsSeparator.setVisibility(View.GONE);
			seperator1.setVisibility(View.GONE);
		}
		groupLayout.setVisibility(View.GONE);

		settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
		// The key is the number with separators stripped, so "(012) 345-678" and "012345678" share
		// the key "012345678" and one block state.
		if (settings.getBoolean(PhoneNumberUtils.stripSeparators(String.valueOf(phoneNumberText.getText())), false))
			blockContactText.setText(themeHelper.getString("unblock_con",resources));
		else
			blockContactText.setText(themeHelper.getString("block_con",resources));

		// Same key, separate file: hiding is tracked apart from blocking.
		settings = getSharedPreferences("hidecallerid", Context.MODE_PRIVATE);
		if (settings.getBoolean(PhoneNumberUtils.stripSeparators(String.valueOf(phoneNumberText.getText())), false))
			hideContactText.setText(themeHelper.getString("unhide_c_id",resources));
		else
			hideContactText.setText(themeHelper.getString("hide_c_id",resources));

		// The listener classes receive this activity and do their work from it.
		callHistoryLayout.setOnClickListener(new ViewAllHistoryClickListener(this));



		flagDatabase = openOrCreateDatabase("flag_contacts", Context.MODE_PRIVATE, null);
		// Each flagged number is one row in the numbers column; the table is created on first use,
		// so the query below never meets a missing table.
		flagDatabase.execSQL("Create table if not exists flag_numbers (_id integer primary key autoincrement, numbers varchar, name varchar); ");
		String Query = "SELECT * FROM flag_numbers where numbers = ? ;";

		// Any row for this number shows "Remove Flag"; no rows shows "Set Flag".
		Cursor cursor = flagDatabase.rawQuery(Query, new String[]{String.valueOf(contactNumber)});
		if(cursor.getCount() == 0)
			setFlagText.setText("Set Flag");
		else
			setFlagText.setText("Remove Flag");
		setFlagText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					
					String query = "SELECT * FROM flag_numbers where numbers = ? ;";
					// The state is recounted on every click, so the action follows the database
					// rather than the label.
					Cursor c = flagDatabase.rawQuery(query, new String[]{String.valueOf(contactNumber)});
					int isFlagSet=c.getCount();
					
					// Counts all flagged numbers; with two or more already stored, a new flag is
					// refused. For example, with two rows and this number absent, only the limit
					// toast appears.
					int n=flagDatabase.rawQuery("SELECT * FROM flag_numbers;",null).getCount();
				
					if(isFlagSet==0){
						if(n>=2){
							Toast.makeText(CalllogDetailActivity.this, "Flag limit exceeded. Only two flags", Toast.LENGTH_SHORT).show();
						}else{
						setFlagText.setText("Remove Flag");
						// The do-while body runs exactly once, because k becomes 1 after the first
						// pass.
						int k=0;
						do{
							flagDatabase.execSQL("INSERT INTO flag_numbers(numbers) VALUES(?);", new Object[]{String.valueOf(contactNumber)});
							k++;
							Toast.makeText(CalllogDetailActivity.this, "Flag set", Toast.LENGTH_SHORT).show();
						}while(k < 1);
						}
					}
					else{
						setFlagText.setText("Set Flag");

						// Deletes every row with this number, so duplicate rows are cleared
						// together.
						flagDatabase.execSQL("DELETE FROM flag_numbers WHERE numbers = ?;", new Object[]{String.valueOf(contactNumber)});
						Toast.makeText(CalllogDetailActivity.this, "Flag removed", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
				}
			};
		});
		
		whatsAppCallButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each messenger button creates a fresh AppMessenger and passes the current shown
				// number at click time.
				new AppMessenger(CalllogDetailActivity.this).startWhatsappCall(phoneNumberText.getText().toString());
			}
		});
		
		skypeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new AppMessenger(CalllogDetailActivity.this).openSkype(phoneNumberText.getText().toString());
			}
		});
		hikeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				new AppMessenger(CalllogDetailActivity.this).openHike(phoneNumberText.getText().toString());
			}
		});
		viberButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				new AppMessenger(CalllogDetailActivity.this).openViber(phoneNumberText.getText().toString());
			}
		});
		callButton = (ImageView) findViewById(R.id.call_btn);
		callButton.setBackground(themeHelper.getDrawable("call_icon", resources));
		callButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				callNumber();
			}
		});
		smsButton = (ImageView) findViewById(R.id.sms_btn);
		smsButton.setBackground(themeHelper.getDrawable("messege", resources));
		smsButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				sendSMS();
			}
		});
		whatsAppButton = (ImageView) findViewById(R.id.whatsapp_btn);
		whatsAppButton.setBackground(themeHelper.getDrawable("whatsapp_msg_small", resources));
		whatsAppButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				sendWhatsAppMessage(phoneNumberText.getText().toString());
			}
		});


		blockContactText.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// The label text is the state. The click compares it with the themed strings,
				// writes the opposite state under the stripped number, and commit saves it before
				// returning.
				if(blockContactText.getText().equals(themeHelper.getString("block_con",resources)))
				{
					Toast.makeText(CalllogDetailActivity.this, themeHelper.getString("block_success",resources), 1000).show();
					blockContactText.setText(themeHelper.getString("unblock_con",resources));
                    settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
					settings.edit().putBoolean(PhoneNumberUtils.stripSeparators(String.valueOf(phoneNumberText.getText())), true).commit();
				}
				else if(blockContactText.getText().equals(themeHelper.getString("unblock_con",resources)))
				{
                    Toast.makeText(CalllogDetailActivity.this, themeHelper.getString("un_block_success",resources), 1000).show();
                    blockContactText.setText(themeHelper.getString("block_con",resources));
                    settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
                    settings.edit().putBoolean(PhoneNumberUtils.stripSeparators(String.valueOf(phoneNumberText.getText())), false).commit();
				}
			}
		});
		

		noteLayout.setOnClickListener(new ContactNoteClickListener(this));

		callRecordingLayout = (LinearLayout) findViewById(R.id.call_recording_lay);
		callRecordingLayout.setOnClickListener(new CallRecordingClickListener(this));

		hideContactText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

                // Mirrors the block toggle, but writes to the "hidecallerid" file.
                if(hideContactText.getText().equals(themeHelper.getString("hide_c_id",resources)))
                {
                    Toast.makeText(CalllogDetailActivity.this, themeHelper.getString("hide_success",resources), 1000).show();
                    hideContactText.setText(themeHelper.getString("unhide_c_id",resources));
                    settings = getSharedPreferences("hidecallerid", Context.MODE_PRIVATE);
                    settings.edit().putBoolean(PhoneNumberUtils.stripSeparators(String.valueOf(phoneNumberText.getText())), true).commit();
                }
                else if(hideContactText.getText().equals(themeHelper.getString("unhide_c_id",resources)))
                {
                    Toast.makeText(CalllogDetailActivity.this, themeHelper.getString("un_hide_success",resources), 1000).show();
                    hideContactText.setText(themeHelper.getString("hide_c_id",resources));
                    settings = getSharedPreferences("hidecallerid", Context.MODE_PRIVATE);
                    settings.edit().putBoolean(PhoneNumberUtils.stripSeparators(String.valueOf(phoneNumberText.getText())), false).commit();
                }
			}
		});

		callLogReportText.setOnClickListener(new ReportClickListener(this));

		// The intent name is a first title only; a Contacts match below overwrites it. The edit
		// link shows only for the name "Unknown", whatever its case.
		collapsingToolbar.setTitle(contactName);
		if(contactName.equalsIgnoreCase("Unknown"))
			editText.setVisibility(View.VISIBLE);
		else
			editText.setVisibility(View.GONE);

		// Placeholder round "U" avatar, kept when the number has no contact match.
		TextDrawable drawable = TextDrawable.builder()
				.beginConfig()
				.textColor(themeHelper.getColor("text_drawable_text",resources))
				.toUpperCase()
				.endConfig()
				.buildRound("U", themeHelper.getColor("text_drawable_background",resources));
		contactImage.setImageDrawable(drawable);

		// Captured before the lookup can change the shown text, so the phone rows are compared
		// against the original number.
		String phoneNumber = phoneNumberText.getText().toString();

		// PhoneLookup matches contacts by number; rows are sorted by display name and only the
		// first is used.
		Uri phoneContactPathUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
		String columns[] = {ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME};
		ContentResolver cr = getContentResolver();

		if(cr != null) {
			Cursor c = cr.query(phoneContactPathUri,
					columns,
					null,
					null,
					ContactsContract.PhoneLookup.DISPLAY_NAME + " COLLATE LOCALIZED ASC");

			if(c != null) {
				if(c.moveToNext()) {
					contactId = c.getString(c.getColumnIndex(ContactsContract.PhoneLookup._ID));
					displayName = c.getString(c.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));
					Uri IdUri =
							Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI,
									String.valueOf(contactId));
					InputStream input;

					// Returns null when the contact has no photo, which selects the placeholder
					// branch.
					input = ContactsContract.Contacts.openContactPhotoInputStream(getContentResolver(), IdUri);
					if (input != null) {
						photoStream = new BufferedInputStream(input);
						Bitmap bitmap = BitmapFactory.decodeStream(photoStream);
						// Decodes the photo and crops it to a circle before showing it.
						Bitmap lastAvatar = new CircleBitmapTransformer().transform(bitmap);
						contactImage.setImageBitmap(lastAvatar);
					}else{
						TextDrawable drawable1 = TextDrawable.builder()
								.beginConfig()
								.textColor(themeHelper.getColor("text_drawable_text",resources))
								.toUpperCase()
								.endConfig()
								.buildRound("U", themeHelper.getColor("text_drawable_background",resources));
						contactImage.setImageDrawable(drawable1);
					}

					// Index 1 is DISPLAY_NAME in the projection above.
					displayName = c.getString(1);
					contactRowId = c.getString(c.getColumnIndex(ContactsContract.RawContacts._ID));

					// Lists the phone rows of the matched contact by building the contact id into
					// the selection.
					Cursor phones = getContentResolver().query(
							CommonDataKinds.Phone.CONTENT_URI, null,
							CommonDataKinds.Phone.CONTACT_ID + " = "
									+ contactId, null, null);
					// Every phone row of the contact overwrites the title and the email, so the last
					// row wins; only the row of the called number sets the shown number and the type
					// label. A contact with no phone rows keeps the values from the intent.
					while (phones.moveToNext()) {
						String phoneNumber1 = phones
								.getString(phones
										.getColumnIndex(CommonDataKinds.Phone.NUMBER));
						// PhoneNumberUtils.compare ignores formatting, so "(012) 345-678" and
						// "012345678" count as the same number and mark this row as the called
						// one.
						boolean calledRow = PhoneNumberUtils.compare(phoneNumber1, phoneNumber);

						if (calledRow) {
							lookupPhoneNumber = phoneNumber1;
							phoneNumberText.setText(lookupPhoneNumber);
						}

						displayName = phones
								.getString(phones
										.getColumnIndex(CommonDataKinds.Phone.DISPLAY_NAME));

						collapsingToolbar.setTitle(displayName);
						if(collapsingToolbar!=null) {
							collapsingToolbar.setTitle(displayName);
							editText.setVisibility(View.GONE);

						}

						else{
							collapsingToolbar.setTitle("Unknown");
							editText.setVisibility(View.VISIBLE);

						}



						// Re-queries the contact's emails for each phone row.
						Cursor emails = getContentResolver().query(
								CommonDataKinds.Email.CONTENT_URI, null,
								CommonDataKinds.Email.CONTACT_ID + " = "
										+ contactId, null, null);

						while (emails.moveToNext()) {
							// Each email row overwrites the text, so the last one stays shown; a
							// null DATA value shows "Not Set", and with no rows the text keeps its
							// layout value.
							emailAddress = emails.getString(emails.getColumnIndex(CommonDataKinds.Email.DATA));
							if (emailAddress != null) {
								emailText.setText(emailAddress);
							} else {
								emailText.setText("Not Set");
							}
						}


						// Types other than home, mobile and work leave the label unchanged, which
						// is the themed "mobile_text" string.
						if (calledRow)
							switch (phones.getInt(phones.getColumnIndex(CommonDataKinds.Phone.TYPE))) {

								case CommonDataKinds.Phone.TYPE_HOME:
									callTypeCallText.setText("Home");
									break;

								case CommonDataKinds.Phone.TYPE_MOBILE:
									callTypeCallText.setText("Mobile");
									break;

								case CommonDataKinds.Phone.TYPE_WORK:
									callTypeCallText.setText("Work");
									break;
							}

					}
					phones.close();

				}c.close();
			}
		}

		backLayout=(LinearLayout)findViewById(R.id.back);
		// Closing uses the same slide-out transition as the back key.
		backLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.hold,R.anim.myslideoutright);
			}
		});

		phoneNumberText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		// The number is unknown here, so the sheet offers a new contact or adding to an existing one.
		editText.setOnClickListener(new AddContactDialogClickListener(this));


	}

	/**
	 * Builds an edit intent for a contact from its id. The lookup URI is made from the _id and
	 * lookup key, which loadContact returns as columns 0 and 1. The id must match a row, since
	 * moveToFirst is followed directly by column reads.
	 */
	public Intent getUserEditIntent(String contactId) {
		Cursor cursor = loadContact(getContentResolver(), contactId);
		cursor.moveToFirst();
		String lookup = ContactsContract.Contacts.getLookupUri(cursor.getLong(0), cursor.getString(1)).toString();
		cursor.close();
		return new Intent(Intent.ACTION_EDIT, Uri.parse(lookup));
	}

	/**
	 * Queries a single contact by _id and returns only the _id and LOOKUP_KEY columns, in that
	 * order; the caller owns and closes the cursor.
	 */
	public Cursor loadContact(ContentResolver resolver, String id) {
		return resolver.query(ContactsContract.Contacts.CONTENT_URI,
				new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.LOOKUP_KEY},
				ContactsContract.Contacts._ID + " = ?",
				new String[]{id},
				null);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void setupToolbar() {
		toolbar = (Toolbar)findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
		collapsingToolbar.setTitle("Unknown");
		collapsingToolbar.setExpandedTitleGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
		collapsingToolbar.setExpandedTitleColor(themeHelper.getColor("detail_text_color",resources));
		collapsingToolbar.setCollapsedTitleTextColor(themeHelper.getColor("detail_text_color",resources));
		collapsingToolbar.setBackgroundColor(themeHelper.getColor("collaps_toolbar_background",resources));
		collapsingToolbar.setContentScrimColor(themeHelper.getColor("collaps_toolbar_background",resources));
		collapsingToolbar.setCollapsedTitleGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);

		Drawable background = null;
		int backgroundColor = 0;
		LinearLayout layout = (LinearLayout)findViewById(R.id.contact_detail_backgroung);
		// This has three states: true means the theme gives a drawable, false means a color, and
		// null means the theme defines nothing.
		Boolean res = themeHelper.isDrawableResource("appbackground",resources);
		if(res != null) {
			if(res.booleanValue() == true) {
				background = themeHelper.getDrawable("appbackground",resources);
			} else {
				backgroundColor = themeHelper.getColor("appbackground",resources);
			}
		} else {
			// -999 marks that the theme defines no app background, so the default color is used
			backgroundColor = -999;
		}

		if(background != null) {
			layout.setBackground(background);
		} else if(backgroundColor != -999) {
			layout.setBackgroundColor(backgroundColor);
		} else {
			layout.setBackgroundColor(getResources().getColor(R.color.appbackground)) ;
		}
		LinearLayout toolbarbackground=(LinearLayout)findViewById(R.id.app_background_detail);
		toolbarbackground.setBackgroundColor(themeHelper.getColor("collaps_toolbar_background",resources));

	}


	int dividerColor;

	/**
	 * Paints the view found by id with dividerColor. The lookup result is stored only in the
	 * parameter, so the caller's field keeps its previous value.
	 */
	public  void setViewBackground(View view , int id){
		view = findViewById(id);
		view.setBackgroundColor(dividerColor);
	}
	/**
	 * Calls the shown number after trimming it. It saves the number as "lastdialednumber" first,
	 * then picks a SIM slot from the dual-SIM preferences and starts ACTION_CALL, which needs the
	 * CALL_PHONE permission.
	 */
	final void callNumber() {
		final String phoneNumber = phoneNumberText.getText().toString().trim();

		if (!phoneNumber.equals("")) {
			settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
			SharedPreferences.Editor dialerPref = settings.edit();
			dialerPref.putString("lastdialednumber", phoneNumber);
			dialerPref.commit();

			final Intent callIntent = new Intent(Intent.ACTION_CALL);
			// Uri.encode escapes characters such as '#' so the tel: URI keeps the whole number.
			callIntent.setData(Uri.parse("tel:" + Uri.encode(phoneNumber)));
			dualSimEnabled = settings.getBoolean("offondualsimservice", false);
			alwaysAskSim = settings.getBoolean("offonalwaysask", false);
			sim1Enabled = settings.getBoolean("offonsim1", false);
			sim2Enabled = settings.getBoolean("offonsim2", false);
			if(dualSimEnabled) {
				if (alwaysAskSim) {
					// With ask enabled, the call starts only when a SIM is picked; dismissing the
					// dialog places no call.
					final CharSequence[] items = {"SIM 1", "SIM 2"};
					AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog));
					builder.setTitle("Select SIM");
					builder.setItems(items, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							String selectedSim = (String) items[item];
							if (selectedSim.equals("SIM 1")) {
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
									// On 5.1 and above, a phone account extra is added for the
									// slot; the two slot extras below are added on every version.
									new PhoneAccountHelper().putPhoneAccountExtra(callIntent, 0);
								}
								callIntent.putExtra("com.android.phone.extra.slot", 0);
								callIntent.putExtra("simSlot", 0);
							} else {
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
									new PhoneAccountHelper().putPhoneAccountExtra(callIntent, 1);
								}
								callIntent.putExtra("com.android.phone.extra.slot", 1);
								callIntent.putExtra("simSlot", 1);
							}
							startActivity(callIntent);
						}
					});
					builder.show();
				} else {
					// Without the ask option, only sim1Enabled decides: true uses slot 0, and
					// anything else uses slot 1, whatever offonsim2 holds.
					if (sim1Enabled) {
						new PhoneAccountHelper().putPhoneAccountExtra(callIntent, 0);
						callIntent.putExtra("com.android.phone.extra.slot", 0);
						callIntent.putExtra("simSlot", 0);
					} else {
						new PhoneAccountHelper().putPhoneAccountExtra(callIntent, 1);
						callIntent.putExtra("com.android.phone.extra.slot", 1);
						callIntent.putExtra("simSlot", 1);
					}
					startActivity(callIntent);
				}
			} else {
				// With dual SIM off, slot 0 is always requested.
				callIntent.putExtra("com.android.phone.extra.slot", 0);
				callIntent.putExtra("simSlot", 0);
				startActivity(callIntent);
			}
			// In the ask path this runs right after the dialog is shown, before any SIM is chosen.
			overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
		} else {
			Toast.makeText(CalllogDetailActivity.this, "Number is not available !", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Opens the default messaging app addressed to the shown number through an smsto: URI; this
	 * number is not trimmed, unlike in callNumber, and an empty number gives only a toast.
	 */
	final void sendSMS(){
		final String number = phoneNumberText.getText().toString();

		if(!number.equals("")){

			Intent smsIntent = new Intent(Intent.ACTION_VIEW);
			Uri uri = Uri.parse("smsto:" + number);
			smsIntent.setData(uri);

			startActivity(smsIntent);
			overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

		} else {
			Toast.makeText(CalllogDetailActivity.this, "Number is not available !", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Opens a WhatsApp chat for the number through ACTION_SENDTO when WhatsApp is installed;
	 * otherwise isPackageInstalled has already shown its toast and opened the store.
	 */
	final void sendWhatsAppMessage(String phNumber){

		if( isPackageInstalled("com.whatsapp") ){
			// Drops one leading zero, so "0123456789" becomes "123456789"; other numbers pass
			// through unchanged.
			Uri uri = Uri.parse("smsto:" + (phNumber.startsWith("0") ? phNumber.substring(1) : phNumber));
			Intent sendIntent = new Intent(android.content.Intent.ACTION_SENDTO, uri);
			sendIntent.setPackage("com.whatsapp");
			startActivity(sendIntent);
		}
	}


	/**
	 * Reports whether the package is installed by asking PackageManager for it. When it is
	 * missing, the method also shows a toast, opens a store listing and returns false, so callers
	 * get these side effects along with the answer.
	 */
	private boolean isPackageInstalled(String packagename) {
		boolean flag = true;
		PackageManager pm = getPackageManager();
		try {
			pm.getPackageInfo(packagename,PackageManager.GET_ACTIVITIES);
		} catch (NameNotFoundException e) {
			Toast.makeText(CalllogDetailActivity.this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
			Uri uri=Uri.parse("market://details?id=com.whatsapp");  
			startActivity(new Intent(Intent.ACTION_VIEW,uri));
			flag = false;
		}
		return flag;
	}







	
	/**
	 * Plays the "up" animation on detailLayout; detailLayout must refer to a view before this is
	 * called.
	 */
	protected void slideUpLayout() {

		Animation slideUpFromBottom = AnimationUtils.loadAnimation(this, R.anim.up);
		detailLayout.startAnimation(slideUpFromBottom);

	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseResources();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (state != 1) {
			if (mode == 1) {
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.hold, R.anim.myslideoutright);

	}

	

	@Override
	public void onClick(View v) {
		
	}

	/**
	 * Resets the theme manager and clears bitmaps and backgrounds so the views stop holding themed
	 * drawables. Any exception ends the remaining steps silently, so the order of the lines
	 * decides what still gets cleared.
	 */
	public void releaseResources() {
		try {
			themeHelper.reset();
			themeHelper = null;
			resources = null;
			contactImage.setImageBitmap(null);
			whatsAppButton.setImageBitmap(null);
			callHistoryLayout.setBackground(null);
			callRecordingLayout.setBackground(null);
			noteLayout.setBackground(null);
			setFlagText.setBackground(null);
			callLogReportText.setBackground(null);
			hideContactText.setBackground(null);
			blockContactText.setBackground(null);
			separator1.setBackground(null);
			separator2.setBackground(null);
			separator3.setBackground(null);
			separator4.setBackground(null);
			separator5.setBackground(null);
			separator5_1.setBackground(null);
			separator6.setBackground(null);
			separator7.setBackground(null);
			separator5_2.setBackground(null);
			separator4_1.setBackground(null);
			separator4_2.setBackground(null);
			findViewById(R.id.contact_detail_backgroung).setBackground(null);

			hikeButton.setBackground(null);
			viberButton.setBackground(null);
			whatsAppCallButton.setBackground(null);
			skypeButton.setBackground(null);
		} catch(Exception e) {}
	}
	/**
	 * Starts an ACTION_CALL with a skype: URI built from the shown number when Skype is installed;
	 * otherwise it shows a toast and opens the store page.
	 */
	private void launchSkype() {

		// When the package is missing, isPackageInstalled has already shown its own toast and
		// opened a store page before this else branch runs.
		if (isPackageInstalled("com.skype.raider")) {
			String number = phoneNumberText.getText().toString();
			Intent skypeCallIntent = new Intent(Intent.ACTION_CALL,Uri.parse("skype:" + "null" + number));
			startActivity(skypeCallIntent);
		}
		else{
			Toast.makeText(CalllogDetailActivity.this, "Skype not Installed", Toast.LENGTH_SHORT).show();
			Uri uri=Uri.parse("market://details?id=com.skype.raider");
			startActivity(new Intent(Intent.ACTION_VIEW,uri));
		}

	}

	/**
	 * Opens Hike's launch activity when it is installed, or its store page otherwise.
	 */
	private void launchHike() {
		if(isPackageInstalled("com.bsb.hike")){
			PackageManager manager=getPackageManager();
			Intent intent=manager.getLaunchIntentForPackage("com.bsb.hike");
			startActivity(intent);
		}else
		{
			Toast.makeText(CalllogDetailActivity.this, "Hike not Installed", Toast.LENGTH_SHORT).show();
			Uri uri=Uri.parse("market://details?id=com.bsb.hike");
			startActivity(new Intent(Intent.ACTION_VIEW,uri));
		}
	}

	/**
	 * Opens Viber's launch activity when it is installed, or its store page otherwise.
	 */
	private void launchViber() {
		if(isPackageInstalled("com.viber.voip")){
			PackageManager manager=getPackageManager();
			Intent intent=manager.getLaunchIntentForPackage("com.viber.voip");
			startActivity(intent);
		}else{
			Toast.makeText(CalllogDetailActivity.this, "Viber not Installed", Toast.LENGTH_SHORT).show();
			Uri uri=Uri.parse("market://details?id=com.viber.voip");
			startActivity(new Intent(Intent.ACTION_VIEW,uri));
		}
	}
	/**
	 * Sends ACTION_CALL restricted to the package checked here when that package is installed, or
	 * opens its store page otherwise.
	 */
	private void launchWhatsAPPCall() {

		if (isPackageInstalled("com.whatsapp.call")) {
			Intent whatsAppCallIntent = new Intent(Intent.ACTION_CALL, Uri.parse("+15550100000"));
			whatsAppCallIntent.setPackage("com.whatsapp.call");
			startActivity(whatsAppCallIntent);
		} else
		{
			Toast.makeText(CalllogDetailActivity.this, "WhatsApp Call not Installed", Toast.LENGTH_SHORT).show();
			Uri uri=Uri.parse("market://details?id=com.whatsapp.call");
			startActivity(new Intent(Intent.ACTION_VIEW,uri));
		}

	}

}
