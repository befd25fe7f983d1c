// Small working replacement: pauses image loading while a list scrolls (Universal Image Loader's).
package com.mitanor.base.image.core.listener;

import com.mitanor.base.image.core.BaseImageLoader;

public class PauseOnScrollListener
        extends com.nostra13.universalimageloader.core.listener.PauseOnScrollListener {

    public PauseOnScrollListener(BaseImageLoader loader, boolean pauseOnScroll, boolean pauseOnFling) {
        super(loader.getLoader(), pauseOnScroll, pauseOnFling);
    }
}
