/*
 * Builds and shows a full-screen popup when a call row is long-pressed, offering a call button and
 * six app shortcuts for that row's number. It moves the shared cursor to the row, resolves a
 * display name, applies theme colors and drawables, and picks either six default shortcuts or the
 * six saved under app_pos0 to app_pos5. The popup window, the icon views and the background choice
 * are stored on the fragment, where the per-icon click listeners read them later, so those fields
 * describe the most recently opened popup. Each shortcut listener receives this object and the
 * number, and closes the popup before acting.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

class CallItemLongClickListener implements View.OnLongClickListener {
    final CallLogAdapter adapter;
    final Cursor cursor;
    final MissedCallViewHolder viewHolder;

    CallItemLongClickListener(CallLogAdapter adapter, Cursor cursor, MissedCallViewHolder viewHolder) {
        this.adapter = adapter;
        this.cursor = cursor;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onLongClick(View v) {

        // Any failure while building the popup, such as a missing view or theme resource, is
        // swallowed here, and the long press still reports as handled.
        try {

            Cursor cursor = this.cursor;
            // The about view's tag holds the row's cursor position set during binding. The cursor
            // is shared by every row, so it is moved there before reading.
            cursor.moveToPosition((Integer) viewHolder.about.getTag());
            final String number = cursor.getString(cursor
                    .getColumnIndex("number"));
            String name = cursor.getString(cursor
                    .getColumnIndex("name"));

            LayoutInflater layoutInflater = (LayoutInflater) adapter.callLogFragment.getActivity().getBaseContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.recent_popup_apps_second, null);

            // The name falls back from the call-log name to a contact lookup by number and finally
            // to "Unknown", so name is never null below.
            if (name == null)
                name = adapter.callLogFragment.lookupContactName(adapter.callLogFragment.getActivity().getApplicationContext(), cursor.getString(cursor.getColumnIndex("number")));
            if (name == null)
                name = "Unknown";

            // The popup is full-screen and focusable, so it takes input until dismissed. The
            // window is kept on the fragment so the shortcut listeners can close it.
            adapter.callLogFragment.popupWindow = new PopupWindow(
                    popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            adapter.callLogFragment.popupWindow.setTouchable(true);
            adapter.callLogFragment.popupWindow.setFocusable(true);
            adapter.callLogFragment.popupWindow.setOutsideTouchable(true);
            // An empty drawable gives the window a background, which PopupWindow needs on older
            // platform levels before outside touches dismiss it.
            Drawable drawable = new BitmapDrawable();
            adapter.callLogFragment.popupWindow.setBackgroundDrawable(drawable);
            adapter.callLogFragment.popupWindow.setAnimationStyle(R.style.PopupWindow_fade_in_out);

            // This view is filled further down, either with the contact photo or with a letter
            // avatar.
            ImageView calllogcontactimg = (ImageView) popupView.findViewById(R.id.calllogcontactimg);

            TextView nametext = (TextView) popupView.findViewById(R.id.nametext);
            nametext.setText(name);
            nametext.setTextColor(adapter.callLogFragment.themeHelper.getColor("name_number_popup_color", adapter.callLogFragment.resources)
            );

            TextView numbertext = (TextView) popupView.findViewById(R.id.numbertext);
            numbertext.setText(number);
            numbertext.setTextColor(adapter.callLogFragment.themeHelper.getColor("name_number_popup_color", adapter.callLogFragment.resources)
            );

            // These views are published on the fragment because the shortcut listeners look up
            // each icon's tag there at click time, not on this object.
            adapter.callLogFragment.appOneIcon = (ImageView) popupView.findViewById(R.id.app1);
            adapter.callLogFragment.appTwoIcon = (ImageView) popupView.findViewById(R.id.app2);
            adapter.callLogFragment.appThreeIcon = (ImageView) popupView.findViewById(R.id.app3);
            adapter.callLogFragment.appFourIcon = (ImageView) popupView.findViewById(R.id.app4);
            adapter.callLogFragment.appFiveIcon = (ImageView) popupView.findViewById(R.id.app5);
            adapter.callLogFragment.appSixIcon = (ImageView) popupView.findViewById(R.id.app6);

            adapter.callLogFragment.callButtonIcon = (ImageView) popupView.findViewById(R.id.calltolog);

            adapter.callLogFragment.popupOptionLayout = (LinearLayout) popupView.findViewById(R.id.calllogoption);

            adapter.callLogFragment.callButtonIcon.setImageDrawable(adapter.callLogFragment.themeHelper.getDrawable("d_call", adapter.callLogFragment.resources));

            // The theme answers with a Boolean that has three outcomes: true means the key is a
            // drawable, false means a color, and null means the theme does not define it.
            Boolean background_app
                    = adapter.callLogFragment.themeHelper.isDrawableResource("app_shortcut_background", adapter.callLogFragment.resources);
            if (background_app != null) {
                if (background_app) {
                    adapter.callLogFragment.shortcutBackgroundDrawable = adapter.callLogFragment.themeHelper.getDrawable("app_shortcut_background", adapter.callLogFragment.resources);
                } else {
                    adapter.callLogFragment.shortcutBackgroundColor = adapter.callLogFragment.themeHelper.getColor("app_shortcut_background", adapter.callLogFragment.resources);
                }
            } else {
                // -999 marks "no theme color", so the check below falls through to the app's own
                // color resource.
                adapter.callLogFragment.shortcutBackgroundColor = -999;
                adapter.callLogFragment.shortcutBackgroundDrawable = null;
            }

            // A drawable takes precedence over a color. Only when both are absent is the app's
            // R.color fallback applied.
            if (adapter.callLogFragment.shortcutBackgroundDrawable != null) {
                adapter.callLogFragment.popupOptionLayout.setBackground(adapter.callLogFragment.shortcutBackgroundDrawable);
            } else if (adapter.callLogFragment.shortcutBackgroundColor != -999) {
                adapter.callLogFragment.popupOptionLayout.setBackgroundColor(adapter.callLogFragment.shortcutBackgroundColor);
            } else {
                adapter.callLogFragment.popupOptionLayout.setBackgroundColor(adapter.callLogFragment.getResources().getColor(R.color.app_shortcut_background));
            }

            // A missing "app_pos" preference reads as the text "null", which selects the six
            // built-in shortcuts. Any other value means the per-slot keys app_pos0 to app_pos5 are
            // used.
            if (adapter.callLogFragment.settingsPrefs.getString("app_pos", "null").equals(
                    "null")) {

                adapter.callLogFragment.appOneIcon
                        .setImageDrawable(adapter.callLogFragment.themeHelper.getDrawable("whatsapp_speeddial", adapter.callLogFragment.resources));
                adapter.callLogFragment.appTwoIcon
                        .setImageDrawable(adapter.callLogFragment.themeHelper.getDrawable("hike_speeddial", adapter.callLogFragment.resources));
                adapter.callLogFragment.appThreeIcon
                        .setImageDrawable(adapter.callLogFragment.themeHelper.getDrawable("viber_icon_png", adapter.callLogFragment.resources));
                adapter.callLogFragment.appFourIcon
                        .setImageDrawable(adapter.callLogFragment.themeHelper.getDrawable("skype_icon_png", adapter.callLogFragment.resources));
                adapter.callLogFragment.appFiveIcon
                        .setImageDrawable(adapter.callLogFragment.themeHelper.getDrawable("whatsapp_call_icon", adapter.callLogFragment.resources));
                adapter.callLogFragment.appSixIcon
                        .setImageDrawable(adapter.callLogFragment.themeHelper.getDrawable("msg_speeddial", adapter.callLogFragment.resources));

                // The tag, not the drawable, is what the shortcut listeners pass to launchApp
                // along with the number.
                adapter.callLogFragment.appOneIcon.setTag("Whatsapp");
                adapter.callLogFragment.appTwoIcon.setTag("Hike");
                adapter.callLogFragment.appThreeIcon.setTag("Viber");
                adapter.callLogFragment.appFourIcon.setTag("Skype");
                adapter.callLogFragment.appFiveIcon.setTag("Whatsapp Call");
                adapter.callLogFragment.appSixIcon.setTag("SMS");

            } else {

                // Each slot's tag and icon come from the same preference value, and a missing slot
                // key yields the text "null" for both.
                adapter.callLogFragment.appOneIcon.setTag(adapter.callLogFragment.settingsPrefs.getString("app_pos0", "null"));
                adapter.callLogFragment.setAppIcon(adapter.callLogFragment.settingsPrefs.getString("app_pos0", "null"),
                        adapter.callLogFragment.appOneIcon);
                adapter.callLogFragment.appTwoIcon.setTag(adapter.callLogFragment.settingsPrefs.getString("app_pos1", "null"));
                adapter.callLogFragment.setAppIcon(adapter.callLogFragment.settingsPrefs.getString("app_pos1", "null"),
                        adapter.callLogFragment.appTwoIcon);
                adapter.callLogFragment.appThreeIcon.setTag(adapter.callLogFragment.settingsPrefs.getString("app_pos2", "null"));
                adapter.callLogFragment.setAppIcon(adapter.callLogFragment.settingsPrefs.getString("app_pos2", "null"),
                        adapter.callLogFragment.appThreeIcon);
                adapter.callLogFragment.appFourIcon.setTag(adapter.callLogFragment.settingsPrefs.getString("app_pos3", "null"));
                adapter.callLogFragment.setAppIcon(adapter.callLogFragment.settingsPrefs.getString("app_pos3", "null"),
                        adapter.callLogFragment.appFourIcon);
                adapter.callLogFragment.appFiveIcon.setTag(adapter.callLogFragment.settingsPrefs.getString("app_pos4", "null"));
                adapter.callLogFragment.setAppIcon(adapter.callLogFragment.settingsPrefs.getString("app_pos4", "null"),
                        adapter.callLogFragment.appFiveIcon);
                adapter.callLogFragment.appSixIcon.setTag(adapter.callLogFragment.settingsPrefs.getString("app_pos5", "null"));
                adapter.callLogFragment.setAppIcon(adapter.callLogFragment.settingsPrefs.getString("app_pos5", "null"),
                        adapter.callLogFragment.appSixIcon);

            }

            try{
                // Any exception from the id lookup, Long.parseLong or the photo load sends control
                // to the letter-avatar fallback below.
                Bitmap bitmap = adapter.callLogFragment.loadContactPhoto(Long.parseLong(adapter.callLogFragment.getContactId(number)));
                calllogcontactimg.setImageBitmap(new CircleBitmapTransformer().transform(bitmap));
            } catch (Exception e){
                // Uses the first letter of the name, uppercased by the builder, so "Unknown" gives
                // "U". "X" is kept for a null or empty name.
                String letter = "X";

                if (name != null && name.length() > 0)
                    letter = name.substring(0, 1);

                // Both avatar colors come from the theme: one for the letter and one for the round
                // background.
                int builderSingleColor = adapter.callLogFragment.themeHelper.getColor("text_drawable_text", adapter.callLogFragment.resources);
                int colorPrimary = adapter.callLogFragment.themeHelper.getColor("text_drawable_background", adapter.callLogFragment.resources);

                TextDrawable.IShapeBuilder builder = TextDrawable.builder()
                        .beginConfig()
                        .textColor(builderSingleColor)
                        .toUpperCase()
                        .endConfig();

                TextDrawable ic2 = builder.buildRound(letter, colorPrimary);

                calllogcontactimg.setImageDrawable(ic2);
            }

            // The window is shown before the listeners are attached, but both happen within this
            // one call, so no click can arrive in between.
            adapter.callLogFragment.popupWindow.showAtLocation(
                    popupView, Gravity.CENTER, 0, 0);

            // Each shortcut listener gets the number captured now, so a later move of the shared
            // cursor does not change its target.
            adapter.callLogFragment.appOneIcon.setOnClickListener(new FirstAppClickListener(this, number));
            adapter.callLogFragment.appTwoIcon.setOnClickListener(new SecondAppClickListener(this, number));
            adapter.callLogFragment.appThreeIcon.setOnClickListener(new ThirdAppClickListener(this, number));
            adapter.callLogFragment.appFourIcon.setOnClickListener(new FourthAppClickListener(this, number));
            adapter.callLogFragment.appFiveIcon.setOnClickListener(new FifthAppClickListener(this, number));
            adapter.callLogFragment.appSixIcon.setOnClickListener(new SixthAppClickListener(this, number));
            // The call button gets the number just as the shortcuts do, and a tap on the option
            // strip is handled by CallItemPopupCloseListener.
            adapter.callLogFragment.callButtonIcon.setOnClickListener(new ApplyNumberListener(this, number));
            adapter.callLogFragment.popupOptionLayout.setOnClickListener(new CallItemPopupCloseListener(this));

        } catch (Exception e){

        }

        // Returning true consumes the long press, so the tap listener on the same row view does
        // not also fire.
        return true;
    }
}
