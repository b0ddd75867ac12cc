/*
 * Holds one transaction entry read by Gson, with date, amount, message and type all kept as
 * strings. It is Serializable so it can be written with Java serialization.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class TransactionRecord2 implements Serializable{

    @SerializedName("date")
    @Expose
    private String date;
    /**
     * The amount stays the string that was received; parse it before any arithmetic or comparison.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A free string; no set of allowed values is checked here.
     */
    @SerializedName("type")
    @Expose
    private String type;

    public final String getAmount() {
        return this.amount;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getType() {
        return this.type;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
