/*
 * Wraps a response with a status, a message and a "payload" object read into clipsSettingModel.
 * Its fields are only read and set, never derived.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ClipsSettingResponse implements Serializable{

    /**
     * Primitive int, so a missing "status" key reads as 0.
     */
    @SerializedName("status")
    @Expose
    private int status;

    /**
     * Java serialization of this class also writes this object, so AppConfigResponse must be
     * Serializable or writing throws NotSerializableException.
     */
    @SerializedName("payload")
    @Expose
    private AppConfigResponse clipsSettingModel;

    @SerializedName("message")
    @Expose
    private String message;

    public final AppConfigResponse getClipsSettingModel() {
        return clipsSettingModel;
    }

    public final String getMessage() {
        return message;
    }

    public final int getStatus() {
        return status;
    }

    public final void setClipsSettingModel(AppConfigResponse clipsSettingModel) {
        this.clipsSettingModel = clipsSettingModel;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
