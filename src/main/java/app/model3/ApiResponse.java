/*
 * Gson-mapped envelope of a list response: status, error number, message, paging counts and the
 * FeedItem entries.
 */
package app.model3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class ApiResponse implements Serializable {

    @SerializedName("errNum")
    private String errNum = null;

    @SerializedName("length")
    private int length = 0;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status = 0;

    @SerializedName("totalPages")
    private int totalPages = 0;

    /**
     * Reads the singular key totalPage, separate from totalPages above. It stays 1 when the key is
     * absent, because Gson keeps field initializers when a no-argument constructor exists.
     */
    @SerializedName("totalPage")
    private int hastTotalPage = 1;


    /**
     * Filled from either result or payload, and null when neither key is present, so callers must
     * check before iterating. Expose only acts in a Gson built with
     * excludeFieldsWithoutExposeAnnotation, and then this list is the only field of the class read
     * or written.
     */
    @Expose
    @SerializedName(value = "result",alternate = "payload")
    private ArrayList<FeedItem> result = null;

    public String getErrNum() {
        return errNum;
    }

    public int getHastTotalPage() {
        return hastTotalPage;
    }

    public int getLength() {
        return length;
    }

    public String getMessage() {
        return message;
    }


    public ArrayList<FeedItem> getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalPages() {
        return totalPages;
    }


    public void setErrNum(String errNum) {
        this.errNum = errNum;
    }

    public void setHastTotalPage(int hastTotalPage) {
        this.hastTotalPage = hastTotalPage;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public void setResult(ArrayList<FeedItem> result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
