/*
 * Holds one chat message as Gson maps it from JSON: sender and recipient ids and names, a
 * conversation id, a document id, a type, the text, a timestamp, a date string and two status
 * values. The class has no logic. Each getter returns the stored field as is, each setter replaces
 * it, and a JSON key that is absent leaves its field null.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ChatMessage
{
    /**
     * Filled from the JSON key "_id". The field name differs from the key, so renaming the field
     * keeps the mapping, but changing the annotation value breaks it.
     */
    @SerializedName("_id")
    @Expose
    private String  ids;

    @SerializedName("userProfileImage")
    @Expose
    private String  userProfileImage;

    @SerializedName("doc_id")
    @Expose
    private String  docId;

    @SerializedName("to")
    @Expose
    private String  to;

    @SerializedName("from")
    @Expose
    private String  from;

    /**
     * The keys "ToName" and "FromName" begin with a capital letter. Gson matches names
     * case-sensitively, so a payload that sends "toName" would leave this field null.
     */
    @SerializedName("ToName")
    @Expose
    private String  toName;

    @SerializedName("FromName")
    @Expose
    private String  fromName;

    @SerializedName("convId")
    @Expose
    private String  convId;

    /**
     * This is a boxed Long rather than a long, so an absent or null JSON value stays null, and
     * callers must check for null before unboxing.
     */
    @SerializedName("timestamp")
    @Expose
    private Long  timestamp;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Typed as Object, so Gson keeps whatever JSON type arrives: a number becomes a Double, a
     * string becomes a String and an object becomes a map. Code that reads status or messageStatus
     * must test the runtime type before casting.
     */
    @SerializedName("status")
    @Expose
    private Object status;

    @SerializedName("message_status")
    @Expose
    private Object messageStatus;

    @SerializedName("date")
    @Expose
    private String date;

    public final String getIds() {
        return this.ids;
    }

    public final void setIds(String ids) {
        this.ids = ids;
    }

    public final String getUserProfileImage() {
        return this.userProfileImage;
    }

    public final void setUserProfileImage(String userProfileImage) {
        this.userProfileImage = userProfileImage;
    }

    public final String getDocId() {
        return this.docId;
    }

    public final void setDocId(String docId) {
        this.docId = docId;
    }

    public final String getTo() {
        return this.to;
    }

    public final void setTo(String to) {
        this.to = to;
    }

    public final String getFrom() {
        return this.from;
    }

    public final void setFrom(String from) {
        this.from = from;
    }

    public final String getToName() {
        return this.toName;
    }

    public final void setToName(String toName) {
        this.toName = toName;
    }

    public final String getFromName() {
        return this.fromName;
    }

    public final void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public final String getConvId() {
        return this.convId;
    }

    public final void setConvId(String convId) {
        this.convId = convId;
    }

    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final Object getStatus() {
        return this.status;
    }

    public final void setStatus(Object status) {
        this.status = status;
    }

    public final Object getMessageStatus() {
        return this.messageStatus;
    }

    public final void setMessageStatus(Object messageStatus) {
        this.messageStatus = messageStatus;
    }

    public final String getDate() {
        return this.date;
    }

    public final void setDate(String date) {
        this.date = date;
    }
}
