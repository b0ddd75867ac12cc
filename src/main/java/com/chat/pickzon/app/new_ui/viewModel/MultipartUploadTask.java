/*
 * Uploads a file as a multipart POST on a background thread and passes the server's reply to a
 * ResponseCallback. The caller constructs the task, calls one setConfig overload to give the URL
 * and the payload (a byte array or a File), then executes it. onPreExecute shows the optional
 * progress dialog. doInBackground builds and sends the form, and onPostExecute passes the result
 * on and dismisses the dialog. Any error during the upload gives a null result instead of an
 * exception.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.network.task.ConnectionUtils;
import app.network.task.ResponseCallback;
import listener.ProgressListener;
import com.chat.pickzon.R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class MultipartUploadTask extends AsyncTask<Void, Integer, Object> {
    private Context context;
    private String url;
    private String methodName;
    private byte[] bitmap;
    private String videoName;
    private String userId;
    private String statusMessage;
    private String filePathName="";
    private File file;
    private String filePath="";
    private ProgressDialog progressDialog;
    private ResponseCallback callBack;
    boolean isShowProgressBar;
    ProgressListener uploadProgressPercentage;


    /**
     * The dialog is built only when showProgressBar is true. Otherwise progressDialog stays null
     * and the show and dismiss calls are skipped.
     */
    public MultipartUploadTask(Context context, int progressStyle, String message, boolean showProgressBar, ResponseCallback callBack) {
        this.callBack = callBack;
        this.context = context;
        this.isShowProgressBar = showProgressBar;
        if (this.isShowProgressBar) {
            setProgresDialogProperties(progressStyle, message);
        }

    }

    /**
     * result is the response string, or null if the upload threw. The callback runs before the
     * dialog is dismissed, and any error from dismissing is swallowed.
     */
    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
        callBack.processResponse(result);
        try {
            if (isShowProgressBar) progressDialog.dismiss();

        } catch (Exception e) {
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (this.isShowProgressBar) progressDialog.show();
    }

    /**
     * This overload sets no userId or statusMessage, so the upload takes the branch without msisdn
     * and sends an empty statusMessage.
     */
    public void setConfig(String url, String methodName, String videoName, final byte[] bitmap) {

        this.url = url;
        this.methodName = methodName;
        this.bitmap = bitmap;
        this.videoName = videoName;
    }

    /**
     * Sets up a determinate 0–100 dialog that the user cannot dismiss.
     */
    public void setProgresDialogProperties(int progressStyle, String message) {
        if (isShowProgressBar) {
            progressDialog = new ProgressDialog(context, R.style.MyTimePickerDialogTheme);
        }
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(progressStyle);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);

    }

    @Override
    public Object doInBackground(Void... params) {
        String entityValue = null;
        try {
            // The method name is appended to the base URL held in the field, for example "base/" +
            // "upload" gives "base/upload".
            url = url + methodName;
            // A File is read into memory only when no byte array was supplied, so the bytes take
            // precedence if both are set.
            if (bitmap == null && file != null) {
                bitmap = readFileBytes(file);
            }
            ConnectionUtils multipartUtility = null;

            multipartUtility = new ConnectionUtils(url);
            multipartUtility.connectForMultipart();

            // When userId is set, the msisdn form part is added before the file. Both branches
            // send the bytes as "picture" under videoName, and a null or empty statusMessage is
            // sent as an empty string.
            if (userId != null) {
                new File(filePathName);
                multipartUtility.addFormPart("msisdn", userId);
                multipartUtility.addFilePart("picture", videoName, bitmap);
                if (statusMessage != null && !statusMessage.isEmpty()) {
                    multipartUtility.addFormPart("statusMessage", statusMessage);
                } else {
                    multipartUtility.addFormPart("statusMessage", "");
                }

            } else {
                multipartUtility.addFilePart("picture", videoName, bitmap);
                if (statusMessage != null && !statusMessage.isEmpty()) {
                    multipartUtility.addFormPart("statusMessage", statusMessage);
                } else {
                    multipartUtility.addFormPart("statusMessage", "");
                }
            }


            multipartUtility.finishMultipart();
            // The body of the server's reply becomes the task's result.
            entityValue = multipartUtility.getResponse();

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return entityValue;
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        // Logs how many progress values arrived, not their contents.
        Log.d("uploadProgress", String.valueOf(values.length));
        super.onProgressUpdate(values);
    }




    /**
     * Same as the shorter overload, but also sets the msisdn user, the status message and the
     * stored file path name.
     */
    public void setConfig(String url, String methodName, String videoName, final byte[] bitmap, String userId, String message, String filePathName1) {
        this.url = url;
        this.methodName = methodName;
        this.bitmap = bitmap;
        this.videoName = videoName;
        this.userId = userId;
        this.statusMessage = message;
        this.filePathName = filePathName1;

    }

    /**
     * The File is not read here. doInBackground loads its bytes on the worker thread, and only if
     * no byte array was given.
     */
    public void setConfig(String url, String methodName, String videoName,  File file,String userId, String statusMessage) {
        this.url = url;
        this.methodName = methodName;
            this.file = file;
        this.videoName = videoName;
        this.userId = userId;
        this.statusMessage = statusMessage;
    }

    /**
     * Reads the whole file into a single array. The length is cast to int, so a file of 2^31 bytes
     * or more gives a wrong size and the read fails, which doInBackground catches as a null
     * result. The finally block closes the file even when readFully throws.
     */
    private static byte[] readFileBytes(File f) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(f, "r");
        try {
            byte[] data = new byte[(int) raf.length()];
            raf.readFully(data);
            return data;
        } finally {
            raf.close();
        }
    }

}
