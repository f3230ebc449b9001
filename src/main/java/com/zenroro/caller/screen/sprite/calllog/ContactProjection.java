/*
 * Column list for a phone-number query on contacts. The index comments give each column's position
 * in a returned cursor.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.provider.ContactsContract;

public interface ContactProjection {
	
	String PROJECTION[] = { 
			ContactsContract.Contacts._ID,          		  //0
			ContactsContract.CommonDataKinds.Phone.DATA, 	  //1
			ContactsContract.CommonDataKinds.Phone.TYPE,	  //2
			ContactsContract.CommonDataKinds.Phone.LABEL	  //3
	};
}
