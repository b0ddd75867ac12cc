/*
 * Posts the paged list of joined groups, fetched by GroupViewModel.getJoinedGroup, into the
 * LiveData given at construction. It branches on isSuccessful instead of matching 400, 401 and
 * 404, so every non-2xx reply takes the error path. There the error text is read once and parsed
 * as JSON; when it holds "message", it goes with the code to AppUtils.checkAPIRespnse, and the
 * LiveData stays unchanged. Transport failures are only logged.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.viewModel;

import android.content.Context;

import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;

import app.group.model.GroupSuggestionModel;

import com.chat.pickzon.app.new_ui.utils.AppUtils;
import com.chat.pickzon.core.CoreController;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class JoinedGroupCallback implements Callback<GroupSuggestionModel> {
    final MutableLiveData<GroupSuggestionModel> liveData;

    public JoinedGroupCallback(MutableLiveData<GroupSuggestionModel> liveData) {
        this.liveData = liveData;
    }
    @Override
    public void onFailure(Call<GroupSuggestionModel> call, Throwable t) {
        OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "VideoError");
    }

    @Override
    public void onResponse(Call<GroupSuggestionModel> call, Response<GroupSuggestionModel> response) {
        try {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            okhttp3.Response rawResponse = response.raw();
            int code = rawResponse.code();
            // Only a successful reply posts its body; any other code (400, 403, 500, ...) is an error.
            if (response.isSuccessful()) {
                // A 2xx reply may still carry a null body, as with 204, and that null is posted.
                this.liveData.setValue(response.body());
            } else if (!response.isSuccessful()) {
                // The else-if test is the negation of the one above, so this branch covers every
                // non-2xx code.
                ResponseBody errorBody = response.errorBody();
                String jsonString = null;

                try {
                    if (errorBody != null) {
                        // string() consumes the stream and can throw IOException, which rethrow
                        // passes on.
                        jsonString = errorBody.string();
                    }

                    JSONObject jsonObject = new JSONObject(jsonString);
                    if (jsonObject.has("message")) {
                        String msg = jsonObject.getString("message");
                        Intrinsics.checkNotNullExpressionValue(msg, "jsonObject.getString(\"message\")");
                        Context mcontext = CoreController.mcontext;
                        Intrinsics.checkNotNullExpressionValue(mcontext, "mcontext");
                        // The code here may be any non-2xx value, for example 500, unlike the
                        // sibling callbacks where only 400, 401 or 404 arrive.
                        AppUtils.checkAPIRespnse(rawResponse.code(), jsonString, mcontext, false);
                    }
                } catch (JSONException e) {
                    // Parse errors are printed and swallowed.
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
