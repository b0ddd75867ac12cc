/*
 * Gson envelope for a paged list of PageFollowerInfo entries with an error code, a message, an int
 * status and a total page count. The list arrives under "payload" or "result", and the page count
 * under "totalPages" or "totalPage".
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PageFollowerListResponse {
    
    @Expose
    @SerializedName("errNum")
    private String errNum;
    
    @Expose
    @SerializedName("message")
    private String message;
    
    @Expose
    @SerializedName(value = "payload", alternate = "result")
    private List<PageFollowerInfo> result;
    
    /**
     * Primitive int with a getter but no setter in this class, so only Gson fills it, and it is 0
     * when absent.
     */
    @Expose
    @SerializedName("status")
    private int status;
    
    /**
     * Written as "totalPages". Either spelling fills it on read, and it stays null when both are
     * absent.
     */
    @Expose
    @SerializedName(value = "totalPages", alternate = "totalPage")
    private Integer totalPage;

    /**
     * Overloads are chosen by argument type. An Integer argument and an unboxed int both set
     * totalPage.
     */
    public final void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    // This overload stores the value as the total page count.
    public final void setTotalPage(int status) {
        // The int is autoboxed into the Integer field, so passing 5 makes getTotalPage return 5.
        this.totalPage = status;
    }

    public final String getErrNum() {
        return errNum;
    }

    public final String getMessage() {
        return message;
    }

    public final List<PageFollowerInfo> getResult() {
        return result;
    }

    public final int getStatus() {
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

    public final void setResult(List<PageFollowerInfo> result) {
        this.result = result;
    }
}
