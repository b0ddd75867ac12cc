package com.chat.pickzon.core.model;

import java.io.Serializable;

/**
 * A picked photo or video with the caption typed for it; the caption screen returns a list of these
 * in the "pathlist" extra.
 */
public class MediaItem2 implements Serializable {
    private String path;
    private String caption;

    public MediaItem2(String path, String caption) {
        this.path = path;
        this.caption = caption;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
