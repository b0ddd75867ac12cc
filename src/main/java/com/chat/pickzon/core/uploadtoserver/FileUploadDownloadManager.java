/*
 * Splits local media files into chunks for upload, tracks download progress and pause state, and
 * persists both in app-private SharedPreferences and the chat database. startFileUpload dispatches
 * on the message "type" to one upload method per media kind. Each call reads the whole file,
 * compressing images first, and takes the next chunk from FileUploadUtils.divideArray at the
 * offset in "UploadedSize". It writes buffer, bufferAt, UploadedSize and FileEnd into a JSON
 * object and posts that object as "app/fileUpload" through a filter that drops repeated offsets;
 * once UploadedSize reaches the file size it calls FileUploadCompletedManager instead. A call
 * sends at most one chunk, so the next chunk needs another call carrying the advanced
 * UploadedSize. Downloads go through FetchDownloadManager, while this class keeps their progress,
 * status and pause flags under prefixed keys.
 */
package com.chat.pickzon.core.uploadtoserver;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.util.Log;

import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.database.ChatDatabase;
import com.chat.pickzon.core.message.MessageFactory;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.EventMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import id.zelory.compressor.Compressor;
import org.greenrobot.eventbus.EventBus;

/**
 * <p>Manager class to handle upload and download of multimedia messages.</p>
 *
 */
public final class FileUploadDownloadManager
{
    private static final String TAG = "FileUploadDownloadManag";

    /**
     * Every startFileUpload call sets this to true, and nothing in this class sets it back to
     * false. Because it is static, all instances share it.
     */
    public static boolean isFileUploading=false;
    /**
     * A constant true, so uploadImageChatFile always tries to compress the image. Profile and
     * server-request uploads compress without checking this flag.
     */
    private final static boolean isCompressEnabled = true;
    public final static boolean FETCH_DOWNLOAD_ENABLED = true;
    /**
     * Read once from SessionManager in the constructor. It is used as the sender of propic
     * requests and to decide which server file requests this device answers.
     */
    private String mCurrentUserId;
    boolean suc = false;

    /*Fields for storing details like download progress, paused upload ids etc.*/
    private final String FILE_MANAGER_PREF="FileManagerPref";
    /**
     * The store maps each msgId to a boolean. setUploadProgress sets it to true once a positive
     * size is saved, and setUploadConnectionOffline resets every entry to false.
     */
    private final String FILE_UPLOAD_STATUS_PREF="UploadFileStatusPref";
    /**
     * The store maps each msgId to a boolean. setDownloadProgress, removeDownloadProgress and
     * removeOfflineDownloadStatusNotExist all write true.
     */
    private final String FILE_DOWNLOAD_STATUS_PREF="DownloadFileStatusPref";
    /**
     * One store holds two kinds of key: "pauseObject_"+msgId for the Gson-serialized message and
     * the bare msgId for the boolean pause flag.
     */
    private final String FILE_PAUSE_PREF="FilePausePref";
    /**
     * The suffix is appended to a msgId to form the upload size key, so "m1" stores its size under
     * "m1-uploadSize". Its JSON snapshot sits beside it under the bare key "m1".
     */
    private final String KEY_UPLOAD_SIZE="-uploadSize";
    /**
     * The key for the remove-photo flag in filePref, read back by updatePropic through
     * isRemovePhoto.
     */
    private final String REMOVE_PHOTO = "RemovePhoto";
    /**
     * The download size key is msgId plus this suffix. The download JSON snapshot uses the same
     * bare msgId key as the upload snapshot, so the two overwrite each other for one id.
     */
    private final String KEY_DOWNLOAD_SIZE="-downloadSize";
    /**
     * The store holds "download_status_"+msgId pause flags and "downloadpauseObject_"+msgId
     * serialized objects. setDownloadConnectionOffline and downloadPendingFiles tell the two apart
     * by that prefix.
     */
    private final String FILE_DOWNLOAD_PAUSE_RESUME_PREF="DownloadFilePauseResumePref";


    /**
     * Gson serializes the pause objects, and the matching getters read them back with Gson. Writer
     * and reader must therefore keep using the same serializer.
     */
    private Gson gson;
    /**
     * The constructor creates this editor once and every progress write reuses it, each write
     * ending with apply().
     */
    private SharedPreferences.Editor filePrefEditor;

    /**
     * The store holds upload and download byte counts, the last message JSON per msgId, and the
     * remove-photo flag.
     */
    private SharedPreferences filePref;
    // file upload status
    private SharedPreferences.Editor uploadFileStatusPrefEditor;

    // file upload status
    private SharedPreferences uploadFileStatusPref;

    // To check download file status
    private SharedPreferences.Editor downloadFileStatusPrefEditor;

    // To check download file status
    private SharedPreferences downloadFileStatusPref;

    // Paused file objects and pause status
    private SharedPreferences.Editor pauseFileEditor;

    // Paused file objects and pause status
    private SharedPreferences pauseFilePref;


    /**
     * The constructor opens this store without an editor. Each setter creates a new editor into
     * DownloadPauseResumeEditor before writing.
     */
    private SharedPreferences downloadpauseresumePref;

    private SharedPreferences.Editor DownloadPauseResumeEditor;


    /**
     * The context is used to open preference stores, reach the database through CoreController and
     * build Compressor instances.
     */
    public Context mContext;
    /**
     * The handler is bound to the main looper, so any runnable posted to it runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Maps an upload id (the "id" value, or "ImageName" for pictures) to the last positive
     * UploadedSize posted. It lives only in memory for this instance.
     */
    private HashMap<String, Integer> uploadedItemsMap = new HashMap<>();

    /**
     * The constructor opens all five preference stores in private mode and caches editors for the
     * three stores written through fields. The two pause stores get their editors on demand in
     * their setters.
     */
    public FileUploadDownloadManager(Context mContext)
    {
        this.mContext = mContext;
        uploadedItemsMap = new HashMap<>();
        // The current user id is captured once here. Everything later uses this value, so the
        // instance is tied to the session that was active when it was built.
        mCurrentUserId = SessionManager.getInstance(mContext).getCurrentUserID();
        gson = new GsonBuilder().create();

        //Initialize file management store
        filePref = mContext.getSharedPreferences(FILE_MANAGER_PREF, Context.MODE_PRIVATE);
        filePrefEditor =filePref.edit();

        uploadFileStatusPref = mContext.getSharedPreferences(FILE_UPLOAD_STATUS_PREF, Context.MODE_PRIVATE);
        uploadFileStatusPrefEditor =uploadFileStatusPref.edit();

        downloadFileStatusPref = mContext.getSharedPreferences(FILE_DOWNLOAD_STATUS_PREF, Context.MODE_PRIVATE);
        downloadFileStatusPrefEditor =downloadFileStatusPref.edit();

        pauseFilePref = mContext.getSharedPreferences(FILE_PAUSE_PREF, Context.MODE_PRIVATE);


        downloadpauseresumePref = mContext.getSharedPreferences(FILE_DOWNLOAD_PAUSE_RESUME_PREF, Context.MODE_PRIVATE);

    }


    /**
     * Records a new media message in the database as "uploading" and as a first-time row, then
     * posts "sc_new_message" on the given bus. If "id" is missing, the JSONException skips both
     * database writes, but the event is still posted.
     */
    public void uploadFile(EventBus eventBus, JSONObject messageObject)
    {
        ChatDatabase db = CoreController.getDBInstance(mContext);
        try {
            String msgId = messageObject.getString("id");
            // The default "" means a message without "chat_type" counts as non-status and is
            // stored.
            String chatType = "";
            if(messageObject.has("chat_type")) {
                chatType = messageObject.getString("chat_type");
            }
            // Status messages skip both database rows and only get the event.
            if(chatType != null && !chatType.equals("status")) {
                db.fileuploadinsertitem(msgId, "uploading", messageObject);
                db.FirsttimeFileUploadinsert(msgId, "firsttimestoredb", messageObject);
            }
        } catch (JSONException e) {
            AppLogger.e(TAG, "", e);
        }

        //Post the new message event
        EventMessage eventMessageObj = new EventMessage();
        eventMessageObj.setEventName("sc_new_message");
        eventMessageObj.setMessageObject(messageObject);
        eventBus.post(eventMessageObj);
    }
    /**
     * Posts the object unchanged as "sc_media_status" on the given bus; it does no chunking and no
     * database work.
     */
    private void TextStatusUpload(EventBus eventBus, JSONObject messageObject) {

        EventMessage eventMessageObj = new EventMessage();
        try {
            eventMessageObj.setEventName("sc_media_status");
            Log.e("TextStatusUpload","TextStatusUpload"+ messageObject);
            eventMessageObj.setMessageObject(messageObject);
            eventBus.post(eventMessageObj);
            Log.e("CheckEventConnection","Text Status Uploading..."+messageObject);
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    /**
     * Picks the video path from the stored upload status for the message's "id". "uploading" sends
     * the next chunk, "pause" saves the object again as paused without sending, and any other
     * non-empty status does nothing.
     */
    private void VideoUploadFile(EventBus eventBus, JSONObject messageObject)
    {
        try {
            String msgId = messageObject.getString("id");
            ChatDatabase db = CoreController.getDBInstance(mContext);
            String upload_status = db.fileuploadStatusget(msgId);
            Log.e(TAG, "Upload_status" + upload_status);

            if (upload_status.equalsIgnoreCase("uploading")) {
                uploadCompressVideoFile(eventBus, messageObject);
            } else if (upload_status.equalsIgnoreCase("pause")) {
                db.fileuploadupdateMessage(msgId, "pause", messageObject);
            }

            // This is tested apart from the branches above. Because "uploading" and "pause" are
            // non-empty, at most one chunk send happens per call.
            if(AppUtils.isEmpty(upload_status))
            {
                uploadCompressVideoFile(eventBus, messageObject);
            }

        } catch (Exception e) {
            AppLogger.e(TAG, "uploadVideoChatFile: ", e);
        }
    }


    // Remove duplication with uploadsize
    private void checkDuplicateAndSend(JSONObject item) {
        EventMessage eventMessageObj = new EventMessage();
        String id = "";
        Log.d(TAG, "checkDuplicateAndSend:"+" "+uploadedItemsMap);
        int uploadedSize=0;
        try {
            // The id comes from "id" and falls back to "ImageName", which is how profile-picture
            // chunks, having no "id", are keyed.
            if (item.has("id")) {
                id = item.getString("id");
            } else if (item.has("ImageName")) {
                id = item.getString("ImageName");
            }

            if (item.has("UploadedSize")) {
                uploadedSize = item.getInt("UploadedSize");
            }

            if (id != null && id.length() > 0 && uploadedItemsMap.containsKey(id)) {

                int sentItemUploadSize = uploadedItemsMap.get(id);
                // Both sizes must be positive. An object without UploadedSize, read as 0, is never
                // treated as a duplicate.
                if (uploadedSize > 0 && sentItemUploadSize > 0 && sentItemUploadSize == uploadedSize) {
                    Log.d(TAG, "duplicate skipped uploadedsize:" + uploadedSize);
                    return;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "checkDuplicateAndSend: ", e);
        }

        // Only positive sizes are remembered, so a zero-size post never blocks a later one.
        if (id != null && id.length() > 0&&uploadedSize>0) {
            uploadedItemsMap.put(id, uploadedSize);
        }
        eventMessageObj.setEventName("app/fileUpload");
        eventMessageObj.setMessageObject(item);
        // The event goes to EventBus.getDefault(), not to the bus the upload methods received.
        EventBus.getDefault().post(eventMessageObj);

    }
    // checkDuplicate for Profile Pic
    private void checkDuplicateAndSendPic(JSONObject item ,JSONObject finalitem)
    {

        EventMessage eventMessageObj = new EventMessage();
        String id = "";
        Log.d(TAG, "checkDuplicateAndSend:"+" "+uploadedItemsMap);
        int uploadedSize=0;

        try {

            if (item.has("id")) {
                id = item.getString("id");
            } else if (item.has("ImageName")) {
                id = item.getString("ImageName");
            }

            if (item.has("UploadedSize")) {
                uploadedSize = item.getInt("UploadedSize");
            }

            if (id != null && id.length() > 0 && uploadedItemsMap.containsKey(id))
            {

                int sentItemUploadSize = uploadedItemsMap.get(id);
                if (uploadedSize > 0 && sentItemUploadSize > 0 && sentItemUploadSize == uploadedSize) {

                    Log.e(TAG, "duplicate skipped uploadedsize:" + uploadedSize);

                    return;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "checkDuplicateAndSend: ", e);
        }

        if (id != null && id.length() > 0&&uploadedSize>0) {
            uploadedItemsMap.put(id, uploadedSize);
        }
        eventMessageObj.setEventName("app/fileUpload");
        eventMessageObj.setMessageObject(item);
        EventBus.getDefault().post(eventMessageObj);
    }

    /**
     * Scales bytes to KB or MB using integer division by 1024, which truncates, and stops at MB.
     * For example, 500,000 bytes becomes "488 KB" and 2,147,483,648 bytes becomes 2048 MB, shown
     * as "2,048 MB". Values under 1024 get the "  Bytes" suffix, which has two spaces.
     */
    public static String formatSize(long size)
    {
        String suffix;
        if (size >= 1024L) {
            size /= 1024L;
            if (size >= 1024L) {
                size /= 1024L;
                suffix = " MB";
            } else {
                suffix = " KB";
            }
        } else {
            suffix = "  Bytes";
        }
        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));
        // insert thousands separators
        for (int commaOffset = resultBuffer.length() - 3; commaOffset > 0; commaOffset -= 3) {
            resultBuffer.insert(commaOffset, ',');
        }
        return resultBuffer.append(suffix).toString();
    }

    /**
     * Returns "" unless external storage is mounted. Otherwise it reports free space as available
     * blocks times block size, formatted by formatSize.
     */
    public static String getAvailableExternalMemorySize()
    {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            return formatSize(stat.getAvailableBlocksLong() * blockSize);
        }
        return "";
    }

    /**
     * Reports free space on the data partition the same way, with no mount check.
     */
    public static String getAvailableInternalMemorySize()
    {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSizeLong();
        return formatSize(stat.getAvailableBlocksLong() * blockSize);
    }

    /**
     * Returns the text after the last dot with a leading dot, so "clip.v1.mp4" gives ".mp4". It
     * returns "" when there is no dot or the only dot is the first character, as in ".nomedia".
     */
    public static String getFileExtnFromFile(File file)
    {
        String fileName = file.getName();
        if (fileName.lastIndexOf(".") != -1 && fileName.lastIndexOf(".") != 0) {
            return "." + fileName.substring(fileName.lastIndexOf(".") + 1);
        }
        return "";
    }

    /**
     * Works on the whole path, so a dot in a directory name can produce a result with a separator
     * in it: "/a/my.dir/file" gives ".dir/file". Callers check the result with hasNoSeparator for
     * that reason. A null path throws inside the try and gives "".
     */
    public static String getFileExtnFromPath(String filePath)
    {
        try {
            if (filePath.lastIndexOf(".") != -1 && filePath.lastIndexOf(".") != 0) {
                return "." + filePath.substring(filePath.lastIndexOf(".") + 1);
            }
        } catch (Exception e) {}
        return "";
    }

    /**
     * Returns the total size of external storage formatted by formatSize, or "" when it is not
     * mounted.
     */
    public static String getTotalExternalMemorySize()
    {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            return formatSize(stat.getBlockCountLong() * blockSize);
        }
        return "";
    }

    /**
     * Returns the total size of the data partition, with no mount check.
     */
    public static String getTotalInternalMemorySize()
    {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSizeLong();
        return formatSize(stat.getBlockCountLong() * blockSize);
    }

    /**
     * "mounted" is the value Environment.getExternalStorageState returns when external storage can
     * be read and written.
     */
    public static boolean externalMemoryAvailable()
    {
        return Environment.getExternalStorageState().equals("mounted");
    }

    /**
     * Returns false for null and for any string containing '/' or '\\'.
     */
    private static boolean hasNoSeparator(String part)
    {
        return part != null && part.indexOf('/') < 0 && part.indexOf('\\') < 0;
    }

    /**
     * Also rejects "." and "..", so an accepted value can only name one entry within a directory.
     * For example, "../x" and "a/b" both fail.
     */
    private static boolean isFileNamePart(String part)
    {
        return hasNoSeparator(part) && !part.equals(".") && !part.equals("..");
    }


    /**
     * Sends the next chunk of a video, read byte for byte from LocalPath with no compression. It
     * saves the object as "uploading" in the database before the chunk fields are written into it.
     */
    private void uploadCompressVideoFile(EventBus eventBus, JSONObject messageObject)
    {

        try
        {
            // "err", "id", "bufferAt" and "LocalPath" are all required. If one is missing, the
            // JSONException reaches the last catch and nothing is sent.
            int err = messageObject.getInt("err");
            String msgId = messageObject.getString("id");
            int bufferAt = messageObject.getInt("bufferAt");
            String filePath = messageObject.getString("LocalPath");
            int uploadSize = 0;
            if(messageObject.has("UploadedSize"))
            {
                uploadSize = messageObject.getInt("UploadedSize");
            }
            byte[] buffer;
            if(messageObject.has("thumbnail_data"))
            {
                // Thumbnail data is removed, so neither the database row written below nor the
                // posted chunk carries it.
                messageObject.remove("thumbnail_data");
            }
            // A zero err moves the counter forward, so bufferAt 3 becomes 4. A non-zero err
            // resends with the same bufferAt. The chunk itself is chosen only by UploadedSize.
            if (err == 0)
            {
                bufferAt++;
            }

            File file = new File(filePath);
            // The whole file is read into memory on every chunk call, even though only one slice
            // is sent.
            byte[] byteArray = new byte[(int) file.length()];
            FileInputStream fis = new FileInputStream(file);
            fis.read(byteArray);
            fis.close();

            int fileSize =(int) file.length();

            // "size" is written only on the first call and is not overwritten after that.
            if(!messageObject.has("size"))
            {
                messageObject.put("size",fileSize);
            }

            // Completion is judged against the file's current length. With a 10,000-byte file and
            // UploadedSize 10,000, no chunk is sent and the object goes to
            // FileUploadCompletedManager.
            if(uploadSize >= fileSize)
            {
                FileUploadCompletedManager.getInstance().init(this);
                FileUploadCompletedManager.getInstance().fileUploadCompleted(messageObject);
                return;

            }
            // divideArray receives the full byte array, the message object and the current offset.
            // It returns the chunk bytes and whether this is the last chunk.
            FileChunk chunk = FileUploadUtils.divideArray(byteArray,messageObject,uploadSize);
            buffer = chunk.bytes;

            //Save upload status for resume
            if (bufferAt >= 0)
            {
                // The database update runs before buffer, bufferAt and UploadedSize are updated
                // below. It is keyed by "id", as the status lookup in VideoUploadFile is.
                CoreController.getDBInstance(this.mContext).fileuploadupdateMessage(msgId, "uploading",
                        messageObject);
                AppLogger.d(TAG,"CheckEventConnection: UPLOADING OBJECT SET DB------------------ "+messageObject);
            }
            try
            {

                messageObject.put("buffer", buffer);
                messageObject.put("bufferAt", bufferAt);
                // The offset advances by the chunk length, so an UploadedSize of 8192 followed by
                // a 4096-byte chunk becomes 12288.
                messageObject.put("UploadedSize", uploadSize + buffer.length);
                if(chunk.isFinalByte)
                    messageObject.put("FileEnd",1);
                else
                    messageObject.put("FileEnd",0);
                // The mutated messageObject itself is posted, so the caller's object now carries
                // the new offset and buffer.
                checkDuplicateAndSend(messageObject);
            }
            catch (Exception e)
            {
                AppLogger.e(TAG,"uploadVideoChatFile: ",e);
            }
        }
        catch(FileNotFoundException f){
            // If the file no longer exists, the upload ends through FileUploadCompletedManager and
            // no chunk is sent.
            FileUploadCompletedManager.getInstance().fileUploadCompleted(messageObject);
        }
        catch(Exception e)
        {
            AppLogger.e(TAG,"uploadVideoChatFile: ",e);
            AppLogger.d(TAG,"CheckEventConnection: ERROR---------------------------");
        }
    }


    private void uploadImageChatFile(EventBus eventBus, JSONObject messageObject)
    {

        try
        {

            AppLogger.d(TAG,"filetest@ uploadImageChatFile: start()");
            int err = messageObject.getInt("err");
            int bufferAt = messageObject.getInt("bufferAt");
            String filePath = messageObject.getString("LocalPath");
            AppLogger.e(TAG,"filetest@ uploadImageChatFile: start()"+messageObject);
            if(messageObject.has("thumbnail_data"))
            {
                messageObject.remove("thumbnail_data");
            }

            int uploadSize = 0;
            if(messageObject.has("UploadedSize"))
            {
                uploadSize = messageObject.getInt("UploadedSize");
            }
            byte[] buffer;


            // Like the other uploaders, bufferAt advances only when err is 0.
            if (err == 0)
            {
                bufferAt++;
            }
            // The "send new message" row is deleted once bufferAt equals 0 after the increment.
            // For example, an incoming -1 with err 0 becomes 0 and triggers the delete.
            if (bufferAt == 0) {
                try {
                    String msgId = messageObject.getString("toDocId");
                    CoreController.getDBInstance(mContext).deleteSendNewMessage(msgId);
                } catch (Exception e) {
                    AppLogger.e(TAG, "uploadImageChatFile: ",e);
                }
            }
            try {
                AppLogger.d(TAG,"uploadImageChatFile: before");
                File file = new File(filePath);
                BitmapFactory.Options o = new BitmapFactory.Options();
                // A sample size of 8 decodes at one eighth of the width and height. That keeps the
                // readability test cheap, and the bitmap is not used for anything else.
                o.inSampleSize = 8;
                Bitmap image = BitmapFactory.decodeFile(file.getPath(), o);
                // A null decode means the file at LocalPath could not be read as an image. The
                // upload then switches to the same file name under the public Pictures directory.
                if (image == null)
                {
                    // fall back to the same file name in the public pictures directory
                    String filename[] = file.getPath().split("/");
                    String fullfileName = filename[filename.length - 1];
                    String fileName = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES).getAbsolutePath();
                    File fileHandle=new File(fileName+"/"+fullfileName);
                    file=fileHandle;

                }

                //Compress image before upload
                File compressedFile = file;

                // If compression throws, compressedFile stays the uncompressed file and the upload
                // goes on with the original bytes.
                try {
                    if (isCompressEnabled)
                    {
                        compressedFile = new Compressor(this.mContext).compressToFile(file);
                    }
                }
                catch (Exception e)
                {
                    AppLogger.d(TAG, "uploadImageChatFile: ", e);
                }
                AppLogger.d(TAG,"uploadImageChatFile: after");
                byte[] byteArray = new byte[(int) compressedFile.length()];
                FileInputStream fis = new FileInputStream(compressedFile);
                fis.read(byteArray);
                fis.close();

                int fileSize;
                // Once "size" is stored, later calls test completion against that first value and
                // not against the length of the newly compressed file.
                if(messageObject.has("size"))
                    fileSize = messageObject.getInt("size");
                else
                {
                    fileSize = (int) compressedFile.length();
                    messageObject.put("size",fileSize);
                }

                // When the offset reaches the stored size, the object goes to
                // FileUploadCompletedManager after init(this), and no chunk is sent.
                if(uploadSize >= fileSize)
                {
                    FileUploadCompletedManager.getInstance().init(this);
                    FileUploadCompletedManager.getInstance().fileUploadCompleted(messageObject);
                    return;

                }
                FileChunk chunk = FileUploadUtils.divideArray(byteArray, messageObject, uploadSize);

                buffer = chunk.bytes;

                //Save upload status for resume
                if (bufferAt >= 0)
                {
                    try
                    {
                        String msgId = messageObject.getString("toDocId");
                        CoreController.getDBInstance(this.mContext).fileuploadupdateMessage(msgId, "uploading",messageObject);
                    } catch (Exception e)
                    {
                        AppLogger.e(TAG, "uploadImageChatFile: ",e);
                    }
                }else
                {
                    // A bufferAt still negative after the increment is posted as 0. For example,
                    // -3 with err 0 becomes -2 and is sent as 0.
                    bufferAt = 0;
                }

                try
                {
                    messageObject.put("buffer", buffer);
                    messageObject.put("bufferAt", bufferAt);
                    messageObject.put("UploadedSize", uploadSize + buffer.length);
                    if(chunk.isFinalByte)
                        messageObject.put("FileEnd",1);
                    else
                        messageObject.put("FileEnd",0);
                    AppLogger.d(TAG,"filetest@ uploadImageChatFile uploadSize: "+uploadSize);
                    AppLogger.d(TAG,"filetest@ uploadImageChatFile finalObj: "+messageObject);
                    AppLogger.d(TAG, "status_duplicate send: "+messageObject);

                    // The chunk goes through the duplicate filter, keyed by "id" when present and
                    // otherwise by "ImageName".
                    checkDuplicateAndSend(messageObject);
                    AppLogger.e("CheckEventConnection","Uploading Server Sended Pending Files"+messageObject);

                } catch (Exception e)
                {
                    AppLogger.e(TAG, "", e);
                }

            } catch (Exception e) {
                // Read and compression-path failures are logged at debug level, and nothing is
                // posted.
                AppLogger.d(TAG,"filetest uploadImageChatFile: sucesss ",e);
            }


        }
        catch(Exception e)
        {
            AppLogger.d(TAG,"filetest uploadImageChatFile: sucesss ",e);
        }


    }

    /**
     * Sends the next profile-picture chunk in a new bufferObject keyed by ImageName; messageObject
     * itself never receives the advanced UploadedSize. When the offset reaches the compressed
     * length, it completes through FileUploadCompletedManager and marks the user-pic database row
     * "completed".
     */
    private void uploadUserProfilePic(EventBus eventBus, JSONObject messageObject)
    {

        try
        {
            Log.e(TAG, "uploadUserProfilePic"+ messageObject);
            int err = messageObject.getInt("err");
            String from = messageObject.getString("from");
            String ImageName = messageObject.getString("ImageName");
            String filePath = messageObject.getString("LocalPath");
            int type = messageObject.getInt("type");
            int bufferAt = 0;
            // bufferAt is optional here and defaults to 0, so a first request without it is posted
            // with 1 when err is 0.
            if(messageObject.has("bufferAt"))
                bufferAt = messageObject.getInt("bufferAt");
            String uploadType = messageObject.getString("uploadType");
            if (err == 0)
                bufferAt++;
            byte[] buffer;
            File file = new File(filePath);
            //Compress image for propic
            File compressedFile = file;
            // Compression here has no guard of its own. If it throws, the outer catch logs the
            // error and no chunk or completion follows.
            compressedFile = new Compressor(mContext).compressToFile(file);
            int uploadSize =0;
            byte[] byteArray = new byte[(int) compressedFile.length()];
            AppLogger.d(TAG,"uploadUserProfilePic: file length: "+ file.length());
            AppLogger.d(TAG,"uploadUserProfilePic: compressed file length: "+ compressedFile.length());
            AppLogger.d(TAG,"uploadUserProfilePic: "+byteArray.length);
            FileInputStream fis = new FileInputStream(compressedFile);
            fis.read(byteArray);
            fis.close();
            if(messageObject.has("UploadedSize"))
                uploadSize = messageObject.getInt("UploadedSize");

            // Completion is measured against the length of this call's compressed file, not
            // against the stored "size".
            int fileSize =(int) compressedFile.length();
            if (!messageObject.has("size")) {
                messageObject.put("size", fileSize);
            }
            if (uploadSize < fileSize) {
                AppLogger.d(TAG,"uploadUserProfilePic uploadedSize: "+uploadSize);
                FileChunk chunk = FileUploadUtils.divideArray(byteArray,messageObject,uploadSize);
                buffer = chunk.bytes;
                try
                {
                    JSONObject bufferObject = new JSONObject();
                    bufferObject.put("ImageName", ImageName);
                    bufferObject.put("buffer", buffer);
                    bufferObject.put("bufferAt", bufferAt);
                    bufferObject.put("UploadedSize", uploadSize + buffer.length);
                    bufferObject.put("LocalPath", filePath);
                    bufferObject.put("type", type);
                    bufferObject.put("from", from);
                    bufferObject.put("uploadType", uploadType);
                    // Every upload chunk carries an empty removePhoto value. The "yes" value is
                    // sent only by updatePropic.
                    bufferObject.put("removePhoto", "");
                    if(chunk.isFinalByte)
                        bufferObject.put("FileEnd",1);
                    else
                        bufferObject.put("FileEnd",0);
                    // The chunk goes through the picture variant of the duplicate filter, which
                    // keys on ImageName.
                    checkDuplicateAndSendPic(bufferObject,messageObject);
                    AppLogger.e("CheckEventConnection","--------------Profile Picture Uploading-----------");
                } catch (JSONException e) {
                    AppLogger.e(TAG, "", e);
                }
            }

            else {
                Log.e(TAG, "uploadUserProfilePic: completed" + messageObject);
                FileUploadCompletedManager.getInstance().init(this);
                FileUploadCompletedManager.getInstance().fileUploadCompleted(messageObject);

                try {
                    String msgId = messageObject.getString("ImageName");
                    // The completion row is keyed by ImageName. A failure is only logged, after
                    // completion has already been reported.
                    CoreController.getDBInstance(this.mContext).userpicupdateMessage(msgId, "completed",
                            messageObject);
                } catch (Exception e) {
                    AppLogger.e(TAG, "uploadImageChatFile: ", e);
                }
            }
        }
        catch (Exception e)
        {
            AppLogger.e(TAG, "Can not read file: " + e.toString());
        }

    }

    /**
     * Sends the next group-picture chunk by changing messageObject in place and posting it through
     * checkDuplicateAndSend. It writes nothing to the database. Every call compresses the file
     * again.
     */
    private void uploadGroupProfilePic(EventBus eventBus, JSONObject messageObject)
    {

        try {
            int err = messageObject.getInt("err");
            String from = messageObject.getString("from");
            String ImageName = messageObject.getString("ImageName");
            String filePath = messageObject.getString("LocalPath");
            int type = messageObject.getInt("type");
            // Unlike the user-picture path, "bufferAt" is required here; if it is missing, the
            // whole call fails and is logged.
            int bufferAt = messageObject.getInt("bufferAt");
            String uploadType = messageObject.getString("uploadType");

            if (err == 0) {
                bufferAt++;
            }

            File f = new File(filePath);
            File compressedFile = new Compressor(mContext).compressToFile(f);

            byte[] byteArray = new byte[(int) compressedFile.length()];
            FileInputStream fis = new FileInputStream(compressedFile);
            fis.read(byteArray);
            fis.close();
            byte[] buffer;

            int uploadSize = 0;
            if (messageObject.has("UploadedSize"))
                uploadSize = messageObject.getInt("UploadedSize");

            int fileSize = (int) compressedFile.length();
            if (!messageObject.has("size"))
            {
                messageObject.put("size", fileSize);
            }

            // Completion is compared with this call's compressed length, and the object goes to
            // FileUploadCompletedManager.
            if (uploadSize >= fileSize) {
                FileUploadCompletedManager.getInstance().init(this);
                FileUploadCompletedManager.getInstance().fileUploadCompleted(messageObject);
                return;
            }
            FileChunk chunk = FileUploadUtils.divideArray(byteArray, messageObject, uploadSize);
            buffer = chunk.bytes;
            EventMessage eventMessage = new EventMessage();

            try {
                messageObject.put("buffer", buffer);
                messageObject.put("bufferAt", bufferAt);
                messageObject.put("UploadedSize", uploadSize + buffer.length);
                if (chunk.isFinalByte)
                    messageObject.put("FileEnd", 1);
                else
                    messageObject.put("FileEnd", 0);

                checkDuplicateAndSend(messageObject);
            } catch (Exception e) {
                AppLogger.e(TAG, "", e);
            }

        } catch (Exception e) {
            AppLogger.e(TAG, "Cannot read file: "+e.toString());
        }



    }


    /**
     * Sends the next audio chunk from the raw file. Both the row deleted at bufferAt 0 and the
     * "uploading" update are keyed by the message "id".
     */
    private void uploadAudioChatFile(EventBus eventBus, JSONObject messageObject)
    {

        try
        {
            int err = messageObject.getInt("err");
            String msgId = messageObject.getString("id");
            String filePath = messageObject.getString("LocalPath");
            int bufferAt = messageObject.getInt("bufferAt");
            if (err == 0)
            {
                bufferAt++;
            }

            // The new-message row is deleted only when the incremented bufferAt is exactly 0.
            if (bufferAt == 0) {
                CoreController.getDBInstance(mContext).deleteSendNewMessage(msgId);
            }
            File file = new File(filePath);
            byte[] byteArray = new byte[(int) file.length()];
            FileInputStream fis = new FileInputStream(file);
            fis.read(byteArray);
            fis.close();
            byte[] buffer;
            int uploadSize = 0;
            int fileSize = (int) file.length();
            if (!messageObject.has("size"))
            {
                messageObject.put("size", fileSize);
            }

            if (messageObject.has("UploadedSize")) {
                uploadSize = messageObject.getInt("UploadedSize");
            }else
                uploadSize =0;
            // Chunks are sent while the offset is below the file's current length; otherwise the
            // upload completes.
            if (uploadSize < fileSize)
            {
                FileChunk chunk = FileUploadUtils.divideArray(byteArray, messageObject, uploadSize);
                buffer = chunk.bytes;
                //Save upload status for resume
                if (bufferAt >= 0) {
                    // The database snapshot is written before the chunk fields are added to
                    // messageObject.
                    CoreController.getDBInstance(mContext).fileuploadupdateMessage(msgId, "uploading", messageObject);
                }

                try
                {
                    messageObject.put("buffer", buffer);
                    messageObject.put("bufferAt", bufferAt);
                    messageObject.put("UploadedSize", uploadSize + buffer.length);
                    if(chunk.isFinalByte)
                        messageObject.put("FileEnd",1);
                    else
                        messageObject.put("FileEnd",0);
                    checkDuplicateAndSend(messageObject);
                    AppLogger.e("CheckEventConnection","Upload Audio File Uploading"+messageObject);

                } catch (JSONException e) {
                    AppLogger.e(TAG, "", e);
                }

            }
            else
            {
                FileUploadCompletedManager.getInstance().init(this);
                FileUploadCompletedManager.getInstance().fileUploadCompleted(messageObject);
            }
        }
        catch (Exception e)
        {
            AppLogger.e(TAG, "Can not read file: " + e.toString());
        }

    }


    private void uploadDocumentChatFile(EventBus eventBus, JSONObject messageObject)
    {

        try
        {
            int err = messageObject.getInt("err");
            int bufferAt = messageObject.getInt("bufferAt");
            String filePath = messageObject.getString("LocalPath");

            if (err == 0)
            {
                bufferAt++;
            }
            if (bufferAt == 0) {
                try {
                    String msgId = messageObject.getString("toDocId");
                    CoreController.getDBInstance(mContext).deleteSendNewMessage(msgId);

                } catch (JSONException e) {
                    AppLogger.e(TAG, "", e);
                }
            }
            File file = new File(filePath);
            byte[] byteArray = new byte[(int) file.length()];
            FileInputStream fis = new FileInputStream(file);
            fis.read(byteArray);
            fis.close();
            byte[] buffer;
            int uploadSize = 0;
            int fileSize =(int) file.length();
            if(!messageObject.has("size"))
            {
                messageObject.put("size",fileSize);
            }
            if(messageObject.has("UploadedSize"))
                uploadSize = messageObject.getInt("UploadedSize");

            if(uploadSize < fileSize)
            {
                FileChunk chunk = FileUploadUtils.divideArray(byteArray,messageObject,uploadSize);
                buffer = chunk.bytes;
                //Save upload status for resume
                if (bufferAt >= 0)
                {
                    String msgId = messageObject.getString("toDocId");
                    CoreController.getDBInstance(mContext).fileuploadupdateMessage(msgId, "uploading", messageObject);
                }

                EventMessage eventMessageObj = new EventMessage();

                try
                {
                    messageObject.put("buffer", buffer);
                    messageObject.put("bufferAt", bufferAt);
                    messageObject.put("UploadedSize", uploadSize + buffer.length);
                    if(chunk.isFinalByte)
                        messageObject.put("FileEnd",1);
                    else
                        messageObject.put("FileEnd",0);
                    checkDuplicateAndSend(messageObject);


                } catch (JSONException e)
                {
                    AppLogger.e(TAG, "", e);
                }

            }
            else
            {
                // The object is handed to FileUploadCompletedManager only after the offset has
                // reached the file's length.
                FileUploadCompletedManager.getInstance().init(this);
                FileUploadCompletedManager.getInstance().fileUploadCompleted(messageObject);
            }

        }
        catch(Exception e)
        {
            AppLogger.e(TAG, "Can not read file: " + e);
        }
    }
    //action related for Upload
    public void setPauseFileObject( String msgId,JSONObject fileObject)
    {
        if (null != pauseFilePref) {
            pauseFileEditor = pauseFilePref.edit();
            pauseFileEditor.putString("pauseObject_" + msgId, gson.toJson(fileObject));
            pauseFileEditor.apply();
        }
    }

    /**
     * The flag uses the bare msgId as its key, in the same store as the "pauseObject_" entries.
     */
    public void setPauseFileStatus( String msgId,boolean isPause)
    {
        if (null != pauseFilePref) {
            pauseFileEditor = pauseFilePref.edit();
            pauseFileEditor.putBoolean(msgId, isPause);
            pauseFileEditor.apply();
        }
    }

    /**
     * Returns null when no object was stored, detected by the empty-string default. Otherwise it
     * rebuilds the object with Gson, matching setPauseFileObject.
     */
    public JSONObject getPauseFileObject(String msgId)
    {
        if (null != pauseFilePref)
        {
            String strPauseFileObj = pauseFilePref.getString("pauseObject_" + msgId, "");
            if(!strPauseFileObj.isEmpty())
            {
                return gson.fromJson(strPauseFileObj, JSONObject.class);
            }
        }
        return null;
    }

    /**
     * Returns false when no flag is stored.
     */
    public boolean isFilePaused(String msgId)
    {
        if (null != pauseFilePref)
            return pauseFilePref.getBoolean(msgId, false);
        return false;
    }

    /**
     * Removes "buffer" from the caller's object, so the saved snapshot holds no chunk bytes, then
     * saves the size and the JSON. Only a positive size marks the upload status true; a size of 0
     * leaves the status entry as it was.
     */
    public void setUploadProgress(String msgId, int size,JSONObject msgObj) {

        //Remove unwanted buffer from messageObject
        if (msgObj.has("buffer")) {
            msgObj.remove("buffer");
        }

        String prog = msgId+KEY_UPLOAD_SIZE;
        filePrefEditor.putInt(prog,size);
        filePrefEditor.putString(msgId,msgObj.toString());
        filePrefEditor.apply();
        if(size>0)
        {
            uploadFileStatusPrefEditor.putBoolean(msgId, true);
            uploadFileStatusPrefEditor.apply();
        }

    }

    /**
     * Clears the snapshot, the size and the status flag for msgId. The snapshot key is shared with
     * download progress, so this also drops a download snapshot for the same id.
     */
    public void removeUploadProgress(String msgId)
    {
        String size = msgId+KEY_UPLOAD_SIZE;
        filePrefEditor.remove(msgId);
        filePrefEditor.remove(size);
        filePrefEditor.apply();
        uploadFileStatusPrefEditor.remove(msgId);
        uploadFileStatusPrefEditor.apply();
    }

    /**
     * Returns -1 when no size was ever saved, so callers can tell that apart from a saved 0.
     */
    public int getUploadProgress(String msgId)
    {
        String size = msgId+KEY_UPLOAD_SIZE;
        if(filePref.contains(size))
            return filePref.getInt(size,0);
        else
            return -1;
    }

    /**
     * Always returns an object: an empty JSONObject when nothing is stored or the stored text does
     * not parse.
     */
    public JSONObject getUploadProgressObject(String msgId)
    {
        JSONObject json = new JSONObject();
        if(filePref.contains(msgId))
        {
            try {
                String jsonStr = filePref.getString(msgId,"");
                json = new JSONObject(jsonStr);
            } catch (JSONException e) {
                AppLogger.e(TAG, "", e);
            }
        }
        return json;
    }

    //actions related for setRemovePhoto
    public void setRemovePhoto(boolean isRemovePhoto) {
        SharedPreferences.Editor editor = filePref.edit();
        editor.putBoolean(REMOVE_PHOTO, isRemovePhoto);
        editor.apply();
    }
    /*Request an update or removal of the profile picture*/
    public void updatePropic(EventBus eventBus) {
        EventMessage eventmessage = new EventMessage();
        eventmessage.setEventName("uploadImage");
        try {
            JSONObject obj = new JSONObject();
            obj.put("from", mCurrentUserId);
            obj.put("type", "single");
            obj.put("ImageName", "");
            if (isRemovePhoto()) {
                obj.put("removePhoto", "yes");
            }
            eventmessage.setMessageObject(obj);
            eventBus.post(eventmessage);

        } catch (Exception e) {
            AppLogger.e(TAG, "updatePropic: ", e);
        }
    }

    public Boolean isRemovePhoto()
    {
        return filePref.getBoolean(REMOVE_PHOTO,false);
    }

    // Handling the status in the resume or pause offline
    public void setUploadConnectionOffline() {
        Map<String, ?> allEntries = uploadFileStatusPref.getAll();
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {

            uploadFileStatusPrefEditor.putBoolean(entry.getKey(), false);
            uploadFileStatusPrefEditor.apply();
        }
    }

    /**
     * Overwrites every "download_status_" key in the download pause/resume store with false. downloadPendingFiles
     * then treats each tracked download as not paused.
     */
    public void setDownloadConnectionOffline() {
        Map<String, ?> allEntries = downloadpauseresumePref.getAll();
        DownloadPauseResumeEditor = downloadpauseresumePref.edit();
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            // The "downloadpauseObject_" entries are skipped, so the stored objects stay in place
            // and only the pause flags are cleared.
            if (!entry.getKey().startsWith("download_status_")) {
                continue;
            }
            try {
                DownloadPauseResumeEditor.putBoolean(entry.getKey(), false);
                DownloadPauseResumeEditor.apply();
            } catch (Exception e) {

            }
        }
    }

    private void rxjavaupload(EventBus eventBus,JSONObject messageObject)
    {
    }


    /**
     * A type outside the listed cases sends nothing, although isFileUploading has already been
     * set. A missing or non-integer "type" is caught and logged.
     */
    public void startFileUpload(EventBus eventBus, JSONObject messageObject) {

        try {
            isFileUploading=true;
            AppLogger.d(TAG, "startFileUpload: <Status>");
            int messageType = messageObject.getInt("type");

            // 1 image, 2 video, 6 document, 3 audio, 50 user profile pic, 51 group profile pic
            switch (messageType) {

                case 1:
                    uploadImageChatFile(eventBus, messageObject);
                    break;
                case 2:
                    VideoUploadFile(eventBus,messageObject);
                    break;
                case 6:
                    uploadDocumentChatFile(eventBus, messageObject);
                    break;
                case 3:
                    uploadAudioChatFile(eventBus, messageObject);
                    break;
                case 50:
                    uploadUserProfilePic(eventBus, messageObject);
                    break;
                case 51:
                    uploadGroupProfilePic(eventBus, messageObject);
                    break;
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "startFileUpload: ", e);
        }
    }


    /**
     * Takes the same path as a new upload, since the offset in the object decides which chunk is
     * sent.
     */
    public void resumeFileUpload(EventBus eventBus, JSONObject messageObject) {
        Log.d(TAG, "onClick: startFileUpload6 resume files");
        startFileUpload(eventBus, messageObject);
    }

    /**
     * Parses each stored "uploading" row and sends one chunk for it through startFileUpload. A row
     * that does not parse is logged and skipped without stopping the loop.
     */
    public void uploadPendingFiles(EventBus eventBus) {
        ChatDatabase dataBase = CoreController.getDBInstance(mContext);
        ArrayList<String> pendinguploadData = dataBase.getpendingfileupload("uploading");
        AppLogger.d("Bandwidth","--------------------------PENDING UPLOAD SIZE--------------   "+pendinguploadData.size());
        Log.d(TAG, "onClick: startFileUpload5 pending files"+pendinguploadData);

        for (int i=0;i<pendinguploadData.size();i++) {
            String object= String.valueOf(pendinguploadData.get(i));
            try {
                JSONObject resultobj = new JSONObject(object);
                AppLogger.d(TAG, "onClick: startFileUpload5 pending file obj= "+resultobj);
                startFileUpload(eventBus,resultobj);
            } catch (JSONException e) {
                AppLogger.e(TAG, "uploadPendingFiles: ", e);
            }
        }

    }

    /**
     * Sends one chunk for each distinct pending user-picture row. Identical row strings are merged
     * through a HashSet, which does not keep their order.
     */
    public void uploadUserPicPendingFiles(EventBus eventBus)
    {
        ArrayList<String> pendinguploadData;
        ChatDatabase dataBase = CoreController.getDBInstance(mContext);
        pendinguploadData = dataBase.getpendingUserPicfileupload("uploading");
        AppLogger.d("Bandwidth","--------------------------PENDING UPLOAD SIZE--------------   "+pendinguploadData.size());
        Log.d(TAG, "onClick: startFileUpload5 pending files"+pendinguploadData);

        ArrayList<String> finallist=new ArrayList<>();
        // remove duplicate entries
        HashSet<String> hs = new HashSet<String>();
        hs.addAll(pendinguploadData);
        pendinguploadData.clear();
        pendinguploadData.addAll(hs);

        Log.d(TAG, "onClick: startFileUpload5 pending files"+pendinguploadData);

        for (int i=0;i<pendinguploadData.size();i++) {
            String object= String.valueOf(pendinguploadData.get(i));
            try {
                JSONObject resultobj = new JSONObject(object);
                startFileUpload(eventBus,resultobj);
                Log.e(TAG,"uploadUserPicPendingFiles"+resultobj);


            } catch (JSONException e) {
                AppLogger.e(TAG, "uploadPendingFiles: ", e);
            }
        }

    }

    /**
     * Answers a server request for a file this device holds. When the requestUser is this user and
     * FileEnd is 0, it posts "app/phoneDownload" with fileExits 0, or with fileExits 1 and the
     * next chunk. The reply is built in a new object, and "size" is stored in the incoming one.
     */
    public void startServerRequestFileUpload(EventBus eventBus, JSONObject messageObject)
    {
        try {
            int err = messageObject.getInt("err");
            String imageName = messageObject.getString("ImageName");
            String fileName = messageObject.getString("filename");
            int type = Integer.parseInt(messageObject.getString("type"));
            String requestUser = messageObject.getString("requestUser");
            int bufferAt = messageObject.getInt("bufferAt");
            int fileEnd = messageObject.getInt("FileEnd");
            String msgId = messageObject.getString("msgId");
            String convId = messageObject.getString("convId");
            String recordId = messageObject.getString("recordId");
            // A request for another user, or one with FileEnd already non-zero, returns with no
            // reply posted.
            if (!requestUser.equalsIgnoreCase(mCurrentUserId) || fileEnd != 0) {
                return;
            }
            String requestedExtn = getFileExtnFromPath(imageName);
            // msgId must be a single path entry and the extension must contain no separator. For
            // example, msgId "../x" returns with no reply.
            if (!isFileNamePart(msgId) || !hasNoSeparator(requestedExtn)) {
                return;
            }
            String messageFileName = MessageFactory.getMessageFileName(type, msgId, requestedExtn);
            JSONObject requestObject = new JSONObject();
            requestObject.put("from", mCurrentUserId);
            requestObject.put("requestUser", mCurrentUserId);
            requestObject.put("ImageName", imageName);
            requestObject.put("send", 1);
            requestObject.put("type", type);
            requestObject.put("msgId", msgId);
            requestObject.put("convId", convId);
            requestObject.put("recordId", recordId);
            // Only images get the IMAGE_STORAGE_PATH prefix; other types use the message file name
            // as returned by MessageFactory.
            String filePath = type == 1 ? MessageFactory.IMAGE_STORAGE_PATH + messageFileName : messageFileName;
            File file = new File(filePath);
            if (!file.exists()) {
                requestObject.put("fileExits", 0);
            } else {
                requestObject.put("fileExits", 1);
                // bufferAt moves forward only when the file exists and err is 0.
                if (err == 0) {
                    bufferAt++;
                }
                AppLogger.d(TAG, "startServerRequestFileUpload: before compress");
                // Images are compressed again on every request, and other types are read as
                // stored.
                File uploadFile = type == 1 ? new Compressor(mContext).compressToFile(file) : file;
                AppLogger.d(TAG, "startServerRequestFileUpload: after compress");
                byte[] byteArray = new byte[(int) uploadFile.length()];
                try {
                    FileInputStream fis = new FileInputStream(uploadFile);
                    fis.read(byteArray);
                    fis.close();
                } catch (IOException e) {
                    AppLogger.e(TAG, "", e);
                }
                int fileSize = (int) uploadFile.length();
                if (!messageObject.has("size")) {
                    messageObject.put("size", fileSize);
                }
                int uploadSize = 0;
                if (messageObject.has("UploadedSize")) {
                    uploadSize = messageObject.getInt("UploadedSize");
                }
                // When the offset has already reached the file size, the reply still goes out with
                // fileExits 1 but without buffer, UploadedSize or FileEnd.
                if (uploadSize < fileSize) {
                    FileChunk chunk = FileUploadUtils.divideArray(byteArray, messageObject, uploadSize);
                    byte[] buffer = chunk.bytes;
                    try {
                        requestObject.put("buffer", buffer);
                        requestObject.put("bufferAt", bufferAt);
                        requestObject.put("UploadedSize", uploadSize + buffer.length);
                        requestObject.put("filename", fileName);
                        if (chunk.isFinalByte)
                            requestObject.put("FileEnd", 1);
                        else
                            requestObject.put("FileEnd", 0);
                    } catch (JSONException e) {
                        AppLogger.e(TAG, "", e);
                    }
                }
            }
            // Every request that passes the checks above gets a reply, posted on the given bus,
            // whether or not the file exists.
            EventMessage eventMessageObj = new EventMessage();
            eventMessageObj.setEventName("app/phoneDownload");
            eventMessageObj.setMessageObject(requestObject);
            eventBus.post(eventMessageObj);
        } catch (JSONException | IOException e) {
            AppLogger.e(TAG, "", e);
        }
    }

//End upload action

    //actions related for download
    public void startFileDownload(EventBus eventBus, ChatMessage message, boolean isRetry)
    {
        String[] serverPathParts = message.getChatFileServerPath().split("/");
        String serverFileName = serverPathParts[serverPathParts.length - 1];
        String[] idParts = message.getMessageId().split("-");
        String msgId;
        if (message.getMessageId().contains("-g")) {
            msgId = idParts[3];
            String senderId = idParts[1];
        } else {
            msgId = idParts[2];
            String senderId = idParts[1];
        }
        // Returns without downloading if msgId is not a single path entry or the server file's
        // extension contains a separator.
        if (!isFileNamePart(msgId) || !hasNoSeparator(getFileExtnFromPath(serverFileName))) {
            return;
        }
        message.getFileSize();
        File baseDir = new File(MessageFactory.BASE_STORAGE_PATH);
        if (!baseDir.exists()) {
            baseDir.mkdir();
        }
        int messageType = Integer.parseInt(message.getMessageType());
        Log.d(TAG, "startFileDownload: " + messageType);
        String storagePath;
        File storageDir;
        String fallbackPath;
        // Types other than 1, 2 and 6 take the audio directories. The file path below is built
        // from storagePath, not storageDir, so storageDir and fallbackDir are only created here,
        // and fallbackPath is used when creating the file fails.
        if (messageType == 1) {
            storagePath = MessageFactory.IMAGE_STORAGE_PATH;
            storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), storagePath);
            fallbackPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .getAbsolutePath();
        } else if (messageType == 2) {
            storagePath = MessageFactory.VIDEO_STORAGE_PATH;
            storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), storagePath);
            fallbackPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .getAbsolutePath();
        } else if (messageType == 6) {
            storagePath = MessageFactory.DOCUMENT_STORAGE_PATH;
            storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), storagePath);
            fallbackPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .getAbsolutePath();
        } else {
            storagePath = MessageFactory.AUDIO_STORAGE_PATH;
            storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), storagePath);
            fallbackPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
                    .getAbsolutePath();
        }
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        File fallbackDir = new File(fallbackPath);
        if (!fallbackDir.exists()) {
            fallbackDir.mkdir();
        }
        File storagePathDir = new File(storagePath);
        if (!storagePathDir.exists()) {
            storagePathDir.mkdirs();
        }
        // The local name comes from MessageFactory, using the type, the extracted msgId and the
        // server file's extension.
        String messageFileName = MessageFactory.getMessageFileName(messageType, msgId, getFileExtnFromPath(serverFileName));
        String filePath = storagePath + messageFileName;
        // An empty server file name means nothing is downloaded.
        if (serverFileName != null && !serverFileName.equals("")) {
            File file = new File(filePath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (Exception e) {
                    AppLogger.d(TAG, "startFileDownload: file path error.. ");
                    // retry in the public fallback directory
                    try {
                        new File(fallbackPath, messageFileName).createNewFile();
                        filePath = fallbackPath + File.separator + messageFileName;
                        AppLogger.d(TAG, "startFileDownload: " + filePath);
                    } catch (Exception e1) {
                        AppLogger.e(TAG, "startFileDownload 22: ", e1);
                    }
                }
                try {
                    // FetchDownloadManager receives the full message id, not the extracted msgId,
                    // along with this manager.
                    FetchDownloadManager.getInstance().startDownloadFile(message.getMessageId(), message.getChatFileServerPath(), filePath, this);
                } catch (Exception e) {
                    AppLogger.e(TAG, "", e);
                }
            } else {
                // An existing file is deleted and the method calls itself, so the branch above
                // recreates it and starts a fresh download.
                file.delete();
                startFileDownload(eventBus, message, isRetry);
            }
        }
    }

    /**
     * Marks the download status true and saves the size and JSON snapshot. The snapshot uses the
     * bare msgId key that upload snapshots also use.
     */
    public void setDownloadProgress(String msgId, int size,JSONObject msgObj) {
        downloadFileStatusPrefEditor.putBoolean(msgId, true);
        downloadFileStatusPrefEditor.apply();
        String prog = msgId + KEY_DOWNLOAD_SIZE;
        filePrefEditor.putString(msgId, msgObj.toString());
        filePrefEditor.putInt(prog, size);
        filePrefEditor.apply();
    }

    /**
     * Removes the size and snapshot but sets the status entry to true rather than removing it.
     */
    public void removeDownloadProgress(String msgId) {
        String size = msgId + KEY_DOWNLOAD_SIZE;
        filePrefEditor.remove(msgId);
        filePrefEditor.remove(size);
        filePrefEditor.apply();
        downloadFileStatusPrefEditor.putBoolean(msgId, true);
        downloadFileStatusPrefEditor.apply();
    }

    /**
     * Sets the download status entry for the given key to true.
     */
    public void removeOfflineDownloadStatusNotExist(String msgId) {
        downloadFileStatusPrefEditor.putBoolean(msgId, true);
        downloadFileStatusPrefEditor.apply();
    }

    /**
     * Returns 0 when no size is stored; the upload counterpart returns -1 in that case.
     */
    public int getDownloadProgress(String msgId) {
        String progress = msgId + KEY_DOWNLOAD_SIZE;
        int downloadsize = 0;
        downloadsize = filePref.getInt(progress, downloadsize);

        return downloadsize;
    }

    /**
     * Pausing also asks FetchDownloadManager to pause the transfer. Resuming with false only
     * clears the flag here.
     */
    public void setDownloadResumePauseFileStatus(String msgId, boolean isPause)
    {
        if(isPause)
        {
            FetchDownloadManager.getInstance().pauseFile(msgId);

        }
        if (null != downloadpauseresumePref) {
            DownloadPauseResumeEditor = downloadpauseresumePref.edit();
            DownloadPauseResumeEditor.putBoolean("download_status_" + msgId, isPause);
            DownloadPauseResumeEditor.apply();
        }
    }

    /**
     * Returns false when the flag is absent, the store is null, or the read throws.
     */
    public boolean isDownloadFilePaused(String msgId) {
        try{
                if (null != downloadpauseresumePref)
                {
                    return downloadpauseresumePref.getBoolean("download_status_"+msgId, false);
                }
        }catch (Exception e)
        {
            AppLogger.e("CheckEventConnection","Resume Download File Status"+e.toString());
        }

        return false;
    }

    /**
     * Stores the Gson form under "downloadpauseObject_"+msgId.
     */
    public void setDownloadResumePauseFileObject( String msgId,JSONObject fileObject)
    {
        if (null != downloadpauseresumePref) {
            DownloadPauseResumeEditor = downloadpauseresumePref.edit();
            DownloadPauseResumeEditor.putString("downloadpauseObject_" + msgId, gson.toJson(fileObject));
            DownloadPauseResumeEditor.apply();
        }
    }

    /**
     * Returns null when nothing is stored or reading fails; otherwise it rebuilds the object with
     * Gson.
     */
    public JSONObject getDownloadResumePauseFileObject(String msgId)
    {
        try {
            if (null != downloadpauseresumePref)
            {
                String strPauseFileObj = downloadpauseresumePref.getString("downloadpauseObject_" + msgId, "");
                if (!strPauseFileObj.isEmpty()) {
                    return gson.fromJson(strPauseFileObj, JSONObject.class);
                }
            }
        }catch (Exception e)
        {
            AppLogger.e("CheckEventConnection",e.toString());

        }

        return null;
    }

    /**
     * Goes over the whole download pause store and, for each status key that is not paused,
     * reloads its saved object. If the object's LocalPath file exists, it saves it again, clears
     * the pause flag and passes it to VideoDownloadProgress on the default bus.
     */
    public void downloadPendingFiles(EventBus eventBus) {
        Map<String, ?> allEntries = downloadpauseresumePref.getAll();
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {

            Boolean pausestatus = false;
            String msg_id = null;
            if (entry.getKey().contains("download_status_")) {
                pausestatus = downloadpauseresumePref.getBoolean(entry.getKey(), false);
                msg_id = entry.getKey().replace("download_status_", "");
            }
            // Keys without "download_status_" keep pausestatus false and msg_id null, so the
            // lookup becomes "downloadpauseObject_null". Unless that key exists, it returns null
            // and nothing happens.
            if (pausestatus != null && !pausestatus) {
                try {
                    JSONObject msgobj = getDownloadResumePauseFileObject(msg_id);
                    AppLogger.e(TAG, "downloadPendingFiles" + msgobj);
                    if (msgobj != null && msgobj.has("LocalPath") && new File(msgobj.getString("LocalPath")).exists()) {
                        if (msgobj.has("id")) {
                            // The object is saved again under its own "id" value, while the flag
                            // is cleared under the msg_id taken from the key.
                            setDownloadResumePauseFileObject(msgobj.getString("id"), msgobj);
                            setDownloadResumePauseFileStatus(msg_id, false);
                            VideoDownloadProgress(EventBus.getDefault(), msgobj);
                            AppLogger.e("CheckEventConnection","Downlaod Pending Files"+msgobj);
                        }
                    }

                } catch (Exception e) {
                    // On failure, the full preference key, prefix included, is marked true in the
                    // download status store.
                    removeOfflineDownloadStatusNotExist(entry.getKey());
                    AppLogger.e(TAG, "", e);
                }
            }
        }
    }


    public void VideoDownloadProgress(EventBus eventBus, JSONObject messageObject)
    {
    }

//End actions related for download

}
