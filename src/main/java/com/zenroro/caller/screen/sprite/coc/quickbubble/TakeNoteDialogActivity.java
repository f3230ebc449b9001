/*
 * Dialog-style activity for writing a note on the number from the "number" extra, with the soft
 * keyboard shown on open. Whenever the activity pauses with non-empty text, the note is written to
 * CallRecordingStore, unless shouldSave has been cleared; the flag is reset after each pause.
 * Share, save and dismiss actions go to listeners that receive the activity.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.caller.screen.sprite.calllog.CallRecordingStore;
import com.zenroro.caller.screen.sprite.calllog.R;
import com.zenroro.caller.screen.sprite.calllog.ThemeManager;

public class TakeNoteDialogActivity extends Activity{

	EditText noteEditText;
	TextView saveButton;
	ImageView shareButton, backArrow;
	ImageView pinImage;
	LinearLayout spaceBelowLayout, spaceAboveLayout, backLayout, shareLayout;
	String phoneNumber;
	/**
	 * Setting this to false skips only the next pause's save; onPause sets it back to true.
	 */
	Boolean shouldSave = true;
	ThemeManager themeHelper;
	Resources resources;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//making notitlebar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.note_dialog);

		spaceBelowLayout = (LinearLayout) findViewById(R.id.removeActivity2);
		spaceAboveLayout = (LinearLayout) findViewById(R.id.removeActivity1);
		backLayout = (LinearLayout) findViewById(R.id.back);
		noteEditText = (EditText) findViewById(R.id.enternote);
		shareButton = (ImageView) findViewById(R.id.shareButton);
		saveButton = (TextView) findViewById(R.id.saveButton);
		backArrow = (ImageView) findViewById(R.id.back_arrow); 
		shareLayout = (LinearLayout) findViewById(R.id.shareLayout);
		pinImage = (ImageView) findViewById(R.id.pin_image);

		themeHelper = new ThemeManager(TakeNoteDialogActivity.this);
		resources = themeHelper.getResources();
		saveButton.setText(themeHelper.getString("save", resources));
		
		// Showing soft keyboard
		InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		im.showSoftInput(noteEditText, InputMethodManager.SHOW_IMPLICIT);
		// The soft-input mode also asks for a visible keyboard when the window is shown.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		Intent incoming = getIntent();
		phoneNumber = incoming.getStringExtra("number");
		
		spaceAboveLayout.setOnClickListener(new TakeNoteSpaceAboveListener(this));
		spaceBelowLayout.setOnClickListener(new TakeNoteSpaceBelowListener(this));
		backLayout.setOnClickListener(new TakeNoteDismissListener(this));

		saveButton.setOnClickListener(new TakeNoteSaveListener(this));
		shareButton.setOnClickListener(new NoteShareClickListener(this));
		shareLayout.setOnClickListener(new ShareLayoutClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Blank text is never saved; pausing twice with the same text saves it each time.
		if (noteEditText.getText().toString().length() > 0 && shouldSave)
			new CallRecordingStore(this).saveNote(phoneNumber, noteEditText.getText().toString());


		shouldSave = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// An exception from any step skips the rest without notice.
			themeHelper.reset();
			backArrow.setImageBitmap(null);
			shareButton.setImageBitmap(null);
			pinImage.setImageBitmap(null);
			themeHelper = null;
			resources = null;
		} catch (Exception ignored) {}
	}
}
