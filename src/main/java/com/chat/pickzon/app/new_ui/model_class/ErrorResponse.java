/*
 * Gson model for an error-style reply carrying a message, an integer status, an errNum and a data
 * object parsed as BlockUnblock. It has getters and setters only.
 */
package com.chat.pickzon.app.new_ui.model_class;

import app.chat.model2.BlockUnblock;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ErrorResponse {
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Status is a primitive int, so it reads 0 when the reply omits the key, which is
     * indistinguishable from an explicit 0.
     */
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("errNum")
    private String errNum;
    /** The block/unblock reply's "data". */
    @Expose
    @SerializedName("data")
    private BlockUnblock data;

    public final BlockUnblock getData() {
        return data;
    }

    public final void setData(BlockUnblock data) {
        this.data = data;
    }

    public final String getErrNum() {
        return errNum;
    }

    public final void setErrNum(String errNum) {
        this.errNum = errNum;
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
