/*
 * Sends Volley string requests with a UTF-8 JSON body and fixed headers, and passes either the
 * response text or the error text to one callback. The three public methods differ only in HTTP
 * method; each goes through send, which builds the StringRequest, overrides content type, body and
 * headers, sets the timeout and retry policy, and adds it to a single shared queue. Because errors
 * arrive through the same Responce method, a callback cannot tell success from failure except by
 * inspecting the text.
 */
package com.chat.pickzon.app.Simpleclasses;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.core.SessionManager;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley calls to ApiUrls endpoints: GET (Call_Api), POST with a JSON body (Call_Api_POST) and
 * DELETE. The response body, or the error text, goes to the callback on the main thread.
 */
public final class ApiClient {
    private static final String TAG = "ApiClient";
    /**
     * Shared by every request; created on first use by getQueue and kept for the life of the
     * process.
     */
    private static RequestQueue requestQueue;

    private ApiClient() {
    }

    public static void Call_Api(Context context, String url, JSONObject parameters, ResponseCallback callback) {
        // A GET still carries the parameters as a body, because getBody below serializes them for
        // every method.
        send(context, Request.Method.GET, url, parameters, callback);
    }

    public static void Call_Api_POST(Context context, String url, JSONObject parameters, ResponseCallback callback) {
        send(context, Request.Method.POST, url, parameters, callback);
    }

    public static void Call_Api_DELETE(Context context, String url, JSONObject parameters, ResponseCallback callback) {
        send(context, Request.Method.DELETE, url, parameters, callback);
    }

    /**
     * Synchronized so two threads making their first call at once cannot each build a queue; the
     * application context keeps the queue from holding on to an activity.
     */
    private static synchronized RequestQueue getQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    private static void send(Context context, int method, String url, JSONObject parameters,
                             ResponseCallback callback) {
        AppLogger.d(TAG, url + " " + parameters);
        final SessionManager session = SessionManager.getInstance(context);
        // The JSON is turned into text once, here, so later changes to the caller's JSONObject do
        // not reach the request; null parameters mean no body at all.
        final String body = parameters == null ? null : parameters.toString();
        StringRequest request = new StringRequest(method, url,
                response -> {
                    AppLogger.d(TAG, url + " -> " + response);
                    // A null callback makes the call fire-and-forget; the response is only logged.
                    if (callback != null) {
                        callback.Responce(response);
                    }
                },
                error -> {
                    AppLogger.e(TAG, url + " failed: " + error);
                    if (callback != null) {
                        // The error's toString text goes through the same method as a success
                        // body, so a callback that parses JSON must expect non-JSON text here.
                        callback.Responce(error.toString());
                    }
                }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // Encoded as UTF-8 to match the charset declared in getBodyContentType.
                return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public Map<String, String> getHeaders() {
                // Built each time Volley asks for headers, so the token and user id are read from
                // the session then, not when send ran; String.valueOf turns a null value into the
                // text "null".
                Map<String, String> headers = new HashMap<>();
                headers.put("authToken", String.valueOf(session.getSecurityToken()));
                headers.put("cookie", String.valueOf(session.getCurrentUserID()));
                headers.put("OS", "android");
                return headers;
            }
        };
        // 30000 ms timeout with 0 retries: each request is tried exactly once and fails after 30
        // seconds without a reply.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getQueue(context).add(request);
    }
}
