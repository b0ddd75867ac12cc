/*
 * Holds one payout destination that Gson reads from or writes to JSON, using the serialized name
 * on each field, and it implements Serializable so it can be passed whole between Android
 * components. The fields are plain nullable values with no checks, and the getters and setters
 * only read or replace them.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class BankAccount implements Serializable {

    @Expose
    @SerializedName("accountNumber")
    private String accountNumber;
    @Expose
    @SerializedName("bankName")
    private String bankName;
    @Expose
    @SerializedName("ifsc")
    private String ifsc;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * This is a boxed Integer, so a missing "paymentType" key stays null instead of becoming 0,
     * and callers can tell an absent value from zero.
     */
    @Expose
    @SerializedName("paymentType")
    private Integer paymentType;
    /**
     * Stored as a String even when the JSON carries a number, because Gson's String adapter turns
     * a numeric token such as 42 into "42".
     */
    @Expose
    @SerializedName("paymentValue")
    private String paymentValue;
    @Expose
    @SerializedName("swiftCode")
    private String swiftCode;

    public final String getAccountNumber() {
        return accountNumber;
    }

    public final String getBankName() {
        return bankName;
    }

    public final String getIfsc() {
        return ifsc;
    }

    public final String getName() {
        return name;
    }

    public final Integer getPaymentType() {
        return paymentType;
    }

    public final String getPaymentValue() {
        return paymentValue;
    }

    public final String getSwiftCode() {
        return swiftCode;
    }

    public final void setAccountNumber(String str) {
        accountNumber = str;
    }

    public final void setBankName(String str) {
        bankName = str;
    }

    public final void setIfsc(String str) {
        ifsc = str;
    }

    public final void setName(String str) {
        name = str;
    }

    public final void setPaymentType(Integer num) {
        paymentType = num;
    }

    public final void setPaymentValue(String str) {
        paymentValue = str;
    }

    public final void setSwiftCode(String str) {
        swiftCode = str;
    }
}
