/*
 * Gathers every field that any kind of chat message or chat-list row may need into one flat bean,
 * each with a plain getter and setter. The fields cover text, media files, replies, secret timers,
 * link previews, shared contacts, group events, tags, transfer progress and row state. Nothing is
 * derived or checked, so each kind of message fills its own subset and leaves the rest null, 0 or
 * false. Several fields look alike but are kept apart: messageId, msgId, _id and recordId, and
 * also isBlock, isBlocked and blockedMsg. No setter touches any field but its own.
 */
package com.chat.pickzon.core.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One chat message (or chat-list row) of the secret, group and listing chats. ChatDatabase keeps
 * it as Gson JSON, so every field is a plain value.
 */
public class ChatMessage implements Serializable {

    /**
     * Fixed at 1, so Java serialization keeps reading streams across compatible field changes such
     * as added or removed fields. Any other number makes streams written with 1 fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * With Gson's default naming, each field name is its JSON key. Renaming a field therefore
     * makes rows stored under the old key read back as null, 0 or false for it.
     */
    private String messageId;
    /**
     * The field is tS while its accessors are getTS and setTS, so field-based serializers such as
     * Gson write tS.
     */
    private String tS;
    private String textMessage;
    /**
     * messageType, type and callType are three independent strings, and setting one leaves the
     * others as they were.
     */
    private String messageType;
    private String deliveryStatus;
    /**
     * The local and server file paths are set independently; this class does not check that either
     * file exists.
     */
    private String chatFileLocalPath;
    private String chatFileServerPath;
    /**
     * Width and height are strings, so a caller must parse them before using them as sizes and
     * must handle an unset or non-numeric value there.
     */
    private String chatFileWidth;
    private String chatFileHeight;
    private String thumbnailData;
    /**
     * The reply* fields hold details of the answered message on this object itself. Nothing here
     * fills them from replyId or keeps them in step with it.
     */
    private String replyId;
    private String replyFrom;
    private String replyMsisdn;
    private String replySender;
    private String replyType;
    private String replyMessage;
    private String replyServerLoad;
    /**
     * All secret-timer values, including secretMsgReadAt, are strings. This class does no time
     * arithmetic on them and never expires anything itself.
     */
    private String secretTimer;
    private String secretTimeCreatedBy;
    private String secretMsgReadAt;
    private String secretTimerMode;
    private String convId;
    private String recordId;
    /**
     * The five webLink* fields are what WebLinkMessage.createMessageItem fills, one for each
     * preview value it is given.
     */
    private String webLink;
    private String webLinkTitle;
    private String webLinkDesc;
    private String webLinkImgUrl;
    private String webLinkImgThumb;
    private String contactName;
    private String contactNumber;
    private String contactScimboId;
    /**
     * detailedContacts is one string, not a list, so any structure inside it is left to the code
     * that writes and reads it.
     */
    private String detailedContacts;
    private String senderName;
    private String senderMsisdn;
    /**
     * receiverID and receiverUid are separate fields, and setting one leaves the other unchanged.
     */
    private String receiverID;
    private String receiverUid;
    private String starredStatus;
    private String groupName;
    /**
     * prevGroupName is kept next to groupName, and neither setter copies a value into the other.
     */
    private String prevGroupName;
    private String groupMsgDeliverStatus;
    private String groupMsgFrom;
    private String groupEventType;
    private String groupId;
    private String createdByUserId;
    private String createdToUserId;
    /**
     * msgId is independent of messageId, _id and recordId. Code that needs one of these ids has to
     * read the exact field its writer set.
     */
    private String msgId;
    private String msgSentAt;
    /**
     * newMessageCount is a string while count is an int, and the two are not linked.
     */
    private String newMessageCount;
    private String numberInDevice;
    private String avatarImageUrl;
    /**
     * imagePath, videoPath, audioPath and downloadingPath sit beside chatFileLocalPath. No setter
     * keeps them in step, so a reader must know which one its writer used.
     */
    private String imagePath;
    private String videoPath;
    private String audioPath;
    private String duration;
    private String caption;
    private String date;
    private String status;
    private String groupDocID;
    private String userProfileImage;
    private String downloadingPath;
    private String editTextmsg;
    private String statusDocId;
    private String deliveryTime;
    private String readTime;
    private String type;
    private String typePerson;
    private String fileSize;
    private String callType;
    private String replyimagebase64;
    private String replyimagepath;
    private String _id;
    /**
     * downloadStatus, uploadStatus and uploadDownloadProgress are plain ints that read 0 until
     * set. This class gives particular values no meaning and does not bound the progress to any
     * range.
     */
    private int downloadStatus;
    private int uploadDownloadProgress;
    private int uploadStatus;
    private int count;
    /**
     * isBlock is an int, separate from the booleans isBlocked and blockedMsg. Each has its own
     * accessor: getIsBlock, isBlocked and isBlockedMsg.
     */
    private int isBlock;
    private int isSold;
    private int downloadId;
    /**
     * fileBufferAt and typingAt are longs that read 0 until set.
     */
    private long fileBufferAt;
    private long typingAt;
    private int audiotype;
    /**
     * Both lists are held by reference: the setter keeps the caller's list and the getter returns
     * that same list, so changes made through either side show here. Both read null until set.
     */
    private ArrayList<String> setArrayTagnames;
    private ArrayList<String> userId_tag;
    /**
     * Every boolean flag reads false until set and is never derived from another field; for
     * example, isSecretChat does not follow from secretTimer being present.
     */
    private boolean isSelf;
    private boolean hasNewMessage;
    private boolean isDate;
    private boolean isInfoMsg;
    private boolean isMediaPlaying;
    private boolean isSecretChat;
    private boolean isSelected;
    private boolean statusReply;
    private boolean tagapplied;
    private boolean isclearchat;
    private boolean isBlocked;
    private boolean blockedMsg;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTS() {
        return tS;
    }

    public void setTS(String tS) {
        this.tS = tS;
    }

    public String getTextMessage() {
        return textMessage;
    }

    public void setTextMessage(String textMessage) {
        this.textMessage = textMessage;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getChatFileLocalPath() {
        return chatFileLocalPath;
    }

    public void setChatFileLocalPath(String chatFileLocalPath) {
        this.chatFileLocalPath = chatFileLocalPath;
    }

    public String getChatFileServerPath() {
        return chatFileServerPath;
    }

    public void setChatFileServerPath(String chatFileServerPath) {
        this.chatFileServerPath = chatFileServerPath;
    }

    public String getChatFileWidth() {
        return chatFileWidth;
    }

    public void setChatFileWidth(String chatFileWidth) {
        this.chatFileWidth = chatFileWidth;
    }

    public String getChatFileHeight() {
        return chatFileHeight;
    }

    public void setChatFileHeight(String chatFileHeight) {
        this.chatFileHeight = chatFileHeight;
    }

    public String getThumbnailData() {
        return thumbnailData;
    }

    public void setThumbnailData(String thumbnailData) {
        this.thumbnailData = thumbnailData;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getReplyFrom() {
        return replyFrom;
    }

    public void setReplyFrom(String replyFrom) {
        this.replyFrom = replyFrom;
    }

    public String getReplyMsisdn() {
        return replyMsisdn;
    }

    public void setReplyMsisdn(String replyMsisdn) {
        this.replyMsisdn = replyMsisdn;
    }

    public String getReplySender() {
        return replySender;
    }

    public void setReplySender(String replySender) {
        this.replySender = replySender;
    }

    public String getReplyType() {
        return replyType;
    }

    public void setReplyType(String replyType) {
        this.replyType = replyType;
    }

    public String getReplyMessage() {
        return replyMessage;
    }

    public void setReplyMessage(String replyMessage) {
        this.replyMessage = replyMessage;
    }

    public String getReplyServerLoad() {
        return replyServerLoad;
    }

    public void setReplyServerLoad(String replyServerLoad) {
        this.replyServerLoad = replyServerLoad;
    }

    public String getSecretTimer() {
        return secretTimer;
    }

    public void setSecretTimer(String secretTimer) {
        this.secretTimer = secretTimer;
    }

    public String getSecretTimeCreatedBy() {
        return secretTimeCreatedBy;
    }

    public void setSecretTimeCreatedBy(String secretTimeCreatedBy) {
        this.secretTimeCreatedBy = secretTimeCreatedBy;
    }

    public String getSecretMsgReadAt() {
        return secretMsgReadAt;
    }

    public void setSecretMsgReadAt(String secretMsgReadAt) {
        this.secretMsgReadAt = secretMsgReadAt;
    }

    public String getSecretTimerMode() {
        return secretTimerMode;
    }

    public void setSecretTimerMode(String secretTimerMode) {
        this.secretTimerMode = secretTimerMode;
    }

    public String getConvId() {
        return convId;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public String getWebLinkTitle() {
        return webLinkTitle;
    }

    public void setWebLinkTitle(String webLinkTitle) {
        this.webLinkTitle = webLinkTitle;
    }

    public String getWebLinkDesc() {
        return webLinkDesc;
    }

    public void setWebLinkDesc(String webLinkDesc) {
        this.webLinkDesc = webLinkDesc;
    }

    public String getWebLinkImgUrl() {
        return webLinkImgUrl;
    }

    public void setWebLinkImgUrl(String webLinkImgUrl) {
        this.webLinkImgUrl = webLinkImgUrl;
    }

    public String getWebLinkImgThumb() {
        return webLinkImgThumb;
    }

    public void setWebLinkImgThumb(String webLinkImgThumb) {
        this.webLinkImgThumb = webLinkImgThumb;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getContactScimboId() {
        return contactScimboId;
    }

    public void setContactScimboId(String contactScimboId) {
        this.contactScimboId = contactScimboId;
    }

    public String getDetailedContacts() {
        return detailedContacts;
    }

    public void setDetailedContacts(String detailedContacts) {
        this.detailedContacts = detailedContacts;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderMsisdn() {
        return senderMsisdn;
    }

    public void setSenderMsisdn(String senderMsisdn) {
        this.senderMsisdn = senderMsisdn;
    }

    public String getReceiverID() {
        return receiverID;
    }

    public void setReceiverID(String receiverID) {
        this.receiverID = receiverID;
    }

    public String getReceiverUid() {
        return receiverUid;
    }

    public void setReceiverUid(String receiverUid) {
        this.receiverUid = receiverUid;
    }

    public String getStarredStatus() {
        return starredStatus;
    }

    public void setStarredStatus(String starredStatus) {
        this.starredStatus = starredStatus;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getPrevGroupName() {
        return prevGroupName;
    }

    public void setPrevGroupName(String prevGroupName) {
        this.prevGroupName = prevGroupName;
    }

    public String getGroupMsgDeliverStatus() {
        return groupMsgDeliverStatus;
    }

    public void setGroupMsgDeliverStatus(String groupMsgDeliverStatus) {
        this.groupMsgDeliverStatus = groupMsgDeliverStatus;
    }

    public String getGroupMsgFrom() {
        return groupMsgFrom;
    }

    public void setGroupMsgFrom(String groupMsgFrom) {
        this.groupMsgFrom = groupMsgFrom;
    }

    public String getGroupEventType() {
        return groupEventType;
    }

    public void setGroupEventType(String groupEventType) {
        this.groupEventType = groupEventType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getCreatedByUserId() {
        return createdByUserId;
    }

    public void setCreatedByUserId(String createdByUserId) {
        this.createdByUserId = createdByUserId;
    }

    public String getCreatedToUserId() {
        return createdToUserId;
    }

    public void setCreatedToUserId(String createdToUserId) {
        this.createdToUserId = createdToUserId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgSentAt() {
        return msgSentAt;
    }

    public void setMsgSentAt(String msgSentAt) {
        this.msgSentAt = msgSentAt;
    }

    public String getNewMessageCount() {
        return newMessageCount;
    }

    public void setNewMessageCount(String newMessageCount) {
        this.newMessageCount = newMessageCount;
    }

    public String getNumberInDevice() {
        return numberInDevice;
    }

    public void setNumberInDevice(String numberInDevice) {
        this.numberInDevice = numberInDevice;
    }

    public String getAvatarImageUrl() {
        return avatarImageUrl;
    }

    public void setAvatarImageUrl(String avatarImageUrl) {
        this.avatarImageUrl = avatarImageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGroupDocID() {
        return groupDocID;
    }

    public void setGroupDocID(String groupDocID) {
        this.groupDocID = groupDocID;
    }

    public String getUserProfileImage() {
        return userProfileImage;
    }

    public void setUserProfileImage(String userProfileImage) {
        this.userProfileImage = userProfileImage;
    }

    public String getDownloadingPath() {
        return downloadingPath;
    }

    public void setDownloadingPath(String downloadingPath) {
        this.downloadingPath = downloadingPath;
    }

    public String getEditTextmsg() {
        return editTextmsg;
    }

    public void setEditTextmsg(String editTextmsg) {
        this.editTextmsg = editTextmsg;
    }

    public String getStatusDocId() {
        return statusDocId;
    }

    public void setStatusDocId(String statusDocId) {
        this.statusDocId = statusDocId;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypePerson() {
        return typePerson;
    }

    public void setTypePerson(String typePerson) {
        this.typePerson = typePerson;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Some accessors here and below keep irregular spellings: getreplyimagebase64, getaudiotype,
     * sethasNewMessage, isclearchat and setisBlocked. Any code that looks accessors up by name
     * must use them exactly.
     */
    public String getreplyimagebase64() {
        return replyimagebase64;
    }

    public void setreplyimagebase64(String replyimagebase64) {
        this.replyimagebase64 = replyimagebase64;
    }

    public String getreplyimagepath() {
        return replyimagepath;
    }

    public void setreplyimagepath(String replyimagepath) {
        this.replyimagepath = replyimagepath;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public int getUploadDownloadProgress() {
        return uploadDownloadProgress;
    }

    public void setUploadDownloadProgress(int uploadDownloadProgress) {
        this.uploadDownloadProgress = uploadDownloadProgress;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIsBlock() {
        return isBlock;
    }

    public void setIsBlock(int isBlock) {
        this.isBlock = isBlock;
    }

    public int getIsSold() {
        return isSold;
    }

    public void setIsSold(int isSold) {
        this.isSold = isSold;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public long getFileBufferAt() {
        return fileBufferAt;
    }

    public void setFileBufferAt(long fileBufferAt) {
        this.fileBufferAt = fileBufferAt;
    }

    public long getTypingAt() {
        return typingAt;
    }

    public void setTypingAt(long typingAt) {
        this.typingAt = typingAt;
    }

    /**
     * audiotype is a plain int that reads 0 until set, and this class gives its values no meaning.
     */
    public int getaudiotype() {
        return audiotype;
    }

    public void setaudiotype(int audiotype) {
        this.audiotype = audiotype;
    }

    public ArrayList<String> getSetArrayTagnames() {
        return setArrayTagnames;
    }

    public void setSetArrayTagnames(ArrayList<String> setArrayTagnames) {
        this.setArrayTagnames = setArrayTagnames;
    }

    public ArrayList<String> getUserId_tag() {
        return userId_tag;
    }

    public void setUserId_tag(ArrayList<String> userId_tag) {
        this.userId_tag = userId_tag;
    }

    public boolean isSelf() {
        return isSelf;
    }

    /**
     * Named setIsSelf rather than setSelf, so bean-style introspection will not pair it with
     * isSelf(). setSecretChat does pair with isSecretChat().
     */
    public void setIsSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    /**
     * hasNewMessage() uses neither the get nor the is prefix, so bean introspection exposes no
     * readable property for it.
     */
    public boolean hasNewMessage() {
        return hasNewMessage;
    }

    public void sethasNewMessage(boolean hasNewMessage) {
        this.hasNewMessage = hasNewMessage;
    }

    public boolean isDate() {
        return isDate;
    }

    public void setIsDate(boolean isDate) {
        this.isDate = isDate;
    }

    public boolean isInfoMsg() {
        return isInfoMsg;
    }

    public void setIsInfoMsg(boolean isInfoMsg) {
        this.isInfoMsg = isInfoMsg;
    }

    public boolean isMediaPlaying() {
        return isMediaPlaying;
    }

    public void setIsMediaPlaying(boolean isMediaPlaying) {
        this.isMediaPlaying = isMediaPlaying;
    }

    public boolean isSecretChat() {
        return isSecretChat;
    }

    public void setSecretChat(boolean isSecretChat) {
        this.isSecretChat = isSecretChat;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isStatusReply() {
        return statusReply;
    }

    public void setStatusReply(boolean statusReply) {
        this.statusReply = statusReply;
    }

    public boolean isTagapplied() {
        return tagapplied;
    }

    public void setTagapplied(boolean tagapplied) {
        this.tagapplied = tagapplied;
    }

    public boolean isclearchat() {
        return isclearchat;
    }

    public void setisclearchat(boolean isclearchat) {
        this.isclearchat = isclearchat;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public void setisBlocked(boolean isBlocked) {
        this.isBlocked = isBlocked;
    }

    /**
     * isBlockedMsg() reads blockedMsg, which neither setisBlocked nor setIsBlock changes.
     */
    public boolean isBlockedMsg() {
        return blockedMsg;
    }

    public void setBlockedMsg(boolean blockedMsg) {
        this.blockedMsg = blockedMsg;
    }

    /**
     * callType here is independent of CallInfo's callType, and nothing in this class copies
     * between them.
     */
    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }
}
