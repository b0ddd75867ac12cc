/*
 * Lazily created singleton that holds one Volley RequestQueue and tags each request, so that
 * requests can be cancelled by tag. getInstance stores the passed context on every call. The queue
 * is built from whichever context is stored when getRequestQueue first runs.
 */
package com.chat.pickzon.core.service;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.toolbox.Volley;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public final class RequestQueueManager {
    public static final String TAG = "f";
    static RequestQueueManager instance;
    private static Context context;
    private RequestQueue mRequestQueue;

    public static RequestQueueManager getInstance(Context applicationContext) {
        context = applicationContext;
        if (instance == null)
            instance = new RequestQueueManager();

        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // Does nothing before the queue exists. Once it exists, a null tag throws.
        if (mRequestQueue != null) {
            if (tag == null) {
                throw new IllegalArgumentException("Cannot cancelAll with a null tag");
            }
            mRequestQueue.cancelAll(tag);
        }
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context);
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // set the default tag
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

}
