package app.message;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a media item's thumbnail URL, URL and duration, all as strings.
 */
public final class MediaInfo {
    private String thumbUrl;
    private String url;
    private String duration;

    /**
     * There is no default value here; all three values must be supplied.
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
        // Only bit 4 of mask is read: mask 4 or 5 gives duration "", while mask 3 keeps the passed
        // duration. marker is not used.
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
