package com.chat.pickzon.core.service;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a form request to the app server through the shared Volley queue and hands the answer
 * (body text, or the HTTP status code on failure, -1 with no answer) to the listener.
 */
public class ApiService {

    public interface ServiceResponseListener {
        void onCompleteListener(String response);

        void onErrorListener(int error);
    }

    private final Context context;

    public ApiService(Context context) {
        this.context = context.getApplicationContext();
    }

    public void makeServiceRequest(String url, int method, final HashMap<String, String> params,
                                   final ServiceResponseListener listener) {
        StringRequest request = new StringRequest(method, url,
                response -> {
                    if (listener != null) {
                        listener.onCompleteListener(response);
                    }
                },
                error -> {
                    if (listener != null) {
                        listener.onErrorListener(error.networkResponse != null ? error.networkResponse.statusCode : -1);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return params != null ? params : new HashMap<String, String>();
            }
        };
        RequestQueueManager.getInstance(context).addToRequestQueue(request);
    }
}
