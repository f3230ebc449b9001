// Stand-in for the Heyzap ad SDK: a fetched native ad: its image.
package com.heyzap.house.model;

public class NativeModel extends AdModel {
    public final String imageUrl;
    public final int imageWidth;
    public final int imageHeight;

    public NativeModel(String imageUrl, int imageWidth, int imageHeight) {
        this.imageUrl = imageUrl;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }
}
