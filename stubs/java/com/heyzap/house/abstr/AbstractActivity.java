// Stand-in for the Heyzap ad SDK: the base of its ad screens and their action listener.
package com.heyzap.house.abstr;

import android.app.Activity;

public abstract class AbstractActivity extends Activity {

    public interface AdActionListener {
        void show();

        void skip(Integer position);

        void hide();

        void click();

        void clickUrl(String url, String clickTrackingUrl);

        void completed();

        void error();

        void restart();

        void progress(int millis, float ratio);

        void resume();
    }
}
