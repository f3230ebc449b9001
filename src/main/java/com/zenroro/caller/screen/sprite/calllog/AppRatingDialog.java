package com.zenroro.caller.screen.sprite.calllog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Rating prompt that counts launches and stores a disabled flag in the package-named preferences.
 * Once that flag is set, it never shows again. It is also the click listener for its own buttons.
 */
public class AppRatingDialog implements DialogInterface.OnClickListener {

	SharedPreferences prefs;

	private Context context;
	

	private final String defaultTitle = "Rate this app";
	private final String defaultMessage = "How much do you love our app?";
	private final String positiveLabel = "Ok";
	private final String negativeLabel = "Not Now";
	private final String neverLabel = "Never";
	private final String accessCountKey = "numOfAccess";
	private final String disabledKey = "disabled";
	private final String firstLaunchKey = "firstLaunch";
	
	final String TAG = AppRatingDialog.class.getSimpleName();
	boolean openStoreOnRate = false;
	
	private View dialogView;
	private AlertDialog dialog;
	IndexSelectionCallback submitListener;
	private TextView contentText;
	private RatingBar ratingBar;
	
	private String feedbackEmail;
	private IndexCallback callback;
	
	private String customTitle = null;
	private String customMessage = null;
	
	int minRating = 4;

	private boolean cancelable = true;
	private int launchCount = 0;
	private int dayCount = 0;
	

	/**
	 * Every other method reads context, so call this only after the dialog and its buttons are
	 * finished with.
	 */
	public void releaseContext(){
		context = null;
	}
	
	/**
	 * Dialog for rating request
	 * @param context
	 * @param feedbackEmail An Email ID to send user feedback on request
	 */
	public AppRatingDialog(Context context, String feedbackEmail) {
		this.context = context;
		// The file is named after the package and opened in private mode, so the launch count
		// and disabled flag live there alongside any other keys written to that file.
		prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		this.feedbackEmail = feedbackEmail;
	}

	// Other methods
	private void buildDialog() {

	
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		dialogView = LayoutInflater.from(context).inflate(R.layout.stars, null);
		
		String title = customTitle == null ? defaultTitle : customTitle;
		
		contentText = (TextView) dialogView.findViewById(R.id.text_content);
		contentText.setText(customMessage == null ? defaultMessage : customMessage);
		
		ratingBar = (RatingBar) dialogView.findViewById(R.id.ratingBar);
		ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
		builder
				.setTitle(title)
				.setView(dialogView)
				.setCancelable(cancelable)
				.setNegativeButton(negativeLabel, this)
				.setNeutralButton(neverLabel, this)
				.setPositiveButton(positiveLabel, this);

		dialog = builder.create();

	}

	/**
	 * apply() writes asynchronously, but reads of prefs in this process see the new value at once.
	 */
	private void disableRating() {
		SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(disabledKey, true);
		editor.apply();

	}

	final void openPlayStore() {

		final String packageName = context.getPackageName();

			//Try to open app in play store application
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + packageName)));
			} catch (ActivityNotFoundException anfe) {
				//Open app page in browser
				context.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
			}
	}
	
	/**
	 * The subject carries the package name, e.g. "App Report (<package>)". The body is empty, and
	 * the user picks the mail app from a chooser.
	 */
	private void sendFeedbackEmail() {
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("text/email");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { feedbackEmail});
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "App Report (" + context.getPackageName() + ")");
		emailIntent.putExtra(Intent.EXTRA_TEXT, "");
		context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	}

	private void showIfNeeded() {

			// Not before dayCount days have passed since the first launch onAppLaunched() counted.
			if (System.currentTimeMillis() - prefs.getLong(firstLaunchKey, 0) < dayCount * 24L * 60 * 60 * 1000) {
				return;
			}
			boolean disabled = prefs.getBoolean(disabledKey, false);
			if (!disabled) {
				buildDialog();
				dialog.show();
			}
	}

	/**
	 * The stored count goes up before the comparison. With accessCount 3 the dialog first appears
	 * on the third call (counts 1, 2, 3), and with 0 or less it appears on every call.
	 */
	public void onAppLaunched(int accessCount) {
		buildDialog();
		SharedPreferences.Editor editor = prefs.edit();
		int count = prefs.getInt(accessCountKey, 0);
		editor.putInt(accessCountKey, ++count);
		editor.apply();
		if (count >= accessCount) {
			showIfNeeded();
		}

	}
	
	/**
	 * Counts this launch as onAppLaunched(launchCount) does, after noting the time of the first
	 * one, from which the dayCount days are counted. "Not Now" restarts the launch count.
	 */
	public void onAppLaunched() {
		if (prefs.getLong(firstLaunchKey, 0) == 0) {
			prefs.edit().putLong(firstLaunchKey, System.currentTimeMillis()).apply();
		}
		onAppLaunched(launchCount);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Below minRating, the rating goes to callback if one is set, otherwise a feedback mail is
		// sent. At or above it, the store opens here only when openStoreOnRate is false; when it
		// is true, RatingChangeListener has already opened it. The rating is truncated for
		// submitListener, so 3.5 becomes 3.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// rate
			
			if(ratingBar.getRating() < minRating){
				if(callback == null) sendFeedbackEmail();
				else callback.onIndexChanged((int)ratingBar.getRating());
			}else if(!openStoreOnRate) {
				openPlayStore();
			}	
			disableRating();
			if (submitListener != null)
				submitListener.onSelect((int)ratingBar.getRating());
		}
		if (which == DialogInterface.BUTTON_NEUTRAL) {
			disableRating();
		}
		// "Not Now" only resets the count, so the prompt returns after another accessCount
		// launches. The disabled flag is left unset.
		if (which == DialogInterface.BUTTON_NEGATIVE) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(accessCountKey, 0);
			editor.apply();
		}

		this.dialog.hide();

	}

	// setters

	public AppRatingDialog setTitle(String title) {
		this.customTitle = title;
		return this;
	}

	public AppRatingDialog setMessage(String message) {
		this.customMessage = message;
		return this;
	}

	/**
	 * Sets whether back or a touch outside closes the dialog.
	 * @param cancelable
	 * @return this dialog
	 */
	public AppRatingDialog setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	/**
	 * Sets how many launches onAppLaunched() counts before the dialog shows.
	 * @param count the number of launches
	 * @return this dialog
	 */
	public AppRatingDialog setLaunchCount(int count) {
		this.launchCount = count;
		return this;
	}

	/**
	 * Sets how many days after the first counted launch the dialog may show.
	 * @param days the number of days
	 * @return this dialog
	 */
	public AppRatingDialog setDayCount(int days) {
		this.dayCount = days;
		return this;
	}

	/**
	 * Sets whether the play store should be opened directly once the rating
	 * reaches the minimum rating.
	 * @param storeOnRate
	 * @return this dialog
	 */
	public AppRatingDialog setStoreOnRate(boolean storeOnRate) {
		this.openStoreOnRate = storeOnRate;
		return this;
	}

	/**
	 * Sets the minimum rating from which the play store is offered.
	 * @param number the minimum rating
	 * @return this dialog
	 */
	public AppRatingDialog setMinRating(int number) {
		// This is compared with the float rating, so 4 means 4.0 stars or more.
		this.minRating = number;
		return this;
	}
	
}
