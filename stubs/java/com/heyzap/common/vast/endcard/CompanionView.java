// Stand-in for the Heyzap ad SDK: a video ad's end card, a plain view with the ad's title and a Close button.
package com.heyzap.common.vast.endcard;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CompanionView extends LinearLayout {

    public interface Listener {
        void onClose();

        void onReady();

        void onClick(boolean userInitiated);
    }

    public CompanionView(Context context, CharSequence title, final Listener listener) {
        super(context);
        setOrientation(VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(24);
        addView(titleView);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClose();
            }
        });
        addView(close);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(true);
            }
        });
        listener.onReady();
    }
}
