// Stand-in for the Heyzap ad SDK (ads never fill): the video tracking events.
package com.heyzap.common.vast.model;

public enum TrackingEvent {
    skip, closeLinear, rewind, resume
}
