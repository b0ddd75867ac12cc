/*
 * Receives the reply to the group-category request and writes it into the LiveData given to its
 * constructor. If the HTTP code is anything but 400, 401 or 404, the body is set on the LiveData.
 * For those three codes the error body is read as text and parsed as JSON; if it has a "message"
 * key, it goes with the code to AppUtils.checkAPIRespnse and the LiveData stays unset. Transport
 * failures only reach logCallFailure.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.viewModel;

import android.content.Context;

import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;

import app.group.model.GroupCategoryResponse;

import com.chat.pickzon.app.new_ui.utils.AppUtils;
import com.chat.pickzon.core.CoreController;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class GroupCategoryCallback implements Callback<GroupCategoryResponse> {
    final MutableLiveData<GroupCategoryResponse> liveData;

    public GroupCategoryCallback(MutableLiveData<GroupCategoryResponse> liveData) {
        this.liveData = liveData;
    }
    @Override
    public void onFailure(Call<GroupCategoryResponse> call, Throwable t) {
        OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "VideoError");
    }

    @Override
    public void onResponse(Call<GroupCategoryResponse> call, Response<GroupCategoryResponse> response) {
        try {
            // A missing response takes the success branch and fails its null check there
            int code = response != null ? response.raw().code() : 0;
            // Example: 200 posts the parsed body. 500 also lands here, and since Retrofit's body()
            // is null for any non-2xx reply, observers then get null.
            if ((code == 400 ? 1 : 0) == 0 && (code == 401 ? 1 : 0) == 0 && (code == 404 ? 1 : 0) == 0) {
                Intrinsics.checkNotNull(response);

                this.liveData.setValue(response.body());
            } else if (!response.isSuccessful()) {
                // Only 400, 401 or 404 reach this branch, all outside 200-299, so the isSuccessful
                // test above it always holds.
                ResponseBody errorBody = response.errorBody();
                String jsonString = null;

                try {
                    if (errorBody != null) {
                        jsonString = errorBody.string();
                    }

                    JSONObject jsonObject = new JSONObject(jsonString);
                    // Error text that is valid JSON but has no "message" key is dropped without
                    // any call.
                    if (jsonObject.has("message")) {
                        String msg = jsonObject.getString("message");
                        Intrinsics.checkNotNullExpressionValue(msg, "jsonObject.getString(\"message\")");
                        Context mcontext = CoreController.mcontext;
                        Intrinsics.checkNotNullExpressionValue(mcontext, "mcontext");
                        AppUtils.checkAPIRespnse(response.raw().code(), jsonString, mcontext, false);
                    }
                } catch (JSONException e) {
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
        // The unchecked cast to T lets a checked Throwable be thrown without a throws clause; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
