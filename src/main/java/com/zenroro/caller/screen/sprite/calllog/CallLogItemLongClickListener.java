/*
 * Handles a long press on a call-log row by opening a popup with the caller's name, number and
 * photo, six app shortcut buttons and a call button. It queries the call log again with the
 * fragment's selection, newest first, and reads the row at the pressed position. The popup's views
 * and themed backgrounds are stored on the shared MissedCallsListFragment. The per-slot click
 * listeners later read each icon's tag from there and pass it with the number to launchApp. Each
 * press rebinds all eight button listeners to the new row's number.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

class CallLogItemLongClickListener implements AdapterView.OnItemLongClickListener {
    /**
     * Shared state: the popup, cursor, theme helper, preferences and icon views all live on this
     * fragment, and the slot listeners reach them through it.
     */
    final MissedCallsListFragment fragment;
    /**
     * The inflated popup layout; the same views are refilled on every press.
     */
    final View popupView;

    CallLogItemLongClickListener(MissedCallsListFragment fragment, View popupView) {
        this.fragment = fragment;
        this.popupView = popupView;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Any exception ends the handler silently, but the press is still reported as consumed.
        try {
            // This replaces the fragment's cursor with a fresh query using the list's selection
            // and order, so position selects the same row the adapter shows. The cursor an earlier
            // press left is closed first; the adapter's own cursor stays open.
            if (fragment.callLogCursor != fragment.callLogAdapter.getCursor()) {
                fragment.callLogCursor.close();
            }
            Uri allCalls = Uri.parse("content://call_log/calls");
            // The sort order is forced to newest first before querying, so position 0 is the most
            // recent call.
            fragment.sortOrder = android.provider.CallLog.Calls.DATE + " DESC";
            fragment.callLogCursor = fragment
                    .getActivity().getContentResolver()
                    .query(allCalls, null, fragment.callLogSelection, null, fragment.sortOrder);
            // After the move, every read below comes from the row the user pressed.
            fragment.callLogCursor.moveToPosition(position);
            String number = fragment.callLogCursor.getString(fragment.callLogCursor.getColumnIndex("number"));
            String name = fragment.callLogCursor.getString(fragment.callLogCursor.getColumnIndex("name"));
            // Name fallback chain: the call log's cached name, then a contacts lookup by number,
            // then the literal "Unknown".
            if (name == null) {
                name = fragment.lookupContactName(fragment.getActivity().getApplicationContext(), fragment.callLogCursor.getString(fragment.callLogCursor.getColumnIndex("number")));
            }
            if (name == null) {
                name = "Unknown";
            }
            fragment.popupWindow.setTouchable(true);
            fragment.popupWindow.setFocusable(true);
            fragment.popupWindow.setOutsideTouchable(true);
            // PopupWindow dismisses on outside touch only when a background is set, hence the
            // empty BitmapDrawable.
            fragment.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            fragment.popupWindow.setAnimationStyle(R.style.PopupWindow_fade_in_out);
            ImageView calllogcontactimg = (ImageView) popupView.findViewById(R.id.calllogcontactimg);
            TextView nameText = (TextView) popupView.findViewById(R.id.nametext);
            nameText.setText(name);
            nameText.setTextColor(fragment.themeHelper.getColor("name_number_popup_color", fragment.resources));
            TextView numberText = (TextView) popupView.findViewById(R.id.numbertext);
            numberText.setText(number);
            numberText.setTextColor(fragment.themeHelper.getColor("name_number_popup_color", fragment.resources));
            // The icons are kept on the fragment because the slot click listeners read their tags
            // from there after the popup is shown.
            fragment.appOneIcon = (ImageView) popupView.findViewById(R.id.app1);
            fragment.appTwoIcon = (ImageView) popupView.findViewById(R.id.app2);
            fragment.appThreeIcon = (ImageView) popupView.findViewById(R.id.app3);
            fragment.appFourIcon = (ImageView) popupView.findViewById(R.id.app4);
            fragment.appFiveIcon = (ImageView) popupView.findViewById(R.id.app5);
            fragment.appSixIcon = (ImageView) popupView.findViewById(R.id.app6);
            fragment.callButtonIcon = (ImageView) popupView.findViewById(R.id.calltolog);
            fragment.popupOptionLayout = (LinearLayout) popupView.findViewById(R.id.calllogoption);
            fragment.callButtonIcon.setImageDrawable(fragment.themeHelper.getDrawable("d_call", fragment.resources));
            // Three states: null means the theme lacks the resource, true means it is a drawable,
            // and false means it is a color.
            Boolean isShortcutBackgroundDrawable = fragment.themeHelper.isDrawableResource("app_shortcut_background", fragment.resources);
            if (isShortcutBackgroundDrawable != null) {
                if (isShortcutBackgroundDrawable)
                    fragment.shortcutBackgroundDrawable = fragment.themeHelper.getDrawable("app_shortcut_background", fragment.resources);
                else {
                    fragment.shortcutBackgroundColor = fragment.themeHelper.getColor("app_shortcut_background", fragment.resources);
                }
            } else {
                // -999 marks "no themed color", so the check below can tell it apart from a real
                // color value.
                fragment.shortcutBackgroundColor = -999;
                fragment.shortcutBackgroundDrawable = null;
            }
            // Priority: the themed drawable, then the themed color, then the app's own
            // app_shortcut_background color.
            if (fragment.shortcutBackgroundDrawable != null) {
                fragment.popupOptionLayout.setBackground(fragment.shortcutBackgroundDrawable);
            } else if (fragment.shortcutBackgroundColor != -999) {
                fragment.popupOptionLayout.setBackgroundColor(fragment.shortcutBackgroundColor);
            } else {
                fragment.popupOptionLayout.setBackgroundColor(fragment.getResources().getColor(R.color.app_shortcut_background));
            }
            // The string "null" means the user never saved an order, so the six slots get a fixed
            // default set of drawables and tags.
            if (fragment.settingsPrefs.getString("app_pos", "null").equals("null")) {
                fragment.appOneIcon.setImageDrawable(fragment.themeHelper.getDrawable("whatsapp_speeddial", fragment.resources));
                fragment.appTwoIcon.setImageDrawable(fragment.themeHelper.getDrawable("hike_speeddial", fragment.resources));
                fragment.appThreeIcon.setImageDrawable(fragment.themeHelper.getDrawable("viber_icon_png", fragment.resources));
                fragment.appFourIcon.setImageDrawable(fragment.themeHelper.getDrawable("skype_icon_png", fragment.resources));
                fragment.appFiveIcon.setImageDrawable(fragment.themeHelper.getDrawable("whatsapp_call_icon", fragment.resources));
                fragment.appSixIcon.setImageDrawable(fragment.themeHelper.getDrawable("msg_speeddial", fragment.resources));
                // These tags are the app names that launchApp receives when a slot is tapped.
                fragment.appOneIcon.setTag("Whatsapp");
                fragment.appTwoIcon.setTag("Hike");
                fragment.appThreeIcon.setTag("Viber");
                fragment.appFourIcon.setTag("Skype");
                fragment.appFiveIcon.setTag("Whatsapp Call");
                fragment.appSixIcon.setTag("SMS");
            } else {
                // A saved order stores one name per slot in app_pos0 to app_pos5; each becomes the
                // slot's tag, and setAppIcon picks its image.
                fragment.appOneIcon.setTag(fragment.settingsPrefs.getString("app_pos0", "null"));
                fragment.setAppIcon(fragment.settingsPrefs.getString("app_pos0", "null"), fragment.appOneIcon);
                fragment.appTwoIcon.setTag(fragment.settingsPrefs.getString("app_pos1", "null"));
                fragment.setAppIcon(fragment.settingsPrefs.getString("app_pos1", "null"), fragment.appTwoIcon);
                fragment.appThreeIcon.setTag(fragment.settingsPrefs.getString("app_pos2", "null"));
                fragment.setAppIcon(fragment.settingsPrefs.getString("app_pos2", "null"), fragment.appThreeIcon);
                fragment.appFourIcon.setTag(fragment.settingsPrefs.getString("app_pos3", "null"));
                fragment.setAppIcon(fragment.settingsPrefs.getString("app_pos3", "null"), fragment.appFourIcon);
                fragment.appFiveIcon.setTag(fragment.settingsPrefs.getString("app_pos4", "null"));
                fragment.setAppIcon(fragment.settingsPrefs.getString("app_pos4", "null"), fragment.appFiveIcon);
                fragment.appSixIcon.setTag(fragment.settingsPrefs.getString("app_pos5", "null"));
                fragment.setAppIcon(fragment.settingsPrefs.getString("app_pos5", "null"), fragment.appSixIcon);
            }
            try {
                // Any failure here, for instance an id that does not parse as a long, falls
                // through to the letter avatar below.
                String photoId = fragment.getContactId(number);
                Bitmap photo;
                CircleBitmapTransformer circleBitmapTransformer;
                photo = fragment.loadContactPhoto(Long.parseLong(photoId));
                circleBitmapTransformer = new CircleBitmapTransformer();
                // The contact photo is cropped to a circle before it is shown.
                photo = circleBitmapTransformer.transform(photo);
                calllogcontactimg.setImageBitmap(photo);
            } catch (Exception e) {
                // No contact photo: show the first letter of the name instead
                String firstLetter = "X";
                if (name != null) {
                    // Takes the first character, so "Unknown" gives "U"; the drawable's
                    // toUpperCase config capitalizes lowercase names.
                    firstLetter = name.substring(0, 1);
                }
                TextDrawable drawable = TextDrawable.builder()
                        .beginConfig()
                        .textColor(fragment.themeHelper.getColor("text_drawable_text", fragment.resources))
                        .toUpperCase()
                        .endConfig()
                        .buildRound(firstLetter, fragment.themeHelper.getColor("text_drawable_background", fragment.resources));
                calllogcontactimg.setImageDrawable(drawable);
            }
            // Shown centered on the screen with no offset.
            fragment.popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
            // New listeners replace those from the previous press, so each slot launches with this
            // row's number.
            fragment.appOneIcon.setOnClickListener(new AppOneClickListener2(this, number));
            fragment.appTwoIcon.setOnClickListener(new AppTwoClickListener2(this, number));
            fragment.appThreeIcon.setOnClickListener(new AppThreeClickListener2(this, number));
            fragment.appFourIcon.setOnClickListener(new AppFourClickListener2(this, number));
            fragment.appFiveIcon.setOnClickListener(new AppFiveClickListener(this, number));
            fragment.appSixIcon.setOnClickListener(new AppSixClickListener(this, number));
            fragment.callButtonIcon.setOnClickListener(new NumberActionListener(this, number));
            // The option strip gets a listener of its own, built from this handler like the
            // others.
            fragment.popupOptionLayout.setOnClickListener(new DismissRefreshListener(this));
        } catch (Exception e) {
        }
        // Returning true consumes the long press, so the list does not also treat it as a normal
        // item click.
        return true;
    }
}
