/*
 * Two cursors work together: the contacts cursor passed in drives the rows, while numbers, queried
 * here, holds every phone number of every starred contact. bindView joins the two on contact id
 * with a linear scan. Theme colours are read once in the constructor, and numbers is queried again
 * before every swapCursor so rows never bind against a stale list. Row listeners capture id, name
 * and number at bind time and call back into the adapter's photo, avatar, detail and calling
 * methods. Both cursors stay open until the owner calls close.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenroro.caller.screen.sprite.coc.callmanager.AppMessenger;

import java.io.InputStream;

/**
 * Starred contacts, one row each: heart-shaped photo, name and the number that is called (the
 * default from "set_default_fav" if one is stored, else the first). A tap opens the contact, a long
 * press the popup of app shortcuts and call (FavoriteLongClickListener). With editMode false, as
 * FavoritesFragment passes it after "Edit", every row shows its remove button.
 */
class FavoritesAdapter extends android.support.v4.widget.CursorAdapter {
    final Context context;
    /**
     * Read only in bindView, so rows already on screen keep their remove-button visibility until
     * they are bound again.
     */
    boolean editMode;
    /** Set by EditFlagCheckListener. */
    boolean editFlag;
    final boolean showIcons;
    final boolean displayByLastName;
    final ThemeManager themeManager;
    final Resources resources;
    final InterstitialAd interstitialAd;
    /** Default number per contact: "default_number" + contact id, "empty" for none. */
    final SharedPreferences prefs;
    final LayoutInflater inflater;
    /** Phone numbers of the starred contacts, queried again with each new contacts cursor. */
    Cursor numbers;
    final int nameColor, dividerColor, deleteColor;
    PopupWindow popup;
    /**
     * Overwritten by each long press, so they hold the shortcut views of the latest popup only.
     */
    ImageView optionOne, optionTwo, optionThree, optionFour, optionFive;

    FavoritesAdapter(Context context, Boolean editMode, Cursor cursor, boolean showIcons, boolean displayByLastName,
                     ThemeManager themeManager, Resources resources, InterstitialAd interstitialAd) {
        // With flags 0 the adapter registers no content observer, so changed contacts appear only
        // when a new cursor is swapped in.
        super(context, cursor, 0);
        this.context = context;
        this.editMode = editMode;
        this.showIcons = showIcons;
        this.displayByLastName = displayByLastName;
        this.themeManager = themeManager;
        this.resources = resources;
        this.interstitialAd = interstitialAd;
        prefs = context.getSharedPreferences("set_default_fav", Context.MODE_PRIVATE);
        inflater = LayoutInflater.from(context);
        nameColor = themeManager.getColor("fav_name_text_color", resources);
        dividerColor = themeManager.getColor("divider_color", resources);
        deleteColor = themeManager.getColor("delete_btn_color", resources);
        // Must run before the first bindView, which reads numbers without querying again.
        queryNumbers();
    }

    /**
     * The old cursor is closed before it is replaced. The query may return null, which bindView
     * and numberPosition treat as no numbers. No sort order is given, so positions are meaningful
     * only within this one cursor.
     */
    private void queryNumbers() {
        if (numbers != null) {
            numbers.close();
        }
        numbers = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER},
                "starred=?", new String[]{"1"}, null);
    }

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        // Querying before the swap means the rebind that the swap triggers already sees the new
        // numbers. The old contacts cursor is returned unclosed, for the caller to handle.
        queryNumbers();
        return super.swapCursor(newCursor);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = inflater.inflate(R.layout.favorite_list_item, parent, false);
        FavoriteViewHolder holder = new FavoriteViewHolder();
        holder.root = view;
        holder.contactRow = (LinearLayout) view.findViewById(R.id.test);
        holder.photo = (com.github.siyamed.shapeimageview.HeartImageView) view.findViewById(R.id.fav_photo);
        holder.numberRow = (LinearLayout) view.findViewById(R.id.fav_number_row);
        holder.nameText = (TextView) view.findViewById(R.id.name);
        holder.numberText = (TextView) view.findViewById(R.id.number);
        holder.actionRow1 = (LinearLayout) view.findViewById(R.id.fav_remove);
        // The divider colour is the same for every row, so it is set once when the view is
        // created.
        view.findViewById(R.id.fav_divider).setBackgroundColor(dividerColor);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        FavoriteViewHolder holder = (FavoriteViewHolder) view.getTag();
        String name = cursor.getString(cursor.getColumnIndex(displayByLastName ? "display_name" : "display_name_alt"));
        String contactId = cursor.getString(cursor.getColumnIndex("_id"));
        // Example: with numbers rows (7,"111"), (9,"222"), (7,"333"), contact 7 with default "333"
        // gets 2, contact 7 with no stored default ("empty") gets 0, and contact 8 gets -1.
        int position = numberPosition(contactId, prefs.getString("default_number" + contactId, "empty"));
        // A position of -1 fails moveToPosition, so the row shows an empty number, and callNumber
        // later answers it with a toast.
        String number = numbers != null && numbers.moveToPosition(position) ? numbers.getString(1) : "";

        holder.contactRow.setVisibility(View.VISIBLE);
        holder.nameText.setText(name);
        holder.nameText.setTextColor(nameColor);
        // Two positions are tagged: nameText gets the contacts cursor position and numberRow the
        // numbers position, because both cursors will have moved by the time the remove button is
        // pressed.
        holder.nameText.setTag(cursor.getPosition());
        holder.numberText.setText(number);
        holder.numberRow.setTag(position);
        holder.photo.setVisibility(showIcons ? View.VISIBLE : View.GONE);
        Bitmap photo = loadPhoto(contactId);
        if (photo != null) {
            holder.photo.setImageBitmap(photo);
        } else {
            holder.photo.setImageDrawable(letterDrawable(name));
        }
        holder.actionRow1.setBackgroundColor(deleteColor);
        holder.actionRow1.setVisibility(editMode ? View.GONE : View.VISIBLE);
        // The remove listener receives the live, shared cursors rather than copies, which is why
        // it relies on the position tags above.
        holder.actionRow1.setOnClickListener(new FavoriteRemoveClickListener(this, cursor, numbers, holder, context));
        holder.contactRow.setOnClickListener(new FavoriteDetailClickListener(this, contactId, number));
        holder.contactRow.setOnLongClickListener(new FavoriteLongClickListener(this, contactId, name, number));
    }

    /** Position in numbers of the contact's stored default number, else of its first number. */
    private int numberPosition(String contactId, String defaultNumber) {
        // first stays -1 if the contact has no row in numbers. The loop ends at the first failing
        // moveToPosition, which is just past the last row.
        int first = -1;
        for (int i = 0; numbers != null && numbers.moveToPosition(i); i++) {
            if (contactId.equals(numbers.getString(0))) {
                if (defaultNumber.equals(numbers.getString(1))) {
                    return i;
                }
                if (first < 0) {
                    first = i;
                }
            }
        }
        return first;
    }

    /** The contact's photo (thumbnail), or null when it has none. */
    Bitmap loadPhoto(String contactId) {
        try {
            // Without the high-resolution flag this stream is the thumbnail. A non-numeric id
            // makes parseLong throw; that is caught like any other failure and gives null.
            // decodeStream may also give null for data it cannot decode.
            InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(),
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId)));
            if (in == null) {
                return null;
            }
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Round badge with the name's first letter, in the theme's letter-avatar colours. */
    TextDrawable letterDrawable(String name) {
        // A null or empty name gets the letter "X"; the builder's toUpperCase setting raises
        // lowercase initials.
        String letter = name == null || name.length() == 0 ? "X" : name.substring(0, 1);
        return TextDrawable.builder().beginConfig()
                .textColor(themeManager.getColor("text_drawable_text", resources)).toUpperCase().endConfig()
                .buildRound(letter, themeManager.getColor("text_drawable_background", resources));
    }

    /** Opens the contact's detail screen, labelled as coming from Favorites, then an interstitial. */
    void openContactDetail(String contactId, String number) {
        Intent intent = new Intent(context, ContactDetailActivity.class);
        // Unlike in loadPhoto, a non-numeric contact id here throws NumberFormatException to the
        // caller.
        intent.setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId)));
        intent.putExtra("backlabel", "Favorites");
        intent.putExtra("number", number);
        context.startActivity(intent);
        // Both ad calls cast the context to Activity, so the adapter must be built with an
        // Activity or this throws ClassCastException.
        com.heyzap.sdk.ads.InterstitialAd.display((Activity) context);
        // Only an ad that is already loaded is shown; a new one is then requested so it may be
        // ready by the next tap.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID")
                .addTestDevice(context.getResources().getString(R.string.deviceid)).build());
        ((Activity) context).overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }

    /**
     * Calls the number with the SIM chosen in "settings", as the recents lists do: dual SIM with
     * always-ask shows a chooser, else SIM 1 or SIM 2; single SIM uses slot 0.
     */
    void callNumber(String number) {
        if (number.equals("")) {
            Toast.makeText(context, "Number is not available !", Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // commit writes synchronously, so lastdialednumber is stored before the call starts.
        settings.edit().putString("lastdialednumber", number).commit();
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(number)));
        if (settings.getBoolean("offondualsimservice", false)) {
            if (settings.getBoolean("offonalwaysask", false)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context,
                        android.R.style.Theme_Holo_Light_Dialog));
                builder.setTitle("Select SIM");
                // On this path the call starts only when a SIM is picked in the chooser.
                builder.setItems(new CharSequence[]{"SIM 1", "SIM 2"}, new FavoritesSimSelectListener(this, intent));
                builder.show();
                return;
            }
            // offonsim2 is never read: any state other than offonsim1 being true selects slot 1.
            int slot = settings.getBoolean("offonsim1", false) ? 0 : 1;
            new PhoneAccountHelper().putPhoneAccountExtra(intent, slot);
            intent.putExtra("com.android.phone.extra.slot", slot);
            intent.putExtra("simSlot", slot);
        } else {
            // Single SIM mode sets the two slot extras but no phone account extra.
            intent.putExtra("com.android.phone.extra.slot", 0);
            intent.putExtra("simSlot", 0);
        }
        context.startActivity(intent);
    }

    /** Opens the app named by a shortcut tag (as stored under app_pos0..5) for the number. */
    void openApp(String app, String number) {
        new AppMessenger(context).openApp(app, number);
    }

    /** Closes the numbers and the contacts cursor. */
    void close() {
        if (numbers != null) {
            numbers.close();
        }
        // The contacts cursor is closed but stays set on the adapter, so nothing may be bound
        // afterwards.
        if (getCursor() != null) {
            getCursor().close();
        }
    }
}
