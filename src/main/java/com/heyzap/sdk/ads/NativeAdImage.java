/*
 * Immutable image description for a native ad; the width, height and URL getters answer from final
 * fields set once in the constructor.
 */
package com.heyzap.sdk.ads;

class NativeAdImage implements NativeAd.Image {
    final int c;
    final int a;
    final String b;
    /**
     * The ad this image belongs to.
     */
    final HeyzapNativeAd.Ad d;

    /**
     * Argument order is width, url, height. Width is kept in a and height in c.
     */
    NativeAdImage(HeyzapNativeAd.Ad ad, int width, String url, int height){
        this.d = ad;
        this.a = width;
        this.b = url;
        this.c = height;
    }

    @Override
    public int getHeight() {
        return c;
    }

    @Override
    public int getWidth() {
        return a;
    }

    @Override
    public String getUrl() {
        return b;
    }
}
