/*
 * Handles the reply to leaving a joined group. Codes other than 400, 401 and 404 post the raw
 * ResponseBody. For those three the error text is parsed as JSON and, if it holds "message", a
 * fixed toast is shown on the application context. That path makes no call to
 * AppUtils.checkAPIRespnse and no LiveData update. Transport failures get nothing beyond argument
 * checks.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.viewModel;

import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import app.cache.CacheApplication;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemoveJoinedGroupCallback implements Callback<ResponseBody> {
    final MutableLiveData<ResponseBody> liveData;

    public RemoveJoinedGroupCallback( MutableLiveData<ResponseBody> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            int code = response.raw().code();
            if ((code == 400 ? 1 : 0) == 0 && (code == 401 ? 1 : 0) == 0 && (code == 404 ? 1 : 0) == 0) {
                this.liveData.setValue(response.body());
            } else if (!response.isSuccessful()) {
                try {
                    // Reads and parses the error body in one step; string() consumes it, and its
                    // IOException escapes through rethrow.
                    JSONObject jsonObject = new JSONObject(response.errorBody().string());
                    if (jsonObject.has("message")) {
                        String msg = jsonObject.getString("message");
                        Intrinsics.checkNotNullExpressionValue(msg, "jsonObject.getString(\"message\")");
                        // The toast text is fixed whatever the message says.
                        Toast.makeText(CacheApplication.context, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Malformed JSON prints a stack trace and shows no toast.
                    e.printStackTrace();
                }

            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Nothing is logged or posted on a failure.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }

    // Lets checked exceptions from reading the error body pass through unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
