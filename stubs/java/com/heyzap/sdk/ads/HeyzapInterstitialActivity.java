// Stand-in for the Heyzap ad SDK: the house interstitial screen, showing the SDK's own ad: the app's name and its
// store page. Close hides it; a tap opens the store page.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heyzap.house.abstr.AbstractActivity;
import com.heyzap.internal.Logger;

public class HeyzapInterstitialActivity extends Activity {
    AdWebView webview;
    private AbstractActivity.AdActionListener actions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actions = new InterstitialActionListener(this);
        webview = new AdWebView(this);
        TextView title = new TextView(this);
        title.setText(getApplicationInfo().loadLabel(getPackageManager()));
        title.setTextSize(24);
        webview.addView(title);
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actions.hide();
            }
        });
        webview.addView(close);
        webview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actions.clickUrl("market://details?id=" + getPackageName(), null);
            }
        });
        setContentView(webview);
        actions.show();
    }

    @Override
    public void onBackPressed() {
        actions.hide();
    }

    void onShow() {
        Logger.debug("Interstitial shown");
    }

    void onHide() {
        finish();
    }

    void onClick() {
        Logger.debug("Interstitial clicked");
    }

    void onClick(String url, String clickTrackingUrl) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    static class AdWebView extends LinearLayout {
        AdWebView(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        void clear() {
            removeAllViews();
        }
    }
}
