package app.message;

import mg.f_2;

/**
 * Unlike the other request classes here, no field has a default value. All six are set through the
 * constructor.
 */
public final class LocationShare {
    private String description;
    private String image;
    /**
     * Latitude and longitude are kept as strings. Nothing here parses them or checks their range.
     */
    private String latitude;
    private String link;
    private String longitude;
    private String title;

    /**
     * Longitude comes before link in the parameter list, which differs from the field order, so
     * match arguments by position.
     */
    public LocationShare(String description, String image, String latitude, String longitude, String link, String title) {
        f_2.f(description, "description");
        f_2.f(image, "image");
        f_2.f(latitude, "latitude");
        f_2.f(longitude, "longitude");
        f_2.f(link, "link");
        f_2.f(title, "title");
        this.description = description;
        this.image = image;
        this.latitude = latitude;
        this.longitude = longitude;
        this.link = link;
        this.title = title;
    }

    public final void setDescription(String description) {
        f_2.f(description, "<set-?>");
        this.description = description;
    }

    public final void setImage(String image) {
        f_2.f(image, "<set-?>");
        this.image = image;
    }

    public final void setLatitude(String latitude) {
        f_2.f(latitude, "<set-?>");
        this.latitude = latitude;
    }

    public final void setLink(String link) {
        f_2.f(link, "<set-?>");
        this.link = link;
    }

    public final void setLongitude(String longitude) {
        f_2.f(longitude, "<set-?>");
        this.longitude = longitude;
    }

    public final void setTitle(String title) {
        f_2.f(title, "<set-?>");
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
