/*
 * Sends a form-encoded HTTP POST on a background thread and hands the response body to a
 * ResponseCallback on the UI thread. Callers construct the task, call setConfig with a base URL, a
 * method name and the form pairs, then execute it. doInBackground joins URL and methodName, adds
 * session headers and returns the body as a String, or null on failure, and onPostExecute passes
 * that value to the callback.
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

public final class HttpPostTask extends AsyncTask<Void, String, Object> {

    private Context context;
    private ResponseCallback callBack;

    private String URL;
    private String methodName;

    private List<NameValuePair> params;
    private ProgressDialog progressDialog;

    public HttpPostTask(Context context, int responsetype, String message,
                        ResponseCallback callBack) {

        this.callBack = callBack;
        this.context = context;
        // Runs after context is assigned because the dialog is built with that context;
        // responsetype goes straight to setProgressStyle.
        this.setProgresDialogProperties(responsetype, message);
    }

    /**
     * Runs on the UI thread; any exception thrown by the callback is caught and logged.
     */
    @Override
    public void onPostExecute(Object response) {
        super.onPostExecute(response);
        try {
            this.callBack.processResponse(response);
        } catch (Exception ex) {
            Log.e("ERROR", "Response callback failed", ex);
        }

    }

    /**
     * Only stores the values; nothing is checked until doInBackground reads them, so this must run
     * before execute.
     */
    public void setConfig(String url, String methodName, List<NameValuePair> params

    ) {

        this.URL = url;

        this.methodName = methodName;

        this.params = params;
    }

    public void setProgresDialogProperties(int type, String message) {

        progressDialog = new ProgressDialog(context, R.style.MyTimePickerDialogTheme);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(type);
        progressDialog.setMessage(message);
        // With setCancelable(false) the back key cannot close the dialog; the max of 100 and
        // progress of 0 only matter for a horizontal style.
        progressDialog.setCancelable(false);

    }

    @Override
    public Object doInBackground(Void... unused) {
        try {
            DefaultHttpClient httpClient = new DefaultHttpClient(); httpClient.setRoutePlanner(new org.apache.http.impl.conn.ProxySelectorRoutePlanner(httpClient.getConnectionManager().getSchemeRegistry(), java.net.ProxySelector.getDefault()));
            // URL and methodName are joined with no separator, so a base of "api/" and a method of
            // "list" give "api/list".
            HttpPost httpPost = new HttpPost(this.URL + this.methodName);
            httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            // Header values come from the session bound to CoreController.mcontext, not from the
            // task's own context.
            httpPost.addHeader("authToken", SessionManager.getInstance(CoreController.mcontext).getSecurityToken());
            httpPost.addHeader("cookie", SessionManager.getInstance(CoreController.mcontext).getCurrentUserID());
            httpPost.addHeader("OS", "android");
            httpPost.addHeader("appVersion", String.valueOf(VersionUtils.getAppVersionCode(CoreController.mcontext)));
            httpPost.addHeader("Authorization", AppSetup.buildAuthorization(PickzonAppUtils.INSTANCE.getFromkey(),PickzonAppUtils.INSTANCE.getTokey()));
            try {
                // If UTF-8 were unsupported, the exception is only printed and the request goes
                // out with no form body.
                httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            try {
                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity entity = response.getEntity();
                // The body is read in full before the return, so the finally block shuts the
                // connection manager down only after this string exists.
                String resp_Str = EntityUtils.toString(entity);
                return resp_Str;
            } catch (IOException e) {
                // An IOException leaves this block after the finally runs and reaches the trailing
                // return null.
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

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }
}
