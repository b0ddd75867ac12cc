/*
 * Returns the job-search results requested by JobRepository.getSearchJobs through the
 * MutableLiveData given to the constructor. onFailure sets null. onResponse reads the body first
 * and sets it for every status other than 400, 401 and 404. For those three, it forwards a JSON
 * error body with a message key to AppUtils.checkAPIRespnse. A final log line prints the body for
 * every response, whichever branch ran.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.utils.AppUtils;
import com.chat.pickzon.core.CoreController;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SearchJobsCallback implements Callback<SuggestedJobModel> {
        final MutableLiveData<SuggestedJobModel> apiResponse;
        @Override
        public void onFailure(Call<SuggestedJobModel> call, Throwable t) {
             OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "VideoError");
             this.apiResponse.setValue(null);
         }

          @Override
          public void onResponse(Call<SuggestedJobModel> call, Response<SuggestedJobModel> response) {
             Intrinsics.checkNotNullParameter(call, "call");
           Intrinsics.checkNotNullParameter(response, "response");
            ResponseBody errorBody = response.errorBody();
             okhttp3.Response raw = response.raw();
             int code = raw.code();
             // Fetched up front for both the value and the closing log. It is null when the search
             // returned a non-2xx status.
             SuggestedJobModel body = response.body();
             if (code != 400 && code != 401 && code != 404) {
                 this.apiResponse.setValue(body);
             } else {
                 if (!response.isSuccessful()) {
                     try {
                         // The error body can be read only once
                         String errorText = errorBody.string();
                         // The error text must be JSON. Otherwise the JSONException branch only
                         // prints the trace and the search yields no value.
                         JSONObject jsonObject = new JSONObject(errorText);
                         if (jsonObject.has("message")) {
                             String msg = jsonObject.getString("message");
                             Intrinsics.checkNotNullExpressionValue(msg, "jsonObject.getString(\"message\")");
                           int responseCode = raw.code();
                            Context context = CoreController.mcontext;
                             Intrinsics.checkNotNullExpressionValue(context, "mcontext");
                             // Receives the status code, the full error text and the context from
                             // CoreController.mcontext. msg only serves the check above.
                             AppUtils.checkAPIRespnse(responseCode, errorText, context, false);
                         }
                     } catch (JSONException e) {
                         e.printStackTrace();
                     } catch (IOException e) {
                         throw rethrow(e);
                     }
                 }

             }

             Log.d("VideoError", "responseee ......" + body);
        }

       public SearchJobsCallback(MutableLiveData<SuggestedJobModel> apiResponse) {
             this.apiResponse = apiResponse;
         }

       // Rethrows a checked exception without declaring it
       @SuppressWarnings("unchecked")
       private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
             // The cast is erased, so the original IOException leaves onResponse unwrapped, even
             // though onResponse declares no checked exceptions.
             throw (T) thrown;
         }
     }
