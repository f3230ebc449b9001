/*
 * Hosts a themed phone keypad that fills in a number, dials it, and turns keys 4–9 into app
 * shortcuts. onCreateView writes first-run default settings, then binds the ten digit keys and the
 * action buttons to ThemeManager drawables. It attaches listener objects that are built with this
 * fragment, registers with the shared SpeedDialManager, and fills the number from the launching
 * intent. Those listeners read and write the package-private fields (number and name views, the
 * digit key array, speed-dial indexes and flags) and call back into methods such as
 * loadSpeedDials, launchApp and showContactPhoto. loadSpeedDials and resetSpeedDialButtons switch
 * keys 4–9 between digits and app shortcuts, and onDestroy releases the sound player and drops
 * view references.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenroro.caller.screen.sprite.coc.callmanager.AppMessenger;
import com.zenroro.caller.screen.sprite.coc.model.ContactEntry;
import com.zenroro.caller.screen.sprite.coc.speeddial.DialpadCallback;
import com.zenroro.caller.screen.sprite.coc.speeddial.SpeedDialManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Random;

public class DialpadFragment extends Fragment implements DialpadCallback {

    TextView numberText;
    TextView nameText;
    private ImageView callButton;
    private ImageView clearButton;
    private ImageView starButton;
    private ImageView hashButton;
    ImageView addButton;
    private LinearLayout numberContainer;
    private LinearLayout singleSimLayout;
    /**
     * Indexed by digit, so digitButtons[7] is the "7" key; a tag of "empty" marks a plain digit
     * key, while loadSpeedDials replaces the tags on keys 4–9 with app names that launchApp
     * dispatches on.
     */
    ImageView[] digitButtons;
    private Bitmap contactPhoto;
    Handler handler;
    SharedPreferences settingsPrefs;
    SharedPreferences appPrefs;
    SharedPreferences screenPrefs;
    SharedPreferences introPrefs;
    SpeedDialManager speedDialManager;
    ContactEntry currentEntry;
    String storedNumber;
    LinearLayout speedDialLayout;
    /**
     * One MediaPlayer is reused for every key sound; setupButtons creates it, playKeySound resets
     * and refills it per press, and onDestroy releases it.
     */
    MediaPlayer clickPlayer;
    TextView touchText;
    ImageView touchIcon;
    Drawable pendingDrawable;
    Activity activity;
    PopupWindow popupWindow;
    ThemeManager themeManager;
    Resources resources;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    boolean keypadSoundEnabled;
    boolean firstScreenPending;
    boolean dualSimEnabled;
    /**
     * When true, the next loadSpeedDials fades the app icons in and then clears the flag;
     * resetSpeedDialButtons sets it again, so the fade plays once each time the keypad switches
     * into shortcut mode.
     */
    boolean speedDialAnimating;
    boolean sim2Selected;
    boolean sim1Selected;
    boolean alwaysAskSim;
    String selectedApp;
    /**
     * Kept so onDestroy can remove the lookup posted by handleIncomingIntent if it has not run
     * yet.
     */
    Runnable delayedRunnable;
    /**
     * Position in SpeedDialManager's entry list that the next tap on the number or name view will
     * show; SpeedDialClickListener advances it and wraps it to 0.
     */
    int nextSpeedDialIndex;
    /**
     * Index of the entry last shown by SpeedDialClickListener; if it is -1, the next tap skips one
     * entry ahead.
     */
    int lastSpeedDialIndex;
    int typedDigitCount;
    int dialCount;
    int startupStep;
    private View.OnClickListener numberClickListener;
    private View.OnLongClickListener digitLongClickListener;
    private View.OnLongClickListener numberLongClickListener;

    /**
     * Only sets defaults; no view or preference exists yet, so everything that needs the Activity
     * waits for onCreateView.
     */
    public DialpadFragment() {
        this.typedDigitCount = 0;
        this.keypadSoundEnabled = true;
        this.nextSpeedDialIndex = 0;
        this.lastSpeedDialIndex = 0;
        this.startupStep = 0;
        this.firstScreenPending = true;
        this.dualSimEnabled = true;
        this.alwaysAskSim = true;
        this.sim1Selected = false;
        this.sim2Selected = false;
        this.dialCount = 0;
        this.pendingDrawable = null;
        this.speedDialAnimating = true;
        this.selectedApp = null;
        // The number container and the name text share this one instance, and the long-click
        // listeners below are likewise created once so that onDestroy can drop them.
        this.numberClickListener = new SpeedDialClickListener(this);
        this.digitLongClickListener = new PreviousEntryLongClickListener(this);
        this.numberLongClickListener = new CopyNumberLongClickListener(this);
    }

    @Override
    public void onSpeedDialsLoaded() {
    }

    @Override
    public void onSpeedDialsChanged() {
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container, final Bundle bundle) {
        // The view is inflated with no parent, so it is not attached here; the fragment manager
        // adds the returned view to the container.
        View view = layoutInflater.inflate(R.layout.dialpade, null);
        this.settingsPrefs = this.getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
        // The "test" flag is written as true in the same commit as the defaults, so this block
        // runs until a commit has succeeded once and never overwrites the user's later choices.
        final boolean defaultsWritten = this.settingsPrefs.getBoolean("test", false);
        this.handler = new Handler();
        this.touchIcon = (ImageView)view.findViewById(R.id.touch_for_t9);
        this.touchText = (TextView)view.findViewById(R.id.touch_for_t9_text);
        this.introPrefs = this.getActivity().getApplicationContext().getSharedPreferences("loadintro", Context.MODE_PRIVATE);
        this.startupStep = 0;
        if (!defaultsWritten) {
            final SharedPreferences.Editor edit = this.settingsPrefs.edit();
            edit.putBoolean("offonfullscreenid", true);
            edit.putBoolean("offonoutgoing", true);
            edit.putBoolean("offonincoming", true);
            edit.putBoolean("offoncallreceived", true);
            edit.putBoolean("test", true);
            edit.putBoolean("keypadsound", true);
            edit.putBoolean("hideallid", false);
            edit.putBoolean("hideid", true);
            edit.putBoolean("blockid", true);
            edit.putBoolean("quickTool",true);
            // The incoming delay is 500 ms on older platforms and 200 ms on API 23 and later; the
            // outgoing delay is always 600 ms.
            int incomingDelay = 500;
            if (Build.VERSION.SDK_INT >= 23) {
                incomingDelay = 200;
            }
            edit.putInt("outgoingdelay", 600);
            edit.putInt("incomingdelay", incomingDelay);
            edit.commit();
        }
        // The ThemeManager must exist before bindViews and setupButtons, which pull every drawable
        // and color from it.
        this.themeManager = new ThemeManager(this.getActivity());
        this.resources = this.themeManager.getResources();
        // bindViews must run before setupButtons, which would otherwise attach listeners to null
        // fields. handleIncomingIntent comes last because it sets the number text, which the
        // watcher added in setupButtons sees, and it clicks the already wired call button.
        this.bindViews(view);
        this.setupButtons();
        this.hideActionButtons();
        this.initSpeedDialManager();
        this.handleIncomingIntent();
        this.screenPrefs = this.getActivity().getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // Configures the rate dialog at most once per fragment instance, and only after the
        // "first_screen" preference has become false; the cast assumes the host is
        // Starting_Activity and throws for any other host.
        if (!this.screenPrefs.getBoolean("first_screen", true) && this.firstScreenPending) {
            this.firstScreenPending = false;
            ((Starting_Activity)this.getActivity()).rateDialog.setMessage(this.getResources().getString(R.string.rate_message)).setTitle(this.getResources().getString(R.string.rate_title)).setCancelable(false).setLaunchCount(3).setDayCount(2);
        }
        return view;
    }

    /**
     * Visibility 4 is INVISIBLE, so both buttons keep their layout space and the keypad does not
     * shift when they reappear.
     */
    protected void hideActionButtons() {
        this.addButton.setVisibility(4);
        this.clearButton.setVisibility(4);
    }

    public void setContext(final Context context) {
    }

    /**
     * The manager is obtained with the application context and handed this fragment as its
     * callback; the two callback methods above are empty, so the notifications currently have no
     * effect.
     */
    protected void initSpeedDialManager() {
        this.setContext(this.getActivity());
        (this.speedDialManager = SpeedDialManager.getInstance(this.getActivity().getApplicationContext())).setCallback(this);
    }

    /**
     * Needs the fields filled by bindViews; every key gets its listeners here, and the order of
     * the long-click assignments matters for key 0.
     */
    private void setupButtons() {
        this.setStateDrawable(this.clearButton, this.themeManager.getDrawable("d_clear_s", this.resources), this.themeManager.getDrawable("d_clear", this.resources));
        this.setStateDrawable(this.callButton, this.themeManager.getDrawable("d_call_s", this.resources), this.themeManager.getDrawable("d_call", this.resources));
        this.addButton.setImageDrawable(this.themeManager.getDrawable("d_add", this.resources));
        this.numberText.addTextChangedListener(new NumberTextWatcher(this));
        if (this.clickPlayer == null) {
            this.clickPlayer = new MediaPlayer();
        }
        this.numberText.requestFocus();
        // Each digit listener receives both the index and its text form, such as 3 and "3".
        for (int i = 0; i < 10; ++i) {
            final String value = String.valueOf(i);
            this.digitButtons[i].setOnClickListener(new DigitButtonClickListener(this, i, value));
        }
        for (int j = 0; j < 10; ++j) {
            final String value2 = String.valueOf(j);
            this.digitButtons[j].setOnLongClickListener(new SpeedDialTagLongClickListener(this, value2));
        }
        this.numberContainer.setOnClickListener(this.numberClickListener);
        this.nameText.setOnClickListener(this.numberClickListener);
        this.numberContainer.setOnLongClickListener(this.numberLongClickListener);
        this.nameText.setOnLongClickListener(this.numberLongClickListener);
        // A view keeps only its last long-click listener, so this replaces the
        // SpeedDialTagLongClickListener set on key 0 in the loop above.
        this.digitButtons[0].setLongClickable(true);
        this.digitButtons[0].setOnLongClickListener(new PlusKeyLongClickListener(this));
        this.clearButton.setOnClickListener(new BackspaceClickListener(this));
        this.clearButton.setOnLongClickListener(new ClearLongClickListener(this));
        this.callButton.setOnClickListener(new DialButtonListener(this));
        // The tags "*" and "#" give these keys the same tag-carries-value convention as the digit
        // keys.
        this.starButton.setTag("*");
        this.starButton.setOnClickListener(new StarKeyListener(this));
        this.hashButton.setTag("#");
        this.hashButton.setOnClickListener(new HashKeyListener(this));
        this.hashButton.setOnLongClickListener(new SpeedDialLongClickListener(this));
        this.starButton.setOnLongClickListener(new AppsSpeedDialLongClickListener(this));
        this.addButton.setOnClickListener(new AddContactClickListener2(this));
    }

    /**
     * Shown once ever: the "tapintro" flag is cleared as soon as the animated hint appears, and it
     * is never set back to true.
     */
    final void showTapIntro() {
        if (this.introPrefs.getBoolean("tapintro", true)) {
            this.touchIcon.setVisibility(0);
            this.touchText.setVisibility(0);
            this.touchIcon.startAnimation(AnimationUtils.loadAnimation(this.getActivity().getApplicationContext(), R.anim.up_down_for_into));
            final SharedPreferences.Editor edit = this.introPrefs.edit();
            edit.putBoolean("tapintro", false);
            edit.commit();
        }
    }

    /**
     * The popup intro can only appear after the tap intro has been consumed, and it clears its own
     * flag, so each intro is shown at most once per install.
     */
    final void hideTapIntro() {
        this.touchIcon.setVisibility(8);
        this.touchText.setVisibility(8);
        this.touchIcon.setAnimation(null);
        if (this.introPrefs.getBoolean("popupintro", true) && !this.introPrefs.getBoolean("tapintro", true)) {
            this.showPopupIntro();
            final SharedPreferences.Editor edit = this.introPrefs.edit();
            edit.putBoolean("popupintro", false);
            edit.commit();
        }
    }

    /**
     * Width and height -1 are MATCH_PARENT, so the popup covers the screen, and gravity 17 is
     * CENTER. The click listener on window_popup receives the inflated view, presumably so that it
     * can dismiss the popup.
     */
    void showPopupIntro() {
        View inflate = ((LayoutInflater)this.getActivity().getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.intro_layout_app_icons, null);
        this.popupWindow = new PopupWindow(inflate, -1, -1, true);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        this.popupWindow.showAtLocation(inflate, 17, 0, 0);
        ((LinearLayout)inflate.findViewById(R.id.window_popup)).setOnClickListener(new FingerDialogClickListener(this, inflate));
    }

    /**
     * Returns the keypad to plain digits first, then hands the current number text to AppMessenger
     * according to the app tag. "null" or an unknown tag only resets the keypad.
     */
    final void launchApp(final String s) {
        this.resetSpeedDialButtons();
        switch (s) {
            case "Whatsapp": {
                new AppMessenger(this.getActivity()).openWhatsApp(this.numberText.getText().toString());
                break;
            }
            case "Hike": {
                new AppMessenger(this.getActivity()).openHike(this.numberText.getText().toString());
                break;
            }
            case "SMS": {
                new AppMessenger(this.getActivity()).sendSms(this.numberText.getText().toString());
                break;
            }
            case "Whatsapp Call": {
                new AppMessenger(this.getActivity()).startWhatsappCall(this.numberText.getText().toString());
                break;
            }
            case "Viber": {
                new AppMessenger(this.getActivity()).openViber(this.numberText.getText().toString());
                break;
            }
            case "Skype": {
                new AppMessenger(this.getActivity()).openSkype(this.numberText.getText().toString());
                break;
            }
            case "null":
            default: {
                break;
            }
        }
    }

    protected void animateSpeedDialUp() {
        final Animation loadAnimation = AnimationUtils.loadAnimation(this.getActivity().getApplicationContext(), R.anim.up);
        this.speedDialLayout.startAnimation(loadAnimation);
    }

    /**
     * StateListDrawable picks the first state set that matches, so the pressed entry must come
     * before the empty set; reversed, the empty set would match every state and the pressed image
     * would never show.
     */
    private void setStateDrawable(final ImageView imageView, final Drawable drawable, final Drawable drawable2) {
        final StateListDrawable imageDrawable = new StateListDrawable();
        imageDrawable.addState(new int[] { android.R.attr.state_pressed }, drawable);
        imageDrawable.addState(new int[0], drawable2);
        imageView.setImageDrawable(imageDrawable);
    }

    /**
     * The fade-in is loaded once and then reused. fillAfter keeps its final frame, so the buttons
     * stay fully visible after it ends.
     */
    final void showActionButtons() {
        this.addButton.setVisibility(0);
        this.clearButton.setVisibility(0);
        if (this.fadeInAnimation == null) {
            this.fadeInAnimation = AnimationUtils.loadAnimation(this.getActivity().getApplicationContext(), R.anim.myfadein);
        }
        this.fadeInAnimation.setFillAfter(true);
        this.fadeInAnimation.setRepeatCount(0);
        this.addButton.startAnimation(this.fadeInAnimation);
        this.clearButton.startAnimation(this.fadeInAnimation);
    }

    /**
     * Visibility is set to INVISIBLE before the fade-out starts. A new fade-out animation is
     * loaded on each call, unlike the cached fade-in.
     */
    protected void fadeOutActionButtons() {
        this.addButton.setVisibility(4);
        this.clearButton.setVisibility(4);
        this.fadeOutAnimation = AnimationUtils.loadAnimation(this.getActivity().getApplicationContext(), R.anim.myfadeout);
        this.fadeOutAnimation.setRepeatCount(0);
        this.addButton.startAnimation(this.fadeOutAnimation);
        this.clearButton.startAnimation(this.fadeOutAnimation);
    }

    final void resetCallButton() {
        this.setStateDrawable(this.callButton, this.themeManager.getDrawable("d_call_s", this.resources), this.themeManager.getDrawable("d_call", this.resources));
    }

    /**
     * The number is turned into a contact id, then into that contact's display photo, and finally
     * into a round bitmap on the call button. FileNotFoundException, which occurs when the contact
     * has no photo or the id matches no contact, restores the themed call drawable. Any other
     * IOException leaves the button as it was.
     */
    final void showContactPhoto(final String s) {
        try {
            this.contactPhoto = this.loadContactPhoto(Long.parseLong(this.lookupContactId(s)));
            this.callButton.setImageBitmap(this.contactPhoto);
            this.fadeInCallButton();
            // The bitmap is now held by the call button, so the field reference is dropped right
            // away.
            this.contactPhoto = null;
        }
        catch (FileNotFoundException ex) {
            this.resetCallButton();
        }
        catch (IOException ex2) {}
    }

    String lookupContactId(String s) {
        // Encoding keeps characters such as '#' and '+' in the number from being read as URI
        // syntax when it is appended to the lookup path.
        s = Uri.encode(s);
        // A random id stands in when no contact matches the number
        int nextInt = new Random().nextInt();
        final Cursor query = this.getActivity().getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, s), new String[] { "display_name", "_id" }, null, null, null);
        // When several contacts match, the loop ends on the last row, so that contact's _id is the
        // one returned.
        while (query.moveToNext()) {
            nextInt = query.getInt(query.getColumnIndexOrThrow("_id"));
        }
        query.close();
        return "" + nextInt;
    }

    /**
     * Builds contacts/<id>/display_photo. getBitmap throws FileNotFoundException when that contact
     * has no display photo, and showContactPhoto relies on that exception to fall back.
     */
    private Bitmap loadContactPhoto(final Long n) throws IOException {
        final Uri withAppendedPath = Uri.withAppendedPath(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, n), "display_photo");
        final Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getActivity().getContentResolver(), withAppendedPath);
        return new CircleBitmapTransformer().transform(bitmap);
    }

    /**
     * A new fade-in is loaded here and stored in the shared field, so it replaces the animation
     * that showActionButtons caches.
     */
    final void fadeInCallButton() {
        this.fadeInAnimation = AnimationUtils.loadAnimation(this.getActivity().getApplicationContext(), R.anim.myfadein);
        this.fadeInAnimation.setFillAfter(true);
        this.fadeInAnimation.setRepeatCount(0);
        this.callButton.startAnimation(this.fadeInAnimation);
    }

    void playKeySound(final String s, final MediaPlayer mediaPlayer) {
        // The preference is read again on every press, so changes in settings apply at once. The
        // default here is false, but the first-run defaults in onCreateView write true.
        this.keypadSoundEnabled = this.settingsPrefs.getBoolean("keypadsound", false);
        // A sound still playing is stopped, so fast presses cut off the previous tone instead of
        // queueing behind it.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (this.keypadSoundEnabled) {
            try {
                // reset returns the player to its idle state, which setDataSource requires after
                // an earlier prepare or start.
                mediaPlayer.reset();
                final AssetManager assets = this.themeManager.getAssets();
                AssetFileDescriptor openFd;
                try {
                    // For s "5" this opens "sounds/5.wav" from the theme's assets, and falls back
                    // to the app's own assets when the theme lacks the file.
                    openFd = assets.openFd("sounds/" + s + ".wav");
                }
                catch (Exception ex) {
                    openFd = this.getActivity().getAssets().openFd("sounds/" + s + ".wav");
                }
                mediaPlayer.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
            catch (IllegalStateException ex2) {
                ex2.printStackTrace();
            }
            catch (IOException ex3) {
                ex3.printStackTrace();
            }
        }
    }

    /**
     * Runs only when the launching intent carries a data URI or a "callbackno" extra; otherwise
     * the number field stays empty.
     */
    private void handleIncomingIntent() {
        final Intent intent = this.getActivity().getIntent();
        if (intent.getData() != null || intent.getStringExtra("callbackno") != null) {
            String dataString = "";
            if (intent.getData() != null) {
                // Drops the first four characters of the URI, so "tel:5551234" becomes "5551234".
                dataString = intent.getData().toString().substring(4);
            }
            // A "callbackno" extra overrides the URI number and is dialled at once by clicking the
            // call button. The text is then set again with the same value below.
            if (intent.getStringExtra("callbackno") != null) {
                dataString = intent.getStringExtra("callbackno").trim();
                this.numberText.setText(dataString);
                this.callButton.performClick();
            }
            this.numberText.setText(dataString);
            this.delayedRunnable = new LookupRunnable(this);
            // The LookupRunnable runs 500 ms later on the main thread, and onDestroy removes it
            // through delayedRunnable.
            this.handler.postDelayed(this.delayedRunnable, 500L);
        }
    }

    /**
     * Every drawable and color comes from the ThemeManager, so the themeManager and resources
     * fields must already be set.
     */
    private void bindViews(View view) {
        this.numberText = (TextView)view.findViewById(R.id.numberTextView);
        this.callButton = (ImageView)view.findViewById(R.id.buttonCall);
        this.clearButton = (ImageView)view.findViewById(R.id.buttonC);
        this.starButton = (ImageView)view.findViewById(R.id.buttonStar);
        this.hashButton = (ImageView)view.findViewById(R.id.buttonHash);
        this.addButton = (ImageView)view.findViewById(R.id.buttonAdd);
        this.nameText = (TextView)view.findViewById(R.id.nameTextView);
        this.numberContainer = (LinearLayout)view.findViewById(R.id.numberTextContainer);
        this.singleSimLayout = (LinearLayout)view.findViewById(R.id.singleSimDial);
        (this.digitButtons = new ImageView[10])[0] = (ImageView)view.findViewById(R.id.button0);
        this.digitButtons[1] = (ImageView)view.findViewById(R.id.button1);
        this.digitButtons[2] = (ImageView)view.findViewById(R.id.button2);
        this.digitButtons[3] = (ImageView)view.findViewById(R.id.button3);
        this.digitButtons[4] = (ImageView)view.findViewById(R.id.button4);
        this.digitButtons[5] = (ImageView)view.findViewById(R.id.button5);
        this.digitButtons[6] = (ImageView)view.findViewById(R.id.button6);
        this.digitButtons[7] = (ImageView)view.findViewById(R.id.button7);
        this.digitButtons[8] = (ImageView)view.findViewById(R.id.button8);
        this.digitButtons[9] = (ImageView)view.findViewById(R.id.button9);
        // Every key starts as a plain digit; loadSpeedDials later overwrites the tags on keys 4–9
        // with app names.
        this.digitButtons[0].setTag("empty");
        this.digitButtons[1].setTag("empty");
        this.digitButtons[2].setTag("empty");
        this.digitButtons[3].setTag("empty");
        this.digitButtons[4].setTag("empty");
        this.digitButtons[5].setTag("empty");
        this.digitButtons[6].setTag("empty");
        this.digitButtons[7].setTag("empty");
        this.digitButtons[8].setTag("empty");
        this.digitButtons[9].setTag("empty");
        this.digitButtons[0].setImageDrawable(this.themeManager.getDrawable("btn0_selector", this.resources));
        this.digitButtons[1].setImageDrawable(this.themeManager.getDrawable("btn1_selector", this.resources));
        this.digitButtons[2].setImageDrawable(this.themeManager.getDrawable("btn2_selector", this.resources));
        this.digitButtons[3].setImageDrawable(this.themeManager.getDrawable("btn3_selector", this.resources));
        this.digitButtons[4].setImageDrawable(this.themeManager.getDrawable("btn4_selector", this.resources));
        this.digitButtons[5].setImageDrawable(this.themeManager.getDrawable("btn5_selector", this.resources));
        this.digitButtons[6].setImageDrawable(this.themeManager.getDrawable("btn6_selector", this.resources));
        this.digitButtons[7].setImageDrawable(this.themeManager.getDrawable("btn7_selector", this.resources));
        this.digitButtons[8].setImageDrawable(this.themeManager.getDrawable("btn8_selector", this.resources));
        this.digitButtons[9].setImageDrawable(this.themeManager.getDrawable("btn9_selector", this.resources));
        this.starButton.setImageDrawable(this.themeManager.getDrawable("btn_star_selector", this.resources));
        this.hashButton.setImageDrawable(this.themeManager.getDrawable("btn_h_selector", this.resources));
        this.numberText.setTextColor(this.themeManager.getColor("common_text_color", this.resources));
        this.nameText.setTextColor(this.themeManager.getColor("common_text_color", this.resources));
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The host Activity is kept in a field from attach time and cleared in onDestroy.
        this.activity = this.getActivity();
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Undoes loadSpeedDials by showing keys 0–3, star and hash again and restoring the digit
     * images and "empty" tags on keys 4–9. It sets speedDialAnimating again so the next switch
     * fades in.
     */
    void resetSpeedDialButtons() {
        this.speedDialAnimating = true;
        this.digitButtons[0].setVisibility(0);
        this.digitButtons[1].setVisibility(0);
        this.digitButtons[2].setVisibility(0);
        this.digitButtons[3].setVisibility(0);
        this.starButton.setVisibility(0);
        this.hashButton.setVisibility(0);
        this.digitButtons[4].setImageDrawable(this.themeManager.getDrawable("btn4_selector", this.resources));
        this.digitButtons[5].setImageDrawable(this.themeManager.getDrawable("btn5_selector", this.resources));
        this.digitButtons[6].setImageDrawable(this.themeManager.getDrawable("btn6_selector", this.resources));
        this.digitButtons[7].setImageDrawable(this.themeManager.getDrawable("btn7_selector", this.resources));
        this.digitButtons[8].setImageDrawable(this.themeManager.getDrawable("btn8_selector", this.resources));
        this.digitButtons[9].setImageDrawable(this.themeManager.getDrawable("btn9_selector", this.resources));
        this.digitButtons[4].setTag("empty");
        this.digitButtons[5].setTag("empty");
        this.digitButtons[6].setTag("empty");
        this.digitButtons[7].setTag("empty");
        this.digitButtons[8].setTag("empty");
        this.digitButtons[9].setTag("empty");
    }

    void loadSpeedDials() {
        // Keys 0–3, star and hash are hidden, leaving only keys 4–9 as app shortcuts.
        this.digitButtons[0].setVisibility(4);
        this.digitButtons[1].setVisibility(4);
        this.digitButtons[2].setVisibility(4);
        this.digitButtons[3].setVisibility(4);
        this.starButton.setVisibility(4);
        this.hashButton.setVisibility(4);
        this.fadeInAnimation = AnimationUtils.loadAnimation(this.getActivity().getApplicationContext(), R.anim.myfadein);
        this.fadeInAnimation.setFillAfter(true);
        this.fadeInAnimation.setRepeatCount(0);
        // When the "app_pos" preference is absent or "null", a fixed default order of six apps
        // goes on keys 4 to 9. Otherwise each key reads its own slot.
        if (this.settingsPrefs.getString("app_pos", "null").equals("null")) {
            this.digitButtons[4].setImageDrawable(this.themeManager.getDrawable("whatsapp_speeddial", this.resources));
            this.digitButtons[5].setImageDrawable(this.themeManager.getDrawable("hike_speeddial", this.resources));
            this.digitButtons[6].setImageDrawable(this.themeManager.getDrawable("viber_icon_png", this.resources));
            this.digitButtons[7].setImageDrawable(this.themeManager.getDrawable("skype_icon_png", this.resources));
            this.digitButtons[8].setImageDrawable(this.themeManager.getDrawable("whatsapp_call_icon", this.resources));
            this.digitButtons[9].setImageDrawable(this.themeManager.getDrawable("msg_speeddial", this.resources));
            // The fade plays only on the first load after a reset, so calling this again while
            // already in shortcut mode does not re-animate the icons.
            if (this.speedDialAnimating) {
                this.digitButtons[4].startAnimation(this.fadeInAnimation);
                this.digitButtons[5].startAnimation(this.fadeInAnimation);
                this.digitButtons[6].startAnimation(this.fadeInAnimation);
                this.digitButtons[7].startAnimation(this.fadeInAnimation);
                this.digitButtons[8].startAnimation(this.fadeInAnimation);
                this.digitButtons[9].startAnimation(this.fadeInAnimation);
                this.speedDialAnimating = false;
            }
            this.digitButtons[4].setTag("Whatsapp");
            this.digitButtons[5].setTag("Hike");
            this.digitButtons[6].setTag("Viber");
            this.digitButtons[7].setTag("Skype");
            this.digitButtons[8].setTag("Whatsapp Call");
            this.digitButtons[9].setTag("SMS");
        }
        else {
            // Slot n maps to key n + 4, so "app_pos0" sets key 4 and "app_pos5" sets key 9. An
            // unset slot gets the tag "null", keeps its current image, and launchApp ignores it.
            for (int i = 4, n = 0; n < 6; ++n, ++i) {
                final String string = this.settingsPrefs.getString("app_pos" + n, "null");
                this.digitButtons[i].setTag(string);
                this.setSpeedDialIcon(string, this.digitButtons[i]);
                if (this.speedDialAnimating) {
                    this.digitButtons[i].startAnimation(this.fadeInAnimation);
                }
            }
            this.speedDialAnimating = false;
        }
    }

    /**
     * An unknown name or "null" leaves the key's current drawable in place.
     */
    void setSpeedDialIcon(final String s, final ImageView imageView) {
        switch (s) {
            case "Whatsapp": {
                imageView.setImageDrawable(this.themeManager.getDrawable("whatsapp_speeddial", this.resources));
                break;
            }
            case "Hike": {
                imageView.setImageDrawable(this.themeManager.getDrawable("hike_speeddial", this.resources));
                break;
            }
            case "Viber": {
                imageView.setImageDrawable(this.themeManager.getDrawable("viber_icon_png", this.resources));
                break;
            }
            case "Skype": {
                imageView.setImageDrawable(this.themeManager.getDrawable("skype_icon_png", this.resources));
                break;
            }
            case "Whatsapp Call": {
                imageView.setImageDrawable(this.themeManager.getDrawable("whatsapp_call_icon", this.resources));
                break;
            }
            case "SMS": {
                imageView.setImageDrawable(this.themeManager.getDrawable("msg_speeddial", this.resources));
                break;
            }
            case "null":
            default: {
                break;
            }
        }
    }

    /**
     * Clears the tab hint, resets both PageFlags and marks the keypad tab as selected. Any
     * exception, including a host other than Starting_Activity, silently stops the update.
     */
    void restoreTabBackgrounds() {
        try {
            final Starting_Activity starting_Activity = (Starting_Activity)this.getActivity();
            starting_Activity.animatedView.setAnimation(null);
            starting_Activity.animatedView.setVisibility(8);
            starting_Activity.tabHintText.setVisibility(8);
            PageFlags.showFavoritesInterstitial = false;
            PageFlags.addToFavoritesOnPick = false;
            starting_Activity.keypadTab.setBackground(this.themeManager.getDrawable("keypad_s", this.resources));
            starting_Activity.recentCallsTab.setBackground(this.themeManager.getDrawable("recentcalls", this.resources));
            starting_Activity.favoritesTab.setBackground(this.themeManager.getDrawable("favorites", this.resources));
            starting_Activity.contactsTab.setBackground(this.themeManager.getDrawable("contacts", this.resources));
            starting_Activity.voicemailTab.setBackground(this.themeManager.getDrawable("voicemailsettings", this.resources));
        }
        catch (Exception ex) {}
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // When the fragment is being removed, its removal is also committed explicitly and allowed
        // to lose state, so the commit does not throw after the Activity has saved its state. Any
        // failure is only logged.
        if (this.isRemoving()) {
            try {
                this.getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            catch (Exception ex) {
                Log.d("_!onDestroyView dialpad", " = " + ex.getMessage());
            }
        }
    }

    @Override
    public void onDestroy() {
        // The whole teardown shares one try block, so the first exception skips every later step,
        // while super.onDestroy still runs afterwards.
        try {
            // The key-sound player lives as long as the fragment, so it is released with it.
            this.clickPlayer.release();
            this.clickPlayer = null;
            // Listeners are detached from each key before the array slot is cleared, since the
            // listeners were built with this fragment.
            for (int i = 0; i < 10; i++) {
                this.digitButtons[i].setOnClickListener(null);
                this.digitButtons[i].setOnLongClickListener(null);
                this.digitButtons[i].setImageBitmap(null);
                this.digitButtons[i] = null;
            }
            this.numberClickListener = null;
            this.digitLongClickListener = null;
            this.numberLongClickListener = null;
            this.numberContainer.setOnClickListener(null);
            this.numberContainer.setOnLongClickListener(null);
            this.nameText.setOnClickListener(null);
            this.nameText.setOnLongClickListener(null);
            this.themeManager.reset();
            // Cancels the pending lookup posted in handleIncomingIntent, so it cannot touch the
            // views after they are cleared below.
            this.handler.removeCallbacks(this.delayedRunnable);
            this.callButton.setImageBitmap(null);
            this.touchIcon.setImageBitmap(null);
            this.clearButton.setImageBitmap(null);
            this.addButton.setImageBitmap(null);
            this.hashButton.setImageBitmap(null);
            this.starButton.setImageBitmap(null);
            this.numberText.setText(null);
            this.fadeInAnimation = null;
            this.fadeOutAnimation = null;
            this.speedDialManager = null;
            this.contactPhoto = null;
            this.currentEntry = null;
            this.activity = null;
            this.themeManager = null;
            this.resources = null;
            this.callButton = null;
            this.clearButton = null;
            this.addButton = null;
            this.hashButton = null;
            this.starButton = null;
            this.numberText = null;
            this.digitButtons = null;
        }
        catch (Exception ex) {
            Log.d("_!Error dialpad", " = " + ex.getMessage());
            ex.printStackTrace();
        }
        super.onDestroy();
    }
}
