// Stand-in for the Heyzap ad SDK (ads never fill): the companion view's listener.
package com.heyzap.common.vast.endcard;

public class CompanionView {

    public interface Listener {
        void onClose();

        void onReady();

        void onClick(boolean userInitiated);
    }
}
