/*
 * Holds an int deleteFlag that is 0 until set, from and to strings that start empty, and an mssgid
 * array that starts with zero elements; the string and array setters reject null.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteMessagesRequest {
    private int deleteFlag;
    private String from = "";
    private String to = "";
    /**
     * The setter and getter pass this array reference through unchanged, so a caller that edits
     * the returned array changes this request.
     */
    private String[] mssgid = new String[0];

    public final void setFrom(String from) {
        Intrinsics.checkNotNullParameter(from, "<set-?>");
        this.from = from;
    }

    public final void setMssgid(String[] mssgid) {
        Intrinsics.checkNotNullParameter(mssgid, "<set-?>");
        this.mssgid = mssgid;
    }

    public final void setTo(String to) {
        Intrinsics.checkNotNullParameter(to, "<set-?>");
        this.to = to;
    }

    public final int getDeleteFlag() {
        return this.deleteFlag;
    }

    public final String getFrom() {
        return this.from;
    }

    public final String[] getMssgid() {
        return this.mssgid;
    }

    public final String getTo() {
        return this.to;
    }

    public final void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }
}
