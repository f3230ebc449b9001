/*
 * Each long press rebuilds the popup from scratch and stores the popup and its five shortcut views
 * on the shared FavoritesAdapter, replacing whatever an earlier press left there. The dismiss,
 * shortcut and call listeners receive this listener and the number fixed at bind time, and they
 * act through the adapter. setOption reads the saved shortcut order on every call, so a changed
 * order shows on the next press.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Long press on a favourites row: a full-screen popup with the contact's round photo or initial,
 * name, number, five app shortcuts (in the order saved under "settings" app_pos0..4, else the
 * built-in one) and a call button. The views are kept on the adapter, where the option listeners
 * read their tags.
 */
class FavoriteLongClickListener implements View.OnLongClickListener {
    /**
     * Used only while no "app_pos" key exists; entry i fills the shortcut with index i, so entry 0
     * goes to R.id.app1.
     */
    static final String[] DEFAULT_APPS = {"Whatsapp", "Hike", "Viber", "Skype", "Whatsapp Call"};
    final FavoritesAdapter adapter;
    final String contactId;
    final String name;
    final String number;

    FavoriteLongClickListener(FavoritesAdapter adapter, String contactId, String name, String number) {
        this.adapter = adapter;
        this.contactId = contactId;
        this.name = name;
        this.number = number;
    }

    @Override
    public boolean onLongClick(View view) {
        View layout = adapter.inflater.inflate(R.layout.recent_popup_apps_second, null);
        // Both dimensions are MATCH_PARENT and the popup is focusable, so it covers the window and
        // takes key and touch input until dismissed.
        adapter.popup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        adapter.popup.setOutsideTouchable(true);
        // On older platform versions a PopupWindow reacts to outside touches and back presses only
        // when it has a background, so an empty BitmapDrawable is set.
        adapter.popup.setBackgroundDrawable(new BitmapDrawable());
        adapter.popup.setAnimationStyle(R.style.PopupWindow_fade_in_out);
        int textColor = adapter.themeManager.getColor("name_number_popup_color", adapter.resources);
        TextView nameText = (TextView) layout.findViewById(R.id.nametext);
        nameText.setText(name);
        nameText.setTextColor(textColor);
        TextView numberText = (TextView) layout.findViewById(R.id.numbertext);
        numberText.setText(number);
        numberText.setTextColor(textColor);
        // loadPhoto gives null both for no photo and for any failure, so both cases fall back to
        // the letter avatar.
        Bitmap photo = adapter.loadPhoto(contactId);
        ImageView photoView = (ImageView) layout.findViewById(R.id.calllogcontactimg);
        if (photo != null) {
            photoView.setImageBitmap(new CircleBitmapTransformer().transform(photo));
        } else {
            photoView.setImageDrawable(adapter.letterDrawable(name));
        }
        // Theme drawable, else theme colour, else the app's own colour.
        View background = layout.findViewById(R.id.calllogoption);
        // The result has three states: null means the theme has no such resource, true means a
        // drawable and false means a colour.
        Boolean isDrawable = adapter.themeManager.isDrawableResource("app_shortcut_background", adapter.resources);
        if (isDrawable == null) {
            background.setBackgroundColor(adapter.context.getResources().getColor(R.color.app_shortcut_background));
        } else if (isDrawable) {
            background.setBackground(adapter.themeManager.getDrawable("app_shortcut_background", adapter.resources));
        } else {
            background.setBackgroundColor(adapter.themeManager.getColor("app_shortcut_background", adapter.resources));
        }
        background.setOnClickListener(new DismissClickListener(this));
        // The option fields must be assigned before the listeners are set below, because those
        // calls go through the adapter's fields.
        adapter.optionOne = setOption(layout, R.id.app1, 0);
        adapter.optionTwo = setOption(layout, R.id.app2, 1);
        adapter.optionThree = setOption(layout, R.id.app3, 2);
        adapter.optionFour = setOption(layout, R.id.app4, 3);
        adapter.optionFive = setOption(layout, R.id.app5, 4);
        adapter.optionOne.setOnClickListener(new CallOptionClickOne(this, number));
        adapter.optionTwo.setOnClickListener(new CallOptionClickTwo(this, number));
        adapter.optionThree.setOnClickListener(new CallOptionClickThree(this, number));
        adapter.optionFour.setOnClickListener(new CallOptionClickFour(this, number));
        adapter.optionFive.setOnClickListener(new CallOptionClickFive(this, number));
        // The layout has six shortcut slots and only five are filled, so the sixth is hidden.
        layout.findViewById(R.id.app6).setVisibility(View.GONE);
        ImageView call = (ImageView) layout.findViewById(R.id.calltolog);
        call.setImageDrawable(adapter.themeManager.getDrawable("d_call", adapter.resources));
        call.setOnClickListener(new PopupCallClickListener(this, number));
        // The pressed view supplies only the window token; the popup is centred in the window with
        // no offset.
        adapter.popup.showAtLocation(view, Gravity.CENTER, 0, 0);
        return true;
    }

    /** Tags the shortcut with its app and shows that app's icon. */
    private ImageView setOption(View layout, int id, int index) {
        // The bare "app_pos" key only marks that an order was saved. Example: with no such key,
        // index 2 gives "Viber" and the icon "viber_icon_png". With the key present, index 2 reads
        // "app_pos2", and a missing value gives the tag "null", which matches no icon, so the
        // layout's own image stays.
        SharedPreferences settings = adapter.context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        String app = settings.getString("app_pos", "null").equals("null")
                ? DEFAULT_APPS[index] : settings.getString("app_pos" + index, "null");
        ImageView option = (ImageView) layout.findViewById(id);
        option.setTag(app);
        String icon = app.equals("Whatsapp") ? "whatsapp_speeddial" : app.equals("Hike") ? "hike_speeddial"
                : app.equals("Viber") ? "viber_icon_png" : app.equals("Skype") ? "skype_icon_png"
                : app.equals("Whatsapp Call") ? "whatsapp_call_icon" : app.equals("SMS") ? "msg_speeddial" : null;
        if (icon != null) {
            option.setImageDrawable(adapter.themeManager.getDrawable(icon, adapter.resources));
        }
        return option;
    }
}
