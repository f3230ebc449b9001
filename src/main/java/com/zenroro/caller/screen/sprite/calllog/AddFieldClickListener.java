/*
 * Lets a user add optional fields to a new contact. A click opens the activity's options popup and
 * points each option view at a listener that holds this instance. Those listeners call back into
 * addContactRow to build a row and into openFilePicker to choose audio. Rows and their dividers
 * are inserted into addedFieldsLayout at positions taken from the activity's addFieldIndex, and
 * the add entry is hidden once that index is high enough. Every view is built in code, with
 * colours and drawables from the activity's theme resolver and sizes from dimension resources.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * Click handler that opens the options popup and wires each option to its own listener, plus the
 * row builder and audio picker used by those listeners.
 */
class AddFieldClickListener implements View.OnClickListener {
    /**
     * Owner of every view, counter and popup touched here; its fields are read and written
     * directly, not through methods.
     */
    final AddNewContactActivity activity;
    /**
     * View the popup is shown over; with centre gravity and zero offsets only its window matters,
     * not its position.
     */
    final View anchorView;

    AddFieldClickListener(final AddNewContactActivity activity, final View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    /**
     * Listeners are set again on every open, so each option always points at this instance.
     */
    @Override
    public void onClick(final View view) {
        // Touchable, focusable and outside-touchable together let the popup take taps on its
        // options and close on a touch anywhere outside it.
        this.activity.optionsPopup.setTouchable(true);
        this.activity.optionsPopup.setFocusable(true);
        this.activity.optionsPopup.setOutsideTouchable(true);
        // PopupWindow only closes on an outside touch when it has a background, so an empty
        // drawable is set for that.
        this.activity.optionsPopup.setBackgroundDrawable(new BitmapDrawable());
        this.activity.optionsPopup.setAnimationStyle(R.style.PopupWindowAnimation);
        // Gravity 17 is CENTER, so the popup is centred over the anchor's window with no offset.
        this.activity.optionsPopup.showAtLocation(this.anchorView, 17, 0, 0);
        // Each option listener keeps this instance, so a chosen option can call addContactRow or
        // openFilePicker on it and reach the activity through it.
        this.activity.ringtoneView.setOnClickListener(new RingtoneOptionClickListener(this));
        this.activity.notesView.setOnClickListener(new NotesOptionClickListener(this));
        this.activity.websiteView.setOnClickListener(new WebsiteOptionClickListener(this));
        this.activity.jobView.setOnClickListener(new JobOptionClickListener(this));
        this.activity.faxView.setOnClickListener(new FaxOptionClickListener(this));
        this.activity.groupsView.setOnClickListener(new GroupsOptionClickListener(this));
    }

    /**
     * Inserts a field row and its divider into addedFieldsLayout. Each call takes two slots, so
     * addFieldIndex grows by 2 per call. The index passed to addView must not exceed the layout's
     * child count.
     */
    final void addContactRow(final String s) {
        // First increment gives the row's slot. Example: with addFieldIndex at 1, the row goes in
        // at 2, its divider at 3, and the index ends at 3.
        ++this.activity.addFieldIndex;
        // Views here are built from the base context, so their colours, drawables and sizes are
        // all set explicitly rather than taken from a layout.
        final LinearLayout linearLayout = new LinearLayout(this.activity.getBaseContext());
        // 0 is HORIZONTAL, so icon, label, arrow, divider and value sit in one line.
        linearLayout.setOrientation(0);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the row spans the full width and is as
        // tall as its tallest child.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(0, this.activity.getResources().getDimensionPixelSize(R.dimen.row_top), 0, 0);
        linearLayout.setLayoutParams(layoutParams);
        final ImageView imageView = new ImageView(this.activity.getBaseContext());
        // This icon becomes the row's delete button; its click listener is set only after the row
        // and its divider have both been added.
        imageView.setBackground(this.activity.themeResolver.getDrawable("edit_delete_entry", this.activity.themeResources));
        // Width is the add icon size minus 2 px and height is that size plus 3 px. Example: a 30
        // px dimension gives a 28 by 33 px icon.
        final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(this.activity.getResources().getDimensionPixelSize(R.dimen.add_icon_size) - 2, this.activity.getResources().getDimensionPixelSize(R.dimen.add_icon_size) + 3);
        layoutParams2.setMargins(this.activity.getResources().getDimensionPixelSize(R.dimen.addbtn_lay_mrg_left), 0, 0, 0);
        // 19 is CENTER_VERTICAL | LEFT (16 | 3). The same value is used for every child in the
        // row.
        layoutParams2.gravity = 19;
        imageView.setLayoutParams(layoutParams2);
        linearLayout.addView(imageView);
        final TextView textView = new TextView(this.activity.getBaseContext());
        // The label has a fixed width from txt_name_width, so value columns start at the same x in
        // every added row.
        final LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(this.activity.getResources().getDimensionPixelSize(R.dimen.txt_name_width), -2);
        // Prefixing "" turns the CharSequence into a String, so equals compares text rather than
        // types.
        if (s.equals("" + this.activity.faxView.getText())) {
            // A fax row is always labelled Fax, whatever text the fax option view shows.
            textView.setText("Fax");
        }
        else {
            // Any other field shows s itself, which is also the name passed to the remove handler
            // below.
            textView.setText(s);
        }
        // Unit 0 is pixels, so the size from getDimensionPixelSize is not scaled a second time.
        textView.setTextSize(0, this.activity.getResources().getDimensionPixelSize(R.dimen.blue_text_size));
        textView.setTextColor(this.activity.themeResolver.getColor("add_contact_field", this.activity.themeResources));
        layoutParams3.setMargins(this.activity.getResources().getDimensionPixelSize(R.dimen.addbtn_lay_mrg_left), 0, 0, 0);
        layoutParams3.gravity = 19;
        textView.setLayoutParams(layoutParams3);
        linearLayout.addView(textView);
        final ImageView imageView2 = new ImageView(this.activity.getBaseContext());
        imageView2.setBackground(this.activity.themeResolver.getDrawable("arrowfwd", this.activity.themeResources));
        final LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(this.activity.getResources().getDimensionPixelSize(R.dimen.arrow_size), this.activity.getResources().getDimensionPixelSize(R.dimen.arrow_size));
        layoutParams4.gravity = 19;
        imageView2.setLayoutParams(layoutParams4);
        linearLayout.addView(imageView2);
        // Vertical divider, 1 px wide and full row height, separating the label and arrow from the
        // value.
        final View view = new View(this.activity.getBaseContext());
        final LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(1, -1);
        layoutParams5.gravity = 19;
        view.setLayoutParams(layoutParams5);
        view.setBackgroundColor(this.activity.dividerColor);
        linearLayout.addView(view);
        // Ringtone and groups rows get a tappable TextView instead of an EditText, because their
        // values are picked rather than typed. Matching is by the option view's current text, so s
        // must equal that text exactly.
        if (s.equals("" + this.activity.ringtoneView.getText())) {
            final TextView textView2 = new TextView(this.activity.getBaseContext());
            // The tag lets the value view be found again by name after the row is built.
            textView2.setTag("ringtone");
            textView2.setHint("Set Custom Ringtone");
            textView2.setTextColor(this.activity.themeResolver.getColor("add_contact_values", this.activity.themeResources));
            textView2.setTextSize(0, this.activity.getResources().getDimensionPixelSize(R.dimen.blue_text_size));
            textView2.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
            textView2.setHintTextColor(this.activity.themeResolver.getColor("add_contact_hint", this.activity.themeResources));
            // Full width, fixed height from edtxt_height, matching the other value views.
            final LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(-1, this.activity.getResources().getDimensionPixelSize(R.dimen.edtxt_height));
            textView2.setGravity(19);
            // Density is applied to a value that is already in pixels. Example: density 2.0 and
            // edit_left 20 px gives (int)(40.5) = 40, halved to 20, plus 2, so 22 px.
            textView2.setPadding((int) (this.activity.getResources().getDisplayMetrics().density * this.activity.getResources().getDimensionPixelSize(R.dimen.edit_left) + 0.5F) / 2 + 2, 0, 0, 0);
            textView2.setLayoutParams(layoutParams6);
            // The listener holds this instance, so it can reach openFilePicker and the activity.
            textView2.setOnClickListener(new RingtonePickClickListener(this));
            linearLayout.addView(textView2);
        }
        else if (s.equals("" + this.activity.groupsView.getText())) {
            final TextView textView3 = new TextView(this.activity.getBaseContext());
            // Tag by which the group value view can be found after the row is built, as with the
            // ringtone tag.
            textView3.setTag("contact_group");
            textView3.setHint("Select Group");
            textView3.setTextColor(this.activity.themeResolver.getColor("add_contact_values", this.activity.themeResources));
            textView3.setTextSize(0, this.activity.getResources().getDimensionPixelSize(R.dimen.blue_text_size));
            textView3.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
            textView3.setHintTextColor(this.activity.themeResolver.getColor("add_contact_hint", this.activity.themeResources));
            final LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(-1, this.activity.getResources().getDimensionPixelSize(R.dimen.edtxt_height));
            textView3.setGravity(19);
            textView3.setPadding((int) (this.activity.getResources().getDisplayMetrics().density * this.activity.getResources().getDimensionPixelSize(R.dimen.edit_left) + 0.5F) / 2 + 2, 0, 0, 0);
            textView3.setLayoutParams(layoutParams7);
            // The group listener also gets the value view, so it can write the chosen group into
            // it.
            textView3.setOnClickListener(new GroupPickClickListener(this, textView3));
            linearLayout.addView(textView3);
        }
        else {
            // Every field that is neither ringtone nor groups gets this editable value.
            final EditText editText = new EditText(this.activity.getBaseContext());
            // The field name itself is the tag, so each free-text row can be found by its label.
            editText.setTag(s);
            if (s.equals("" + this.activity.faxView.getText())) {
                // 2 is TYPE_CLASS_NUMBER, so fax rows get a numeric keyboard.
                editText.setInputType(2);
            }
            // Example: a field named Website shows the hint Add Website.
            editText.setHint("Add " + s);
            try {
                // Resets the cursor drawable so the cursor is drawn in the text colour
                final Field declaredField = TextView.class.getDeclaredField("mCursorDrawableRes");
                declaredField.setAccessible(true);
                declaredField.set(editText, 0);
            }
            catch (NoSuchFieldException ex) {
                // If the private field does not exist, only a stack trace is printed and the
                // default cursor stays.
                ex.printStackTrace();
            }
            catch (IllegalAccessException ex2) {
                // Same outcome when access is refused: the stack trace is printed and the row is
                // still built.
                ex2.printStackTrace();
            }
            // Unit 0 is pixels, as for the label, so text in label and value has the same size.
            editText.setTextSize(0, this.activity.getResources().getDimensionPixelSize(R.dimen.blue_text_size));
            editText.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
            editText.setTextColor(this.activity.themeResolver.getColor("add_contact_values", this.activity.themeResources));
            editText.setEms(8);
            editText.setHintTextColor(this.activity.themeResolver.getColor("add_contact_hint", this.activity.themeResources));
            editText.setCursorVisible(true);
            // Full width, fixed height from edtxt_height, with the same gravity as the other row
            // children.
            final LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(-1, this.activity.getResources().getDimensionPixelSize(R.dimen.edtxt_height));
            layoutParams8.gravity = 19;
            // The same padding formula as for the picked values, so typed and picked values start
            // at the same x.
            editText.setPadding((int) (this.activity.getResources().getDisplayMetrics().density * this.activity.getResources().getDimensionPixelSize(R.dimen.edit_left) + 0.5F) / 2 + 2, 0, 0, 0);
            editText.setLayoutParams(layoutParams8);
            editText.requestFocus();
            linearLayout.addView(editText);
        }
        linearLayout.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.pull_from_up));
        // The row is inserted at the incremented index, and the divider goes into the next slot.
        this.activity.addedFieldsLayout.addView(linearLayout, this.activity.addFieldIndex);
        ++this.activity.addFieldIndex;
        final View view2 = new View(this.activity.getBaseContext());
        // -2 wide and 1 px high, giving a horizontal rule under the row, indented by view_left and
        // 4 px below it.
        final LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(-2, 1);
        layoutParams9.setMargins(this.activity.getResources().getDimensionPixelSize(R.dimen.view_left), 4, 0, 0);
        view2.setLayoutParams(layoutParams9);
        view2.setBackgroundColor(this.activity.dividerColor);
        this.activity.addedFieldsLayout.addView(view2, this.activity.addFieldIndex);
        // The remove handler gets both the row and its divider so both can be taken out together.
        imageView.setOnClickListener(new RemoveRowClickListener(this, linearLayout, view2, s));
        // Guarded by isShowing, so calling this with the popup already closed does nothing extra.
        if (this.activity.optionsPopup.isShowing()) {
            this.activity.optionsPopup.dismiss();
        }
        // Once the index reaches 11, no more fields can be added and the add entry is hidden (8 is
        // GONE).
        if (this.activity.addFieldIndex >= 11) {
            // Example: from a starting value of 1, the fifth added row takes the index to 11 and
            // hides the entry.
            this.activity.addAnotherFieldView.setVisibility(8);
        }
    }

    /**
     * Opens a chooser for any audio file. The result arrives with request code 999.
     */
    final void openFilePicker() {
        // Any audio MIME type; the OPENABLE category limits choices to content that can be opened
        // as a stream.
        final Intent intent = new Intent();
        intent.setType("audio/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        try {
            // If no activity can take the intent, ActivityNotFoundException is swallowed and the
            // tap has no visible effect.
            this.activity.startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), 999);
        }
        catch (ActivityNotFoundException ex) {
        }
    }
}
