/*
 * Handles the reply to accepting or rejecting a group invitation, typed as ErrorResponse. Codes
 * 400, 401 and 404 clear the LiveData to null. If the error text is JSON with a "message" key,
 * they also forward it with the code to AppUtils.checkAPIRespnse. Any other code posts body().
 * Transport failures only check their arguments, so the LiveData gets no value then.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.viewModel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.utils.AppUtils;
import com.chat.pickzon.core.CoreController;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class GroupInviteAcceptRejectCallback implements Callback<ErrorResponse> {

	final MutableLiveData<ErrorResponse> liveData;

	public  GroupInviteAcceptRejectCallback(MutableLiveData<ErrorResponse> liveData) {
		this.liveData = liveData;
	}

	@Override
	public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
		try {
			Intrinsics.checkNotNullParameter(call, "call");
			Intrinsics.checkNotNullParameter(response, "response");
			int code = response.raw().code();
			if (code == 400 || code == 401 || code == 404) {
				// Always true for these three codes, which lie outside 200-299.
				if (!response.isSuccessful()) {
					// Set before parsing, so observers learn of the failure even when the error
					// text is malformed or has no message.
					liveData.setValue(null);
					ResponseBody errorBody = response.errorBody();

					try {
						String errorText = errorBody != null ? errorBody.string() : null;
						JSONObject jsonObject = new JSONObject(errorText);
						if (jsonObject.has("message")) {
							String msg = jsonObject.getString("message");
							Intrinsics.checkNotNullExpressionValue(msg, "jsonObject.getString(\"message\")");
							Context mcontext = CoreController.mcontext;
							Intrinsics.checkNotNullExpressionValue(mcontext, "mcontext");
							AppUtils.checkAPIRespnse(
									response.raw().code(),
									errorText,
									mcontext,
									false
							);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else liveData.setValue(response.body());
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	@Override
	public void onFailure(Call<ErrorResponse> call, Throwable t) {
		// No logging and no LiveData update on a transport failure.
		Intrinsics.checkNotNullParameter(call, "call");
		Intrinsics.checkNotNullParameter(t, "t");

	}

	// Lets checked exceptions from reading the error body pass through unchanged
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so the compiler asks for no throws
		// clause.
		throw (T) thrown;
	}

}
