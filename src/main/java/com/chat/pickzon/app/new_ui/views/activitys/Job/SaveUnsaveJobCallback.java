/*
 * Handles the reply to a save or unsave action from JobRepository.saveUnsaveJob and writes the
 * result to the MutableLiveData given at construction. For status 400, 401 or 404, the message
 * from the JSON error body is shown as a short Toast through the context in CacheApplication.
 * Every response is logged with its body under the VideoError tag.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;

import app.cache.CacheApplication;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SaveUnsaveJobCallback implements Callback<SuggestedJobModel> {
    final MutableLiveData<SuggestedJobModel> apiResponse;
    @Override
    public void onFailure(Call<SuggestedJobModel> call, Throwable t) {
        OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "VideoError");
        // Null is the value observers see when the request produced no HTTP response at all.
        this.apiResponse.setValue(null);
    }

    @Override
    public void onResponse(Call<SuggestedJobModel> call, Response<SuggestedJobModel> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        int code = response.raw().code();
        SuggestedJobModel body = response.body();
        if (code != 400 && code != 401 && code != 404) {
            this.apiResponse.setValue(body);
        } else if (!response.isSuccessful()) {
            try {
                // string() consumes the error stream, so the text is parsed straight away and not
                // kept.
                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                if (jsonObject.has("message")) {
                    String msg = jsonObject.getString("message");
                    Intrinsics.checkNotNullExpressionValue(msg, "jsonObject.getString(\"message\")");
                    Toast.makeText(CacheApplication.context, msg, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // Unlike JobApplicantsCallback, a JSON error here sets no value, so observers
                // receive nothing for this response.
                e.printStackTrace();
            } catch (IOException e) {
                throw rethrow(e);
            }
        }

        Log.d("VideoError", "responseee ......" + body);
    }


   public SaveUnsaveJobCallback(MutableLiveData<SuggestedJobModel> apiResponse) {
         this.apiResponse = apiResponse;
      }

   // Rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
         throw (T) thrown;
      }
}
