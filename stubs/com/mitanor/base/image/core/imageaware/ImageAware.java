// Small working replacement: the target an image is loaded into (Universal Image Loader's).
package com.mitanor.base.image.core.imageaware;

public interface ImageAware extends com.nostra13.universalimageloader.core.imageaware.ImageAware {
}
