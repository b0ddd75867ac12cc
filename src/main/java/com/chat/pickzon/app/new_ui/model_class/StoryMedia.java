/*
 * Holds a story media item's URL, MIME type and id; the constructor takes them in that order.
 */
package com.chat.pickzon.app.new_ui.model_class;

public final class StoryMedia {
    public String mediaId;
    public String mediaUrl;
    public String mimeType;

    public StoryMedia(String mediaUrl, String mimeType, String mediaId) {
        this.mediaUrl = mediaUrl;
        this.mimeType = mimeType;
        this.mediaId = mediaId;
    }
}
