/*
 * Holds a shared location as six strings: description, image, latitude, longitude, link and title.
 * The only constructor needs all six to be non-null, and each setter keeps that rule, so no getter
 * can return null. Coordinates are kept as text with no parsing or range check, so any string is
 * accepted as a coordinate.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class LocationShare {
    private String description;
    private String image;
    private String latitude;
    private String link;
    private String longitude;
    private String title;

    /**
     * The argument order puts longitude before link, unlike the field order, so positional callers
     * must follow this signature. Every null check runs before any field is written, so a null
     * argument throws before the object is returned.
     */
    public LocationShare(String description, String image, String latitude, String longitude, String link, String title) {
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(latitude, "latitude");
        Intrinsics.checkNotNullParameter(longitude, "longitude");
        Intrinsics.checkNotNullParameter(link, "link");
        Intrinsics.checkNotNullParameter(title, "title");
        this.description = description;
        this.image = image;
        this.latitude = latitude;
        this.longitude = longitude;
        this.link = link;
        this.title = title;
    }

    public final void setDescription(String description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    public final void setImage(String image) {
        Intrinsics.checkNotNullParameter(image, "<set-?>");
        this.image = image;
    }

    /**
     * The value is stored exactly as given; no numeric format is enforced here or in setLongitude.
     */
    public final void setLatitude(String latitude) {
        Intrinsics.checkNotNullParameter(latitude, "<set-?>");
        this.latitude = latitude;
    }

    public final void setLink(String link) {
        Intrinsics.checkNotNullParameter(link, "<set-?>");
        this.link = link;
    }

    public final void setLongitude(String longitude) {
        Intrinsics.checkNotNullParameter(longitude, "<set-?>");
        this.longitude = longitude;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final String getLink() {
        return this.link;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final String getTitle() {
        return this.title;
    }
}
