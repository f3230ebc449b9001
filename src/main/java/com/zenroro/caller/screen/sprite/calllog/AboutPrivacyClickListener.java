/*
 * Starts the Privacy_policy activity with the privacy page selected in EXTRA_PAGE, then plays the
 * slide-left enter animation over a hold exit.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.view.View;

/**
 * Opens the privacy policy page from the About screen.
 */
class AboutPrivacyClickListener implements View.OnClickListener {
    final About activity;

    AboutPrivacyClickListener(About about) {
        this.activity = about;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Privacy_policy.class);
        intent.putExtra(Privacy_policy.EXTRA_PAGE, Privacy_policy.PAGE_PRIVACY);
        activity.startActivity(intent);
        // Must follow startActivity to apply to that transition.
        activity.overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
