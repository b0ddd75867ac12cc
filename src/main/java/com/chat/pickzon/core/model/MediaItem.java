package com.chat.pickzon.core.model;

/** A media entry of a chat's media list: its kind in the title ("video", "audio"...), path, duration. */
public class MediaItem {
    private String title;
    private String image;
    private String duration;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDuration() {
        return duration;
    }
}
