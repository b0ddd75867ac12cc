/*
 * Request callback: onResponse receives the JSONObject reply, and onError receives an ANError.
 */
package app.network;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;

public interface ResponseCallback {
    void onResponse(JSONObject response);

    void onError(ANError error);
}
