/*
 * Reads the pro state from Billing every time showStatus runs and never stores it. onCreate builds
 * the views and shows the status. A tap on the buy button asks Billing to buy PRO_ITEM and then
 * shows the status again, so a successful purchase disables the button at once.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import billing.Billing;

/**
 * The "Buy pro" page. It shows whether the store holds a pro purchase and asks the store to sell
 * one; only the store can make the app pro.
 */
public class InAppPurchase extends Activity implements View.OnClickListener {
	/**
	 * The product id passed to Billing, both for the check and for the purchase.
	 */
	static final String PRO_ITEM = "pro_version";

	ThemeManager themeManager;
	TextView titleText, statusText, backButton;
	Button buyButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.in_app_purchase);
		overridePendingTransition(R.anim.myslideleft, R.anim.hold);
		themeManager = new ThemeManager(this);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(themeManager.getString("buypro", themeManager.getResources()));
		statusText = (TextView) findViewById(R.id.pro_status);
		buyButton = (Button) findViewById(R.id.buy_button);
		buyButton.setOnClickListener(this);
		backButton = (TextView) findViewById(R.id.back);
		backButton.setOnClickListener(new ClosePageListener(this));
		showStatus();
	}

	/**
	 * Asks Billing on every call; nothing is cached in this class.
	 */
	static boolean isPro() {
		return Billing.isPurchased(PRO_ITEM);
	}

	void showStatus() {
		statusText.setText(isPro() ? "Pro version: thank you for buying it." : "Free version.");
		// The button is disabled once the app is pro, so a second purchase cannot be started from
		// this page.
		buyButton.setEnabled(!isPro());
	}

	@Override
	public void onClick(View view) {
		// A false result only adds a toast; the status is refreshed either way.
		if (!Billing.purchase(PRO_ITEM)) {
			Toast.makeText(this, "The store could not complete the purchase.", Toast.LENGTH_SHORT).show();
		}
		showStatus();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
	}
}
