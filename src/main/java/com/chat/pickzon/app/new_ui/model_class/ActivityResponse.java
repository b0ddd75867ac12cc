package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class ActivityResponse implements Serializable {
    /**
     * Activities come from the "payload" key and are read through getActivites. The list is null
     * when the key is missing.
     */
    @Expose
    @SerializedName("payload")
    private List<Activity2> activities;
    @Expose
    @SerializedName("errNum")
    private String errNum;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private int status;

    public final List<Activity2> getActivites() {
        return this.activities;
    }

    public final String getErrNum() {
        return this.errNum;
    }

    /**
     * Returns the same field as getErrNum, so both names stay callable.
     */
    public final String getErrNum$app_gupsupRelease() {
        return this.errNum;
    }

    public final String getMessage() {
        return this.message;
    }

    /**
     * status has only these suffixed accessors. It is a primitive int, so it is 0 when the key is
     * absent.
     */
    public final int getStatus$app_gupsupRelease() {
        return this.status;
    }

    public final void setActivities(List<Activity2> activities) {
        this.activities = activities;
    }

    public final void setErrNum(String errNum) {
        this.errNum = errNum;
    }

    public final void setErrNum$app_gupsupRelease(String errNum) {
        this.errNum = errNum;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus$app_gupsupRelease(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
