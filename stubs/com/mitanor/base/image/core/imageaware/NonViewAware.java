// Small working replacement: a target without a view, only a size (Universal Image Loader's).
package com.mitanor.base.image.core.imageaware;

import com.mitanor.base.image.core.assist.ImageSize;
import com.mitanor.base.image.core.assist.ViewScaleType;

public class NonViewAware extends com.nostra13.universalimageloader.core.imageaware.NonViewAware
        implements ImageAware {

    public NonViewAware(String imageUri, ImageSize imageSize, ViewScaleType scaleType) {
        super(imageUri, imageSize, scaleType.type);
    }
}
