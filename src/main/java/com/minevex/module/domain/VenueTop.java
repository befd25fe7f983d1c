/*
 * Holds the text and image URLs of one VenueTop entry, plus a flag saying whether the entry is a
 * video, as public fields with a no-arg and a full constructor.
 */
package com.minevex.module.domain;

public class VenueTop {
    public String title;
    public String coverImageUrl;
    public String iconImageUrl;
    public String srcName;
    public String desc;
    public boolean isVideo;
    
    public VenueTop() {}
    
    /**
     * Arguments are assigned in parameter order; srcName and desc are both String, so passing them
     * swapped still compiles.
     */
    public VenueTop(String title, String coverImageUrl, String iconImageUrl, String srcName, String desc, boolean isVideo) {
        this.title = title;
        this.coverImageUrl = coverImageUrl;
        this.iconImageUrl = iconImageUrl;
        this.srcName = srcName;
        this.desc = desc;
        this.isVideo = isVideo;
    }

    @Override
    public String toString() {
        return "VenueTop [title=" + title + ", coverImageUrl=" + coverImageUrl + ", iconImageUrl=" + iconImageUrl
                + ", srcName=" + srcName + ", desc=" + desc + ", isVideo=" + isVideo + "]";
    }
}
