// Small working replacement: the app's image loader, handing on to Universal Image Loader's singleton.
package com.mitanor.base.image.core;

import android.widget.ImageView;

import com.mitanor.base.image.core.imageaware.ImageAware;
import com.mitanor.base.image.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BaseImageLoader {

    private static BaseImageLoader sInstance;

    private final ImageLoader mLoader = ImageLoader.getInstance();

    private BaseImageLoader() {
    }

    public static synchronized BaseImageLoader getInstance() {
        if (sInstance == null) {
            sInstance = new BaseImageLoader();
        }
        return sInstance;
    }

    /** The Universal Image Loader that does the work. */
    public ImageLoader getLoader() {
        return mLoader;
    }

    /** Sets the loader up once; later calls keep the first configuration. */
    public void init(ImageLoaderConfiguration configuration) {
        if (!mLoader.isInited()) {
            mLoader.init(configuration.configuration);
        }
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options,
            ImageLoadingListener listener) {
        mLoader.displayImage(uri, imageView, DisplayImageOptions.unwrap(options), listener);
    }

    public void displayImage(String uri, ImageAware imageAware, DisplayImageOptions options,
            ImageLoadingListener listener) {
        mLoader.displayImage(uri, imageAware, DisplayImageOptions.unwrap(options), listener);
    }
}
