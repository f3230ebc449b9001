/*
 * Starts Privacy_policy with EXTRA_PAGE set to the terms page, so one activity serves both About
 * links and only the extra value differs.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.view.View;

/**
 * Opens the terms of service page from the About screen.
 */
class AboutTermsClickListener implements View.OnClickListener {
    final About activity;

    AboutTermsClickListener(About about) {
        this.activity = about;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Privacy_policy.class);
        intent.putExtra(Privacy_policy.EXTRA_PAGE, Privacy_policy.PAGE_TERMS);
        activity.startActivity(intent);
        // Called right after startActivity so the custom animation replaces the default one.
        activity.overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
