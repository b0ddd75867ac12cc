/*
 * Uploads a byte array as a multipart part named "song" on a background thread while a modal
 * progress dialog is shown, then hands the response to a ResponseCallback. Callers construct the
 * task, call setConfig, then execute; doInBackground runs ConnectionUtils through connect, add
 * part, finish and read in that order.
 */
package app.network.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;

import com.chat.pickzon.R;

import java.util.List;

public final class MultipartSongUploadTask extends AsyncTask<Void, String, Object> {

    private Context context;
    private ResponseCallback callBack;

    private String URL;

    private String methodName;

    private byte[] bitmap;
    private String Msisdn;
    private String Soundid,Videoname;
    private String Description;

    private List<Pair<String, String>> params;
    private ProgressDialog progressDialog;

    public MultipartSongUploadTask(Context context, int responsetype, String message,
                                   ResponseCallback callBack) {

        this.callBack = callBack;
        this.context = context;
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
        // Unlike the picture task, there is no switch here: the dialog is shown on every run.
        progressDialog.show();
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
            // The part gets the name "song", the videoname string and the bytes passed to
            // setConfig as bitmapdata.
            multipart.addFilePart("song", Videoname, bitmap);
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
