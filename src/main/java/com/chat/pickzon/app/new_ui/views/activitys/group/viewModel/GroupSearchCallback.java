/*
 * Delivers keyword search results for groups, requested by GroupViewModel.getGroupsearchData, to
 * the LiveData built there. For any code but 400, 401 or 404, body() is posted. For those three,
 * the JSON error text goes with that code to AppUtils.checkAPIRespnse when it holds a "message"
 * key, and the LiveData is left as it was. Failures reach only logCallFailure.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.viewModel;

import android.content.Context;

import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;

import app.group.model.GroupSearchModel;

import com.chat.pickzon.app.new_ui.utils.AppUtils;
import com.chat.pickzon.core.CoreController;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class GroupSearchCallback implements Callback<GroupSearchModel> {
    final MutableLiveData<GroupSearchModel> liveData;

    public GroupSearchCallback(MutableLiveData<GroupSearchModel> liveData) {
        this.liveData = liveData;
    }
    @Override
    public void onFailure(Call<GroupSearchModel> call, Throwable t) {
        OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "VideoError");
    }

    @Override
    public void onResponse(Call<GroupSearchModel> call, Response<GroupSearchModel> response) {
        try {
            Intrinsics.checkNotNullParameter(call, "call");
            // Null arguments throw before any branching.
            Intrinsics.checkNotNullParameter(response, "response");
            okhttp3.Response rawResponse = response.raw();
            int code = rawResponse.code();
            // A 204 reply also takes this branch; Retrofit skips conversion for 204 and 205, so
            // null is posted.
            if ((code == 400 ? 1 : 0) == 0 && (code == 401 ? 1 : 0) == 0 && (code == 404 ? 1 : 0) == 0) {
                this.liveData.setValue(response.body());
            } else if (!response.isSuccessful()) {
                ResponseBody errorBody = response.errorBody();
                String jsonString = null;

                try {
                    // When Retrofit gives no error body, the text stays null.
                    if (errorBody != null) {
                        jsonString = errorBody.string();
                    }

                    JSONObject jsonObject = new JSONObject(jsonString);
                    if (jsonObject.has("message")) {
                        String msg = jsonObject.getString("message");
                        Intrinsics.checkNotNullExpressionValue(msg, "jsonObject.getString(\"message\")");
                        Context mcontext = CoreController.mcontext;
                        Intrinsics.checkNotNullExpressionValue(mcontext, "mcontext");
                        // The status code is read again from the raw response captured earlier.
                        AppUtils.checkAPIRespnse(rawResponse.code(), jsonString, mcontext, false);
                    }
                } catch (JSONException e) {
                    // Parse errors are printed and swallowed, and no value is posted.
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
        // Callers write throw rethrow(...), so the compiler treats the catch block as ending
        // abruptly.
        throw (T) thrown;
    }
}
