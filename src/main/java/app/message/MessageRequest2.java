/*
 * Gathers the fields of one message request: auth token, receiver, fcrId, type and payload, with
 * optional contact details, a LocationShare, a media list and reply details, plus story and
 * forward values. String fields start empty and their setters refuse null, so their getters never
 * return null. The four object fields have no initial value and their setters accept null, so
 * getContactDetails, getLocation, getMedia and getReplyDetails return null until they are set.
 */
package app.message;

import app.chat.model.ReplyDetails;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class MessageRequest2 {
    private String authToken = "";
    private String receiverId = "";
    private ContactInfo contactDetails;
    private String fcrId = "";
    private LocationShare location;
    /**
     * The list is stored by reference, not copied, so edits made to it after setMedia are seen
     * through getMedia.
     */
    private ArrayList<MediaInfo> media;
    private String messageDocId = "";
    /**
     * Starts at 0, like type. Both are plain ints with no range check.
     */
    private int messageForward;
    private String payload = "";
    private ReplyDetails replyDetails;
    /**
     * This reply string is separate from replyDetails. The two are set and read independently, and
     * nothing here keeps them consistent.
     */
    private String reply = "";
    private String storyId = "";
    private int type;

    public final void setAuthToken(String authToken) {
        Intrinsics.checkNotNullParameter(authToken, "<set-?>");
        this.authToken = authToken;
    }

    public final void setFcrId(String fcrId) {
        Intrinsics.checkNotNullParameter(fcrId, "<set-?>");
        this.fcrId = fcrId;
    }

    public final void setMessageDocId(String messageDocId) {
        Intrinsics.checkNotNullParameter(messageDocId, "<set-?>");
        this.messageDocId = messageDocId;
    }

    public final void setPayload(String payload) {
        Intrinsics.checkNotNullParameter(payload, "<set-?>");
        this.payload = payload;
    }

    public final void setReceiverId(String receiverId) {
        Intrinsics.checkNotNullParameter(receiverId, "<set-?>");
        this.receiverId = receiverId;
    }

    public final void setReply(String reply) {
        Intrinsics.checkNotNullParameter(reply, "<set-?>");
        this.reply = reply;
    }

    public final void setStoryId(String storyId) {
        Intrinsics.checkNotNullParameter(storyId, "<set-?>");
        this.storyId = storyId;
    }

    public final String getAuthToken() {
        return this.authToken;
    }

    public final ContactInfo getContactDetails() {
        return this.contactDetails;
    }

    public final String getFcrId() {
        return this.fcrId;
    }

    public final LocationShare getLocation() {
        return this.location;
    }

    public final ArrayList<MediaInfo> getMedia() {
        return this.media;
    }

    public final String getMessageDocId() {
        return this.messageDocId;
    }

    public final int getMessageForward() {
        return this.messageForward;
    }

    public final String getPayload() {
        return this.payload;
    }

    public final String getReceiverId() {
        return this.receiverId;
    }

    public final String getReply() {
        return this.reply;
    }

    public final ReplyDetails getReplyDetails() {
        return this.replyDetails;
    }

    public final String getStoryId() {
        return this.storyId;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Unlike the string setters, this setter and the other object setters below accept null, which
     * clears the field.
     */
    public final void setContactDetails(ContactInfo contactDetails) {
        this.contactDetails = contactDetails;
    }

    public final void setLocation(LocationShare location) {
        this.location = location;
    }

    public final void setMedia(ArrayList<MediaInfo> media) {
        this.media = media;
    }

    public final void setMessageForward(int messageForward) {
        this.messageForward = messageForward;
    }

    public final void setReplyDetails(ReplyDetails replyDetails) {
        this.replyDetails = replyDetails;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
