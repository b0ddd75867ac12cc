/*
 * Holds an error number, a message and a URL as a serializable value object, and each field stays
 * null until one of the setters stores a value.
 */
package com.chat.pickzon.core.model;

import java.io.Serializable;

public final class ErrorInfo implements Serializable {
    /**
     * Changing this id makes instances serialized under the old id fail to deserialize.
     */
    private static final long serialVersionUID = 633956855520350887L;
    private String errNum;
    private String Message;
    private String Url;

    public String getErrNum() {
        return errNum;
    }

    public String getMessage() {
        return Message;
    }

    public String getUrl() {
        return Url;
    }

    // Stores the given value as the URL.
    public void setCode(String errNum) {
        this.Url = errNum;
    }

    public void setErrNum(String errNum) {
        this.errNum = errNum;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

}
