/*
 * Converts JSON payloads received from the server, plus status items, into ChatMessage and
 * CallInfo objects for the chat screens and local storage. There is one loader for each kind of
 * input: single, group and web-sent messages, missed calls, several call shapes and status
 * replies. Each loader reads required keys with getString, fills optional keys only when present,
 * builds local media file paths and composes message ids from the current user id, the peer or
 * group id and the message id. Text and media loaders also update the received-traffic counters in
 * UserSession. Reply details come from an embedded replyDetails object or a locally stored
 * message, or are requested through the MessageService callback, which is only used after
 * setCallback has been called.
 */
package com.chat.pickzon.core.message;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppPreferences;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.ChatContactUtils;
import com.chat.pickzon.app.utils.GroupInfoSession;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.model.CallInfo;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.GroupInfo3;
import com.chat.pickzon.core.socket.MessageService;
import com.chat.pickzon.core.uploadtoserver.FileUploadDownloadManager;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.status.model.StatusItem;

/**
 * Class to handling Incoming message(s) including parsing, create Item oject
 * for display in UI
 */

@SuppressWarnings("all")
public final class IncomingMessageHandler {

	/**
	 * Log tag used by most logging in this class; loadSingleStatusMessage and
	 * getReplyDetailsByObject log under their own tags.
	 */
	private static final String TAG = "IncomingMessage";
	/**
	 * Stays null until setCallback is called; while it is null, a reply whose details are neither
	 * embedded nor stored locally is never requested from the server.
	 */
	private MessageService msgSvcCallback;
	/**
	 * Used for preferences, the databases, group session lookups and tag expansion.
	 */
	private Context mContext;
	/**
	 * Holds the persistent received-message and received-media counters and the group archive
	 * flags that the loaders read and update.
	 */
	private UserSession session;
	/**
	 * Read once in the constructor and used as the first part of every chat id this class
	 * composes, such as "me-peer" or "me-group-g".
	 */
	private String mCurrentUserId;
	/**
	 * Resolves a display name from a user id and phone number; every loader uses it for caller,
	 * sender and reply-sender names.
	 */
	private ChatContactUtils getcontactname;

	/**
	 * The session objects and the current user id are captured here, so the handler should be
	 * created after a user is signed in.
	 */
	public IncomingMessageHandler(Context context) {
		mContext = context;
		session = new UserSession(mContext);
		mCurrentUserId = SessionManager.getInstance(mContext).getCurrentUserID();

		getcontactname = new ChatContactUtils(mContext);
	}

	/**
	 * To create CallInfo object using incoming JSON object
	 */
	public CallInfo loadIncomingCall(JSONObject object) {
		// The whole payload is logged at error level on every call, not only when parsing fails.
		AppLogger.e(TAG, "loadIncomingCall" + object);
		// Every key in this block is required; a missing key throws JSONException, which is
		// logged, and the method returns null.
		try {
			String type = object.getString("type");
			String from = object.getString("from");
			String to = object.getString("to");
			String msgId = object.getString("id");
			String recordId = object.getString("recordId");
			String from_msisdn = object.getString("ContactMsisdn");
			String ts = object.getString("timestamp");
			// The caller's name comes from the sender id and ContactMsisdn, because the sender is
			// the opponent on an incoming call.
			String name = getcontactname.getSendername(from, from_msisdn);
			// Composed as to-from-id, so to "u1", from "u2", id "9" gives "u1-u2-9";
			// loadOfflineCall uses the same order.
			String callId = to + "-" + from + "-" + msgId;
			CallInfo item = new CallInfo();
			item.setId(msgId);
			item.setCallType(type);
			item.setOpponentUserId(from);
			item.setRecordId(recordId);
			item.setOpponentUserMsisdn(from_msisdn);
			// The status is fixed at "1" for every call built here rather than read from the
			// payload.
			item.setCallStatus("1");
			item.setCallId(callId);
			item.setTS(ts);
			// Marks the call as coming from the other side; the opponent fields above hold the
			// sender.
			item.setIsSelf(false);
			item.setCallerName(name);
			return item;
		} catch (JSONException e) {
			AppLogger.e(TAG, "", e);
		}
		return null;
	}

	/**
	 * To create CallInfo object using outgoing JSON object
	 */
	public CallInfo loadOutgoingCall(JSONObject object) {
		AppLogger.e(TAG, "loadOutgoingCall" + object);
		// All keys are required; on any missing key the exception is logged and null is returned.
		try {
			String type = object.getString("type");
			// The value of "from" is discarded, but the read still fails the parse when the key is
			// absent.
			object.getString("from");
			String to = object.getString("to");
			String msgId = object.getString("id");
			String recordId = object.getString("recordId");
			String to_msisdn = object.getString("To_msisdn");
			String callStatus = object.getString("call_status");
			String docId = object.getString("doc_id");
			String ts = object.getString("timestamp");
			// On an outgoing call the opponent is the callee, so the name is looked up from "to"
			// and "To_msisdn".
			String name = getcontactname.getSendername(to, to_msisdn);
			CallInfo item = new CallInfo();
			item.setId(msgId);
			item.setCallType(type);
			item.setOpponentUserId(to);
			item.setRecordId(recordId);
			item.setOpponentUserMsisdn(to_msisdn);
			item.setCallStatus(callStatus);
			// The call id is taken directly from doc_id instead of being composed as in the
			// incoming loader.
			item.setCallId(docId);
			item.setTS(ts);
			item.setIsSelf(true);
			item.setCallerName(name);
			return item;
		} catch (JSONException e) {
			AppLogger.e(TAG, "", e);
		}
		return null;
	}

	/**
	 * To create CallInfo object using a call JSON object, deciding the call
	 * direction from the toDocId
	 */
	public CallInfo loadOutgoingCallOppenent(JSONObject object) {
		AppLogger.e(TAG, "loadOutgoingCallOppenent" + object);
		CallInfo item = new CallInfo();
		// Read before parsing; it only affects an incoming call whose status is "2".
		boolean isAnswered = AppPreferences.getInstance().getBool(mContext, "isAnsweredToUser");
		try {
			// Keys that are optional default to empty strings so the setters never receive null
			// from this method.
			String type = "";
			String from = "", to = "", msgId = "", recordId = "", from_msisdn = "", callStatus = "", fromname = "", toDocId = "";

			if (object.has("type"))
				type = object.getString("type");

			from = object.getString("from");
			to = object.getString("to");

			// Required; it decides the call direction below, and a missing key makes the method
			// return null.
			toDocId = object.getString("toDocId");

			// The message id comes from msgId, then from id; it stays "" when neither key is
			// present.
			if (object.has("msgId"))
				msgId = object.getString("msgId");
			else if (object.has("id"))
				msgId = object.getString("id");

			recordId = object.getString("recordId");

			if (object.has("ContactMsisdn")) {
				from_msisdn = object.getString("ContactMsisdn");
			}

			callStatus = object.getString("call_status");

			String ts;
			// Without a timestamp the message id is used as the timestamp string, so ts may be ""
			// when both are missing.
			if (object.has("timestamp"))
				ts = object.getString("timestamp");
			else
				ts = "" + msgId;

			// The name is always resolved from the sender, even when the call turns out to be
			// outgoing.
			fromname = getcontactname.getSendername(from, from_msisdn);
			// Same to-from-msgId order as loadIncomingCall, e.g. to "me", from "p", msgId "4"
			// gives "me-p-4".
			String callId = to + "-" + from + "-" + msgId;

			item.setId(msgId);
			item.setCallType(type);
			item.setOpponentUserId(from);
			item.setRecordId(recordId);
			item.setOpponentUserMsisdn(from_msisdn);
			item.setCallStatus(callStatus);
			item.setCallId(callId);
			item.setTS(ts);
			if (toDocId.startsWith(mCurrentUserId)) {
				// outgoing call
				item.setIsSelf(true);
			} else {
				// incoming call i.e opponent call you
				if (Integer.parseInt(callStatus) == 2) {
					// With status "2", the call is marked as self only when the isAnsweredToUser
					// preference is false; when it is true, isSelf is not set here.
					if (!isAnswered) {
						item.setIsSelf(true);
					}
				} else {
					item.setIsSelf(false);
				}
			}

			item.setCallerName(fromname);
			// Duration always starts at "00:00"; nothing in this method computes it.
			item.setCallDuration("00:00");

			// Only status "5" sets the call count to 1; every other status leaves the count
			// untouched.
			if (callStatus != null && callStatus.equals("5")) {
				item.setCallCount(1);
			}
			return item;
		} catch (Exception e) {
			// The catch takes any exception, including number parsing failures, and turns it into
			// a null result.
			AppLogger.e(TAG, "", e);
		}
		return null;
	}

	/**
	 * To create ChatMessageItem object using Missecalled JSON object
	 */

	public ChatMessage getMissedCallMessage(JSONObject object) {

		// The item is created before parsing, so a missing key returns a partly filled message
		// instead of null.
		ChatMessage item = new ChatMessage();

		try {
			String type = object.getString("type");
			String from = object.getString("from");
			// The value of "to" is discarded, but reading it still requires the key to be present.
			object.getString("to");
			String msgId = object.getString("id");
			String recordId = object.getString("recordId");
			String convId = object.getString("convId");
			String from_msisdn = object.getString("ContactMsisdn");
			String ts = object.getString("timestamp");
			// Either docId or doc_id must exist or parsing stops here; the value itself is not
			// stored.
			if (object.has("docId")) {
				object.getString("docId");
			} else {
				object.getString("doc_id");
			}

			// The chat id puts the current user first, so user "me", sender "p" and id "7" give
			// the message id "me-p-7".
			String chatId = mCurrentUserId + "-" + from;
			String chatMsgId = chatId + "-" + msgId;
			item.set_id(msgId);
			item.setMessageId(chatMsgId);
			item.setConvId(convId);
			item.setRecordId(recordId);
			// The sender is stored as the receiver id because the chat is keyed by the other
			// party.
			item.setReceiverID(from);
			item.setMessageType(type);
			item.setIsSelf(false);
			item.setTS(ts);
			item.setSenderMsisdn(from_msisdn);
			// Delivery status is fixed at "2" for every missed-call message built here.
			item.setDeliveryStatus("2");
			item.setStarredStatus("0");
			// call_type is read last, so when it is missing every other field is already set and
			// only the call type stays empty.
			item.setCallType(object.getString("call_type"));

		} catch (JSONException e) {
			AppLogger.e(TAG, "", e);
		}
		return item;
	}

	/**
	 * To create ChatMessageItem object using incoming single chat message JSON
	 * object
	 */
	public ChatMessage loadSingleMessage(JSONObject object) {
		// Like the missed-call builder, this returns a partly built item rather than null when a
		// JSONException stops parsing.
		ChatMessage item = new ChatMessage();
		AppLogger.d(TAG, "loadSingleMessage" + object.toString());
		try {
			String json_type = object.getString("type");
			// Type "21" payloads are handed to getMissedCallMessage and none of the steps below
			// run.
			if (json_type.equals("21")) {
				item = getMissedCallMessage(object);
				return item;
			}

			// Payload defaults to "", so the text length added to the counters is 0 when it is
			// absent.
			String payload = "";
			if (object.has("payload")) {
				// plain msg contains payload
				payload = object.getString("payload");
			}

			// Both keys are required; without them nothing past this point is set.
			String msgId = object.getString("msgId");
			String from = object.getString("from");
			String fileUrl = "", fileSize = "", duration = "", fileThumbBase64Str = "", fileWidth = "",
					fileHeight = "", convId = "";

			// Only the value "status" sets the status-reply flag; any other reply_type is ignored.
			if (object.has("reply_type")) {
				String rep_type = object.getString("reply_type");
				if (rep_type.equals("status")) {
					item.setStatusReply(true);
				}
			}

			// Type "0" adds the payload length to the received-text total and increments the
			// message count, e.g. a stored 100 plus "hello" gives 105.
			if (json_type.equalsIgnoreCase("0")) {
				long messageLength = session.getreceviedmessagelength();
				int string_len = payload.length();
				session.putreceivemessagelength(messageLength + string_len);
				int mssgcount = session.getreceviedmessagecount();
				mssgcount = mssgcount + 1;
				session.putreceivemessagecount(mssgcount);
			} else if (json_type.equalsIgnoreCase("1") || json_type.equalsIgnoreCase("3")
					|| json_type.equalsIgnoreCase("2") || json_type.equalsIgnoreCase("6")) {
				long messagelength1 = session.getreceviedmedialength();
				// filesize is required for these types; a missing key stops parsing before any
				// sender, timestamp or content field is set.
				long filesize = AppUtils.parseLongForFile(object.getString("filesize"));
				session.putreceivemedialength(messagelength1 + filesize);
			}

			// The server path of the media file is carried in the "thumbnail" key; an empty value
			// means no local path is computed below.
			if (object.has("thumbnail"))
				fileUrl = object.getString("thumbnail");
			// optString returns a default instead of throwing, so a missing Name never stops
			// parsing.
			object.optString("Name");
			if (object.has("filesize"))
				fileSize = object.getString("filesize");

			// The conversation id is stored as "" when absent, and the same value is later passed
			// to the reply-details request.
			if (object.has("convId")) {
				convId = object.getString("convId");
				item.setConvId(convId);
			} else {
				item.setConvId("");
			}

			// Both keys are required for every message type that reaches this point.
			String recordId = object.getString("recordId");
			String ts = object.getString("timestamp");


			// When link_details is present but is not an object, an empty object is used instead,
			// so every link field is stored as "".
			if (object.has("link_details")) {
				JSONObject obj = null;
				try {
					obj = object.getJSONObject("link_details");
				} catch (JSONException e) {
					obj = new JSONObject();
				}
				String webLink = "", webLinkTitle = "", webLinkDesc = "", webLinkImgUrl = "", webLinkImgThumb = "";

				if (obj.has("url")) {
					webLink = obj.getString("url");
				}
				if (obj.has("title")) {
					webLinkTitle = obj.getString("title");
				}
				if (obj.has("description")) {
					webLinkDesc = obj.getString("description");
				}
				if (obj.has("image")) {
					webLinkImgUrl = obj.getString("image");
				}

				if (obj.has("thumbnail_data")) {
					webLinkImgThumb = obj.getString("thumbnail_data");
				}
				item.setWebLink(webLink);
				item.setWebLinkTitle(webLinkTitle);
				item.setWebLinkDesc(webLinkDesc);
				item.setWebLinkImgUrl(webLinkImgUrl);
				item.setWebLinkImgThumb(webLinkImgThumb);
			}

			// A failure in the contact lookup is logged and skipped so the rest of the message
			// still loads.
			try {
				if (object.has("ContactMsisdn")) {
					String sender_msisdn = object.getString("ContactMsisdn");
					String name = getcontactname.getSendername(from, sender_msisdn);
					item.setSenderName(name);
					item.setSenderMsisdn(sender_msisdn);
				}
			} catch (Exception e) {
				AppLogger.e(TAG, "", e);
			}

			// Messages from this path are always marked as received, never sent by this user.
			item.setIsSelf(false);
			item.setTS(ts);
			item.setRecordId(recordId);
			item.setStarredStatus("0");

			//setting reply msg details
			if (object.has("replyDetails")) {
				JSONObject replyDetails = object.getJSONObject("replyDetails");
				item = getReplyDetailsByObject(object, replyDetails, item);
			}

			item.setMessageType(json_type);
			item.sethasNewMessage(true);
			// Non-empty payloads become the text for every type; document messages later replace
			// it with the file name.
			if (payload != null && payload.length() > 0) {
				item.setTextMessage(payload);
			}
			item.setCount(1);
			// Type "0" sets the text even when the payload is "", so a text message always has a
			// text value.
			if (json_type.equalsIgnoreCase("0")) {

				item.setTextMessage(payload);

			} else if (json_type.equalsIgnoreCase("5")) {
				// contact_name is required; the number, details and contact id are stored only
				// when their keys exist.
				String contactname = object.getString("contact_name");
				String contactNumber = "";
				String contactScimboIdArray = "";
				if (object.has("createdTomsisdn")) {
					contactNumber = object.getString("createdTomsisdn");
					item.setContactNumber(contactNumber);
				}
				String userDetailsArrayGson = "";
				if (object.has("contact_details")) {
					userDetailsArrayGson = object.getString("contact_details");
					item.setDetailedContacts(userDetailsArrayGson);
				}

				if (object.has("createdTo"))
				{
					contactScimboIdArray = object.getString("createdTo");
					item.setContactScimboId(contactScimboIdArray);
				}
				item.setContactName(contactname);
			} else if (json_type.equalsIgnoreCase("1")) {
				// Width and height are required for images even when no file URL was sent.
				fileWidth = object.getString("width");
				fileHeight = object.getString("height");
				if (fileUrl != null && !fileUrl.equals("")) {
					// File.mkdir creates only the last folder of the path, so it returns false
					// without creating anything when a parent folder is missing.
					String path = MessageFactory.IMAGE_STORAGE_PATH;
					File mediaStorageDir = new File(path);
					if (!mediaStorageDir.exists()) {
						mediaStorageDir.mkdir();
					}
					// The local path is the storage folder plus a name that MessageFactory builds
					// from the type, the message id and the extension of the server URL.
					String localPath = path + MessageFactory.getMessageFileName(1, msgId,
							FileUploadDownloadManager.getFileExtnFromPath(fileUrl));
					item.setChatFileLocalPath(localPath);
					item.setChatFileWidth(fileWidth);
					item.setChatFileHeight(fileHeight);
				}
				item.setChatFileServerPath(fileUrl);
				// The thumbnail is read from the top level, then from a nested "data" object;
				// inside "data" the thumbnail_data key is required.
				if (object.has("thumbnail_data")) {
					fileThumbBase64Str = object.getString("thumbnail_data");
					item.setThumbnailData(fileThumbBase64Str);
				} else if (object.has("data")) {
					JSONObject data = object.getJSONObject("data");
					fileThumbBase64Str = data.getString("thumbnail_data");
					item.setThumbnailData(fileThumbBase64Str);
				}
				item.setFileSize(fileSize);
			} else if (json_type.equalsIgnoreCase("3")) {
				if (fileUrl != null && !fileUrl.equals("")) {
					String path = MessageFactory.AUDIO_STORAGE_PATH;
					File mediaStorageDir = new File(path);
					if (!mediaStorageDir.exists()) {
						mediaStorageDir.mkdir();
					}
					String audiotype = "";
					if (object.has("audio_type")) {
						audiotype = object.getString("audio_type");
					}
					// A non-empty audio_type must be an integer; NumberFormatException is not a
					// JSONException, so this catch does not handle it.
					if (audiotype != null && !audiotype.equalsIgnoreCase("")) {
						item.setaudiotype(Integer.parseInt(audiotype));
					}
					String localPath = path + MessageFactory.getMessageFileName(3, msgId,
							FileUploadDownloadManager.getFileExtnFromPath(fileUrl));
					item.setChatFileLocalPath(localPath);
				}
				// Duration is optional for audio and stored as "" when absent.
				if (object.has("duration")) {
					duration = object.getString("duration");
				}
				item.setDuration(duration);
				item.setChatFileServerPath(fileUrl);
				item.setFileSize(fileSize);
			} else if (json_type.equalsIgnoreCase("6")) {
				// original_filename is required even when no file URL was sent.
				String originalFilename = object.getString("original_filename");
				// For documents every file field, including the server path, is set only when a
				// URL exists; otherwise the item has no file details.
				if (fileUrl != null && !fileUrl.equals("")) {
					String documentPath = MessageFactory.DOCUMENT_STORAGE_PATH;
					File documentStorageDir = new File(documentPath);
					if (!documentStorageDir.exists()) {
						documentStorageDir.mkdir();
					}
					String localPath = documentPath + MessageFactory.getMessageFileName(6, msgId,
							FileUploadDownloadManager.getFileExtnFromPath(fileUrl));
					item.setChatFileLocalPath(localPath);
					item.setTextMessage(originalFilename);
					item.setChatFileServerPath(fileUrl);
					item.setFileSize(fileSize);
                    String docthumb = "";
                    // The document thumbnail comes from "thumbnail", which is also the file URL,
                    // and otherwise from the required thumbnail_data.
                    if (object.has("thumbnail")) {
                        docthumb = object.getString("thumbnail");
                    }
                    else
                    {
                        docthumb = object.getString("thumbnail_data");
                    }
					item.setThumbnailData(docthumb);

				}

			}else if (json_type.equalsIgnoreCase("2")) {
				if (fileUrl != null && !fileUrl.equals("")) {
					String path = MessageFactory.VIDEO_STORAGE_PATH;
					File mediaStorageDir = new File(path);
					if (!mediaStorageDir.exists()) {
						mediaStorageDir.mkdir();
					}
					String localPath = path + MessageFactory.getMessageFileName(2, msgId,
							FileUploadDownloadManager.getFileExtnFromPath(fileUrl));

					item.setChatFileLocalPath(localPath);

				}
				item.setChatFileServerPath(fileUrl);
				if (object.has("duration")) {
					duration = object.getString("duration");
				}
				item.setDuration(duration);
				// For video, thumbnail_data is preferred and "thumbnail" (the file URL) is the
				// fallback.
				if (object.has("thumbnail_data")) {
					fileThumbBase64Str = object.getString("thumbnail_data");
					item.setThumbnailData(fileThumbBase64Str);
				} else if (object.has("thumbnail")) {
					fileThumbBase64Str = object.getString("thumbnail");
					item.setThumbnailData(fileThumbBase64Str);
				}

				item.setFileSize(fileSize);
			}
			// The message id always has the current user first, e.g. "me-p-42" for sender "p" and
			// msgId "42".
			String chatId = mCurrentUserId + "-" + from;
			item.setMessageId(chatId + "-" + msgId);

			// secret_type is required; when it is missing the exception skips the replyId lookup
			// and leaves msgId and receiver id unset.
			String secret_type = object.getString("secret_type");

			// A reply given only by replyId is resolved from the local database by record id
			// first.
			if (object.has("replyId") && !object.has("replyDetails")) {

				String replyId = object.getString("replyId");
				item.setReplyId(replyId);

				ChatMessage msg = CoreController.getDBInstance(mContext).getMessageByRecordId(replyId);

				// When the replied-to message is not stored locally, the server is asked for it,
				// keyed by this item's message id so the answer can be matched to it.
				if (msg == null) {
					//get reply details from server and update current item replyDetails
					if (msgSvcCallback != null)
						msgSvcCallback.getReplyMessageDetails(from, convId, replyId, "single", secret_type, item.getMessageId());

				} else {

					//fill reply details to current item object
					item = getReplyDetailsByMessageItem(msg, item);

				}
			}

			// Download and progress fields start at zero so the media shows as not yet downloaded.
			item.setMsgId(msgId);
			item.setReceiverID(from);
			item.setFileBufferAt(0);
			item.setUploadDownloadProgress(0);
			item.setDownloadStatus(0);
		} catch (JSONException e) {
			AppLogger.e(TAG, "", e);
		}
		return item;
	}



	/**
	 * To create ChatMessageItem object using incoming Group Chat JSON object
	 */
	public ChatMessage loadGroupMessage(JSONObject object) {

		// Starts as null; every JSONException in this method returns null.
		ChatMessage item = null;
		String to = null;
		AppLogger.d(TAG, "loadGroupMessage" + object.toString());

			try {
				// A non-numeric type throws NumberFormatException, which this method's catches do
				// not handle.
				Integer type = Integer.parseInt(object.getString("type"));



			String msgId = object.getString("id");
			String from = object.getString("from");
			if (object.has("to"))
				to = object.getString("to");
			String toDocId = (String) object.get("toDocId");

			if (object.has("to"))
				to = object.getString("to");

			String docId[] = toDocId.split("-");

			String messageId = docId[3];

				if (!object.has("to"))
					to = docId[1];

			String fromMsisdn = object.getString("msisdn");
			String recordId = object.getString("recordId");
			String starredStatus = object.getString("isStar");
			String ts = object.getString("timestamp");

				// A group that was archived is removed from the archive when one of its messages
				// arrives.
				if (session.getarchivecountgroup() != 0) {
					String archiveChatId = mCurrentUserId + "-" + to + "-" + "g";
					boolean isArchived = session.getarchivegroup(archiveChatId);
					if (isArchived) {
						session.removearchivegroup(archiveChatId);
					}
				}


				item = new ChatMessage();
				item.setRecordId(recordId);
				item.set_id(msgId);
				item.setStarredStatus(starredStatus);
				item.setTS(ts);
				item.setGroupMsgFrom(from);
				// The sender name holds the sender's phone number here rather than a resolved
				// contact name.
				item.setSenderName(fromMsisdn);
				item.setDownloadStatus(0);

				if (object.has("payload")) {
					String payload = object.getString("payload");
					item.setTextMessage(payload);
				}

				// Media counters include type 20, which this method stores as a document.
				if (type == 1 || type == 3 || type == 2 || type == 20) {
					long messagelength1 = session.getreceviedmedialength();
					long file_size = AppUtils.parseLongForFile(object.getString("filesize"));
					session.putreceivemedialength(messagelength1 + file_size);
				}


			// from, From_msisdn, type and _id are required inside replyDetails; a missing one
			// makes the whole message null.
			if (object.has("replyDetails")) {
				JSONObject replyDetails = object.getJSONObject("replyDetails");
				item.setReplyMsisdn(replyDetails.getString("From_msisdn"));
				item.setReplyFrom(replyDetails.getString("from"));
				String replyFrom = replyDetails.getString("from");
				String replyFromMsisdn = replyDetails.getString("From_msisdn");
				item.setReplyType(replyDetails.getString("type"));
				Log.e(TAG, "loadGroupMessage setReplyType" + replyDetails.getString("type"));

				if(replyDetails.has("message"))
					item.setReplyMessage(replyDetails.getString("message"));

                if(replyDetails.has("thumbnail_data")){
                    item.setreplyimagebase64(replyDetails.getString("thumbnail_data"));
                }


				item.setReplyId(replyDetails.getString("_id"));

                String replyFromName = getcontactname.getSendername(replyFrom, replyFromMsisdn);
                // A reply to the current user's own message shows "you" instead of a contact name.
                if (item.getReplyFrom().equalsIgnoreCase(mCurrentUserId)) {
                    item.setReplySender("you");
                } else {
                    item.setReplySender(replyFromName);
                }

                // A link preview replaces the reply text with its title and the reply image with
                // its thumbnail; failures inside are logged without dropping the message.
                if (replyDetails.has("link_details")) {
                    try {

                        JSONObject obj = replyDetails.getJSONObject("link_details");
                        String webLinkTitle = obj.getString("title");
                        String webLinkImgThumb = obj.getString("thumbnail_data");

                        item.setReplyMessage(webLinkTitle);
                        item.setreplyimagebase64(webLinkImgThumb);
                    } catch (JSONException e) {
                        AppLogger.e(TAG, "", e);
                    }
                }
			}

				item.setMessageType(type + "");
				// Text messages require a payload here even though the earlier payload read was
				// optional.
				if (((type + "").equalsIgnoreCase("0"))) {
					String payload = object.getString("payload");
					long messageLength = session.getreceviedmessagelength();
					int string_len = payload.length();
					session.putreceivemessagelength(messageLength + string_len);
					int mssgcount = session.getreceviedmessagecount();
					mssgcount = mssgcount + 1;
					session.putreceivemessagecount(mssgcount);
				} else if ((type + "").equalsIgnoreCase("5")) {
					String CONTACT_TYPE_PAYLOAD = object.getString("contact_name");
                    String CONTACT_TYPE_NUMBER = "";
                    if (object.has("createdTomsisdn")) {
                        CONTACT_TYPE_NUMBER = object.getString("createdTomsisdn");
                        item.setContactNumber(CONTACT_TYPE_NUMBER);
                    }
					String userDetailsArrayGson = "";
					if (object.has("contact_details")) {
						userDetailsArrayGson = object.getString("contact_details");
						item.setDetailedContacts(userDetailsArrayGson);
					}
					String contactScimboIdArray = "";
					if (object.has("createdTo"))
					{
						contactScimboIdArray = object.getString("createdTo");
						item.setContactScimboId(contactScimboIdArray);
					}

					if (object.has("createdTo"))
					{
						contactScimboIdArray = object.getString("createdTo");
						item.setContactScimboId(contactScimboIdArray);
					}

					item.setContactName(CONTACT_TYPE_PAYLOAD);

				} else if ((type + "").equalsIgnoreCase("1")) {
					String imageUrl = object.getString("thumbnail");
					String img_length = object.getString("filesize");
					String thumbnail_data = object.getString("thumbnail_data");
					if (imageUrl != null && !imageUrl.equals("")) {
						String path = MessageFactory.IMAGE_STORAGE_PATH;
						File mediaStorageDir = new File(path);
						if (!mediaStorageDir.exists()) {
							mediaStorageDir.mkdir();
						}
						String localPath = path + MessageFactory.getMessageFileName(1, msgId,
								FileUploadDownloadManager.getFileExtnFromPath(imageUrl));
						item.setChatFileLocalPath(localPath);

					}
					item.setChatFileServerPath(imageUrl);
					item.setFileBufferAt(0);
					item.setUploadDownloadProgress(0);
					item.setThumbnailData(thumbnail_data);
					item.setFileSize(img_length);
				} else if((type + "").equalsIgnoreCase("20")){
					item.setMessageType("6");
					String attachmentUrl = object.getString("thumbnail");
					String attachment_length = object.getString("filesize");

					String attachment_name = object.getString("original_filename");
					if (attachmentUrl != null && !attachmentUrl.equals("")) {
						String documentPath = MessageFactory.DOCUMENT_STORAGE_PATH;
						File documentStorageDir = new File(documentPath);
						if (!documentStorageDir.exists()) {
							documentStorageDir.mkdir();
						}
						String localPath = documentPath + MessageFactory.getMessageFileName(6, msgId,
								FileUploadDownloadManager.getFileExtnFromPath(attachmentUrl));
						item.setChatFileLocalPath(localPath);
						item.setTextMessage(attachment_name);
						// The thumbnail data for this type is the file URL itself, and it is set
						// only when that URL is non-empty.
						item.setThumbnailData(attachmentUrl);
					}
					item.setChatFileServerPath(attachmentUrl);
					item.setFileSize(attachment_length);

				}
				else if ((type + "").equalsIgnoreCase("3")) {
					// Audio requires thumbnail, filesize and duration keys, even when the URL is
					// empty.
					String audioUrl = object.getString("thumbnail");
					String audio_length = object.getString("filesize");
					if (audioUrl != null && !audioUrl.equals("")) {
						String path = MessageFactory.AUDIO_STORAGE_PATH;
						File mediaStorageDir = new File(path);
						if (!mediaStorageDir.exists()) {
							mediaStorageDir.mkdir();
						}
						String localPath = path + MessageFactory.getMessageFileName(3, msgId,
								FileUploadDownloadManager.getFileExtnFromPath(audioUrl));
						item.setChatFileLocalPath(localPath);

					}
					String duration = object.getString("duration");
					item.setChatFileServerPath(audioUrl);
					item.setFileSize(audio_length);
					item.setDuration(duration);

				} else if ((type + "").equalsIgnoreCase("2")) {
					// Video requires thumbnail, filesize, thumbnail_data and duration.
					String videoUrl = object.getString("thumbnail");
					String video_length = object.getString("filesize");
					if (videoUrl != null && !videoUrl.equals("")) {
						String path = MessageFactory.VIDEO_STORAGE_PATH;
						File mediaStorageDir = new File(path);
						if (!mediaStorageDir.exists()) {
							mediaStorageDir.mkdir();
						}
						String localPath = path + MessageFactory.getMessageFileName(2, msgId,
								FileUploadDownloadManager.getFileExtnFromPath(videoUrl));
						item.setChatFileLocalPath(localPath);

					}
					item.setChatFileServerPath(videoUrl);

					String thumbnail_data = object
							.getString("thumbnail_data");
					String duration = object.getString("duration");
					item.setDuration(duration);
					item.setThumbnailData(thumbnail_data);
					item.setFileSize(video_length);
				}




			// Link details are skipped for type 20; for other types a link_details value that is
			// not an object makes the method return null.
			if (object.has("link_details") && !(type + "").equalsIgnoreCase("20")) {

					if (object.has("payload")) {
						object.getString("payload");
					}

					JSONObject obj = object.getJSONObject("link_details");
					String webLink = "", webLinkTitle = "", webLinkDesc = "", webLinkImgUrl = "", webLinkImgThumb = "";

					if (obj.has("url")) {
						webLink = obj.getString("url");
					}
					if (obj.has("title")) {
						webLinkTitle = obj.getString("title");
					}
					if (obj.has("description")) {
						webLinkDesc = obj.getString("description");
					}
					if (obj.has("image")) {
						webLinkImgUrl = obj.getString("image");
					}

					if (obj.has("thumbnail_data")) {
						webLinkImgThumb = obj.getString("thumbnail_data");
					}

					item.setWebLink(webLink);
					item.setWebLinkTitle(webLinkTitle);
					item.setWebLinkDesc(webLinkDesc);
					item.setWebLinkImgUrl(webLinkImgUrl);
					item.setWebLinkImgThumb(webLinkImgThumb);
			}



		// With is_tag_applied set to "1" the payload is passed through AppUtils.getTaggedMsgs
		// before it is shown; any other value keeps a non-empty payload as it is.
		if (object.has("is_tag_applied")) {
			String is_tag_applied = object.getString("is_tag_applied");
			if (is_tag_applied.equalsIgnoreCase("1")) {
				if (object.has("payload")) {
					String payload = object.getString("payload");
					String textMsgs = AppUtils.getTaggedMsgs(mCurrentUserId, payload, mContext);
					item.setTextMessage(textMsgs);
				}
			} else {
				if (object.has("payload")) {
					String payload = object.getString("payload");
					if (payload.length() > 0) {
						item.setTextMessage(payload);
					}
				}
			}
		}


			item.setCount(1);
			// groupName is required and is read after all content fields are set.
			item.setGroupName(object.getString("groupName"));
			item.sethasNewMessage(true);
			String grpId;
			// The group chat id always starts with the current user id: when the sender is this
			// user "from" equals that id, so user "u1" and group "g9" give "u1-g9-g" either way.
			if (from.equalsIgnoreCase(mCurrentUserId)) {
				grpId = from + "-" + to + "-" + "g";
				item.setIsSelf(true);
				item.setDeliveryStatus("1");
			} else {
				item.setIsSelf(false);
				item.sethasNewMessage(true);
				grpId = mCurrentUserId + "-" + to + "-" + "g";
			}
			item.setReceiverID(to);

			item.setMessageId(grpId + "-" + messageId);

			// Per-member delivery status is built only when the group is known locally; otherwise
			// the field is left unset.
			GroupInfoSession groupSession = new GroupInfoSession(mContext);
			GroupInfo3 groupInfo = groupSession.getGroupInfo(grpId);
			if (groupInfo != null) {
				String members = groupInfo.getGroupMembers();
				String membArray[] = members.split(",");
				try {
					JSONArray jsonarray = new JSONArray();
					// Every member starts at "1" and the sender at "3", so members "a,b" from "b"
					// give [{a,"1"},{b,"3"}] under GroupMessageStatus.
					for (String member : membArray) {
						JSONObject obj = new JSONObject();
						obj.put("UserId", member);
						obj.put("DeliverStatus", "1");
						if (from.equals(member)) {
							obj.put("DeliverStatus", "3");
						}
						obj.put("DeliverTime", "");
						obj.put("ReadTime", "");
						jsonarray.put(obj);
					}

					JSONObject finalObj = new JSONObject();
					finalObj.put("GroupMessageStatus", jsonarray);

					item.setGroupMsgDeliverStatus(finalObj.toString());
				} catch (JSONException e) {
					AppLogger.e(TAG, "", e);
				}

			}
		} catch (JSONException e) {
			AppLogger.e(TAG, "", e);
			return null;
		}

        // Reply resolution runs after the main parse, and only while a callback is set; with no
        // callback even the local database lookup is skipped.
        try {
        if (object.has("replyId") && !object.has("replyDetails")) {
            String replyId = object.getString("replyId");
            if (msgSvcCallback != null) {
                ChatMessage msg = CoreController.getDBInstance(mContext).getMessageByRecordId(replyId);

                if (msg == null) {
                    // Group replies are requested with the group id as both sender and
                    // conversation, the "group" scope and a secret type of "no".
                    msgSvcCallback.getReplyMessageDetails(to, to, replyId, "group", "no", item.getMessageId());
                } else {
                    item = getReplyDetailsByMessageItem(msg, item);
                }
            }
        }
        } catch (JSONException e) {
            AppLogger.e(TAG, "", e);
            return null;
        }
		return item;
	}

	/**
	 * To create ChatMessageItem object using a single chat message sent from
	 * web
	 */
	public ChatMessage loadSingleMessageFromWeb(JSONObject object) {
		// Stays null until the required keys have been read, so any failure before that point
		// returns null.
		ChatMessage item = null;
		try {
			AppLogger.d(TAG, "loadSingleMessageFromWeb" + object.toString());

			int type;
			String message = "", imgPath = "", videoPath = "";

			object.getString("id");
			// The cast expects deliver to be an integer; any other JSON type throws
			// ClassCastException, which is not caught here.
			int deliverValue = (Integer) object.get("deliver");
			JSONObject dataObject = object.getJSONObject("data");
			String secret_type = dataObject.getString("secret_type");
			// doc_id is split on "-", and it is also stored unchanged as this message's id below.
			String toDocId = (String) object.get("doc_id");
			String docId[] = toDocId.split("-");
			String senderId = docId[0];
			String receiverId = docId[1];

			boolean isTimerChange = false;
			String recordId = dataObject.getString("recordId");
			String convId = dataObject.getString("convId");
			dataObject.getString("from");
			String to = dataObject.getString("to");
			String To_msisdn = dataObject.getString("To_msisdn");
			String timestamp = dataObject.getString("timestamp");
			item = new ChatMessage();
			// Only secret_type "yes" reads the incognito timer; the timer is credited to the
			// current user.
			if (secret_type.equalsIgnoreCase("yes")) {
				String secretTimeInterval = dataObject.getString("incognito_timer");
				item.setSecretTimer(secretTimeInterval);
				item.setSecretTimeCreatedBy(mCurrentUserId);
				// A secret message of type "13" is a timer change and is built by
				// getTimerChangeMessage instead.
				if (dataObject.getString("type").equals("13")) {
					// time interval
					isTimerChange = true;
				}
			}


			if (isTimerChange) {
				// That helper writes to both databases and returns a new object, or null when its
				// own parsing fails.
				return getTimerChangeMessage(dataObject, item);
			}
			// filling data
			item.setIsSelf(true);
			item.setStarredStatus("0");
			item.setUploadStatus(1);
			item.setDownloadStatus(0);
			item.setDeliveryStatus(deliverValue + "");
			item.setReceiverUid(to);
			item.setTS(timestamp);

			item.setSenderMsisdn(To_msisdn);

			item.setMessageId(toDocId);
			item.setConvId(convId);
			item.setRecordId(recordId);

			item.setReceiverID(to);
			// This msisdn value is replaced a few lines down by the resolved contact name.
			item.setSenderName(To_msisdn);
			item.setMsgSentAt(timestamp);

			item.setSenderName(getcontactname.getSendername(to, To_msisdn));

			type = Integer.parseInt(dataObject.getString("type"));
			item.setMessageType(type + "");
			// Only types 0, 1, 2, 4, 5 and 6 get fields of their own; any other type keeps just
			// the common fields set above.
			switch (type) {
			case 0:
				message = dataObject.getString("message");
				item.setTextMessage(message);

				break;
			case 1: // image
				message = dataObject.getString("message");
				imgPath = dataObject.getString("thumbnail");
				String base64 = dataObject.getString("thumbnail_data");
				String msgId = dataObject.getString("id");
				String filesize = dataObject.getString("filesize");
				String width = dataObject.getString("width");
				String height = dataObject.getString("height");

				// The image path is computed without creating the image folder, while the video
				// and document branches create theirs.
				String path = MessageFactory.IMAGE_STORAGE_PATH
						+ MessageFactory.getMessageFileName(1, msgId, FileUploadDownloadManager.getFileExtnFromPath(imgPath));
				item.setTextMessage(message);
				item.setChatFileServerPath(imgPath);
				item.setThumbnailData(base64);
				item.setFileSize(filesize);
				item.setChatFileWidth(width);
				item.setChatFileHeight(height);
				item.setChatFileLocalPath(path);
				break;
			case 2: // video
				videoPath = dataObject.getString("thumbnail");
				String videoSize = dataObject.getString("filesize");
				String videoMsgId = dataObject.getString("id");
				if (videoPath != null && !videoPath.equals("")) {
					String videoDir = MessageFactory.VIDEO_STORAGE_PATH;
					File videoStorageDir = new File(videoDir);
					if (!videoStorageDir.exists()) {
						videoStorageDir.mkdir();
					}
					item.setChatFileLocalPath(videoDir + MessageFactory.getMessageFileName(2, videoMsgId,
							FileUploadDownloadManager.getFileExtnFromPath(videoPath)));
				}
				item.setChatFileServerPath(videoPath);
				String thumbnail_data = dataObject.getString("thumbnail_data");
				item.setDuration(dataObject.getString("duration"));
				item.setThumbnailData(thumbnail_data);
				item.setFileSize(videoSize);
				break;
			case 4:
				message = dataObject.getString("message");
				item.setTextMessage(message);
				break;
			case 5: // contact
				String clong = dataObject.getString("contact_name");
				// For contacts sent from web, the number and details are required rather than
				// optional.
				String contactNumber = dataObject.getString("createdTomsisdn");
				String contactDetails = dataObject.getString("contact_details");
				if (dataObject.has("createdTo")) {
					item.setContactScimboId(dataObject.getString("createdTo"));
				}
				item.setContactName(clong);
				item.setContactNumber(contactNumber);
				item.setDetailedContacts(contactDetails);
				break;
			case 6: // document
				String originalFilename = dataObject.getString("original_filename");
				String attachmentServerPath = dataObject.getString("thumbnail");
				String attachmentThumbData = dataObject.getString("thumbnail_data");
				String attachmentSize = dataObject.getString("filesize");
				String attachmentMsgId = dataObject.getString("id");

				// The local path and the file name text are set only when a server path exists;
				// size, thumbnail and progress are set regardless.
				if (attachmentServerPath != null && !attachmentServerPath.equals("")) {
					String documentPath = MessageFactory.DOCUMENT_STORAGE_PATH;
					File documentStorageDir = new File(documentPath);
					if (!documentStorageDir.exists()) {
						documentStorageDir.mkdir();
					}
					item.setChatFileLocalPath(documentPath + MessageFactory.getMessageFileName(6, attachmentMsgId,
							FileUploadDownloadManager.getFileExtnFromPath(attachmentServerPath)));
					item.setTextMessage(originalFilename);
				}
				item.setChatFileServerPath(attachmentServerPath);
				item.setFileBufferAt(0);
				item.setUploadDownloadProgress(0);
				item.setFileSize(attachmentSize);
				item.setThumbnailData(attachmentThumbData);
				break;
			}



			// Reply details here are nested in "data", and server_load is required along with
			// from, From_msisdn, type and _id.
			if (dataObject.has("replyDetails")) {
				JSONObject replyDetails = dataObject.getJSONObject("replyDetails");
				item.setReplyMsisdn(replyDetails.getString("From_msisdn"));
				String replyFromMsisdn = replyDetails.getString("From_msisdn");
				item.setReplyFrom(replyDetails.getString("from"));
				String replyFrom = replyDetails.getString("from");
				item.setReplyType(replyDetails.getString("type"));
				Log.e(TAG, "setReplyType loadSingleMessageFromWeb" + replyDetails.getString("type"));

				if (replyDetails.has("message"))
					item.setReplyMessage(replyDetails.getString("message"));

				item.setReplyId(replyDetails.getString("_id"));
                item.setReplyServerLoad(replyDetails.getString("server_load"));

                if (replyDetails.has("thumbnail_data")) {
                    item.setreplyimagebase64(replyDetails.getString("thumbnail_data"));
                }

                String replyFromName = getcontactname.getSendername(replyFrom, replyFromMsisdn);
                if (item.getReplyFrom().equalsIgnoreCase(mCurrentUserId)) {
                    item.setReplySender("you");
                } else {
                    item.setReplySender(replyFromName);
                }
                if (replyDetails.has("link_details")) {
					try {
                        JSONObject obj = replyDetails.getJSONObject("link_details");
                        String webLinkTitle = obj.getString("title");
                        String webLinkImgThumb = obj.getString("thumbnail_data");

						item.setReplyMessage(webLinkTitle);
						item.setreplyimagebase64(webLinkImgThumb);
					} catch (JSONException e) {
						AppLogger.e(TAG, "", e);
					}
				}
			}

			// loading link details
			if (dataObject.has("link_details")) {
				JSONObject obj = dataObject.getJSONObject("link_details");
				String webLink = "", webLinkTitle = "", webLinkDesc = "", webLinkImgUrl = "", webLinkImgThumb = "";

				if (obj.has("url")) {
					webLink = obj.getString("url");
				}
				if (obj.has("title")) {
					webLinkTitle = obj.getString("title");
				}
				if (obj.has("description")) {
					webLinkDesc = obj.getString("description");
				}
				if (obj.has("image")) {
					webLinkImgUrl = obj.getString("image");
				}

				if (obj.has("thumbnail_data")) {
					webLinkImgThumb = obj.getString("thumbnail_data");
				}

				item.setWebLink(webLink);
				item.setWebLinkTitle(webLinkTitle);
				item.setWebLinkDesc(webLinkDesc);
				item.setWebLinkImgUrl(webLinkImgUrl);
				item.setWebLinkImgThumb(webLinkImgThumb);
			}

		} catch (JSONException e) {
			AppLogger.e(TAG, "", e);
			return null;
		}
		return item;
	}

	/**
	 * To create ChatMessage object using a group chat message sent from web
	 */
	public ChatMessage loadGroupMessageFromWeb(JSONObject object) {
		// Returns null on any JSONException; number and cast errors propagate to the caller.
		ChatMessage item = null;
		try {
			AppLogger.d(TAG, "loadGroupMessageFromWeb" + object.toString());

				int type = Integer.parseInt(object.getString("type"));
				String msgId = object.getString("id");
				String from = object.getString("from");
				String to = object.getString("groupId");
				String toDocId = (String) object.get("toDocId");
				String docId[] = toDocId.split("-");
				String messageId = docId[3];
				String fromMsisdn = object.getString("msisdn");
				String recordId = object.getString("recordId");
				String starredStatus = object.getString("isStar");


				String ts = object.getString("timestamp");


				// A group that was archived is removed from the archive when a message arrives for
				// it.
				if (session.getarchivecountgroup() != 0) {
					String archiveChatId = mCurrentUserId + "-" + to
							+ "-" + "g";
					boolean isArchived = session
							.getarchivegroup(archiveChatId);
					if (isArchived == true) {
						session.removearchivegroup(archiveChatId);
					}
				}



				item = new ChatMessage();
				item.setRecordId(recordId);
				item.set_id(msgId);
				item.setStarredStatus(starredStatus);
				item.setTS(ts);
				item.setGroupMsgFrom(from);
				item.setSenderName(fromMsisdn);
				item.setUploadStatus(1);
				item.setDownloadStatus(0);
				// This id is temporary and is replaced by the composed group message id near the
				// end.
				item.setMessageId(toDocId);

				// payload is required for every type here, not only for text.
				String payload = object.getString("payload");
				item.setTextMessage(payload);

				// Media totals exclude type 20 in this method, unlike loadGroupMessage.
				if (type == 1 || type == 3 || type == 2) {
					long messagelength1 = session.getreceviedmedialength();
					long file_size = AppUtils.parseLongForFile(object.getString("filesize"));
					session.putreceivemedialength(messagelength1 + file_size);
				}

				// from, From_msisdn, type and _id are required inside replyDetails; a missing one
				// makes the method return null.
				if (object.has("replyDetails")) {
					JSONObject replyDetails = object.getJSONObject("replyDetails");
					item.setReplyMsisdn(replyDetails.getString("From_msisdn"));
					item.setReplyFrom(replyDetails.getString("from"));
					String replyFrom = replyDetails.getString("from");
					String replyFromMsisdn = replyDetails.getString("From_msisdn");
					item.setReplyType(replyDetails.getString("type"));

					if (replyDetails.has("message"))
						item.setReplyMessage(replyDetails.getString("message"));

                    if (replyDetails.has("thumbnail_data")) {
                        item.setreplyimagebase64(replyDetails.getString("thumbnail_data"));
                    }

					item.setReplyId(replyDetails.getString("_id"));

					String replyFromName = getcontactname.getSendername(replyFrom, replyFromMsisdn);
					if (item.getReplyFrom().equalsIgnoreCase(mCurrentUserId)) {
						item.setReplySender("you");
					} else {
						item.setReplySender(replyFromName);
					}


					if (replyDetails.has("link_details")) {
						try {
                            JSONObject obj = replyDetails.getJSONObject("link_details");
                            String webLinkTitle = obj.getString("title");
                            String webLinkImgThumb = obj.getString("thumbnail_data");

							item.setReplyMessage(webLinkTitle);
							item.setreplyimagebase64(webLinkImgThumb);
						} catch (JSONException e) {
							AppLogger.e(TAG, "", e);
						}
					}
				}

				item.setMessageType(type + "");
				switch (type) {
					case 0:
						// Text adds the payload length to the received-text total and increments
						// the message count.
						long messageLength = session.getreceviedmessagelength();
						session.putreceivemessagelength(messageLength + payload.length());
						int mssgcount = session.getreceviedmessagecount() + 1;
						session.putreceivemessagecount(mssgcount);
						break;

					case 5:

						String CONTACT_TYPE_PAYLOAD = object.getString("contact_name");
						String CONTACT_TYPE_NUMBER = object.getString("createdTomsisdn");
						String userDetailsArrayGson = object.getString("contact_details");
						if (object.has("createdTo"))
						{
							item.setContactScimboId(object.getString("createdTo"));
						}
						item.setContactName(CONTACT_TYPE_PAYLOAD);
						item.setContactNumber(CONTACT_TYPE_NUMBER);
						item.setDetailedContacts(userDetailsArrayGson);

						break;

					case 1:
						String imageUrl = object.getString("thumbnail");
						String imageSize = object.getString("filesize");
						String imageThumbData = object.getString("thumbnail_data");
						if (imageUrl != null && !imageUrl.equals("")) {
							String imagePath = MessageFactory.IMAGE_STORAGE_PATH;
							File imageStorageDir = new File(imagePath);
							if (!imageStorageDir.exists()) {
								imageStorageDir.mkdir();
							}
							item.setChatFileLocalPath(imagePath + MessageFactory.getMessageFileName(1, msgId,
									FileUploadDownloadManager.getFileExtnFromPath(imageUrl)));
						}
						item.setChatFileServerPath(imageUrl);
						item.setFileBufferAt(0);
						item.setUploadDownloadProgress(0);
						item.setThumbnailData(imageThumbData);
						item.setFileSize(imageSize);
						break;

					case 20:
						// Type 20 is stored as a document, type "6".
						item.setMessageType("6");
						String CONTACT_DOCUMENT_PATH = object.getString("thumbnail");
						String CONTACT_DOCUMENT_THUMBNAIL_DATA = object.getString("thumbnail_data");
						String CONTACT_DOCUMENT_PAYLOAD = object.getString("original_filename");
						String CONTACT_DOCUMENT_Size = object.getString("filesize");

						if (CONTACT_DOCUMENT_PATH != null && !CONTACT_DOCUMENT_PATH.equals("")) {
							String documentPath = MessageFactory.DOCUMENT_STORAGE_PATH;
							File documentStorageDir = new File(documentPath);
							if (!documentStorageDir.exists()) {
								documentStorageDir.mkdir();
							}
							item.setChatFileLocalPath(documentPath + MessageFactory.getMessageFileName(6, msgId,
									FileUploadDownloadManager.getFileExtnFromPath(CONTACT_DOCUMENT_PATH)));
							item.setThumbnailData(CONTACT_DOCUMENT_THUMBNAIL_DATA);
							item.setTextMessage(CONTACT_DOCUMENT_PAYLOAD);
						}
						item.setChatFileServerPath(CONTACT_DOCUMENT_PATH);
						item.setFileSize(CONTACT_DOCUMENT_Size);
						break;

					case 3:
						String audioPath = object.getString("thumbnail");
						String audiosize = object.getString("filesize");
						if (audioPath != null && !audioPath.equals("")) {
							String audioDir = MessageFactory.AUDIO_STORAGE_PATH;
							File audioStorageDir = new File(audioDir);
							if (!audioStorageDir.exists()) {
								audioStorageDir.mkdir();
							}
							item.setChatFileLocalPath(audioDir + MessageFactory.getMessageFileName(3, msgId,
									FileUploadDownloadManager.getFileExtnFromPath(audioPath)));
						}
						String audioDuration = object.getString("duration");
						item.setChatFileServerPath(audioPath);
						item.setFileSize(audiosize);
						item.setDuration(audioDuration);

						break;
					case 2:
						String videoPath = object.getString("thumbnail");
						String videosize = object.getString("filesize");
						if (videoPath != null && !videoPath.equals("")) {
							String videoDir = MessageFactory.VIDEO_STORAGE_PATH;
							File videoStorageDir = new File(videoDir);
							if (!videoStorageDir.exists()) {
								videoStorageDir.mkdir();
							}
							item.setChatFileLocalPath(videoDir + MessageFactory.getMessageFileName(2, msgId,
									FileUploadDownloadManager.getFileExtnFromPath(videoPath)));
						}
						item.setChatFileServerPath(videoPath);
						String videodata = object.getString("thumbnail_data");
						item.setDuration(object.getString("duration"));
						item.setThumbnailData(videodata);
						item.setFileSize(videosize);
						break;

					default:
						break;
				}

				// Unlike loadGroupMessage, link details are applied for every type, including 20.
				if (object.has("link_details")) {
					JSONObject obj = object.getJSONObject("link_details");
					String webLink = "", webLinkTitle = "", webLinkDesc = "", webLinkImgUrl = "", webLinkImgThumb = "";

					if (obj.has("url")) {
						webLink = obj.getString("url");
					}
					if (obj.has("title")) {
						webLinkTitle = obj.getString("title");
					}
					if (obj.has("description")) {
						webLinkDesc = obj.getString("description");
					}
					if (obj.has("image")) {
						webLinkImgUrl = obj.getString("image");
					}
					if (obj.has("thumbnail_data")) {
						webLinkImgThumb = obj.getString("thumbnail_data");
					}

					item.setWebLink(webLink);
					item.setWebLinkTitle(webLinkTitle);
					item.setWebLinkDesc(webLinkDesc);
					item.setWebLinkImgUrl(webLinkImgUrl);
					item.setWebLinkImgThumb(webLinkImgThumb);
				}

				item.setCount(1);
				item.setGroupName(object.getString("groupName"));
				item.sethasNewMessage(true);
				String grpId;
				// The group chat id starts with the current user id in both branches, e.g. user
				// "u1" and group "g9" give "u1-g9-g".
				if (from.equalsIgnoreCase(mCurrentUserId)) {
					grpId = from + "-" + to + "-" + "g";
					item.setIsSelf(true);
					item.setDeliveryStatus("1");
				} else {
					item.setIsSelf(false);
					item.sethasNewMessage(true);
					grpId = mCurrentUserId + "-" + to + "-" + "g";
				}
				item.setReceiverID(to);
				item.setMessageId(grpId + "-" + messageId);

				// Member delivery status is built only when the group is known locally: each
				// member gets "1", the sender gets "3".
				GroupInfo3 groupInfo = new GroupInfoSession(mContext).getGroupInfo(grpId);
				if (groupInfo != null) {
					String membArray[] = groupInfo.getGroupMembers().split(",");
					try {
						JSONArray jsonarray = new JSONArray();
						for (String member : membArray) {
							JSONObject obj = new JSONObject();
							obj.put("UserId", member);
							obj.put("DeliverStatus", "1");
							if (from.equals(member)) {
								obj.put("DeliverStatus", "3");
							}
							obj.put("DeliverTime", "");
							obj.put("ReadTime", "");
							jsonarray.put(obj);
						}

						JSONObject finalObj = new JSONObject();
						finalObj.put("GroupMessageStatus", jsonarray);

						item.setGroupMsgDeliverStatus(finalObj.toString());
					} catch (JSONException e) {
						AppLogger.e(TAG, "", e);
					}
				}

		} catch (JSONException e) {
			AppLogger.e(TAG, "", e);
			return null;
		}
		return item;
	}

	/**
	 * To create ChatMessage object for a text reply to a status item
	 */
	public ChatMessage loadSingleStatusMessage(StatusItem statusItem) {
		// Builds an incoming text message from a status caption, keyed by status id instead of a
		// message id.
		ChatMessage item = new ChatMessage();
		AppLogger.d("loadSingleStatusMessage", statusItem.toString());
		try {
			String caption = statusItem.getTextstatus_caption();
			String statusId = statusItem.getId();
			String userId = statusItem.getUserId();
			item.setStatusReply(false);
			// A null caption adds 0 to the text total, but the message count still goes up by 1.
			long messageLength = session.getreceviedmessagelength() + (caption != null ? caption.length() : 0);
			session.putreceivemessagelength(messageLength);
			int mssgcount = session.getreceviedmessagecount() + 1;
			session.putreceivemessagecount(mssgcount);
			item.setIsSelf(false);
			item.setTS(String.valueOf(statusItem.getTimeUploaded()));
			item.setStarredStatus("0");
			item.setMessageType("0");
			item.sethasNewMessage(true);
			if (caption != null && caption.length() > 0) {
				item.setTextMessage(caption);
			}
			item.setCount(1);
			// The caption is set unconditionally here, so a null caption leaves the text null.
			item.setTextMessage(caption);
			String chatId = mCurrentUserId + "-" + userId;
			// The id has the form "me-owner-statusId", e.g. "me-u5-s1" for status owner "u5".
			item.setMessageId(chatId + "-" + statusId);
			item.setReceiverID(userId);
			item.setFileBufferAt(0);
			item.setUploadDownloadProgress(0);
			item.setDownloadStatus(0);
		} catch (Exception e) {
			AppLogger.e(TAG, "", e);
		}
		return item;
	}

    /**
     * Fills the reply fields of the given item from replyDetails and returns that same item; the
     * phone number is taken from the first present key among DisplayMsisdn, From_msisdn,
     * ContactMsisdn and msisdn, and the reply id falls back to the outer object's _id.
     */
    public ChatMessage getReplyDetailsByObject(JSONObject object, JSONObject replyDetails, ChatMessage item) {
        AppLogger.e("getReplyDetailsByObject", "getReplyDetailsByObject" + replyDetails);
        String replyFromName = "", replyFrom = "", replyFromMsisdn = "";

        try {

            //from_msisdn
            if (replyDetails.has("DisplayMsisdn")) {
                replyFromMsisdn = replyDetails.getString("DisplayMsisdn");
            } else if (replyDetails.has("From_msisdn")) {
                replyFromMsisdn = replyDetails.getString("From_msisdn");
            } else if (replyDetails.has("ContactMsisdn")) {
                replyFromMsisdn = replyDetails.getString("ContactMsisdn");
            } else if (replyDetails.has("msisdn")) {
                replyFromMsisdn = replyDetails.getString("msisdn");
            }
            // The reply msisdn is stored even when none of those keys exist, as "".
            item.setReplyMsisdn(replyFromMsisdn);

            //from
            if (replyDetails.has("from")) {
                item.setReplyFrom(replyDetails.getString("from"));
            }

            if (replyDetails.has("from")) {
                replyFrom = replyDetails.getString("from");
            }

            //replyType
            if (replyDetails.has("type")) {
                // A missing reply type is stored as "" rather than left unset.
                item.setReplyType(replyDetails.getString("type"));
            } else {
                item.setReplyType("");
            }

            //replyMessage
            if (replyDetails.has("message")) {
                // A non-blank original_filename is shown as the reply text in place of the
                // message; the file name is used only when a message key is also present.
                if (replyDetails.has("original_filename")) {
                    String originalFileName = replyDetails.getString("original_filename");
                    if (originalFileName != null && !originalFileName.trim().isEmpty())
                        item.setReplyMessage(replyDetails.getString("original_filename"));
                    else
                        item.setReplyMessage(replyDetails.getString("message"));
                } else
                    item.setReplyMessage(replyDetails.getString("message"));
            }

            //replyId
            if (replyDetails.has("_id"))
                item.setReplyId(replyDetails.getString("_id"));
            else
                item.setReplyId(object.getString("_id"));


            if (replyDetails.has("server_load")) {
                item.setReplyServerLoad(replyDetails.getString("server_load"));
            }

            if(replyDetails.has("thumbnail_data")){
                item.setreplyimagebase64(replyDetails.getString("thumbnail_data"));
            }

            // The reply sender is "you" when the replied message came from the current user,
            // otherwise the contact name for the reply sender.
            replyFromName = getcontactname.getSendername(replyFrom, replyFromMsisdn);
            if (item.getReplyFrom().equalsIgnoreCase(mCurrentUserId)) {
                item.setReplySender("you");
            } else {
                item.setReplySender(replyFromName);
            }

            // A link preview replaces the reply text and image with its title and thumbnail when
            // those keys exist.
            if (replyDetails.has("link_details")) {
                try {
                    JSONObject obj = replyDetails.getJSONObject("link_details");
                    if (obj.has("title")) {
                        String webLinkTitle = obj.getString("title");
                        item.setReplyMessage(webLinkTitle);
                    }
                    if (obj.has("thumbnail_data")) {
                        String webLinkImgThumb = obj.getString("thumbnail_data");
                        item.setreplyimagebase64(webLinkImgThumb);
                    }
                } catch (JSONException e) {
                    AppLogger.e(TAG, "", e);
                }
            }

        } catch (Exception e) {
            // Any exception stops filling at that point and the item is returned with whatever was
            // already set.
            AppLogger.e(TAG, "", e);
        }
        return item;
    }

	/**
	 * To fill reply details of the item from a locally stored message
	 */
	public ChatMessage getReplyDetailsByMessageItem(ChatMessage replyMessage, ChatMessage item) {
		// Fills the reply fields of item from a message found in the local database and returns
		// the same item.
		String replyFrom;
		String replyFromMsisdn;
		String replySender;
		// For the user's own stored message, the reply sender is "you" with the session phone
		// number; otherwise the stored receiver id is the other party.
		if (replyMessage.isSelf()) {
			replyFrom = mCurrentUserId;
			replyFromMsisdn = SessionManager.getInstance(mContext).getPhoneNumberOfCurrentUser();
			replySender = "you";
		} else {
			replyFrom = replyMessage.getReceiverID();
			replyFromMsisdn = replyMessage.getSenderMsisdn();
			replySender = getcontactname.getSendername(replyFrom, replyFromMsisdn);
		}
		item.setReplyMsisdn(replyFromMsisdn);
		item.setReplyFrom(replyFrom);
		item.setReplySender(replySender);
		item.setReplyType(replyMessage.getMessageType());
		item.setReplyMessage(replyMessage.getTextMessage());
		// The reply id is the stored message's record id, the same key the lookup in the loaders
		// used.
		item.setReplyId(replyMessage.getRecordId());
		item.setreplyimagebase64(replyMessage.getThumbnailData());
		// Types "4" and "14" show the link title and link thumbnail instead of the message text
		// and image.
		if (replyMessage.getMessageType() != null
				&& (replyMessage.getMessageType().equals("4") || replyMessage.getMessageType().equals("14"))) {
			item.setReplyMessage(replyMessage.getWebLinkTitle());
			item.setreplyimagebase64(replyMessage.getWebLinkImgThumb());
		}
		return item;
	}


	/**
	 * To create CallInfo object using offline call JSON object
	 */
	public CallInfo loadfromOfflineCall(JSONObject object) {
		// Builds a received offline call whose call id is from-to-msgId, e.g. from "p", to "me",
		// id "3" gives "p-me-3"; the opponent id is "to" while name and msisdn come from the
		// sender.
		CallInfo item = new CallInfo();
		try {
			String type = "";
			String from = "", to = "", msgId = "", recordId = "", from_msisdn = "", callStatus = "", ts = "", callerName = "";
			if (object.has("type"))
				type = object.getString("type");
			from = object.getString("from");
			to = object.getString("to");
			if (object.has("msgId"))
				msgId = object.getString("msgId");
			else if (object.has("id"))
				msgId = object.getString("id");
			recordId = object.getString("recordId");

			if (object.has("ContactMsisdn")) {
				from_msisdn = object.getString("ContactMsisdn");
			}
			callStatus = object.getString("call_status");
			if (object.has("timestamp"))
				ts = object.getString("timestamp");
			else
				ts = "" + msgId;
			callerName = getcontactname.getSendername(from, from_msisdn);
			String callId = from + "-" + to + "-" + msgId;

			item.setId(msgId);
			item.setCallType(type);
			item.setOpponentUserId(to);
			item.setRecordId(recordId);
			item.setOpponentUserMsisdn(from_msisdn);
			item.setCallStatus(callStatus);
			item.setCallId(callId);

			item.setTS(ts);
			item.setIsSelf(false);
			item.setCallerName(callerName);
			item.setCallDuration("00:00");

			// Only status "5" sets the call count to 1.
			if (callStatus != null && callStatus.equals("5")) {
				item.setCallCount(1);
			}
			return item;
		} catch (Exception e) {
			// Any exception, including a missing required key, is logged and the method returns
			// null.
			AppLogger.e(TAG, "", e);
		}
		return null;
	}

	/**
	 * To create CallInfo object using offline outgoing call JSON object
	 */
	public CallInfo loadfromOfflineOutgoingCall(JSONObject object) {
		// Same parsing as loadfromOfflineCall, but the call is marked as the user's own.
		CallInfo item = new CallInfo();
		try {
			String type = "";
			String from = "", to = "", msgId = "", recordId = "", from_msisdn = "", callStatus = "", ts = "", callerName = "";
			if (object.has("type"))
				type = object.getString("type");
			from = object.getString("from");
			to = object.getString("to");
			if (object.has("msgId"))
				msgId = object.getString("msgId");
			else if (object.has("id"))
				msgId = object.getString("id");
			recordId = object.getString("recordId");

			if (object.has("ContactMsisdn")) {
				from_msisdn = object.getString("ContactMsisdn");

			}
			callStatus = object.getString("call_status");
			if (object.has("timestamp"))
				ts = object.getString("timestamp");
			else
				ts = "" + msgId;
			callerName = getcontactname.getSendername(from, from_msisdn);
			// The call id order matches loadfromOfflineCall: from-to-msgId.
			String callId = from + "-" + to + "-" + msgId;

			item.setId(msgId);
			item.setCallType(type);
			item.setOpponentUserId(to);
			item.setRecordId(recordId);
			item.setOpponentUserMsisdn(from_msisdn);
			item.setCallStatus(callStatus);
			item.setCallId(callId);

			item.setTS(ts);
			item.setIsSelf(true);
			item.setCallerName(callerName);
			item.setCallDuration("00:00");

			if (callStatus != null && callStatus.equals("5")) {
				item.setCallCount(1);
			}
			return item;
		} catch (Exception e) {
			AppLogger.e(TAG, "", e);
		}
		return null;
	}

    /**
     * To create CallInfo object using offline incoming call JSON object
     */
    public CallInfo loadOfflineCall(JSONObject object) {
        // Builds an incoming offline call with the same id order and opponent as loadIncomingCall:
        // opponent is the sender, id is to-from-msgId.
        CallInfo item = new CallInfo();
        try {
            String type = "";
            String from = "", to = "", msgId = "", recordId = "", from_msisdn = "", callStatus = "", ts = "", callerName = "";
            if (object.has("type"))
                type = object.getString("type");
            from = object.getString("from");
            to = object.getString("to");
            if (object.has("msgId"))
                msgId = object.getString("msgId");
            else if (object.has("id"))
                msgId = object.getString("id");
            recordId = object.getString("recordId");

            if (object.has("ContactMsisdn")) {
                from_msisdn = object.getString("ContactMsisdn");
            }
            callStatus = object.getString("call_status");
            if (object.has("timestamp"))
                ts = object.getString("timestamp");
            else
                ts = "" + msgId;
            callerName = getcontactname.getSendername(from, from_msisdn);
            // With to "me", from "p" and id "3" this gives "me-p-3".
            String callId = to + "-" + from + "-" + msgId;

            item.setId(msgId);
            item.setCallType(type);
            item.setOpponentUserId(from);
            item.setRecordId(recordId);
            item.setOpponentUserMsisdn(from_msisdn);
            item.setCallStatus(callStatus);
            item.setCallId(callId);

            item.setTS(ts);
            item.setIsSelf(false);
            item.setCallerName(callerName);
            item.setCallDuration("00:00");

            if (callStatus != null && callStatus.equals("5")) {
                item.setCallCount(1);
            }
            return item;
        } catch (Exception e) {
            AppLogger.e(TAG, "", e);
        }
        return null;
    }


	/**
	 * Must be called before loading for unresolved replies to be requested from the server;
	 * passing null turns those requests off.
	 */
	public void setCallback(MessageService msgSvcCB) {
		msgSvcCallback = msgSvcCB;
	}


	/**
	 * To create ChatMessage object for timer change
	 */
	private ChatMessage getTimerChangeMessage(JSONObject object, ChatMessage item) {
		// Builds the timer-change message, saves it to the chat and contact databases, and returns
		// it; the item argument is not used.
		try {
			AppLogger.d(TAG, "getTimerChangeMessage" + object.toString());
			String from, to, To_msisdn, doc_id, recordId, convId, timestamp, incognito_timer, incognito_timer_mode;
			ChatMessage timerMessage = new ChatMessage();
			from = object.getString("from");
			to = object.getString("to");
			convId = object.getString("convId");
			recordId = object.getString("recordId");
			incognito_timer = object.getString("incognito_timer");
			incognito_timer_mode = object.getString("incognito_timer_mode");

			// One of doc_id or docId must exist or parsing stops, although the value is replaced
			// right after by "id".
			if (object.has("doc_id"))
				doc_id = object.getString("doc_id");
			else
				doc_id = object.getString("docId");

			// The id key is required, and its value becomes the last part of the message id.
			doc_id = object.getString("id");
			timestamp = object.getString("timestamp");
			To_msisdn = object.getString("ContactMsisdn");
			String chatId;

			// The chat id puts the current user first: from "me" to "p" gives "me-p", and from "p"
			// to "me" gives "me-p" as well.
			if (from.equalsIgnoreCase(mCurrentUserId)) {
				chatId = from + "-" + to;
				timerMessage.setReceiverID(to);
			} else {
				chatId = to + "-" + from;
				timerMessage.setReceiverID(from);
			}

			timerMessage.setIsSelf(false);
			// The message is flagged as a date-style row and given type "13" below.
			timerMessage.setIsDate(true);
			timerMessage.setConvId(convId);
			timerMessage.setRecordId(recordId);
			timerMessage.setSecretTimer(incognito_timer);
			timerMessage.setSecretTimeCreatedBy(from);
			timerMessage.setSecretTimerMode(incognito_timer_mode);
			timerMessage.setMessageId(chatId + "-" + doc_id);
			timerMessage.setTS(timestamp);
			timerMessage.setSenderMsisdn(To_msisdn);
			timerMessage.setMessageType("13");
			timerMessage.setDeliveryStatus("2");
			// Both database writes happen before the message is returned, so calling this has
			// storage side effects even if the caller discards the result.
			CoreController.getDBInstance(mContext).updateChatMessage(timerMessage, "secret");
			CoreController.getContactSqliteDBintstance(mContext)
					.updateSecretMessageTimer(timerMessage.getReceiverID(), incognito_timer, from, timerMessage.getMessageId());

			return timerMessage;
		} catch (JSONException e) {
			// A missing key returns null without logging.
			return null;
		}
	}
}
