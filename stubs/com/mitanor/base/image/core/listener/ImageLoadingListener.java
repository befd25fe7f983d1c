// Small working replacement: hears an image load start, finish, fail or stop (Universal Image Loader's).
package com.mitanor.base.image.core.listener;

public interface ImageLoadingListener
        extends com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
}
