/*
 * Wraps a shared image-loading engine behind a lazily created singleton. The first
 * getGlobalInstance call configures and initialises the engine from the application context, and
 * later calls reuse it. Callers can load into an ImageView, load into a size-only target whose
 * bitmap arrives through the listener, tie a list's scrolling to the engine, or get a fresh set of
 * caching display options.
 */
package com.mitanor.coolplay.base.image;

import android.widget.AbsListView;
import android.widget.ImageView;

import com.mitanor.base.cache.disc.naming.Md5FileNameGenerator;
import com.mitanor.base.image.core.BaseImageLoader;
import com.mitanor.base.image.core.DisplayImageOptions;
import com.mitanor.base.image.core.ImageLoaderConfiguration;
import com.mitanor.base.image.core.assist.ImageSize;
import com.mitanor.base.image.core.assist.QueueProcessingType;
import com.mitanor.base.image.core.assist.ViewScaleType;
import com.mitanor.base.image.core.display.SimpleBitmapDisplayer;
import com.mitanor.base.image.core.imageaware.ImageAware;
import com.mitanor.base.image.core.imageaware.NonViewAware;
import com.mitanor.base.image.core.listener.ImageLoadingListener;
import com.mitanor.base.image.core.listener.PauseOnScrollListener;
import com.minevex.gloable.CornApplication;

public class ImageLoader
{
    private static ImageLoader sGlobalInstance;

    private BaseImageLoader mBaseImageLoader;
    
    private ImageLoader()
    {
        init();
    }

    public static ImageLoader getGlobalInstance()
    {
        if (sGlobalInstance == null)
        {
            // The constructor runs init, so any instance returned here has already configured the
            // engine. That is why the displayImage methods can call the engine directly.
            sGlobalInstance = new ImageLoader();
        }

        return sGlobalInstance;
    }

    private void init()
    {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
                CornApplication.getInstance());
        // Thread.NORM_PRIORITY is 5, so loading threads run at priority 3, below normal work.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(15 * 1024 * 1024); // 15 Mb

        // LIFO runs the most recently queued request first, so newer requests are served before
        // older queued ones.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        mBaseImageLoader = BaseImageLoader.getInstance();

        mBaseImageLoader.init(config.build());
        
        
    }

    public void displayImage(String uri, ImageView imageView,
            DisplayImageOptions options,
            ImageLoadingListener listener)
    {
        BaseImageLoader.getInstance().displayImage(uri, imageView, options,
                listener);
    }

    public void displayImage(String uri, int reqWidth, int reqHeight,
            ImageLoadingListener listener)
    {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).build();
        // No view is bound here; the target carries only the requested size and fit-inside
        // scaling, so the bitmap reaches the caller only through the listener.
        ImageAware viewAware = new NonViewAware(uri, new ImageSize(reqWidth,
                reqHeight),
                ViewScaleType.FIT_INSIDE);
        BaseImageLoader.getInstance()
                .displayImage(uri, viewAware, options, listener);
    }
    
    public void setPauseOnScroll(AbsListView absListView)
    {
        if (absListView != null)
        {
            // setOnScrollListener replaces any listener already on the list, and a null list is
            // ignored.
            absListView.setOnScrollListener(new PauseOnScrollListener(
                    mBaseImageLoader, true, true));
        }
    }

    public DisplayImageOptions createDefDisplayOptions()
    {
        // A new options object is built on each call, with memory and disk caching on.
        return new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).displayer(new SimpleBitmapDisplayer())
                .build();
    }
}
