/*
 * Describes one wallet history entry, which Gson maps from the keys date, type, amount, status,
 * message and transactionId. Every value is kept as a String, including the amount, so any
 * arithmetic or date handling needs parsing by the caller.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable so that it can be serialized inside WalletPayload's cash history. No
 * serialVersionUID is declared, so adding or removing fields changes the computed id.
 */
public final class TransactionRecord implements Serializable {
    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * The amount is kept as received, for example "10.50" stays "10.50", with no rounding or
     * number handling here.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("transactionId")
    @Expose
    private String transactionId;

    public final String getDate() {
        return this.date;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getTransactionId() {
        return this.transactionId;
    }

    public final void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
