/*
 * Plain data holder for one notification entry: only public string fields and no methods, so each
 * field starts null until set directly.
 */
package com.chat.pickzon.app.Notification;

public final class NotificationItem {
    public String type;
    public String fb_id;
    public String id;
    public String username;
    public String first_name;
    public String last_name;
    public String profile_pic;
    public String message;
    public String thum;
    public String gif;
    public String video;
    public String created;
    public String effected_fb_id;
}
