/*
 * Carries four string criteria (a conversation id, from, to and type) as a mutable holder. Each
 * field starts as the empty string and each setter rejects null, so every getter returns a
 * non-null string.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class ConversationFilter {
    private String convId = "";
    private String from = "";
    private String to = "";
    private String type = "";

    /**
     * checkNotNullParameter throws before the assignment when given null, so a failed call leaves
     * the earlier value in place.
     */
    public final void setConvId(String convId) {
        Intrinsics.checkNotNullParameter(convId, "<set-?>");
        this.convId = convId;
    }

    public final void setFrom(String from) {
        Intrinsics.checkNotNullParameter(from, "<set-?>");
        this.from = from;
    }

    public final void setTo(String to) {
        Intrinsics.checkNotNullParameter(to, "<set-?>");
        this.to = to;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final String getConvId() {
        return this.convId;
    }

    public final String getFrom() {
        return this.from;
    }

    public final String getTo() {
        return this.to;
    }

    public final String getType() {
        return this.type;
    }
}
