/*
 * Uploads a byte array as a multipart part named "picture" on a background thread, optionally
 * under a modal progress dialog, and hands the response to a ResponseCallback. Callers construct
 * the task, call setConfig, then execute; doInBackground drives ConnectionUtils through connect,
 * add part, finish and read in that order, and onPostExecute calls the callback before dismissing
 * the dialog.
 */
package app.network.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;

import com.chat.pickzon.R;

import java.util.List;

public final class MultipartPictureUploadTask extends AsyncTask<Void, String, Object> {

    private Context context;
    private ResponseCallback callBack;

    private String URL;

    private String methodName, checkProgressStatus;

    private byte[] bitmap;
    private String Msisdn;
    private String Soundid,Videoname;
    private String Description;

    private List<Pair<String, String>> params;
    private ProgressDialog progressDialog;

    public MultipartPictureUploadTask(Context context, int responsetype, String message, String checkProgressStatus,
                                      ResponseCallback callBack) {

        this.callBack = callBack;
        this.context = context;
        this.checkProgressStatus = checkProgressStatus;
        this.setProgresDialogProperties(responsetype, message);
    }

    @Override
    public void onPostExecute(Object response) {
        super.onPostExecute(response);
        this.callBack.processResponse(response);
        // Runs only after the callback returns; any exception from dismiss is swallowed.
        try {
            progressDialog.dismiss();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // The comparison ignores case, so "WITHOUT_PROGRESS" also skips the dialog;
        // checkProgressStatus must be non-null or this call throws.
        if (!checkProgressStatus.equalsIgnoreCase("without_progress")) {
            progressDialog.show();
        }
    }

    public void setConfig(String url, String methodName,
                          String Msisdn,
                          String soundId,
                          String Description,
                          String videoname,
                          byte[] bitmapdata

    ) {

        this.URL = url;

        this.methodName = methodName;
        this.bitmap = bitmapdata;

        this.Msisdn = Msisdn;

        this.Soundid = soundId;
        this.Description = Description;
        this.Videoname=videoname;
    }

    public void setProgresDialogProperties(int type, String message) {

        progressDialog = new ProgressDialog(context, R.style.MyTimePickerDialogTheme);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(type);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);

    }

    @Override
    public Object doInBackground(Void... unused) {

        // The URL field is overwritten with the joined value; an AsyncTask instance can execute
        // only once, so the join happens once.
        URL = this.URL + this.methodName;

        String response = null;
        try {
            ConnectionUtils multipart = new ConnectionUtils(URL);
            multipart.connectForMultipart();
            // The part gets the name "picture", the videoname string and the bytes passed to
            // setConfig as bitmapdata.
            multipart.addFilePart("picture", Videoname, bitmap);
            multipart.finishMultipart();
            response = multipart.getResponse();

        } catch (Throwable e) {
            // Catching Throwable turns any failure, errors included, into a null response for the
            // callback.
            e.printStackTrace();
            response = null;
        }
        return response;
    }
}
