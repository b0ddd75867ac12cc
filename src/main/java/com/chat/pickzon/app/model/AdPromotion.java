/*
 * Holds one ad promotion record as Gson maps it from JSON, each annotated field bound to the key
 * named in its @SerializedName. Every mapped value is kept as a String, including amount,
 * duration, the dates and ispaused, so callers do any parsing. The getters and setters only read
 * and write the fields.
 */
package com.chat.pickzon.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AdPromotion {


    @Expose
    @SerializedName("_id")
    String _id;

    @Expose
    @SerializedName("adposition")
    String adposition;

    /**
     * The amount is text. A JSON payload without this key leaves it null, not zero.
     */
    @Expose
    @SerializedName("amount")
    String amount;

    @Expose
    @SerializedName("type")
    String type;

    @Expose
    @SerializedName("duration")
    String duration;



    @Expose
    @SerializedName("enddate")
    String enddate;

    @Expose
    @SerializedName("imageurl")
    String imageurl;

    /**
     * The paused flag is a String, not a boolean, so callers must compare it against the exact
     * text in the JSON.
     */
    @Expose
    @SerializedName("ispaused")
    String ispaused;

    @Expose
    @SerializedName("screenposition")
    String screenposition;

    @Expose
    @SerializedName("startdate")
    String startdate;

    @Expose
    @SerializedName("vieweduser")
    String vieweduser;
    boolean isSelected;


    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getadposition() {
        return adposition;
    }
    public String getamount() {
        return amount;
    }
    public String getduration() {
        return duration;
    }
    public String getenddate() {
        return enddate;
    }
    public String getimageurl() {
        return imageurl;
    }
    public String getispaused() {
        return ispaused;
    }
    public String getscreenposition() {
        return screenposition;
    }
    public String getstartdate() {
        return startdate;
    }
    public String gettype() {
        return type;
    }
    public String getvieweduser() {
        return vieweduser;
    }
    /**
     * Each setter stores its argument as given, with no trimming or validation.
     */
    public void setadposition(String str) {
        this.adposition = str;
    }
    public void setamount(String str) {
        this.amount = str;
    }
    public void setduration(String str) {
        this.duration = str;
    }
    public void setenddate(String str) {
        this.enddate = str;
    }
    public void setimageurl(String str) {
        this.imageurl = str;
    }
    public void setispaused(String str) {
        this.ispaused = str;
    }
    public void setscreenposition(String str) {
        this.screenposition = str;
    }
    public void setstartdate(String str) {
        this.startdate = str;
    }
    public void settype(String str) {
        this.type = str;
    }
    public void setvieweduser(String str) {
        this.vieweduser = str;
    }
}
