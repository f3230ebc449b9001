/*
 * Builds and shows the contact popup for a long-pressed call-log row. It reads the row's number
 * and name from the fragment's shared cursor, themes the popup, fills six shortcut icons from
 * stored positions or a default set, and draws either the contact photo or a lettered avatar. It
 * then binds new listeners that carry this row's number, so every later tap in the popup acts on
 * the most recently long-pressed number. The popup views and theme values are kept in fields of
 * the owning fragment, which the app and dial listeners read back through owner.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

class CallLogLongClickListener implements AdapterView.OnItemLongClickListener {
    final FlaggedNumbersListFragment owner;
    final View popupView;

    CallLogLongClickListener(FlaggedNumbersListFragment fragment, View view){
        owner = fragment;
        this.popupView = view;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Moving the shared cursor here changes the row that any other reader of owner.cursor
        // sees.
        owner.cursor.moveToPosition(position);
        final String number = owner.cursor.getString(owner.numberColumn);
        String name = owner.cursor.getString(owner.nameColumn);
        // A row with no cached name still gets a label and an avatar letter, "U".
        if(name == null)
            name = "Unknown";

        // With outside touch enabled and a non-null background drawable set, a tap outside the
        // popup closes it.
        owner.popupWindow.setTouchable(true);
        owner.popupWindow.setFocusable(true);
        owner.popupWindow.setOutsideTouchable(true);
        owner.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        owner.popupWindow.setAnimationStyle(R.style.PopupWindow_fade_in_out);
        ImageView callLogContact = (ImageView)popupView.findViewById(R.id.calllogcontactimg);
        TextView callLogName = (TextView)popupView.findViewById(R.id.nametext);
        callLogName.setText(name);
        callLogName.setTextColor(owner.themeManager.getColor("name_number_popup_color", owner.resource));
        TextView callLogNumber = (TextView)popupView.findViewById(R.id.numbertext);
        callLogNumber.setText(number);
        callLogNumber.setTextColor(owner.themeManager.getColor("name_number_popup_color", owner.resource));
        // The same popupView is reused for every long press, so these lookups return the same
        // views each time and the listeners set below replace the earlier ones.
        owner.appIcon1 = (ImageView)popupView.findViewById(R.id.app1);
        owner.appIcon2 = (ImageView)popupView.findViewById(R.id.app2);
        owner.appIcon3 = (ImageView)popupView.findViewById(R.id.app3);
        owner.appIcon4 = (ImageView)popupView.findViewById(R.id.app4);
        owner.appIcon5 = (ImageView)popupView.findViewById(R.id.app5);
        owner.appIcon6 = (ImageView)popupView.findViewById(R.id.app6);
        owner.callButton = (ImageView)popupView.findViewById(R.id.calltolog);
        owner.popupOptionLayout = (LinearLayout)popupView.findViewById(R.id.calllogoption);
        owner.callButton.setImageDrawable(owner.themeManager.getDrawable("d_call", owner.resource));

        // A null result leads to the default colour; true uses the theme's drawable and false uses
        // its colour.
        final Boolean shortcutoption = owner.themeManager.isDrawableResource("app_shortcut_background", owner.resource);
        if(shortcutoption != null) {
            if(shortcutoption) {
                owner.appShortcutBackground = owner.themeManager.getDrawable("app_shortcut_background", owner.resource);
            } else {
                owner.appShortcutBackgroundColor = owner.themeManager.getColor("app_shortcut_background", owner.resource);
            }
        } else {
            // -999 marks "no theme colour" for the check below.
            owner.appShortcutBackgroundColor = -999;
            owner.appShortcutBackground = null;
        }

        // Precedence: a theme drawable wins over a theme colour, which wins over the app's own
        // colour resource.
        if(owner.appShortcutBackground != null) {
            owner.popupOptionLayout.setBackground(owner.appShortcutBackground);
        } else if(owner.appShortcutBackgroundColor != -999) {
            owner.popupOptionLayout.setBackgroundColor(owner.appShortcutBackgroundColor);
        } else {
            owner.popupOptionLayout.setBackgroundColor(owner.getResources().getColor(R.color.app_shortcut_background));
        }

        // When "app_pos" has never been stored, the six slots get the default apps; otherwise each
        // slot takes its app from app_pos0 through app_pos5.
        if(owner.prefs.getString("app_pos", "null").equals("null")) {
            owner.appIcon1.setImageDrawable(owner.themeManager.getDrawable("whatsapp_speeddial", owner.resource));
            owner.appIcon2.setImageDrawable(owner.themeManager.getDrawable("hike_speeddial", owner.resource));
            owner.appIcon3.setImageDrawable(owner.themeManager.getDrawable("viber_icon_png", owner.resource));
            owner.appIcon4.setImageDrawable(owner.themeManager.getDrawable("skype_icon_png", owner.resource));
            owner.appIcon5.setImageDrawable(owner.themeManager.getDrawable("whatsapp_call_icon", owner.resource));
            owner.appIcon6.setImageDrawable(owner.themeManager.getDrawable("msg_speeddial", owner.resource));
            // These tags are the keys that the App*ClickListeners later pass to launchApp.
            owner.appIcon1.setTag("Whatsapp");
            owner.appIcon2.setTag("Hike");
            owner.appIcon3.setTag("Viber");
            owner.appIcon4.setTag("Skype");
            owner.appIcon5.setTag("Whatsapp Call");
            owner.appIcon6.setTag("SMS");
        } else {
            // A missing slot key yields the tag "null", and setSpeedDialIcon receives that same
            // string.
            owner.appIcon1.setTag(owner.prefs.getString("app_pos0", "null"));
            owner.setSpeedDialIcon(owner.prefs.getString("app_pos0", "null"),owner.appIcon1);

            owner.appIcon2.setTag(owner.prefs.getString("app_pos1", "null"));
            owner.setSpeedDialIcon(owner.prefs.getString("app_pos1", "null"),owner.appIcon2);

            owner.appIcon3.setTag(owner.prefs.getString("app_pos2", "null"));
            owner.setSpeedDialIcon(owner.prefs.getString("app_pos2", "null"),owner.appIcon3);

            owner.appIcon4.setTag(owner.prefs.getString("app_pos3", "null"));
            owner.setSpeedDialIcon(owner.prefs.getString("app_pos3", "null"),owner.appIcon4);

            owner.appIcon5.setTag(owner.prefs.getString("app_pos4", "null"));
            owner.setSpeedDialIcon(owner.prefs.getString("app_pos4", "null"),owner.appIcon5);

            owner.appIcon6.setTag(owner.prefs.getString("app_pos5", "null"));
            owner.setSpeedDialIcon(owner.prefs.getString("app_pos5", "null"),owner.appIcon6);
        }

        // Any exception while looking up the contact id, parsing it, loading the photo or cropping
        // it falls through to the lettered avatar.
        try{
            Long phoneContactId = Long.parseLong(owner.getContactId(number));
            Bitmap bitmap =  owner.loadContactPhoto(phoneContactId);
            callLogContact.setImageBitmap(new CircleBitmapTransformer().transform(bitmap));
        }catch(Exception e){
            String contactName = name;
            String contactAlphabet;
            if(contactName != null) {
                // Example: "Maria" becomes "M", and toUpperCase makes "maria" show "M" as well.
                contactAlphabet = contactName.substring(0, 1);
            } else {
                contactAlphabet = "X";
            }
            TextDrawable drawable;
            drawable = TextDrawable.builder().beginConfig()
                    .textColor(owner.themeManager.getColor("text_drawable_text", owner.resource))
                    .toUpperCase()
                    .endConfig()
                    .buildRound(contactAlphabet, owner.themeManager.getColor("text_drawable_background", owner.resource));
            callLogContact.setImageDrawable(drawable);
        }

        // The popup is centred on the screen, with no offset.
        owner.popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

        // Each listener keeps this row's number; the first four launch the app named in their
        // icon's tag.
        owner.appIcon1.setOnClickListener(new AppOneClickListener(this,number));
        owner.appIcon2.setOnClickListener(new AppTwoClickListener(this,number));
        owner.appIcon3.setOnClickListener(new AppThreeClickListener(this,number));
        owner.appIcon4.setOnClickListener(new AppFourClickListener(this,number));

        owner.appIcon5.setOnClickListener(new PrimaryOptionClickListener(this,number));
        owner.appIcon6.setOnClickListener(new SecondaryOptionClickListener(this,number));

        owner.callButton.setOnClickListener(new DialCallClickListener(this,number));

        // Taps on the option strip's own background go to DismissOptionsClickListener rather than
        // to any icon.
        owner.popupOptionLayout.setOnClickListener(new DismissOptionsClickListener(this));

        // Returning true consumes the long press, so the row's item-click handler does not also
        // place a call.
        return true;
    }
}
