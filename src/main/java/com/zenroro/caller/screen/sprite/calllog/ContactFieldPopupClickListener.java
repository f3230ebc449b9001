/*
 * On click, shows a popup menu of contact field names anchored to the clicked view. A selection
 * goes to ContactFieldMenuListener, which fills the activity's field.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;
import android.widget.PopupMenu;

class ContactFieldPopupClickListener implements View.OnClickListener {
	final AddNewContactActivity activity;
	ContactFieldPopupClickListener(AddNewContactActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// A new menu is built on every click, so no popup state is kept between clicks.
		PopupMenu popupmenu = new PopupMenu(activity, v);
		popupmenu.getMenuInflater().inflate(R.menu.popup_for_add_contact_field, popupmenu.getMenu());
		popupmenu.setOnMenuItemClickListener(new ContactFieldMenuListener(this));
		popupmenu.show();
	}
}
