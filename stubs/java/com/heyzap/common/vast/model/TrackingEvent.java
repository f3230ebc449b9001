// Stand-in for the Heyzap ad SDK: the video tracking events.
package com.heyzap.common.vast.model;

public enum TrackingEvent {
    skip, closeLinear, rewind, resume
}
