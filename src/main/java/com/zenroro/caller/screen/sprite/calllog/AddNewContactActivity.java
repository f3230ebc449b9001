/*
 * Builds a themed form for entering a new contact, prefilled from the launching intent's "number",
 * "name" and "name1" extras, and wires each control to a listener object that receives this
 * activity. onCreate must run first: it resolves every view, colours it through ThemeManager,
 * loads the contact groups into the spinner and picks where the temporary photo file lives. The
 * photo flow shares tempPhotoFile across three steps. Pick or capture fills the file, the crop
 * activity rewrites it, and onActivityResult decodes it into a circular bitmap. Group helpers
 * query and insert ContactsContract.Groups rows, and a ringtone result is written into a tagged
 * view inside addedFieldsLayout.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.provider.ContactsContract.DisplayPhoto;
import android.provider.ContactsContract.Groups;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zenroro.caller.screen.sprite.coc.cropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("InlinedApi")	
public class AddNewContactActivity extends Activity implements AdapterView.OnItemSelectedListener
{

    private TextView doneButton;
	TextView newContactText,cancelButton;
	Spinner groupSpinner;
	View sectionView1,sectionView2,sectionView3,sectionView4,sectionView5,sectionView6,sectionView7,sectionView8,sectionView9,sectionView10,sectionView11,sectionView12,sectionView9_1,sectionView10_1;
	ImageView contactImage,addMoreNumbersImage,addMoreNumbersImage2;
	EditText nameField,lastNameField,prefixField,numberField,emailField,secondaryEdit,companyField,nicknameEdit,extraEdit;

	
	String nicknameText,addressText,labelText,titleText,prefixText,suffixText;
	String extraValue;
	ArrayList<String> groupIdList = new ArrayList<String>();
	ArrayList<String> groupTitleList = new ArrayList<String>(); 
	String [] accountNames;
	
	ArrayList<String> dialogGroupTitles,dialogGroupIds;
	
	ThemeManager themeResolver;
	Resources themeResources;
	RelativeLayout mainContainer;
	Drawable backgroundDrawable;
	int backgroundColor, dividerColor;

	
	String selectedGroup;
	/**
	 * Request codes passed to startActivityForResult and matched as case labels in
	 * onActivityResult: 1 for a gallery pick, 2 for a camera capture, 3 for the crop step.
	 */
	public final int pickRequestCode = 1,captureRequestCode = 2,cropRequestCode = 3;
	
	LinearLayout addedFieldsLayout,addAnotherFieldView,addNumberLayout,popupBackgroundLayout,addNumberContainer;
	LinearLayout askForNumberLayout;
	int addFieldIndex;
	/**
	 * Set once in onCreate to temp_photo.jpg, either on external storage when it is mounted or in
	 * the app's files directory. The pick, capture, crop and decode steps all read or write this
	 * same file.
	 */
	private File tempPhotoFile;
	PopupWindow optionsPopup;
	TextView saveToView,emailLabelView,notesView,websiteView; 
	TextView jobView,faxView,ringtoneView,groupsView,groupTextView,addMoreNumbersText,addMoreFieldsText,dobView; 
	TextView takeNumberView;
	String ringtonePath = null;

	/**
	 * Matched in the second switch of onActivityResult. It shares the value 999 with
	 * createGroupId, but the two are used in unrelated places.
	 */
	private static final int RINGTONE_PICKER = 999;
	TextView accountSelector,dobFieldView;
	boolean hasChanges = false;
	String savedInput1 = null,savedInput2=null;
	
	int lastIndex=-1;
	/**
	 * Sentinel meaning "no theme colour". onCreate stores it in backgroundColor when the theme
	 * cannot say whether the background is a drawable, and then falls back to the app's own colour
	 * resource.
	 */
	int noColorValue = -999;
	int fieldCount =0;
	public final String logTag = "InsertARecord";
	AlertDialog imageChooserDialog;
	/**
	 * Returned by getGroupIdByTitle when no group has the requested title. It has the same value
	 * as the "999" id that showGroupPicker gives its "Create Group" entry.
	 */
	private final int createGroupId = 999;
	
	/**
	 * Static, so it is shared by every instance of this activity. onCreate overwrites it with the
	 * id of each group row in turn, leaving the id of the last row in title order.
	 */
	public static String lastGroupId;
	Calendar calendar = Calendar.getInstance();
	SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

	
	private String intentName;
	private String intentNumber;
	private String intentLastName;
	
	/**
	 * Holds the decoded crop result until onDestroy drops it. The view shows a circular copy, not
	 * this bitmap.
	 */
	public Bitmap photoBitmap;
	private InterstitialAd interstitialAd;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addcontact);	

		
		themeResolver = new ThemeManager(this.getBaseContext());
		themeResources = themeResolver.getResources();
		
		AdView adView = (AdView) this.findViewById(R.id.banner_wrapper);
		// Two test devices are registered on the banner request: a fixed id and one read from
		// R.string.deviceid.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice(this.getResources().getString(R.string.deviceid)).build();
		adView.loadAd(adRequest);
		
		accountSelector  = (TextView) findViewById(R.id.select_ac);
		saveToView = (TextView)findViewById(R.id.save_to);
		List<String>  accountChoices = new ArrayList<String>();
		AccountManager accountManager = AccountManager.get(this); 
	      // Only Google-type accounts are offered. "Phone" is appended after them, so the list is
	      // never empty and get(0) below always has an entry. For example, accounts [a@x] give
	      // ["a@x", "Phone"] and "a@x" is shown first; with no accounts, "Phone" is shown.
	      Account[] accounts = accountManager.getAccountsByType("com.google"); 
	      for (Account account : accounts) { 
	    	  accountChoices.add(account.name);
	      } 
		  accountChoices.add("Phone");
		  
		  accountSelector.setText(accountChoices.get(0));
		  accountSelector.setTextColor(themeResolver.getColor("add_contact_values", themeResources));
		  saveToView.setTextColor(themeResolver.getColor("add_contact_field", themeResources));
		  
		  accountSelector.setOnClickListener(new AccountSelectListener(this,accountChoices));
		
		  mainContainer = (RelativeLayout)findViewById(R.id.maincontainer);
		  // The theme answers with a tri-state Boolean. True means a drawable and false means a
		  // colour. Null means neither, which sends both fields to their "unset" values in the
		  // else branch.
		  Boolean isDrawable = themeResolver.isDrawableResource("appbackground", themeResources);
		if(isDrawable!=null)
		{	
			if(isDrawable)
				backgroundDrawable = themeResolver.getDrawable("appbackground",themeResources);
		else
			backgroundColor = themeResolver.getColor("appbackground", themeResources);

		}
		else
		{
			backgroundColor = noColorValue;
			backgroundDrawable = null;
		}
		
		// A drawable takes priority over a colour. For example, if isDrawable is null,
		// backgroundColor becomes -999, which equals noColorValue, so R.color.appbackground is
		// used.
		if(backgroundDrawable!=null){
			mainContainer.setBackground(backgroundDrawable);
		}
		else if(backgroundColor!=noColorValue)
					mainContainer.setBackgroundColor(backgroundColor);
			else
				mainContainer.setBackgroundColor(getResources().getColor(R.color.appbackground));
		
		  // dividerColor has to be read before the setViewBackground calls below, because each of
		  // them paints its view with the current value.
		  dividerColor = themeResolver.getColor("divider_color", themeResources);
		  
		     interstitialAd = new InterstitialAd(this);
		   
		       interstitialAd.setAdUnitId(this.getResources().getString(R.string.ad_add_contact_cancel_id));
          

		       AdRequest ad = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice(this.getResources().getString(R.string.deviceid)).build();
	
		       // This interstitial is loaded ahead of time so that showInterstitialAd can show it
		       // immediately if loading has finished.
		       interstitialAd.loadAd(ad);

		  sectionView1 = setViewBackground(sectionView1,R.id.view1);
		  sectionView2 = setViewBackground(sectionView2,R.id.view2);
		  sectionView3 = setViewBackground(sectionView3,R.id.view3);
		  sectionView4 = setViewBackground(sectionView4,R.id.view4);
		  sectionView5 = setViewBackground(sectionView5,R.id.view5);
		  sectionView6 = setViewBackground(sectionView6,R.id.view6);
		  sectionView7 = setViewBackground(sectionView7,R.id.view7);
		  sectionView8 = setViewBackground(sectionView8,R.id.view8);
		  sectionView9 = setViewBackground(sectionView9,R.id.view9);
		  sectionView10 = setViewBackground(sectionView10,R.id.view10);
		  sectionView11 = setViewBackground(sectionView11,R.id.view11);
		  sectionView12 = setViewBackground(sectionView12,R.id.view12);
		  sectionView10_1 = setViewBackground(sectionView10_1,R.id.view10_1);
		  sectionView9_1 = setViewBackground(sectionView9_1,R.id.view9_1);
		  
			// Starts as an empty batch. Nothing in this class adds to it.
			contentOperations = new ArrayList<ContentProviderOperation>();			
			addNumberContainer = (LinearLayout)findViewById(R.id.addnewnumber_layout);
			askForNumberLayout = (LinearLayout)findViewById(R.id.askfornumber);
			addNumberLayout = (LinearLayout)findViewById(R.id.addnewnumber);
			
			addMoreNumbersImage = (ImageView)findViewById(R.id.add_more_numbers_image);
			addMoreNumbersImage2 = (ImageView)findViewById(R.id.add_more_numbers_image2);

			addMoreNumbersImage.setBackground(themeResolver.getDrawable("add",themeResources));
			addMoreNumbersImage2.setBackground(themeResolver.getDrawable("add",themeResources));
			
			// Both the add-number row and the ask-for-number row get listener objects that hold
			// this activity, so their handlers can reach its fields.
			addNumberLayout.setOnClickListener(new AddNumberClickListener(AddNewContactActivity.this));
			
					takeNumberView  = (TextView)findViewById(R.id.take_number);
					takeNumberView.setTextColor(themeResolver.getColor("add_contact_field", themeResources));

			askForNumberLayout.setOnClickListener(new ContactFieldPopupClickListener(AddNewContactActivity.this));
			addMoreNumbersText = (TextView)findViewById(R.id.add_more_numbers_text);
			addMoreFieldsText = (TextView)findViewById(R.id.add_more_numbers_text2);
			emailLabelView = (TextView)findViewById(R.id.email_field);
			dobFieldView = (TextView)findViewById(R.id.dob_field);

			addMoreNumbersText.setText(themeResolver.getString("add_more_numbers", themeResources));
			addMoreFieldsText.setText(themeResolver.getString("add_more_fields", themeResources));
			
			
			addMoreNumbersText.setTextColor(themeResolver.getColor("add_contact_field", themeResources));
			addMoreFieldsText.setTextColor(themeResolver.getColor("add_contact_field", themeResources));
			emailLabelView.setTextColor(themeResolver.getColor("add_contact_field", themeResources));
			dobFieldView.setTextColor(themeResolver.getColor("add_contact_field", themeResources));

			dobView = (TextView)findViewById(R.id.dob);
			
			dobView.setHint(themeResolver.getString("dob_hint_text", themeResources));
			dobView.setTextColor(themeResolver.getColor("add_contact_values", themeResources));
			dobView.setHintTextColor(themeResolver.getColor("add_contact_hint", themeResources));
			dobView.setOnClickListener(new DatePickerClickListener(AddNewContactActivity.this));

			companyField = (EditText)findViewById(R.id.cmpny_nm);
			companyField.setHintTextColor(themeResolver.getColor("add_contact_hint", themeResources));
			companyField.setTextColor(themeResolver.getColor("add_contact_values", themeResources));
		// Only builds and stores the photo source dialog. Showing it is left to whoever calls
		// imageChooserDialog.
		setupImageChooser();
		
		// AddfieldView
		addedFieldsLayout = (LinearLayout) findViewById(R.id.addedView);
		addAnotherFieldView = (LinearLayout) findViewById(R.id.add_another_field);
		// Position of the add-another-field row among the children of addedFieldsLayout's parent.
		// Both views must already be looked up for this to work.
		addFieldIndex = ((ViewGroup) addedFieldsLayout.getParent()).indexOfChild(addAnotherFieldView);
		// Set Popup View
		LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);

			View layout = inflater.inflate(R.layout.popup_for_add_contacts_field, null);
			// The popup fills the screen, and its last argument makes it focusable so it can take
			// touches and the back key. The field labels are resolved on the inflated layout, not
			// on the activity's content view.
			optionsPopup = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
			TextView selectField  =  (TextView)layout.findViewById(R.id.select_field);
			notesView = (TextView)layout.findViewById(R.id.notes); 	
			websiteView = (TextView)layout.findViewById(R.id.website);
			jobView = (TextView)layout.findViewById(R.id.job);
			faxView = (TextView)layout.findViewById(R.id.fax);
			ringtoneView = (TextView)layout.findViewById(R.id.set_ringtone);
			groupsView = (TextView)layout.findViewById(R.id.groups);
		
			popupBackgroundLayout = (LinearLayout)layout.findViewById(R.id.background_for_field);
			notesView.setText(themeResolver.getString("note_field", themeResources));
			websiteView.setText(themeResolver.getString("website_field", themeResources));
			jobView.setText(themeResolver.getString("job_title_field", themeResources));
			faxView.setText(themeResolver.getString("fax_field", themeResources));
			ringtoneView.setText(themeResolver.getString("ringtone_field", themeResources));
			groupsView.setText(themeResolver.getString("group_field", themeResources));
			
			notesView.setTextColor(themeResolver.getColor("add_contact_values", themeResources));
			websiteView.setTextColor(themeResolver.getColor("add_contact_values", themeResources));
			jobView.setTextColor(themeResolver.getColor("add_contact_values", themeResources));
			faxView.setTextColor(themeResolver.getColor("add_contact_values", themeResources));
			ringtoneView.setTextColor(themeResolver.getColor("add_contact_values", themeResources));
			groupsView.setTextColor(themeResolver.getColor("add_contact_values", themeResources));
			
			selectField.setTextColor(themeResolver.getColor("common_text_title", themeResources));
			
			popupBackgroundLayout.setBackground(themeResolver.getDrawable("backgroung_for_popup",themeResources));
			
			// The listener receives the inflated popup layout as well as the activity, so it can
			// show optionsPopup's content.
			addAnotherFieldView.setOnClickListener(new AddFieldClickListener(AddNewContactActivity.this,layout));

			// Init TextViews
			newContactText = (TextView)findViewById(R.id.new_Contact_text);
			newContactText.setTextColor(themeResolver.getColor("add_contact_field", themeResources));
			newContactText.setText(themeResolver.getString("new_contact_text", themeResources));
			
			
			cancelButton = (TextView)findViewById(R.id.AddContact_btn_Cancel);
			
			cancelButton.setText(themeResolver.getString("cancel_text", themeResources));
			cancelButton.setTextColor(themeResolver.getColor("add_contact_field", themeResources));

			// The cancel handler gets this activity so it can reach showInterstitialAd.
			cancelButton.setOnClickListener(new CancelClickListener(AddNewContactActivity.this));
		
			Intent intent = getIntent();

			intentNumber = intent.getStringExtra("number");
			intentName = intent.getStringExtra("name");
			intentLastName = intent.getStringExtra("name1");
			
			
			
			
			lastNameField = (EditText) findViewById(R.id.last_name);
			
			lastNameField.setHint(themeResolver.getString("lastname_hine_text", themeResources));
			lastNameField.setHintTextColor(themeResolver.getColor("add_contact_hint", themeResources));
			lastNameField.setTextColor(themeResolver.getColor("add_contact_values", themeResources));
			
			// A missing extra gives an empty field rather than leaving the layout's default text.
			if(intentLastName!=null){
				lastNameField.setText(intentLastName);
					}
				else
					lastNameField.setText("");
			
			nameField = (EditText) findViewById(R.id.name);
			nameField.setHint(themeResolver.getString("name_hint_text", themeResources));
			nameField.setHintTextColor(themeResolver.getColor("add_contact_hint", themeResources));
			nameField.setTextColor(themeResolver.getColor("add_contact_values", themeResources));
			
			// Asks for the soft keyboard on the name field. The window mode then keeps the
			// keyboard visible when the activity opens.
			InputMethodManager inputMgr = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMgr.showSoftInput(nameField, InputMethodManager.SHOW_IMPLICIT);
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			
			if(intentName!=null){
			nameField.setText(intentName);
				}
			else
				nameField.setText("");
			
			
			numberField =  (EditText) findViewById(R.id.number);
			numberField.setHint(themeResolver.getString("contact_number_hint_text", themeResources));
			numberField.setHintTextColor(themeResolver.getColor("add_contact_hint", themeResources));
			numberField.setTextColor(themeResolver.getColor("add_contact_values", themeResources));
			if(intentNumber!=null){
				numberField.setText(intentNumber);
					}
				else
					numberField.setText("");
		
			emailField = (EditText) findViewById(R.id.email);
			emailField.setHint(themeResolver.getString("email_hint_text", themeResources));
			emailField.setTextColor(themeResolver.getColor("add_contact_values", themeResources));
			emailField.setHintTextColor(themeResolver.getColor("add_contact_hint", themeResources));
		
			
			// Spinner Drop down elements
			groupSpinner = (Spinner) findViewById(R.id.group);
			groupSpinner.setOnItemSelectedListener(this);
			Cursor cursor = null;
			String[] groupProjection = { BaseColumns._ID, Groups.TITLE, };
			Uri uri = Groups.CONTENT_URI;
			String order = Groups.TITLE;
			// Groups are sorted by title, so the spinner lists them alphabetically and position i
			// in the spinner matches index i in groupIdList.
			cursor = getContentResolver().query(uri, groupProjection, null, null, order);

			// groupIdList and groupTitleList are filled in the same order, sorted by title, so a
			// spinner position indexes both. The static lastGroupId ends up holding the id of
			// the last row.
			while (cursor.moveToNext())
			{
				lastGroupId = cursor.getString(cursor.getColumnIndex(BaseColumns._ID));
				String groupTitle = cursor.getString(cursor.getColumnIndex(Groups.TITLE));
				groupIdList.add(lastGroupId);
				groupTitleList.add(groupTitle);
				if(groupTitle.contains("Favorite_"))
				{	
				}
			}

			// Don't forget to close your cursor
			cursor.close();  

		// Adding child data
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_selectable_list_item, groupTitleList); 
			// The adapter is backed directly by groupTitleList, so that list must not change while
			// the spinner uses it.
			groupSpinner.setAdapter(dataAdapter); 
			
		    doneButton = (TextView) findViewById(R.id.buttonInsert);
			doneButton.setTextColor(themeResolver.getColor("add_contact_field", themeResources));
			doneButton.setText(themeResolver.getString("done_text", themeResources));
			
			contactImage = (ImageView) findViewById(R.id.addcontimg);
			
			contactImage.setBackground(themeResolver.getDrawable("addphoto",themeResources));
		
			
			contactImage.setOnClickListener(new PhotoClickListener(AddNewContactActivity.this));
		
			// The same mounted-storage test is repeated in captureImage, so the camera target and
			// this file agree on where the photo goes.
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			{
				tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
			}
			else
			{
				tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
			}

			// The done handler is attached last, after every field it might read has been
			// assigned.
			doneButton.setOnClickListener(new DoneClickListener(AddNewContactActivity.this));	
	}
   
	/**
	 * Rebuilds dialogGroupTitles and dialogGroupIds from scratch on every call, as parallel lists
	 * in the provider's default order. The chosen index is passed to GroupChoiceListener together
	 * with the TextView to update.
	 */
	void showGroupPicker(final TextView groupTextView)
	{
dialogGroupTitles = new ArrayList<String>();
dialogGroupIds = new ArrayList<String>();

		final Cursor cursor = getContentResolver().query(Groups.CONTENT_URI, new String[] { Groups._ID, Groups.TITLE }, null, null, null);

		while (cursor.moveToNext())
		{
			// Column 1 is TITLE because of the projection order. Groups with an empty title are
			// left out of both lists, which keeps them aligned.
			if (cursor.getString(1).equals("") == false)
			{
				dialogGroupTitles.add(cursor.getString(cursor.getColumnIndex(Groups.TITLE)));
				dialogGroupIds.add(cursor.getString(cursor.getColumnIndex(Groups._ID)));
			}
		}
		
		dialogGroupTitles.add("Create Group");
		// The extra entry is always last. Its id "999" is a placeholder, not a provider row, and
		// it matches createGroupId.
		dialogGroupIds.add("999");
		final CharSequence[] items = dialogGroupTitles.toArray(new CharSequence[dialogGroupTitles.size()]);

		AlertDialog.Builder builder = new AlertDialog.Builder(this,android.R.style.Theme_Material_Light_Dialog_Alert);
		builder.setTitle(" Select Group ");
		builder.setItems(items, new GroupChoiceListener(AddNewContactActivity.this,groupTextView));
		
		// builder.show() creates and displays the dialog. The window is then shrunk to its content
		// and centred.
		final AlertDialog dialog = builder.show();
		Window window = dialog.getWindow();
		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.CENTER);
		dialog.show();

	}
	
	/**
	 * Looks the view up by id, paints it with the current dividerColor and returns it for the
	 * caller's field.
	 */
	public View setViewBackground(View sectionView,int idNew)
	{
		sectionView = findViewById(idNew);
		sectionView.setBackgroundColor(dividerColor);
		return sectionView;
	}
	
	ArrayList<ContentProviderOperation> contentOperations;
	
	/**
	 * Inserts one group whose title is the current text of tv. The account comes from the chosen
	 * item's prefix. An item starting with "Phone" creates a local group with null account type
	 * and name. A "(Google)" item takes the account name from character 9 on, so "(Google) a@x"
	 * gives "a@x". Any other item leaves the batch empty.
	 */
	public void createGroupFromSelection(TextView tv,CharSequence[] items,int choice)
	{
		ArrayList<ContentProviderOperation> createGroupOps = new ArrayList<ContentProviderOperation>();


		if(items[choice].toString().startsWith("Phone"))
		{
			
		createGroupOps.add(ContentProviderOperation.newInsert(ContactsContract.Groups.CONTENT_URI)
				.withValue(ContactsContract.Groups.TITLE, tv.getText().toString())
				.withValue(ContactsContract.Groups.GROUP_VISIBLE, true)
				.withValue(ContactsContract.Groups.ACCOUNT_TYPE, null)
				.withValue(ContactsContract.Groups.ACCOUNT_NAME, null)
				.build());
		
		}
		else if(items[choice].toString().startsWith("(Google)"))
		{
		
		createGroupOps.add(ContentProviderOperation.newInsert(ContactsContract.Groups.CONTENT_URI)
				.withValue(ContactsContract.Groups.TITLE, tv.getText().toString())
				.withValue(ContactsContract.Groups.GROUP_VISIBLE, true)
				.withValue(ContactsContract.Groups.ACCOUNT_TYPE, "com.google")
				.withValue(ContactsContract.Groups.ACCOUNT_NAME, items[choice].toString().substring(9))
				.build());
		}
		try {
			// A failed batch is only printed. The caller gets no signal, and tv keeps its text.
			getContentResolver().applyBatch(ContactsContract.AUTHORITY,createGroupOps);
		} catch (Exception e1) {
			e1.printStackTrace();
		}	
		
	}
	
	/**
	 * Sizes accountNames to all accounts, but fills only Google-type names, packed from index 0.
	 * With two accounts of which one is Google, index 0 gets that name and index 1 stays null.
	 */
	public void loadAccountNames()
	{
 		AccountManager manager = AccountManager.get(this); 
		Account[] accounts = manager.getAccounts(); 
		accountNames =  new String[accounts.length];
		if(accounts.length > 0)
 		{ 
 			int count = 0;
 			String info = "";
 			for (int i = 0; i < accounts.length; i++)
 			{
 				if(accounts[i].type.toString().equals("com.google"))
 				{
 				info += accounts[i] + "\n";
 				accountNames[count] = accounts[i].name.toString();
 				count ++;
 				}
 			} 		
 		} 
	}

	/**
	 * Always returns true as soon as the dialog is shown. The entered name is handled later by
	 * GroupNameConfirmListener, which receives the input field together with tv, items and choice.
	 */
	public boolean showCreateGroupDialog(final TextView tv,final CharSequence[] items,final int choice){

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Enter Group Name");

		// Set an EditText view to get user input 
		final EditText input = new EditText(this);
		// The EditText is the dialog's only custom view, so whatever is typed there is what the
		// confirm listener reads.
		input.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		alert.setView(input);
		alert.setPositiveButton("Ok", new GroupNameConfirmListener(AddNewContactActivity.this, input, tv, items, choice));

		alert.setNegativeButton("Cancel", new CancelDialogListener(AddNewContactActivity.this));

		alert.show();
		return true;
	}
	
	/**
	 * Shows the com.heyzap.sdk.ads interstitial first, then the preloaded Google interstitial only
	 * if its load has finished. A fresh request is made every time, so the next call has an ad
	 * ready.
	 */
	final void showInterstitialAd() {
	    
        com.heyzap.sdk.ads.InterstitialAd.display(this);
        
       if(interstitialAd.isLoaded()){
    	    interstitialAd.show();
        }
	  
// Create the adRequest and request a new interstitial ad from Google.
AdRequest ad = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice(this.getResources().getString(R.string.deviceid)).build();

interstitialAd.loadAd(ad);
	  
}
	
	
	private void setupImageChooser() {
        CharSequence[] items = { "Capture from camera", "Select from gallery" };
        // The dialog is built once and kept in imageChooserDialog. Its two items map to positions
        // 0 and 1 in ImageSourceListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog));
        builder.setTitle("Select Image");
        builder.setItems(items, new ImageSourceListener(AddNewContactActivity.this));
        imageChooserDialog = builder.create();
	}
	
	/**
	 * The camera writes its output to tempPhotoFile when external storage is mounted, otherwise to
	 * InternalStorageContentProvider.CONTENT_URI. Its result then goes to cropImage through
	 * captureRequestCode. If no camera activity exists, the exception is swallowed and nothing
	 * happens.
	 */
	final void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            intent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    ? Uri.fromFile(tempPhotoFile) : InternalStorageContentProvider.CONTENT_URI);

            intent.putExtra("return-data", true);
            startActivityForResult(intent, captureRequestCode);
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        } catch (ActivityNotFoundException e) {
            // Do nothing
        }
    }

    final void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, pickRequestCode);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }
    
    /**
     * Sends tempPhotoFile's path to CropImage with a 1:1 aspect ratio and scaling on. Output width
     * and height both come from getPhotoDimension, so the result is a square of, for example, 96
     * by 96 on devices below API 14.
     */
    private void cropImage()
    {
        // Use existing crop activity.
        Intent intent = new Intent(this, CropImage.class);

        intent.putExtra("image-path", tempPhotoFile.getPath());
        intent.putExtra("scale", true);

        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        intent.putExtra("outputX",  getPhotoDimension(this));
        intent.putExtra("outputY",  getPhotoDimension(this));

        startActivityForResult(intent, cropRequestCode);
        
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }


	/**
	 * Returns 96 unless the platform reports a maximum display photo size. On API 14 and later it
	 * reads DISPLAY_MAX_DIM from the first row of CONTENT_MAX_DIMENSIONS_URI, and the finally
	 * block closes the cursor even if the read throws.
	 */
	@TargetApi(14)
	public static int getPhotoDimension(Context context)
	{
        int photoDim = 96;

        // Only Ice Cream Sandwich and later have the photo dimension field available.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            // Android 4.x has a column for photo dimension.
            Cursor cursor = context.getContentResolver().query(DisplayPhoto.CONTENT_MAX_DIMENSIONS_URI,
                new String[]{DisplayPhoto.DISPLAY_MAX_DIM},
                null,  //selection
                null,  //selection args
                null   //sort order
            );
            
            try {
                cursor.moveToFirst();
                photoDim = cursor.getInt(0);
            } finally {
                cursor.close();
            }
        } 
        
        return photoDim;
    }

	/**
	 * All handling, including the ringtone switch and the super call, sits inside the RESULT_OK
	 * check, so a cancelled pick or crop is ignored entirely.
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results must be ok
        if(resultCode == RESULT_OK)
        {
            switch(requestCode)
            {
                case pickRequestCode:
                    try
                    {
                    	
                        // The picked image is copied into tempPhotoFile because CropImage is given
                        // a file path, not a Uri. The output is closed before cropImage so the
                        // crop activity reads a complete file. Any failure is only logged, and the
                        // crop is then skipped.
                        InputStream input = getContentResolver().openInputStream(data.getData());
                        FileOutputStream output = new FileOutputStream(tempPhotoFile);

                        copyStream(input, output);
                        output.close();
                        input.close();

                        cropImage();
                    } catch (Exception e) {
                        Log.e(logTag, "Error while creating temp file", e);
                    }
                    break;
                case captureRequestCode:
                    // The camera has already written into tempPhotoFile, so cropping can start
                    // straight away.
                    cropImage();
                    break;
                case cropRequestCode:
                    // The extra is only used as a success flag. The bitmap itself is decoded from
                    // tempPhotoFile, which the crop step rewrote. If the extra is missing, the
                    // method returns early, skipping the ringtone switch and the super call.
                    if(data.getStringExtra("image-path") != null)
                    {
                    	photoBitmap = BitmapFactory.decodeFile(tempPhotoFile.getPath()); 
                    		Bitmap circleBitmap = new CircleBitmapTransformer().transform(photoBitmap);
                    		// The image resource is made transparent and the circular bitmap
                    		// becomes the background, so only the background shows the photo.
                    		contactImage.setImageResource(android.R.color.transparent);
                    		BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), circleBitmap);
                    	contactImage.setBackgroundDrawable(bitmapDrawable);
						} 
                    else
                    {
                    	return;
                    }
                    break;
            }
        
        
        // A second switch runs after the first for every code. Only RINGTONE_PICKER matches here,
        // because codes 1 to 3 have no case in it.
        switch(requestCode)
        {
        case RINGTONE_PICKER:
        	
               if(resultCode == RESULT_OK)
               {
                  Uri contactData = data.getData(); 
                 
                	  try {
               // getImagePath turns the picked Uri into a filesystem path, or null. If it throws,
               // ringtonePath keeps its earlier value.
               ringtonePath = getImagePath(AddNewContactActivity.this, contactData);                   
					} catch (Exception e){		
					}	
               // The ringtone row is found by its "ringtone" tag inside addedFieldsLayout, so it
               // must have been added there before the picker returns.
               ringtoneTextView = (TextView) addedFieldsLayout.findViewWithTag("ringtone");
               ringtoneTextView.setText(ringtonePath);
               }    

               break;  
            
       }    
        
        super.onActivityResult(requestCode, resultCode, data);
        }
    }
	
	 

	 /**
	  * Copies in chunks of up to 1024 bytes until read returns -1, writing only the bytes actually
	  * read each time. Neither stream is closed; the caller keeps ownership of both.
	  */
	 public static void copyStream(InputStream input, OutputStream output) throws IOException
	    {
	        byte[] buffer = new byte[1024];
	        
	        while(true)
	        {
	            int bytesRead = input.read(buffer);

	            if(bytesRead == -1)
	            {
	                break;
	            }

	            output.write(buffer, 0, bytesRead);
	        }
	    }
	
			TextView ringtoneTextView;
			

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			 // Spinner position indexes groupIdList, because the adapter's titles were added in
			 // the same order. selectedGroup therefore holds a group id, not a title.
			 selectedGroup = groupIdList.get(position); 
			
			}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The custom exit transition is set after super.onBackPressed() has started finishing the
		// activity, so it replaces the default animation.
		AddNewContactActivity.this.overridePendingTransition(R.anim.hold,R.anim.bottom_popup_dialog_exit);
	}

	@Override
	protected void onDestroy () {
		super.onDestroy();
		// Releases images, theme state and adapters after super.onDestroy(). Any exception, such
		// as a view that was never assigned, silently stops the rest of the cleanup.
		try{
		contactImage.setImageBitmap(null);
		
		// reset() is called before the reference is dropped, because after the next line the
		// object can no longer be reached from here.
		themeResolver.reset();
		themeResolver = null;
		themeResources = null;
		
		sectionView1.setBackground(null);
		sectionView2.setBackground(null);
		sectionView3.setBackground(null);
		sectionView4.setBackground(null);
		sectionView5.setBackground(null);
		sectionView6.setBackground(null);
		sectionView7.setBackground(null);
		sectionView8.setBackground(null);
		sectionView9.setBackground(null);
		sectionView10.setBackground(null);
		sectionView11.setBackground(null);
		sectionView12.setBackground(null);
		sectionView10_1.setBackground(null);
		sectionView9_1.setBackground(null);
		
		mainContainer.setBackground(null);
		
		addMoreNumbersImage.setImageBitmap(null);
		addMoreNumbersImage2.setImageBitmap(null);
		
		addedFieldsLayout.removeAllViews();
		
		photoBitmap = null;
		if (groupSpinner != null){
			groupSpinner.setAdapter(null);
		}
		}
		catch(Exception e)
		{
			
		}
	}
	@Override
	protected void onResume(){
		super.onResume();
	}
	
	/**
	 * For a content Uri, it returns the DATA column of the first row, or null if there is no row
	 * or the query fails. For a file Uri, it returns the Uri's path. Any other scheme gives null.
	 */
	public String getImagePath(Context context, Uri uri) {
	    String filePath = null;

	    if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
	    	String[] projection = { MediaStore.Audio.Media.DATA };
	        try{
	        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
	        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);

	        if (cursor.moveToFirst()) {
	        	filePath = cursor.getString(columnIndex);               
	        }
	        cursor.close();
	        }
	        catch(Exception e)
	        {
	        }
	    }
	    else if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme()))
	    {
	    	filePath = uri.getPath();
	    }

	    return filePath;
	}
	
/**
 * Returns the _ID of the first group whose title matches exactly. If none matches, it returns
 * createGroupId (999), the same value the "Create Group" entry uses, so callers cannot tell a
 * missing title from that entry.
 */
public long getGroupIdByTitle(String groupTitle) {
        
        ContentResolver cr = getContentResolver();
        Uri uri = Groups.CONTENT_URI; 
        // The title is bound as a selection argument instead of being pasted into the clause, so
        // titles that contain quotes still match.
        String where = String.format(
            "%s = ?", Groups.TITLE);
        String[] params = { groupTitle };
        
        String[] columns = { Groups._ID };
        
        Cursor cursor = cr.query(uri, columns, where, params, null);


       try {
               if (cursor.moveToFirst()) {
                
                   return cursor.getLong(0); 
               }
       } finally {
               // The cursor is closed in finally, so it is released both on the early return and
               // on the fall-through.
               cursor.close();
       }
       
       return createGroupId;
}	

@Override
	protected void onRestart() {
		super.onRestart();
	}
	
}
