/*
 * Holds from and to strings, each starting empty; setters reject null with an exception, so
 * neither field is ever null.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class FromToRequest {
    private String from = "";
    private String to = "";

    public final void setFrom(String from) {
        Intrinsics.checkNotNullParameter(from, "<set-?>");
        this.from = from;
    }

    public final void setTo(String to) {
        Intrinsics.checkNotNullParameter(to, "<set-?>");
        this.to = to;
    }

    public final String getFrom() {
        return this.from;
    }

    public final String getTo() {
        return this.to;
    }
}
