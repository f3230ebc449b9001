/*
 * Builds a three-column contacts projection once, when the interface is first initialized: contact
 * id, display name and has-phone-number flag.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.annotation.SuppressLint;
import android.provider.ContactsContract;

import com.zenroro.caller.screen.sprite.coc.callmanager.ContactKeyHelper;

public interface ContactQueryColumns {
	
	@SuppressLint("InlinedApi") 
	String PROJECTION[] = buildProjection();
	
	static String[] buildProjection() {
        // Slot order sets the cursor's column order: 0 is the id, 1 the display name and 2 the
        // has-phone flag.
        final String projectionPh[] = new String[3];
        
        projectionPh[0] = ContactsContract.Contacts._ID;
        if(ContactKeyHelper.isNewApi()) {
        }
        projectionPh[1] = ContactsContract.Contacts.DISPLAY_NAME;
        if(ContactKeyHelper.isNewApi()) {
        }
        projectionPh[2] = ContactsContract.Contacts.HAS_PHONE_NUMBER;
        return projectionPh;
	}
}
