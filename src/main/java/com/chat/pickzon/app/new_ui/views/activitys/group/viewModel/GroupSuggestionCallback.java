/*
 * Posts the paged group-suggestion list from GroupViewModel.getgroupSuggestion into the LiveData
 * given to it. Codes other than 400, 401 and 404 set body() on it. For those three, the error text
 * is forwarded with the code to AppUtils.checkAPIRespnse when it is present and is a JSON object
 * with "message". The LiveData is then left unchanged, and transport failures are only logged.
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

public final class GroupSuggestionCallback implements Callback<GroupSuggestionModel> {
	final MutableLiveData<GroupSuggestionModel> liveData;
	public GroupSuggestionCallback(MutableLiveData<GroupSuggestionModel> liveData) {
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
			// Example: 200 posts the model, while 404 takes the error path below.
			if ((code == 400 ? 1 : 0) == 0 && (code == 401 ? 1 : 0) == 0 && (code == 404 ? 1 : 0) == 0) {
				this.liveData.setValue(response.body());
			} else if (!response.isSuccessful()) {
				ResponseBody errorBody = response.errorBody();
				String jsonString = null;

				try {
					if (errorBody != null) {
						// string() reads the whole stream once and may throw IOException, which
						// rethrow passes on.
						jsonString = errorBody.string();
					}

					JSONObject jsonObject = new JSONObject(jsonString);
					if (jsonObject.has("message")) {
						String msg = jsonObject.getString("message");
						Intrinsics.checkNotNullExpressionValue(msg, "jsonObject.getString(\"message\")");
						Context mcontext = CoreController.mcontext;
						Intrinsics.checkNotNullExpressionValue(mcontext, "mcontext");
						// Receives the code and the full error text.
						AppUtils.checkAPIRespnse(rawResponse.code(), jsonString, mcontext, false);
					}
				} catch (JSONException e) {
					// Malformed JSON only prints a stack trace.
					e.printStackTrace();
				}
			}
		} catch (Throwable thrown) {
			// Rethrows unchanged, including the error thrown when CoreController.mcontext is null.
			throw rethrow(thrown);
		}

	}

	// Lets checked exceptions from reading the error body pass through unchanged
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
