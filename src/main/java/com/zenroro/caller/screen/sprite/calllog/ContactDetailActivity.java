/*
 * A thin host that inflates the container layout and, on a fresh start, adds the fragment built
 * from the intent's data URI.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Hosts ContactDetailFragment for the contact whose lookup URI is the intent's data. The fragment
 * reads the rest ("backlabel", "number", "conConnectDate"...) from this activity's intent extras.
 */
public class ContactDetailActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_detail_activity);

		// After a re-creation the fragment manager restores the fragment itself.
		if (savedInstanceState == null) {
			// getData may be null, and it is passed to newInstance without a check.
			getSupportFragmentManager().beginTransaction()
					.add(R.id.contact_detail_container,
							ContactDetailFragment.newInstance(getIntent().getData()))
					.commit();
		}
	}
}
