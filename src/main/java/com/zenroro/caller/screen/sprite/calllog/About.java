/*
 * Shows an about screen whose text colors, labels, divider colors and background all come from a
 * ThemeManager built in onCreate. Its Resources are kept in a field, so every themed lookup uses
 * the same pair. Clicks on the privacy row, the terms row and the back label go to separate
 * listener objects that are given this activity. onDestroy resets the theme manager and drops the
 * references and the container background.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class About extends Activity {
	Resources resources;
	LinearLayout privacyPolicyLayout;
	LinearLayout termsLayout;
	ThemeManager themeResolver;
	TextView versionText;
	TextView policyText;
	TextView versionValueText;
	TextView termsText;
	TextView titleText;
	TextView backButton;
	LinearLayout mainContainer;
	int backgroundColor;
	Drawable backgroundDrawable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		themeResolver=new ThemeManager(getBaseContext());
		resources=themeResolver.getResources();
		privacyPolicyLayout = (LinearLayout) findViewById(R.id.privacy_policy);
		termsLayout = (LinearLayout) findViewById(R.id.terms_of_service);
		privacyPolicyLayout.setOnClickListener(new AboutPrivacyClickListener(this));
		termsLayout.setOnClickListener(new AboutTermsClickListener(this));
		versionText=(TextView)findViewById(R.id.ver_text);
		versionText.setTextColor(themeResolver.getColor("common_text_color", resources));
		
		
		policyText=(TextView)findViewById(R.id.policy_text);
		policyText.setTextColor(themeResolver.getColor("common_text_color", resources));
		
		versionValueText=(TextView)findViewById(R.id.ver_value_text);
		versionValueText.setTextColor(themeResolver.getColor("common_text_color", resources));
		
		termsText=(TextView)findViewById(R.id.terms_of_service_text);
		termsText.setTextColor(themeResolver.getColor("common_text_color", resources));
		
		backButton=(TextView)findViewById(R.id.back);
		backButton.setTextColor(themeResolver.getColor("common_text_title", resources));
		backButton.setOnClickListener(new AboutCloseClickListener(this));
		backButton.setText(themeResolver.getString("back_text", resources));


		titleText=(TextView)findViewById(R.id.title_text);
		
		
		titleText.setText(themeResolver.getString("about_us", resources));
		titleText.setTextColor(themeResolver.getColor("common_text_title", resources));
		mainContainer=(LinearLayout)findViewById(R.id.maincontainer);
		
		// The Boolean has three states: true takes a theme drawable, false takes a theme color,
		// and null means the theme gives no background, so the fields get the -999 marker and
		// null.
		Boolean isDrawable=themeResolver.isDrawableResource("appbackground", resources);
		if(isDrawable!=null)
		{
			if(isDrawable)
			backgroundDrawable=themeResolver.getDrawable("appbackground", resources);
			else
				backgroundColor=themeResolver.getColor("appbackground", resources);
				
		}else
		{
			backgroundColor=-999;
			backgroundDrawable=null;
		}

		// Priority is drawable, then theme color, then the app's own appbackground color; e.g. a
		// null answer above leaves the color at -999, so the last branch runs.
		if(backgroundDrawable!=null)
			mainContainer.setBackground(backgroundDrawable);
		else if (backgroundColor!=-999)
			mainContainer.setBackgroundColor(backgroundColor);
		else
			mainContainer.setBackgroundColor(getResources().getColor(R.color.appbackground));
		
		applyDivider(null, R.id.view1);
		applyDivider(null, R.id.view2);
		applyDivider(null, R.id.view3);
		applyDivider(null, R.id.view4);
		
	}
	/**
	 * Finds the view by id and paints it with the theme's divider color; the passed view is
	 * replaced by the lookup, which is why callers pass null. It needs themeResolver and
	 * resources, so it must run after they are set in onCreate.
	 */
	public void applyDivider(View divider,int viewId)
	{
		divider=findViewById(viewId);
		divider.setBackgroundColor(themeResolver.getColor("divider_color", resources));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super so the slide-out-right animation replaces the default exit transition.
		overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
	}

	@Override
	protected void onResume() {

		super.onResume();

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Any exception from the reset or the background clear is caught here, so teardown still
		// finishes.
		try
		{
		themeResolver.reset();
		themeResolver=null;
		resources=null;
		mainContainer.setBackground(null);
		}
		catch (Exception e) {
			
		}
		
	}
}
