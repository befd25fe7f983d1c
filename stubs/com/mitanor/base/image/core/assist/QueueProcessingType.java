// Small working replacement: the order in which images load (Universal Image Loader's).
package com.mitanor.base.image.core.assist;

public enum QueueProcessingType {
    LIFO(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO);

    public final com.nostra13.universalimageloader.core.assist.QueueProcessingType type;

    QueueProcessingType(com.nostra13.universalimageloader.core.assist.QueueProcessingType type) {
        this.type = type;
    }
}
