/*
 * Wraps a wallet reply: a code, a message, the WalletPayload and a page count. The numbers are
 * boxed, so absent keys stay null and callers must null-check before unboxing.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class WalletResponse implements Serializable {
    /**
     * Gson fills errNum from either "errNum" or "status", so replies that use either key share one
     * field.
     */
    @SerializedName(value = "errNum", alternate = "status")
    @Expose
    private Integer errNum;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("payload")
    @Expose
    private WalletPayload payload;

    /**
     * Accepts both the "totalPages" and "totalPage" spellings.
     */
    @SerializedName(value = "totalPages", alternate = "totalPage")
    @Expose
    private Integer totalPages;

    public final Integer getErrNum() {
        return this.errNum;
    }

    public final void setErrNum(Integer errNum) {
        this.errNum = errNum;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final WalletPayload getPayload() {
        return this.payload;
    }

    public final void setPayload(WalletPayload payload) {
        this.payload = payload;
    }

    public final Integer getTotalPages() {
        return this.totalPages;
    }

    public final void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }
}
