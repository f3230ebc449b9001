/*
 * Turns each contact's matched Facebook picture into its contact photo and drives the screen that
 * shows the progress. onCreate unpacks the "data" extra into two parallel lists, contactNames and
 * photoUrls, sets the progress bar to their length, and then either reports that nothing matched
 * or starts the ring and photo animations and posts PhotoSyncRunnable to work through the lists.
 * The helpers below lead from a name to a number, from the number to a contact id, and from the id
 * to the provider row that holds the photo. The syncing and continueSync flags are shared with the
 * dialog listeners: syncing picks the back-button dialog, and clearing continueSync stops further
 * photos.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenroro.caller.screen.sprite.coc.callmanager.ContactKeyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Sets the Facebook pictures of the matched friends as contact photos, one contact every 1600 ms
 * (PhotoSyncRunnable), showing each photo, name, number and the progress. Extra "data": one list
 * of friend matches per contact, as ContactMatchTask builds it.
 */
public class SyncContactPhotos extends Activity {
	ImageView photoView;
	/**
	 * Parallel to photoUrls: entry i of both lists describes the same contact, taken from the
	 * first match of data entry i.
	 */
	List<String> contactNames = new ArrayList<String>();
	List<String> photoUrls = new ArrayList<String>();
	int syncIndex;
	boolean continueSync;
	/**
	 * Set only when there is at least one contact to sync; onBackPressed reads it to choose
	 * between the stop prompt and the completed notice.
	 */
	boolean syncing;
	Handler handler = new Handler();
	TextView nameText, numberText, percentText, statusText;
	ProgressBar progressBar;
	View animatedBackground, animatedPhoto;
	ThemeManager themeManager;
	Resources themeResources;
	AlertDialog infoDialog;
	boolean infoDialogShown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sync_contact_photos);
		themeManager = new ThemeManager(this);
		themeResources = themeManager.getResources();
		photoView = (ImageView) findViewById(R.id.sync_photo);
		nameText = (TextView) findViewById(R.id.sync_name);
		numberText = (TextView) findViewById(R.id.sync_number);
		percentText = (TextView) findViewById(R.id.sync_percent);
		statusText = (TextView) findViewById(R.id.sync_status);
		progressBar = (ProgressBar) findViewById(R.id.sync_progress);
		animatedBackground = findViewById(R.id.sync_ring);
		animatedPhoto = findViewById(R.id.sync_photo_frame);
		findViewById(R.id.back).setOnClickListener(new SyncBackListener(this));
		findViewById(R.id.sync_info).setOnClickListener(new SyncInfoClickListener(this));

		ArrayList<ArrayList<HashMap<String, String>>> data = (ArrayList<ArrayList<HashMap<String, String>>>) getIntent()
				.getSerializableExtra("data");
		for (ArrayList<HashMap<String, String>> matches : data) {
			// The first friend that fits a contact gives the photo; later ones are marked "option".
			contactNames.add(matches.get(0).get("name"));
			photoUrls.add(matches.get(0).get("image"));
		}
		// The bar's maximum is the contact count, so each contact is one step of the bar.
		progressBar.setMax(contactNames.size());
		if (contactNames.isEmpty()) {
			statusText.setText("No matching contacts");
			new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert)
					.setMessage("None of your Facebook friends matches a contact.")
					.setPositiveButton("Ok", new NoMatchHomeListener(this)).show();
			// Returning here skips the animations and the runnable, and syncing stays false, so
			// Back then shows the completed dialog.
			return;
		}
		syncing = true;
		continueSync = true;
		// The pivot is the view's centre (0.5, 0.5 relative to itself), and one full turn takes
		// 1600 ms, the same period the class comment gives for one contact.
		RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(1600);
		rotate.setRepeatCount(Animation.INFINITE);
		animatedBackground.startAnimation(rotate);
		Animation fade = AnimationUtils.loadAnimation(this, R.anim.myfadein);
		fade.setRepeatCount(Animation.INFINITE);
		animatedPhoto.startAnimation(fade);
		// Posted rather than called directly, so the first photo step runs on the main thread only
		// after onCreate has returned.
		handler.post(new PhotoSyncRunnable(this));
	}

	/** While syncing, asks whether to stop and go home; once done, says so and goes home. */
	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
		if (syncing) {
			builder.setMessage("Photo sync is running. Stop it and go home?");
			builder.setPositiveButton("Yes", new ReturnHomeListener(this));
			builder.setNegativeButton("No", new CancelDialogListener3(this));
		} else {
			builder.setMessage("Photo sync completed.");
			builder.setPositiveButton("Ok", new SyncDoneHomeListener(this));
		}
		// Not cancelable, so the dialog can only be left through its buttons.
		builder.setCancelable(false);
		builder.show();
	}

	/** First number of the contact with this display name, or null. */
	String getPhoneNumber(String name, SyncContactPhotos context) {
		// Matches the display name exactly; when several numbers or contacts share that name, the
		// provider's first row wins.
		Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI, new String[] { Phone.NUMBER },
				Phone.DISPLAY_NAME + " = ?", new String[] { name }, null);
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	/** Id of the contact that has this number, or null. */
	String getContactId(Context context, String number) {
		String id = ContactKeyHelper.lookupContactId(context, number);
		// An empty id from ContactKeyHelper is turned into null, so callers only have to test for
		// null.
		return id.length() == 0 ? null : id;
	}

	/** Largest display photo size the contacts provider takes, in pixels. */
	int getPhotoSize(Context context) {
		Cursor cursor = context.getContentResolver().query(ContactsContract.DisplayPhoto.CONTENT_MAX_DIMENSIONS_URI,
				new String[] { ContactsContract.DisplayPhoto.DISPLAY_MAX_DIM }, null, null, null);
		try {
			cursor.moveToFirst();
			return cursor.getInt(0);
		} finally {
			cursor.close();
		}
	}

	/**
	 * Delegates to a fresh CircleBitmapTransformer on each call and returns whatever it produces.
	 */
	Bitmap formatPhoto(Bitmap bitmap) {
		return new CircleBitmapTransformer().transform(bitmap);
	}

	/** Writes the photo into the Photo data row of the contact's first raw contact, made if missing. */
	void setContactPhoto(byte[] photo, long contactId) {
		// Only the first raw contact of the aggregate gets the photo; a contact with no raw
		// contact is left untouched.
		Cursor raw = getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI,
				new String[] { ContactsContract.RawContacts._ID }, ContactsContract.RawContacts.CONTACT_ID + " = ?",
				new String[] { String.valueOf(contactId) }, null);
		if (!raw.moveToFirst()) {
			raw.close();
			return;
		}
		String rawContactId = raw.getString(0);
		raw.close();
		String where = ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
		String[] args = { rawContactId, Photo.CONTENT_ITEM_TYPE };
		ContentValues values = new ContentValues();
		values.put(Photo.PHOTO, photo);
		// IS_SUPER_PRIMARY makes this photo the one shown for the whole aggregated contact.
		values.put(ContactsContract.Data.IS_SUPER_PRIMARY, 1);
		// The update runs first; a new row is inserted only when no Photo row exists for the raw
		// contact, and that insert needs the raw contact id and mime type that the where clause
		// supplied to the update.
		if (getContentResolver().update(ContactsContract.Data.CONTENT_URI, values, where, args) == 0) {
			values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
			values.put(ContactsContract.Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE);
			getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
		}
	}
}
