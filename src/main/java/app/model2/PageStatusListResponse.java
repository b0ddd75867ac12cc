/*
 * Gson envelope for a list of PageStatus entries with an error code, a message and an int status.
 * Unlike the other page list responses, it carries no total page count.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PageStatusListResponse {
    
    @Expose
    @SerializedName("errNum")
    private String errNum;
    
    @Expose
    @SerializedName("message")
    private String message;
    
    /**
     * Reading accepts "payload" or "result", and writing uses "payload". It stays null if both
     * keys are missing.
     */
    @Expose
    @SerializedName(value = "payload", alternate = "result")
    private List<PageStatus> result;
    
    /**
     * Primitive int, so 0 when the key is absent.
     */
    @Expose
    @SerializedName("status")
    private int status;

    public final String getErrNum() {
        return errNum;
    }

    public final String getMessage() {
        return message;
    }

    public final List<PageStatus> getResult() {
        return result;
    }

    public final int getStatus() {
        return status;
    }

    public final void setErrNum(String errNum) {
        this.errNum = errNum;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setResult(List<PageStatus> result) {
        this.result = result;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
