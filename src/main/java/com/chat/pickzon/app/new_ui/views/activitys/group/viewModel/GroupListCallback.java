/*
 * Feeds the paged group list from GroupViewModel.getgroupList into the caller's LiveData. The raw
 * response and error body are fetched first, then the HTTP code picks the path. Any code but 400,
 * 401 or 404 posts body(); Retrofit leaves that null for other non-2xx codes such as 500, so that
 * case posts null. The three listed codes read the error text once and, if it is a JSON object
 * with "message", hand it with the same code to AppUtils.checkAPIRespnse.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.viewModel;

import android.content.Context;

import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;

import app.group.model.GroupListResponse;

import com.chat.pickzon.app.new_ui.utils.AppUtils;
import com.chat.pickzon.core.CoreController;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts group lists. Error codes are routed to AppUtils.checkAPIRespnse and leave the LiveData unset.
 */
public final class GroupListCallback implements Callback<GroupListResponse> {
    final MutableLiveData<GroupListResponse> liveData;

    public GroupListCallback(MutableLiveData<GroupListResponse> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onFailure(Call<GroupListResponse> call, Throwable t) {
        OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "VideoError");
    }

    @Override
    public void onResponse(Call<GroupListResponse> call, Response<GroupListResponse> response) {
        try {
            Intrinsics.checkNotNullParameter(call, "call");
            // Null arguments throw at once, and the catch below passes that on unchanged.
            Intrinsics.checkNotNullParameter(response, "response");
            okhttp3.Response rawResponse = response.raw();
            ResponseBody errorBody = response.errorBody();
            int code = rawResponse.code();
            if ((code == 400 ? 1 : 0) == 0 && (code == 401 ? 1 : 0) == 0 && (code == 404 ? 1 : 0) == 0) {
                this.liveData.setValue(response.body());
            } else if (!response.isSuccessful()) {
                try {
                    // string() can throw IOException, a checked exception; rethrow lets it escape
                    // a method that declares none.
                    String errorString = errorBody.string();
                    JSONObject jsonObject = new JSONObject(errorString);
                    if (jsonObject.has("message")) {
                        String msg = jsonObject.getString("message");
                        Intrinsics.checkNotNullExpressionValue(msg, "jsonObject.getString(\"message\")");
                        Context mcontext = CoreController.mcontext;
                        Intrinsics.checkNotNullExpressionValue(mcontext, "mcontext");
                        // The code comes from the raw response captured before branching, so it
                        // matches the one tested above.
                        AppUtils.checkAPIRespnse(rawResponse.code(), errorString, mcontext, false);
                    }
                } catch (JSONException e) {
                    // JSON parse errors stop here, and the LiveData keeps whatever it held.
                    e.printStackTrace();
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

    }

    // Lets checked exceptions from reading the error body pass through unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
