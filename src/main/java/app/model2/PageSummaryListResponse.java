/*
 * Gson envelope for a paged list of PageSummary entries with an error code, a message, a status
 * and a total page count. The list and page-count keys accept the same alternates as the other
 * page list responses.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PageSummaryListResponse {
    
    @Expose
    @SerializedName("errNum")
    private String errNum;
    
    @Expose
    @SerializedName("message")
    private String message;
    
    @Expose
    @SerializedName(value = "payload", alternate = "result")
    private List<PageSummary> result;
    
    /**
     * Stored as a primitive int, so 0 when absent.
     */
    @Expose
    @SerializedName("status")
    private int status;
    
    /**
     * Reading accepts "totalPages" or "totalPage", and the field is null if neither is sent.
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

    public final List<PageSummary> getResult() {
        return result;
    }

    /**
     * Returns Integer from an int field, so the value is autoboxed and never null, unlike
     * getTotalPage.
     */
    public final Integer getStatus() {
        return status;
    }

    public final Integer getTotalPage() {
        return totalPage;
    }

    public final void setErrNum(String errNum) {
        this.errNum = errNum;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setResult(List<PageSummary> result) {
        this.result = result;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }
}
