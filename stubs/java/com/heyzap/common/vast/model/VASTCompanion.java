// Stand-in for the Heyzap ad SDK: a video ad's companion (end card).
package com.heyzap.common.vast.model;

public class VASTCompanion {
    private final String clickThroughUrl;

    public VASTCompanion(String clickThroughUrl) {
        this.clickThroughUrl = clickThroughUrl;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }
}
