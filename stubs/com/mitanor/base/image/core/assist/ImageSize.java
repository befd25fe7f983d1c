// Small working replacement: an image's width and height (Universal Image Loader's).
package com.mitanor.base.image.core.assist;

public class ImageSize extends com.nostra13.universalimageloader.core.assist.ImageSize {

    public ImageSize(int width, int height) {
        super(width, height);
    }
}
