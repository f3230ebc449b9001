/*
 * Closing is posted to the main thread's queue instead of being done inside onCreate, so it runs
 * only after onCreate has returned.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * An empty screen that closes itself as soon as it has opened.
 */
public class DummyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new Handler().post(new FinishActivityRunnable(this));
	}
}
