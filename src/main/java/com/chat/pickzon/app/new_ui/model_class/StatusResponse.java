/*
 * Carries the common reply fields: an error code string, a message and an integer status. The
 * class is not final, but its accessors are. The status is a primitive, so it is 0 until it is
 * set.
 */
package com.chat.pickzon.app.new_ui.model_class;

import java.io.Serializable;

public class StatusResponse implements Serializable {

    private String errNum;

    private String message;

    private int status;


    public final String getErrNum() {
        return this.errNum;
    }

    public final void setErrNum(String errNum) {
        this.errNum = errNum;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
