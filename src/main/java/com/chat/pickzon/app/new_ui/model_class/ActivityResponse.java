/*
 * Gson reply wrapper that maps a JSON payload array to a list of Activity2 objects, alongside
 * errNum, message and an integer status.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class ActivityResponse implements Serializable {
    @Expose
    @SerializedName("payload")
    private List<Activity2> activities;
    @Expose
    @SerializedName("errNum")
    private String errNum;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Status is a primitive int, so a reply without a status key leaves it at 0 rather than null.
     */
    @Expose
    @SerializedName("status")
    private int status;

    /**
     * Returns the payload list, which stays null when the reply had no payload key.
     */
    public final List<Activity2> getActivites() {
        return this.activities;
    }

    public final String getErrNum() {
        return this.errNum;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setActivities(List<Activity2> activities) {
        this.activities = activities;
    }

    public final void setErrNum(String errNum) {
        this.errNum = errNum;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
