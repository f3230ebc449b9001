/*
 * Adds extra phone number rows for a new contact and supplies the label menu for them. Each click
 * builds a horizontal row with a label, copied from the current takeNumberView text, and a
 * phone-type EditText, then appends the row to addNumberContainer. The label's click listener and
 * the menu listener both get this instance as host, along with that row's label and number field.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * Adds one more phone number row (label and number) under the first number. Tapping the label
 * picks it from the same menu as the first number's label.
 */
class AddNumberClickListener implements View.OnClickListener, NumberLabelMenuHost {

    final AddNewContactActivity owner;

    AddNumberClickListener(AddNewContactActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        LinearLayout row = new LinearLayout(owner);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int height = owner.getResources().getDimensionPixelSize(R.dimen.edtxt_height);

        TextView label = new TextView(owner);
        // The new row starts with whatever label the first number currently shows.
        label.setText(owner.takeNumberView.getText());
        label.setTextColor(owner.themeResolver.getColor("add_contact_field", owner.themeResources));
        label.setGravity(android.view.Gravity.CENTER_VERTICAL);
        // As wide as the first number's label, so the numbers line up.
        label.setLayoutParams(new LinearLayout.LayoutParams(owner.askForNumberLayout.getLayoutParams().width, height));
        row.addView(label);

        EditText number = new EditText(owner);
        number.setInputType(InputType.TYPE_CLASS_PHONE);
        number.setHint(owner.themeResolver.getString("contact_number_hint_text", owner.themeResources));
        number.setTextColor(owner.themeResolver.getColor("add_contact_values", owner.themeResources));
        number.setHintTextColor(owner.themeResolver.getColor("add_contact_hint", owner.themeResources));
        // Width 0 with weight 1 lets the number take all the space left after the label.
        number.setLayoutParams(new LinearLayout.LayoutParams(0, height, 1));
        row.addView(number);

        label.setOnClickListener(new NumberLabelClickListener(this, label, number));
        // Rows are only appended here; nothing in this class removes or reorders them.
        owner.addNumberContainer.addView(row);
        // Focus moves to the new number so it can be typed into at once.
        number.requestFocus();
    }

    @Override
    public void showLabelMenu(TextView label, EditText field, View anchor) {
        // The menu is anchored to the given view, which need not be the label it changes.
        PopupMenu menu = new PopupMenu(owner, anchor);
        menu.getMenuInflater().inflate(R.menu.popup_for_add_contact_field, menu.getMenu());
        // The chosen item is applied by the listener to this label and field, not to the first
        // number's.
        menu.setOnMenuItemClickListener(new NumberLabelMenuListener(this, label, field));
        menu.show();
    }
}
