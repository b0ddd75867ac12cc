/*
 * Carries thumbUrl, url and duration strings, which every constructor and setter keeps non-null,
 * plus transient fields for local state. The no-argument constructor delegates to the
 * three-argument one with empty strings, and the five-argument form settles its default for
 * duration before delegating the same way.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class MediaInfo {
    private String thumbUrl;
    private String url;
    private String duration;
    // Local details of a document being uploaded (FeedsUserChatListDetail.uploadDocFile); not sent.
    private transient String message;
    private transient String name;
    private transient String description;
    private transient int size;
    private transient int mediaType;
    private transient boolean visible;
    private transient String secretKey;
    private transient boolean localLink;

    public MediaInfo() {
        this("", "", "");
    }

    /**
     * Unlike the three string fields, these accessors do no null check, and the fields start at
     * null, 0 or false until set.
     */
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public int getSize() { return size; }
    public void setSize(int size) { this.size = size; }
    public int getMediaType() { return mediaType; }
    public void setMediaType(int mediaType) { this.mediaType = mediaType; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public String getSecretKey() { return secretKey; }
    public void setSecretKey(String secretKey) { this.secretKey = secretKey; }
    public boolean isLocalLink() { return localLink; }
    public void setLocalLink(boolean localLink) { this.localLink = localLink; }

    /**
     * Each argument is checked for null before any field is assigned, so a null argument throws
     * before the object holds any value.
     */
    public MediaInfo(String thumbUrl, String url, String duration) {
        super();
        Intrinsics.checkNotNullParameter(thumbUrl, "thumbUrl"); Intrinsics.checkNotNullParameter(url, "url"); Intrinsics.checkNotNullParameter(duration, "duration");
        this.thumbUrl = thumbUrl;
        this.url = url;
        this.duration = duration;
    }

    public final void setDuration(String duration) {
        Intrinsics.checkNotNullParameter(duration, "<set-?>");
        this.duration = duration;
    }

    public final void setThumbUrl(String thumbUrl) {
        Intrinsics.checkNotNullParameter(thumbUrl, "<set-?>");
        this.thumbUrl = thumbUrl;
    }

    public final void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }

    // Default-argument constructor: when (mask & 4) is set, duration falls back to an empty string.
    public MediaInfo(String thumbUrl, String url, String duration, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Only bit 4 of mask is tested: mask 4 with duration null still gives duration "", while
        // mask 0 passes duration on to the null check; thumbUrl and url are always passed as given
        // and must be non-null.
        this(thumbUrl, url, (mask & 4) != 0 ? "" : duration);
    }

    public final String getDuration() {
        return this.duration;
    }

    public final String getThumbUrl() {
        return this.thumbUrl;
    }

    public final String getUrl() {
        return this.url;
    }
}
