// Small working replacement: the image loader's threads and caches (Universal Image Loader's configuration).
package com.mitanor.base.image.core;

import android.content.Context;

import com.mitanor.base.image.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

public final class ImageLoaderConfiguration {

    final com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration;

    private ImageLoaderConfiguration(
            com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public static class Builder {

        private final com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder mBuilder;

        public Builder(Context context) {
            mBuilder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context);
        }

        public Builder threadPriority(int threadPriority) {
            mBuilder.threadPriority(threadPriority);
            return this;
        }

        public Builder denyCacheImageMultipleSizesInMemory() {
            mBuilder.denyCacheImageMultipleSizesInMemory();
            return this;
        }

        public Builder diskCacheFileNameGenerator(FileNameGenerator generator) {
            mBuilder.diskCacheFileNameGenerator(generator);
            return this;
        }

        public Builder diskCacheSize(int maxCacheSize) {
            mBuilder.diskCacheSize(maxCacheSize);
            return this;
        }

        public Builder tasksProcessingOrder(QueueProcessingType type) {
            mBuilder.tasksProcessingOrder(type.type);
            return this;
        }

        public ImageLoaderConfiguration build() {
            return new ImageLoaderConfiguration(mBuilder.build());
        }
    }
}
