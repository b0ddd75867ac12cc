/*
 * Plain data holder for a subscription plan; every field is public and set directly, with no
 * behavior.
 */
package com.chat.pickzon.app.activity;

public final class SubscriptionPlan {
    public String _id;
    public int isActive;
    public String name;
    public String description;
    public int duration;
    public int price;
    public int noOfPost;
    public String createdAt;
    public String updatedAt;
    public String _idPlaneData;
    public int isActivePlaneData;
}
