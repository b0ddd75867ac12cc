package app.message;

/**
 * Sender and receiver IDs, both defaulting to "".
 */
public final class FromToRequest {
    private String from = "";
    private String to = "";

    public final void setFrom(String from) {
        mg.f_2.f(from, "<set-?>");
        this.from = from;
    }

    public final void setTo(String to) {
        mg.f_2.f(to, "<set-?>");
        this.to = to;
    }

    public final String getFrom() {
        return this.from;
    }

    public final String getTo() {
        return this.to;
    }
}
