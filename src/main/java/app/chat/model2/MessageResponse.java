/*
 * Gson-mapped response for a single chat message. It has the same status, message and count fields
 * as the list response, but its payload is one ChatMessage. Field names map to JSON keys through
 * SerializedName, and Expose marks each field for a Gson instance configured to honour it.
 */
package app.chat.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class MessageResponse implements Serializable {
    @Expose
    @SerializedName("payload")
    private ChatMessage payload;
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

    public MessageResponse() {
    }

    public String getMessage() {
        return this.message;
    }

    public ChatMessage getPayload() {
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

    public void setPayload(ChatMessage payload) {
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
