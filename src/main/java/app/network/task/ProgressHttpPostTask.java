/*
 * Sends the same form-encoded POST with session headers as HttpPostTask from a background thread
 * and passes the body, or null on failure, to an optional ResponseCallback. Whether a progress
 * dialog exists depends on construction: a non-null message builds and shows one at once, while
 * the one-argument constructor leaves dialog, callback and message null. onPreExecute and
 * onPostExecute touch the dialog only when message is non-null, and dismissDialog lets callers
 * close a dialog made through setProgresDialog.
 */
package app.network.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.utils.VersionUtils;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import unnamed.AppSetup;

public final class ProgressHttpPostTask extends AsyncTask<Void, String, Object> {

    private Context context;
    private ResponseCallback callBack;

    private String URL;

    private String methodName;

    private List<NameValuePair> params;
    private ProgressDialog progressDialog;
    private String message;


    public ProgressHttpPostTask(Context context, int responsetype, String message,
                                ResponseCallback callBack) {

        this.callBack = callBack;
        this.context = context;
        this.message = message;
        // With a null message no dialog is built, and that same null later keeps onPreExecute and
        // onPostExecute away from the dialog.
        if (message != null) {
            this.setProgresDialogProperties(responsetype, message);
        }

    }


    /**
     * Leaves callBack, message and progressDialog null, so onPostExecute skips both the callback
     * and the dialog.
     */
    public ProgressHttpPostTask(Context context) {

        this.context = context;
    }


    public void dismissDialog() {
        // Does nothing when no dialog was built, as with a null message and no setProgresDialog
        // call.
        if (progressDialog != null && context != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onPostExecute(Object response) {
        super.onPostExecute(response);

        // Null after the one-argument constructor, and the response is then dropped.
        if (callBack != null) {
            callBack.processResponse(response);
        }

        try {

            if (message != null) {
                progressDialog.dismiss();
            }

        } catch (Exception ex) {

        }

    }


    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // The test is on message, not on progressDialog; with a null message, any dialog from
        // setProgresDialog is left as it is.
        if (message != null) {

            progressDialog.show();

        }
    }



    public void setConfig(String url, String methodName, List<NameValuePair> params

    ) {

        this.URL = url;

        this.methodName = methodName;

        this.params = params;


        Log.i("Method Name", methodName);
    }

    /**
     * Builds and shows at once a dialog with the default theme and the given context, which may
     * differ from the task's context; it replaces any dialog already held.
     */
    public void setProgresDialog(Context context, int type, String message) {

        progressDialog = new ProgressDialog(context);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(type);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void setProgresDialogProperties(int type, String message) {

        progressDialog = new ProgressDialog(context, R.style.MyTimePickerDialogTheme);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(type);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        // Shows at construction time, so the dialog is visible before execute is called.
        progressDialog.show();
    }

    @Override
    public Object doInBackground(Void... unused) {
        try {
            DefaultHttpClient httpClient = new DefaultHttpClient(); httpClient.setRoutePlanner(new org.apache.http.impl.conn.ProxySelectorRoutePlanner(httpClient.getConnectionManager().getSchemeRegistry(), java.net.ProxySelector.getDefault()));
            // URL and methodName are joined with no separator; "api/" plus "list" gives
            // "api/list".
            HttpPost httpPost = new HttpPost(this.URL + this.methodName);
            httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            // Header values come from the session bound to CoreController.mcontext rather than
            // from the task's context.
            httpPost.addHeader("authToken", SessionManager.getInstance(CoreController.mcontext).getSecurityToken());
            httpPost.addHeader("cookie", SessionManager.getInstance(CoreController.mcontext).getCurrentUserID());
            httpPost.addHeader("OS", "android");
            httpPost.addHeader("appVersion", String.valueOf(VersionUtils.getAppVersionCode(CoreController.mcontext)));
            httpPost.addHeader("Authorization", AppSetup.buildAuthorization(PickzonAppUtils.INSTANCE.getFromkey(),PickzonAppUtils.INSTANCE.getTokey()));

            try {
                // On UnsupportedEncodingException the request is sent with no form body.
                httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            try {
                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity entity = response.getEntity();
                String resp_Str = EntityUtils.toString(entity);
                // The finally block shuts the connection manager down only after the body has been
                // read into this string.
                return resp_Str;
            } catch (IOException e) {
                // After the finally runs, control reaches the trailing return null.
                e.printStackTrace();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
            return null;
        }
        return null;

    }
}
