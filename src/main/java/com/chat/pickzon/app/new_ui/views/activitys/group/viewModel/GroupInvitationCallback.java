/*
 * Writes the paged group-invitation list requested by GroupViewModel.getGroupinvitation into the
 * LiveData it was built with. It captures the error body and raw response before it branches on
 * the HTTP code. Codes other than 400, 401 and 404 post body(). Those three parse the error text
 * as JSON and, when a "message" key exists, forward it with the code to AppUtils.checkAPIRespnse.
 * Failures only go to logCallFailure.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.viewModel;

import android.content.Context;

import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;

import app.group.model.GroupInviteListModel;

import com.chat.pickzon.app.new_ui.utils.AppUtils;
import com.chat.pickzon.core.CoreController;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class GroupInvitationCallback implements Callback<GroupInviteListModel> {
    final MutableLiveData<GroupInviteListModel> liveData;

    public GroupInvitationCallback(MutableLiveData<GroupInviteListModel> liveData) {
        this.liveData = liveData;
    }
    @Override
    public void onFailure(Call<GroupInviteListModel> call, Throwable t) {
        OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "VideoError");

    }

    @Override
    public void onResponse(Call<GroupInviteListModel> call, Response<GroupInviteListModel> response) {
        try {
            // A null argument throws here, and the outer catch rethrows it unchanged.
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            // Null for a 2xx reply; only the error branch reads it.
            ResponseBody errorBody = response.errorBody();
            okhttp3.Response rawResponse = response.raw();
            int code = rawResponse.code();
            if ((code == 400 ? 1 : 0) == 0 && (code == 401 ? 1 : 0) == 0 && (code == 404 ? 1 : 0) == 0) {
                this.liveData.setValue(response.body());
            } else if (!response.isSuccessful()) {
                try {
                    // Relies on Retrofit giving every unsuccessful reply a non-null error body;
                    // string() consumes that stream, so it can be read only once.
                    String errorString = errorBody.string();
                    JSONObject jsonObject = new JSONObject(errorString);
                    if (jsonObject.has("message")) {
                        String msg = jsonObject.getString("message");
                        Intrinsics.checkNotNullExpressionValue(msg, "jsonObject.getString(\"message\")");
                        Context mcontext = CoreController.mcontext;
                        Intrinsics.checkNotNullExpressionValue(mcontext, "mcontext");
                        AppUtils.checkAPIRespnse(rawResponse.code(), errorString, mcontext, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } catch (Throwable thrown) {
            // Any Throwable, including an IOException from string(), leaves onResponse unwrapped.
            throw rethrow(thrown);
        }

    }

    // Lets checked exceptions from reading the error body pass through unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
