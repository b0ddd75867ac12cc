package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the feelings list, which arrives under "payload".
 */
public final class FeelingResponse implements Serializable {

    @Expose
    @SerializedName("payload")
    private List<FeelingItem> feeling;

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("errNum")
    private String errNum;

    public String getErrNum() {
        return errNum;
    }

    /**
     * Reads the same errNum field as getErrNum. Both errNum setters likewise write that one field.
     */
    public String getErrNum$app_gupsupRelease() {
        return this.errNum;
    }

    public List<FeelingItem> getFeeling() {
        return feeling;
    }

    public String getMessage() {
        return message;
    }

    /**
     * These are the only accessors for status. It reads 0 when the key is missing.
     */
    public int getStatus$app_gupsupRelease() {
        return this.status;
    }

    public void setErrNum(String errNum) {
        this.errNum = errNum;
    }

    public void setErrNum$app_gupsupRelease(String errNum) {
        this.errNum = errNum;
    }

    public void setFeeling(List<FeelingItem> feeling) {
        this.feeling = feeling;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus$app_gupsupRelease(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
