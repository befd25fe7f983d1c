// Small working replacement: how an image is fitted to its target size (Universal Image Loader's).
package com.mitanor.base.image.core.assist;

public enum ViewScaleType {
    FIT_INSIDE(com.nostra13.universalimageloader.core.assist.ViewScaleType.FIT_INSIDE);

    public final com.nostra13.universalimageloader.core.assist.ViewScaleType type;

    ViewScaleType(com.nostra13.universalimageloader.core.assist.ViewScaleType type) {
        this.type = type;
    }
}
