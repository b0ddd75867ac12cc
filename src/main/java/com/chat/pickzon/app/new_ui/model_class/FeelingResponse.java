/*
 * Wraps the feelings response: a "payload" list of FeelingItem with a status, message and error
 * number. Gson reads it, and the accessors are plain.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class FeelingResponse implements Serializable {

    /**
     * Null when "payload" is absent; an empty JSON array gives an empty list.
     */
    @Expose
    @SerializedName("payload")
    private List<FeelingItem> feeling;

    /**
     * An absent "status" key leaves this at 0.
     */
    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * The error number is kept as a string, not an int.
     */
    @Expose
    @SerializedName("errNum")
    private String errNum;

    public String getErrNum() {
        return errNum;
    }

    public List<FeelingItem> getFeeling() {
        return feeling;
    }

    public String getMessage() {
        return message;
    }

    public void setErrNum(String errNum) {
        this.errNum = errNum;
    }

    public void setFeeling(List<FeelingItem> feeling) {
        this.feeling = feeling;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
