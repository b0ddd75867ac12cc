/*
 * Builds the JSON payloads that describe picture messages, media uploads and downloads, status,
 * profile, celebrity and post uploads, and the local ChatMessage record for a sent picture. Shared
 * inherited state ties the methods together: getMessageObject and getGroupMessageObject set to and
 * the id, and createMessageItem later reads both. The receiver must therefore be set first, or the
 * item gets a stale or empty id. Every builder catches its own failures, logs them and returns
 * whatever keys were filled before the failure. The upload and item paths compress the image file
 * and embed a 100x100 JPEG thumbnail encoded as Base64.
 */
package com.chat.pickzon.core.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.chat.pickzon.app.model.MediaUpload;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.GroupInfoSession;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.GroupInfo3;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import id.zelory.compressor.Compressor;

public final class PictureMessage extends BaseMessage implements MessageBuilder {
    private static final String TAG = "PictureMessage";
    /**
     * Kept for the Compressor and GroupInfoSession calls, which need a Context after construction.
     */
    private Context context;

    public PictureMessage(Context context) {
        super(context);
        // Type 1 marks a picture; createMessageItem copies it into the item's message type as the
        // string "1".
        setType(1);
        this.context = context;
    }



    @Override
    public Object getMessageObject(String to, String msg , Boolean isSecretChat) {
        this.to = to;
        setId(from + "-" + to);
        JSONObject jsonObject = new JSONObject();
        // The catch takes any Exception, so a null isSecretChat fails while unboxing, is logged,
        // and returns the object without chat_type.
        try {
            jsonObject.put("from", from);
            jsonObject.put("to", to);
            jsonObject.put("type", 1);
            jsonObject.put("payload", msg);
            jsonObject.put("id", tsForServerEpoch);
            jsonObject.put("toDocId", getId() + "-" + tsForServerEpoch);
            if (isSecretChat){
                jsonObject.put("chat_type", "secret");
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "getMessageObject: ", e);
        }
        return jsonObject;
    }

    @Override
    public Object getGroupMessageObject(String groupId, String msg, String senderName) {
        this.to = groupId;
        // The trailing "-g" is the marker createMessageItem looks for to build per-member delivery
        // status. For from "a" and group "G1", the id is "a-G1-g".
        setId(from + "-" + groupId + "-" + "g");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", from);
            jsonObject.put("to", groupId);
            jsonObject.put("type", 1);
            // Both branches keep the payload unchanged; only the tag flag differs. A null msg
            // throws out of the method, because only JSONException is caught.
            if(msg.contains("@@***")){
                jsonObject.put("payload",msg);
                jsonObject.put("is_tag_applied","1");
            }else {
                jsonObject.put("payload",msg);
                jsonObject.put("is_tag_applied","0");
            }
            jsonObject.put("id", tsForServerEpoch);
            jsonObject.put("convId", groupId);
            jsonObject.put("toDocId", getId() + "-" + tsForServerEpoch);
            jsonObject.put("groupType", "9");
            jsonObject.put("userName", senderName);
        } catch (JSONException e) {
            AppLogger.error(TAG, "", e);
        }
        return jsonObject;
    }

    public ChatMessage createMessageItem(boolean isSelf, String textMessage, String dataString,
                                         String deliveryStatus, String uid, String senderName, int imageWidth , int imageHeight ) {
        item = new ChatMessage();
        item.setMessageId(getId() + "-" + tsForServerEpoch);
        item.setIsSelf(isSelf);
        item.setTextMessage(textMessage);
        item.setImagePath(dataString);
        item.setChatFileLocalPath(dataString);
        item.setDeliveryStatus(deliveryStatus);
        // The download status and the buffer offset of 0 below mark a file that is already local,
        // since the item points at the sender's own file.
        item.setDownloadStatus(2);
        item.setReceiverUid(uid);
        item.setMessageType(type + "");
        item.setSenderName(senderName);
        item.setReceiverID(to);
        item.setTS(getShortTimeFormat());
        item.setFileBufferAt(0);
        item.setChatFileWidth(String.valueOf(imageWidth));
        item.setChatFileHeight(String.valueOf(imageHeight));
        try {
            File resizedFile = new File(dataString);
            Bitmap bitmap = new Compressor(context).compressToBitmap(resizedFile);
            // The scale ignores aspect ratio: any image becomes exactly 100x100, and with
            // filtering off the thumbnail is small and coarse.
            bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, false);
            //image compression
            int compressionRatio = 100;
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, compressionRatio, outputStream);
            byte[] byteArray = outputStream.toByteArray();
            outputStream.close();
            // With Base64.DEFAULT the output contains line breaks. Unlike createImageUploadObject,
            // no data URI prefix is added here.
            String thumbnailBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);

            item.setThumbnailData(thumbnailBase64);
        } catch (Exception e) {
            AppLogger.error(TAG, "", e);
        }

        if (getId().contains("-g")) {
            GroupInfoSession groupInfoSession = new GroupInfoSession(context);
            GroupInfo3 groupInfo = groupInfoSession.getGroupInfo(getId());
            if (groupInfo != null) {
                String groupMembers = groupInfo.getGroupMembers();

                // Each member gets status "1" and the sender gets "3". For members "a,b,c" sent
                // from "a", this gives a:3, b:1, c:1, and every DeliverTime and ReadTime starts
                // empty.
                String[] uids = groupMembers.split(",");
                try {
                    JSONArray jsonArray = new JSONArray();
                    for (String id : uids) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("UserId", id);
                        jsonObject.put("DeliverStatus", "1");
                        if (from.equals(id)) {
                            jsonObject.put("DeliverStatus", "3");
                        }
                        jsonObject.put("DeliverTime", "");
                        jsonObject.put("ReadTime", "");
                        jsonArray.put(jsonObject);

                    }
                    JSONObject temp = new JSONObject();
                    temp.put("GroupMessageStatus", jsonArray);
                    item.setGroupMsgDeliverStatus(temp.toString());
                } catch (JSONException e) {
                    AppLogger.error(TAG, "", e);
                }
            }
        }
        return item;
    }

    /**
     * The returned object is filled step by step, so a failure part way through returns only the
     * keys put so far.
     */
    public Object createImageUploadObject(String id, String docId, String imageName, String filePath,
                                          String receiverName, String payload, String chatType, boolean isSecretChat) {
        JSONObject json = new JSONObject();
        try {
            json.put("err", 0);
            json.put("ImageName", imageName);
            json.put("id", id);
            json.put("docId", docId);
            // The from and to values are the first two dash-separated segments of docId. "a-b-123"
            // gives from "a" and to "b". A docId without a dash throws out of bounds, which the
            // outer catch logs.
            json.put("from", docId.split("-")[0]);
            json.put("to", docId.split("-")[1]);
            json.put("toDocId", id);
            json.put("bufferAt", -1);
            json.put("LocalPath", filePath);
            json.put("type", 1);
            json.put("ReceiverName", receiverName);
            json.put("mode", "phone");
            json.put("payload", payload);
            json.put("chat_type", chatType);
            json.put("start", 0);
            json.put("FileEnd", 0);
            if (isSecretChat){
                json.put("secret_type", "yes");
            }else {
                json.put("secret_type", "no");
            }

            File resizedFile = new File(filePath);
            // If compression fails, the original file is kept, so size and original_filename then
            // describe the uncompressed file.
            try {
                resizedFile = new Compressor(context).compressToFile(resizedFile);
            } catch (Exception e) {
                AppLogger.error(TAG, "createImageUploadObject: ", e);
            }
            long length = resizedFile.length();
            json.put("size", length);
            json.put("original_filename", resizedFile.getName());

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            Bitmap bitmap = new Compressor(context).compressToBitmap(resizedFile);
            // These are the dimensions of the compressed bitmap, taken before the 100x100 scale,
            // so the receiver gets the real proportions while the thumbnail is square.
            int origHeight = bitmap.getHeight();
            int origWidth = bitmap.getWidth();

            int width1 = 100;
            int height1 = 100;
            Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, width1, height1, false);

            bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            byte[] byteArray = outputStream.toByteArray();
            try {
                outputStream.close();
            } catch (IOException e) {
                AppLogger.error(TAG, "", e);
            }
            String bufString = Base64.encodeToString(byteArray, Base64.DEFAULT);
            // Prefixing turns the Base64 text into a JPEG data URI string.
            if (!bufString.startsWith("data:image/jpeg;base64,")) {
                bufString = "data:image/jpeg;base64," + bufString;
            }

            json.put("thumbnail_data", bufString);
            json.put("height",origHeight);
            json.put("width",origWidth);

        } catch (Exception e) {
            AppLogger.error(TAG, "", e);
        }
        return json;
    }

    /**
     * This only records what a download needs to start; bytesRead begins at 0 as the progress
     * counter.
     */
    public Object createImageDownloadObject(String id, String docId, String originalFileName, String filePath, String senderName, String fileSize) {
        JSONObject json = new JSONObject();
        try {
            json.put("DocId", docId);
            json.put("MsgId", id);
            json.put("ImageName", originalFileName);
            json.put("LocalPath", filePath);
            json.put("LocalFileName", senderName);
            json.put("FileSize", fileSize);
            json.put("bytesRead", 0);
        } catch (JSONException e) {
            AppLogger.error(TAG, "", e);
        }
        return json;
    }

    public Object getPictureMessageObject(String payLoad, String docID, int size, int width, int height, String thumbnail, boolean isSecret) {
            JSONObject jsonObject = new JSONObject();
        try {
            // The message id is taken from the docID segments. "a-b-123" gives "123". "a-b-g-123"
            // follows the group branch and gives "123". "a-b" has no third segment, so the
            // out-of-bounds error is caught and the id falls back to "b". These locals shadow the
            // inherited from and to without changing them.
            String[] uids = docID.split("-");
            String from = uids[0];
            String to = uids[1];
            String id;
            // A group docID with fewer than four segments throws out of bounds here; that error is
            // not caught, because the outer catch handles only JSONException.
            if (docID.contains("-g")) {
                id = uids[3];
            } else {
                try {
                    id = uids[2];
                } catch (Exception e) {
                    id = uids[1];
                }
            }
            jsonObject.put("from", from);
            jsonObject.put("to", to);
            jsonObject.put("type", 1);
            jsonObject.put("payload", payLoad);
            jsonObject.put("id", id);
            jsonObject.put("toDocId", docID);
            jsonObject.put("filesize", size);
            jsonObject.put("width", width);
            jsonObject.put("height", height);
            jsonObject.put("thumbnail", thumbnail);
            if (isSecret) {
                jsonObject.put("chat_type", "secret");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public Object getGroupPictureMessageObject(String payLoad, String docID, int size, int width, int height, String thumbnail, String senderName) {
        JSONObject jsonObject = new JSONObject();
        try {
            String[] uids = docID.split("-");
            String from = uids[0];
            String to = uids[1];
            // group doc ids carry an extra "g" segment before the message id
            String id = docID.contains("-g") ? uids[3] : uids[2];
            jsonObject.put("from", from);
            jsonObject.put("to", to);
            jsonObject.put("type", 1);
            if (payLoad.contains("@@***")) {
                jsonObject.put("payload", payLoad);
                jsonObject.put("is_tag_applied", "1");
            } else {
                jsonObject.put("payload", payLoad);
                jsonObject.put("is_tag_applied", "0");
            }
            jsonObject.put("id", id);
            jsonObject.put("toDocId", docID);
            jsonObject.put("filesize", size);
            jsonObject.put("width", width);
            jsonObject.put("height", height);
            jsonObject.put("thumbnail", thumbnail);
            jsonObject.put("groupType", "9");
            jsonObject.put("userName", senderName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }



    public Object createStatusTextObject(String color, String font, String msg, String senderName, String category_name) {
        JSONObject json = new JSONObject();
        try {
            Log.d(TAG, "createStatusImageObject: id: " + getId() );
            json.put("err", 0);
            json.put("ImageName", "");
            json.put("from", from);
            json.put("bufferAt", "");
            json.put("LocalPath", "");
            // Type 0 with an empty ImageName and LocalPath marks a text-only status, where the
            // image variant uses type 1 and a file.
            json.put("type", 0);
            json.put("uploadType", "status");
            json.put("chat_type", "status");
            json.put("id", from + "-" + tsForServerEpoch);
            json.put("toDocId", senderName);
            json.put("payload", msg);
            json.put("theme_color", color);
            json.put("theme_font", font);
            json.put("theme_category", category_name);
            Log.e(TAG, "createStatusTextObject"+json );
        } catch (JSONException e) {
            Log.e(TAG, "createStatusImageObject: ", e);
        }
        return json;
    }


    public Object createStatusImageObject(String originalFileName, String extension, String filePath,String str, String senderName ) {
        JSONObject json = new JSONObject();
        try {
            AppLogger.debug(TAG, "createStatusImageObject: id: " + getId());
            json.put("err", 0);
            // The extension is appended exactly as given. For "pic", ".jpg" and timestamp 123 the
            // name is "pic-123.jpg", so the caller must include the dot.
            json.put("ImageName", originalFileName +"-"+ tsForServerEpoch + extension);
            json.put("from", from);
            json.put("bufferAt", -1);
            json.put("LocalPath", filePath);
            json.put("type", 1);
            json.put("uploadType", "status");
            json.put("chat_type", "status");
            json.put("id", from + "-" + tsForServerEpoch);
            json.put("toDocId", senderName);
            json.put("payload", str);

        } catch (JSONException e) {
            AppLogger.error(TAG, "createStatusImageObject: ", e);
        }
        return json;
    }



    public Object createUserProfileImageObject(String originalFileName, String filePath) {
        JSONObject json = new JSONObject();
        try {
            json.put("err", 0);
            json.put("ImageName", originalFileName);
            json.put("from", from);
            json.put("bufferAt", -1);
            json.put("LocalPath", filePath);
            // Type 50 with uploadType "single" marks a user profile picture; the group variant
            // below differs only in type 51 and "group".
            json.put("type", 50);
            json.put("uploadType", "single");
        } catch (JSONException e) {
            AppLogger.error(TAG, "", e);
        }
        return json;
    }

    public Object createGroupProfileImageObject(String originalFileName, String filePath) {
        JSONObject json = new JSONObject();
        try {
            json.put("err", 0);
            json.put("ImageName", originalFileName);
            json.put("from", from);
            json.put("bufferAt", -1);
            json.put("LocalPath", filePath);
            json.put("type", 51);
            json.put("uploadType", "group");
        } catch (JSONException e) {
            AppLogger.error(TAG, "", e);
        }
        return json;
    }

    public Object createCelebrityImageObject(String originalFileName, String filePath, String data, String docid) {
        JSONObject json = new JSONObject();
        try {
            AppLogger.debug(TAG, "createStatusImageObject: id: " + getId());
            json.put("err", 0);
            json.put("ImageName", originalFileName);
            json.put("from", from);
            json.put("bufferAt", -1);
            json.put("LocalPath", filePath);
            json.put("type", 1);
            json.put("uploadType", "celebrity");
            json.put("chat_type", "celebrity");
            json.put("id", data);
            json.put("toDocId", docid);
            json.put("payload", "");
        } catch (JSONException e) {
            AppLogger.error(TAG, "createStatusImageObject: ", e);
        }
        return json;
    }

    public Object createCelebrityVideoThumbImageObject(String originalFileName, String filePath, String data, String docid) {
        JSONObject json = new JSONObject();
        try {
            AppLogger.debug(TAG, "createStatusImageObject: id: " + getId());
            json.put("err", 0);
            json.put("ImageName", originalFileName);
            json.put("from", from);
            json.put("bufferAt", -1);
            json.put("LocalPath", filePath);
            json.put("type", 1);

            // This differs from createCelebrityImageObject only in these two markers, which tag
            // the upload as a video thumbnail.
            json.put("uploadType", "celebrity-thumbnail");
            json.put("chat_type", "celebrity-thumbnail");

            json.put("id", data);
            json.put("toDocId", docid);
            json.put("payload", "");
        } catch (JSONException e) {
            AppLogger.error(TAG, "createStatusImageObject: ", e);
        }
        return json;
    }


    public Object createPostObject(List<MediaUpload> photos, String description) {
        JSONObject jsonBody = new JSONObject();
        try {
            // An empty list returns an empty object with no sender or payload; a null list throws
            // out of the method.
            if (photos.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < photos.size(); i++) {
                    JSONObject jsondata = new JSONObject();
                    jsondata.put("id", photos.get(i).getId());
                    jsondata.put("toDocId", photos.get(i).getDocId());
                    jsondata.put("filesize", photos.get(i).getFileSize());
                    jsondata.put("type", photos.get(i).getType());
                    // The thumbnail key carries each upload's file name, not image data.
                    jsondata.put("thumbnail", photos.get(i).getFileName());
                    jsondata.put("width", photos.get(i).getFileWidth());
                    jsondata.put("height", photos.get(i).getFileHeight());
                    jsondata.put("original_filename", photos.get(i).getOriginal_FileName());
                    jsonArray.put(jsondata);
                }
                jsonBody.put("from", from);
                jsonBody.put("id", tsForServerEpoch);
                // The post key follows the same sender-timestamp pattern: from "a" at 123 gives
                // "a-123".
                jsonBody.put("toDocId", from + "-" + tsForServerEpoch);
                jsonBody.put("payload", description);
                jsonBody.put("uploads", jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBody;
    }



    public Object editPostObject(List<MediaUpload> photos, String description) {
        JSONObject jsonBody = new JSONObject();
        try {
            if (photos.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < photos.size(); i++) {
                    JSONObject jsondata = new JSONObject();
                    jsondata.put("id", photos.get(i).getId());
                    jsondata.put("toDocId", photos.get(i).getDocId());
                    jsondata.put("filesize", photos.get(i).getFileSize());
                    jsondata.put("type", photos.get(i).getType());
                    jsondata.put("thumbnail", photos.get(i).getFileName());
                    jsondata.put("width", photos.get(i).getFileWidth());
                    jsondata.put("height", photos.get(i).getFileHeight());
                    jsondata.put("original_filename", photos.get(i).getOriginal_FileName());
                    jsondata.put("edit_status", photos.get(i).getStatus());
                    // The server row id is sent only for uploads marked "delete", in any letter
                    // case. A null status throws out of the method, since only JSONException is
                    // caught.
                    if (photos.get(i).getStatus().equalsIgnoreCase("delete")) {
                        jsondata.put("_id", photos.get(i).getUniquechild_id());
                    }
                    jsonArray.put(jsondata);

                }
                jsonBody.put("from", from);
                // The record id and collection name are read from the first upload only, so all
                // uploads in one edit are expected to share them.
                jsonBody.put("recordId", photos.get(0).getRecord_ID());
                jsonBody.put("collection_name", photos.get(0).getCollections_Name());
                jsonBody.put("payload", description);
                jsonBody.put("uploads", jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBody;
    }



}
