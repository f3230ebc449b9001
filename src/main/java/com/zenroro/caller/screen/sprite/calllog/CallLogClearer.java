/*
 * Removes call log rows through the ContentResolver passed in, on the calling thread.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.provider.CallLog;

public class CallLogClearer extends AsyncQueryHandler{
	private static String lastQueriedNumber = null;

	public CallLogClearer() {
		super(null);
	}

	public void clearCallLog( ContentResolver mResolver, final String number ) {
		// Null selection and selection arguments make this delete match every row of the call log.
		mResolver.delete(CallLog.Calls.CONTENT_URI,null,null);
	}


}
