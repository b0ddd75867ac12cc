/*
 * Holds an SMS text with phone details (msisdn, a separate number and a country code), a payload
 * object and a status code in a serializable object.
 */
package com.chat.pickzon.core.model;

import java.io.Serializable;

public final class SmsMessage2 implements Serializable {
    private String message;
    private String msisdn;
    /**
     * Serializing this object needs this field to be null or to hold a serializable value,
     * otherwise writing it throws NotSerializableException.
     */
    private EmptyPlaceholder payload;
    private String PhNumber;
    private String CountryCode;

    /**
     * Boxed Integer, so status is null until set.
     */
    private Integer status;

    public String getCountryCode() {
        return CountryCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads the same field as getMessage, and setMsg writes the same field as setMessage, so a
     * value set through either pair is seen by the other.
     */
    public String getMsg() {
        return message;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public EmptyPlaceholder getPayload() {
        return payload;
    }

    public String getPhNumber() {
        return PhNumber;
    }

    public Integer getStatus() {
        return status;
    }

    public void setCountryCode(String CountryCode) {
        this.CountryCode = CountryCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg(String message) {
        this.message = message;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setPayload(EmptyPlaceholder payload) {
        this.payload = payload;
    }

    public void setPhNumber(String PhNumber) {
        this.PhNumber = PhNumber;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
