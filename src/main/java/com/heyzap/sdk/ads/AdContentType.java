package com.heyzap.sdk.ads;

/**
 * Representation of the possible content for an ad.
 */
enum AdContentType {

    /**
     * The content is neither an endcard, nor a video
     */
    NONE,

    /**
     * The content is an endcard
     */
    ENDCARD,

    /**
     * The content is a video
     */
    VIDEO
}
