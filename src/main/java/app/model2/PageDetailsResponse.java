/*
 * Gson envelope for one page's details: an error code, a message, an int status and a single
 * PageDetails object.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PageDetailsResponse {
    
    @Expose
    @SerializedName("errNum")
    private String errNum;
    
    @Expose
    @SerializedName("message")
    private String message;
    
    /**
     * Either "payload" or "result" fills this field on read, and "payload" is used on write. If
     * neither key is present, result stays null.
     */
    @Expose
    @SerializedName(value = "payload", alternate = "result")
    private PageDetails result;
    
    /**
     * Primitive int, so a reply without status reads as 0.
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

    public final PageDetails getResult() {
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

    public final void setResult(PageDetails result) {
        this.result = result;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
