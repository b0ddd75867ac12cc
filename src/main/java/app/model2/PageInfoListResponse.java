/*
 * Gson envelope for a paged list of PageInfo entries with an error code, a message, an int status
 * and a total page count.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PageInfoListResponse {
    
    @Expose
    @SerializedName("errNum")
    private String errNum;
    
    @Expose
    @SerializedName("message")
    private String message;
    
    /**
     * Filled from "payload" or "result" and written as "payload". It is null if neither key is
     * present.
     */
    @Expose
    @SerializedName(value = "payload", alternate = "result")
    private List<PageInfo> result;
    
    /**
     * Primitive, so 0 when missing.
     */
    @Expose
    @SerializedName("status")
    private int status;
    
    /**
     * Boxed and nullable. Reading accepts "totalPages" or "totalPage", and writing uses
     * "totalPages".
     */
    @Expose
    @SerializedName(value = "totalPages", alternate = "totalPage")
    private Integer totalPage;

    public final String getErrNum() {
        return errNum;
    }

    public final String getMessage() {
        return message;
    }

    /**
     * Returns the stored list reference, not a copy.
     */
    public final List<PageInfo> getResult() {
        return result;
    }

    public final int getStatus() {
        return status;
    }

    /**
     * May return null, so unboxing the result straight into an int throws NullPointerException.
     */
    public final Integer getTotalPage() {
        return totalPage;
    }

    public final void setErrNum(String errNum) {
        this.errNum = errNum;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setResult(List<PageInfo> result) {
        this.result = result;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }
}
