/*
 * Gson-mapped response holding a page of chat messages. It carries the total page and record
 * counts and the status and message strings. Each field is read and written under the JSON key
 * named in its SerializedName annotation.
 */
package app.chat.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class MessageListResponse implements Serializable {
    /**
     * Each element becomes a ChatMessage, so a message's type is computed from its sender when
     * read, not taken from the JSON.
     */
    @Expose
    @SerializedName("payload")
    private ArrayList<ChatMessage> payload;
    /**
     * Counts are kept as strings, exactly as received, so callers must parse them before doing
     * arithmetic.
     */
    @Expose
    @SerializedName("totalPages")
    private String totalPages;
    @Expose
    @SerializedName("totalRecords")
    private String totalRecords;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;

    public MessageListResponse() {
    }

    public String getMessage() {
        return this.message;
    }

    public ArrayList<ChatMessage> getPayload() {
        return this.payload;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTotalPages() {
        return this.totalPages;
    }

    public String getTotalRecords() {
        return this.totalRecords;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPayload(ArrayList<ChatMessage> payload) {
        this.payload = payload;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalRecords(String totalRecords) {
        this.totalRecords = totalRecords;
    }
}
