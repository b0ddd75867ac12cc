/*
 * Gson maps a paged profile list into this class: a list of UserSummary2 results, plus a message,
 * an error number and two separate page-count fields. Each key absent from the JSON leaves its
 * field null.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ProfileListResponse {

    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("result")
    private List<UserSummary2> result;

    /**
     * totalPages and totalPage come from different keys and are never merged. Either may be null,
     * so callers must check whichever key the server sends.
     */
    @Expose
    @SerializedName("totalPages")
    private Integer totalPages;

    @Expose
    @SerializedName("totalPage")
    private Integer totalPage;

    @Expose
    @SerializedName("errNum")
    private String errNum;


    public final String getErrNum() {
        return errNum;
    }

    public final String getMessage() {
        return message;
    }

    /**
     * The accessor name differs from the "result" JSON key that fills this list.
     */
    public final List<UserSummary2> getResultProfile() {
        return result;
    }

    public final Integer getTotalPage() {
        return totalPage;
    }

    public final Integer getTotalPages() {
        return totalPages;
    }

    public final void setErrNum(String errNum) {
        this.errNum = errNum;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setResultProfile(List<UserSummary2> result) {
        this.result = result;
    }

    public final void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public final void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }
}
