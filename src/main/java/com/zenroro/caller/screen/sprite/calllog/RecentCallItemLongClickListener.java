/*
 * Long-pressing a recent-call row opens a full-screen popup for that call. The handler reads the
 * number and a name from the shared call log cursor, and themes the name, number, call button and
 * background. It fills six shortcut icons from a built-in set or from saved settings, shows the
 * contact photo or a round initial, and wires every control to a listener carrying the number. The
 * popup and its views are stored on the adapter, where those listeners reach them through this
 * object's fragment field. Any exception is printed, and the press still counts as handled.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.CallLog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

class RecentCallItemLongClickListener implements View.OnLongClickListener {
    final RecentCallsAdapter fragment;
    final Cursor cursor;
    final RecentCallViewHolder holder;

    RecentCallItemLongClickListener(RecentCallsAdapter fragment, Cursor cursor, RecentCallViewHolder holder) {
        this.fragment = fragment;
        this.cursor = cursor;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View arg0) {
        try {
            final View layout = fragment.inflater.inflate(R.layout.recent_popup_apps_second, null);
            arg0.setFocusable(false);
            arg0.setFocusableInTouchMode(false);

            Cursor cursor = this.cursor;
            // The row's position is kept as the item layout's tag; moving the shared cursor there
            // first makes the reads below belong to this row, e.g. tag 4 reads the fifth call.
            cursor.moveToPosition((Integer) holder.itemLayout.getTag());
            String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
            String name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
            if (name == null) {
                // When the call log has no cached name, a contacts lookup is tried with the same
                // number, read again from the already positioned cursor.
                name = fragment.lookupContactName(fragment.activity.getApplicationContext(), this.cursor.getString(this.cursor.getColumnIndex(CallLog.Calls.NUMBER)));
            }

            // Last fallback, so the popup and the initial below always have text: cached name,
            // then contact lookup, then "Unknown".
            if (name == null) {
                name = "Unknown";
            }
            // The last argument makes the popup focusable, and MATCH_PARENT in both directions
            // makes it fill the window. A background drawable is set because older platform
            // versions only dismiss a PopupWindow on an outside touch or back press when it has
            // one.
            fragment.popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
            fragment.popupWindow.setTouchable(true);
            fragment.popupWindow.setFocusable(true);
            fragment.popupWindow.setOutsideTouchable(true);
            fragment.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            fragment.popupWindow.setAnimationStyle(R.style.PopupWindow_fade_in_out);
            ImageView calllogcontactimg = (ImageView) layout.findViewById(R.id.calllogcontactimg);
            TextView nametext = (TextView) layout.findViewById(R.id.nametext);
            nametext.setText(name);
            nametext.setTextColor(fragment.themeProvider.getColor("name_number_popup_color", fragment.resources));
            TextView numbertext = (TextView) layout.findViewById(R.id.numbertext);
            numbertext.setText(number);
            numbertext.setTextColor(fragment.themeProvider.getColor("name_number_popup_color", fragment.resources));


            // These views are stored on the adapter and replace those of any earlier popup, so the
            // listeners wired below and clearIcons can use them after this method returns.
            fragment.appIcon1 = (ImageView) layout.findViewById(R.id.app1);
            fragment.appIcon2 = (ImageView) layout.findViewById(R.id.app2);
            fragment.appIcon3 = (ImageView) layout.findViewById(R.id.app3);
            fragment.appIcon4 = (ImageView) layout.findViewById(R.id.app4);
            fragment.appIcon5 = (ImageView) layout.findViewById(R.id.app5);
            fragment.appIcon6 = (ImageView) layout.findViewById(R.id.app6);
            fragment.callButton = (ImageView) layout.findViewById(R.id.calltolog);
            fragment.rootLayout = (LinearLayout) layout.findViewById(R.id.calllogoption);
            fragment.callButton.setImageDrawable(fragment.themeProvider.getDrawable("d_call", fragment.resources));
            // The Boolean has three outcomes: true uses the theme's drawable, false uses the
            // theme's color, and null means neither, which resets both fields.
            Boolean bool = fragment.themeProvider.isDrawableResource("app_shortcut_background", fragment.resources);
            if (bool != null) {
                if (bool)
                    fragment.shortcutBackground = fragment.themeProvider.getDrawable("app_shortcut_background", fragment.resources);
                else
                    fragment.shortcutBackgroundColor = fragment.themeProvider.getColor("app_shortcut_background", fragment.resources);
            } else {
                // -999 marks that no themed color is set; it is tested below before falling back
                // to the app's own app_shortcut_background color.
                fragment.shortcutBackgroundColor = -999;
                fragment.shortcutBackground = null;
            }
            // Priority: themed drawable first, then themed color, then the app's color.
            if (fragment.shortcutBackground != null) {
                fragment.rootLayout.setBackground(fragment.shortcutBackground);
            } else {
                if (fragment.shortcutBackgroundColor != -999) {
                    fragment.rootLayout.setBackgroundColor(fragment.shortcutBackgroundColor);
                } else {
                    fragment.rootLayout.setBackgroundColor(fragment.activity.getResources().getColor(R.color.app_shortcut_background));
                }
            }
            // A missing "app_pos" key, read back as the text "null", selects the built-in set of
            // six apps; any stored value switches to the per-slot keys app_pos0 to app_pos5.
            if (fragment.settings.getString("app_pos", "null").equals("null")) {
                fragment.appIcon1.setImageDrawable(fragment.themeProvider.getDrawable("whatsapp_speeddial", fragment.resources));
                fragment.appIcon2.setImageDrawable(fragment.themeProvider.getDrawable("hike_speeddial", fragment.resources));
                fragment.appIcon3.setImageDrawable(fragment.themeProvider.getDrawable("viber_icon_png", fragment.resources));
                fragment.appIcon4.setImageDrawable(fragment.themeProvider.getDrawable("skype_icon_png", fragment.resources));
                fragment.appIcon5.setImageDrawable(fragment.themeProvider.getDrawable("whatsapp_call_icon", fragment.resources));
                fragment.appIcon6.setImageDrawable(fragment.themeProvider.getDrawable("msg_speeddial", fragment.resources));

                // Each tag is the name that the matching AppShortcut listener passes to
                // openMessagingApp, so slot 1 opens whatever appIcon1's tag names.
                fragment.appIcon1.setTag("Whatsapp");
                fragment.appIcon2.setTag("Hike");
                fragment.appIcon3.setTag("Viber");
                fragment.appIcon4.setTag("Skype");
                fragment.appIcon5.setTag("Whatsapp Call");
                fragment.appIcon6.setTag("SMS");
            } else {
                // Slot n reads key app_pos(n-1) for both its tag and its icon, which keeps the two
                // in step; a missing slot key gives the tag "null".
                fragment.appIcon1.setTag(fragment.settings.getString("app_pos0", "null"));
                fragment.setAppIcon(fragment.settings.getString("app_pos0", "null"), fragment.appIcon1);
                fragment.appIcon2.setTag(fragment.settings.getString("app_pos1", "null"));
                fragment.setAppIcon(fragment.settings.getString("app_pos1", "null"), fragment.appIcon2);
                fragment.appIcon3.setTag(fragment.settings.getString("app_pos2", "null"));
                fragment.setAppIcon(fragment.settings.getString("app_pos2", "null"), fragment.appIcon3);
                fragment.appIcon4.setTag(fragment.settings.getString("app_pos3", "null"));
                fragment.setAppIcon(fragment.settings.getString("app_pos3", "null"), fragment.appIcon4);
                fragment.appIcon5.setTag(fragment.settings.getString("app_pos4", "null"));
                fragment.setAppIcon(fragment.settings.getString("app_pos4", "null"), fragment.appIcon5);
                fragment.appIcon6.setTag(fragment.settings.getString("app_pos5", "null"));
                fragment.setAppIcon(fragment.settings.getString("app_pos5", "null"), fragment.appIcon6);
            }


            try {
                // Any failure here drops to the catch, which draws a round initial instead: no
                // contact id (Long.parseLong throws on null or non-numeric text), no photo, or an
                // error in the transform.
                String id = fragment.lookupContactId(number);
                Bitmap bitmap = fragment.loadContactPhoto(Long.parseLong(id));
                CircleBitmapTransformer circleBitmapTransformer = new CircleBitmapTransformer();
                bitmap = circleBitmapTransformer.transform(bitmap);
                calllogcontactimg.setImageBitmap(bitmap);
            } catch (Exception e) {
                // "X" is the placeholder initial for an empty name. Otherwise the name's first
                // character is used, uppercased by the builder.
                String heading = "X";
                if (name != null && name.length() > 0) {
                    heading = name.substring(0, 1);
                }

                TextDrawable textDrawable = TextDrawable.builder()
                        .beginConfig()
                        .textColor(fragment.themeProvider.getColor("text_drawable_text", fragment.resources))
                        .toUpperCase()
                        .endConfig().buildRound(heading, fragment.themeProvider.getColor("text_drawable_background", fragment.resources));
                calllogcontactimg.setImageDrawable(textDrawable);

            }

            // Listeners are attached after the popup is shown; no tap can be handled in between,
            // since this handler and click handling both run on the UI thread.
            fragment.popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);

            // Each listener keeps the number read above, so later moves of the shared cursor by
            // other rows do not change the number it acts on.
            fragment.appIcon1.setOnClickListener(new AppShortcut1ClickListener(this, number));


            fragment.appIcon2.setOnClickListener(new AppShortcut2ClickListener(this, number));


            fragment.appIcon3.setOnClickListener(new AppShortcut3ClickListener(this, number));


            fragment.appIcon4.setOnClickListener(new AppShortcut4ClickListener(this, number));


            fragment.appIcon5.setOnClickListener(new AppShortcut5ClickListener(this, number));

            fragment.appIcon6.setOnClickListener(new AppShortcut6ClickListener(this, number));

            fragment.callButton.setOnClickListener(new CallFromPopupClickListener(this, number));

            // Taps that reach the root layout without being consumed by a child close the popup
            // and take no action.
            fragment.rootLayout.setOnClickListener(new CallLogOptionClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true consumes the long press, so the row's ordinary click listener does not
        // also fire.
        return true;
    }


}
