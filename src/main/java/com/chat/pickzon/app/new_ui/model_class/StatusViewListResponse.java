/*
 * Gson model for a page of story viewers: viewer entries as UserInfo2, plus status, error number,
 * message and page count. The accessors only read or write fields.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class StatusViewListResponse {

    @Expose
    @SerializedName("errNum")
    private String errNum;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * A primitive int, so an absent "status" reads as 0.
     */
    @Expose
    @SerializedName("status")
    private int status;

    /**
     * Filled from "totalPages" or "totalPage", and null when neither is sent.
     */
    @Expose
    @SerializedName(
            alternate = {"totalPage"},
            value = "totalPages"
    )
    private Integer totalPage;

    /**
     * Starts null and is filled from "viewData" or "payload", so it stays null when the reply has
     * neither key.
     */
    @Expose
    @SerializedName(
            alternate = {"payload"},
            value = "viewData"
    )
    private List<UserInfo2> viewData = null;

    public String getErrNum() {
        return this.errNum;
    }

    public String getMessage() {
        return this.message;
    }

    public int getStatus() {
        return this.status;
    }

    public Integer getTotalPage() {
        return this.totalPage;
    }

    public List<UserInfo2> getViewData() {
        return this.viewData;
    }

    public void setErrNum(String str) {
        this.errNum = str;
    }

    public void setMessage(String str) {
        this.message = str;
    }

    public void setStatus(int i) {
        this.status = i;
    }

    public void setTotalPage(Integer num) {
        this.totalPage = num;
    }

    public void setViewData(List<UserInfo2> list) {
        this.viewData = list;
    }
}
