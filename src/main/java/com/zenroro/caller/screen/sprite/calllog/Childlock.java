/*
 * Runs in one of two modes, picked once in onCreate. In set mode it shows the new-password and
 * confirm fields, plus the old-password field only when a password exists. Otherwise only the
 * single password field is shown. onClick sends OK to savePassword or checkPassword, and the
 * password lives under "ChildLock_password" in the "settings" preferences.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The child lock password screen. With the extra "setpass" it sets the password (asking for the
 * current one first when there is one). With "phoneNo" it guards an outgoing call that the
 * phone-state receiver held back: the right password sets "correct" to false, which lets that one
 * call through, and the call is placed again.
 */
public class Childlock extends Activity implements View.OnClickListener {
	/**
	 * Value read back when no password has been saved; onCreate compares against it to choose the
	 * mode and the fields.
	 */
	static final String NO_PASSWORD = "empty";

	SharedPreferences preferences;
	String storedPassword;
	String phoneNo;
	boolean setMode;
	EditText oldPasswordInput, passwordInput, confirmInput;
	TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.childlock);
		preferences = getSharedPreferences("settings", MODE_PRIVATE);
		storedPassword = preferences.getString("ChildLock_password", NO_PASSWORD);
		phoneNo = getIntent().getStringExtra("phoneNo");
		// A lock with no password yet can only be given one, not passed.
		setMode = getIntent().getStringExtra("setpass") != null || NO_PASSWORD.equals(storedPassword);

		titleText = (TextView) findViewById(R.id.title_text);
		oldPasswordInput = (EditText) findViewById(R.id.old_password);
		passwordInput = (EditText) findViewById(R.id.password);
		confirmInput = (EditText) findViewById(R.id.confirm_password);
		if (setMode) {
			titleText.setText(NO_PASSWORD.equals(storedPassword) ? "Set child lock password" : "Change child lock password");
			oldPasswordInput.setVisibility(NO_PASSWORD.equals(storedPassword) ? View.GONE : View.VISIBLE);
		} else {
			titleText.setText("Enter the child lock password to call " + phoneNo);
			oldPasswordInput.setVisibility(View.GONE);
			confirmInput.setVisibility(View.GONE);
		}
		findViewById(R.id.ok_button).setOnClickListener(this);
		findViewById(R.id.cancel_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.cancel_button) {
			finish();
		} else if (setMode) {
			savePassword();
		} else {
			checkPassword();
		}
	}

	void savePassword() {
		String password = passwordInput.getText().toString();
		// When a password exists, the old one must match first. For example, a stored "1234" with
		// "123" in the old field gives "Wrong password", and nothing is saved.
		if (!NO_PASSWORD.equals(storedPassword) && !storedPassword.equals(oldPasswordInput.getText().toString())) {
			Toast.makeText(this, "Wrong password", Toast.LENGTH_SHORT).show();
		} else if (password.length() == 0) {
			Toast.makeText(this, "Enter a password", Toast.LENGTH_SHORT).show();
		} else if (!password.equals(confirmInput.getText().toString())) {
			Toast.makeText(this, "The passwords do not match", Toast.LENGTH_SHORT).show();
		} else {
			preferences.edit().putString("ChildLock_password", password).commit();
			Toast.makeText(this, "Password saved", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	void checkPassword() {
		if (!storedPassword.equals(passwordInput.getText().toString())) {
			// The field is cleared on a miss so the next try starts empty; the screen stays open.
			passwordInput.setText("");
			Toast.makeText(this, "Wrong password", Toast.LENGTH_SHORT).show();
			return;
		}
		// Committed synchronously before the call is placed again, so the flag is already written
		// when the new outgoing call is seen.
		preferences.edit().putBoolean("correct", false).commit();
		if (phoneNo != null) {
			// Without phoneNo, for example when opened with neither extra while a password exists,
			// only the flag is set.
			startActivity(new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", phoneNo, null)));
		}
		finish();
	}
}
