/*
 * Delivers the outcome of the applied-jobs request to the MutableLiveData handed in at
 * construction, which is the only state the class keeps. JobRepository creates that LiveData,
 * wraps it in this callback, enqueues the call and returns the LiveData at once, so a value
 * arrives later through one of the two Retrofit methods here. A network failure, or any status
 * other than 400, 401 or 404, sets a value. Those three codes instead send the error body to
 * AppUtils.checkAPIRespnse and set nothing.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job;

import android.content.Context;

import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;

import app.jobs.model.JobsResponse;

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

public final class AppliedJobsCallback implements Callback<JobsResponse> {
       /**
        * Owned by the caller, who observes it. setValue must be called on the main thread, so
        * Retrofit must deliver these callbacks there.
        */
       final MutableLiveData<JobsResponse> apiResponse;
          @Override
          public void onFailure(Call<JobsResponse> call, Throwable t) {
              // No HTTP response exists here, so null is the only value observers get for a
              // transport failure.
              OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "VideoError");
              this.apiResponse.setValue(null);
          }

         @Override
         public void onResponse(Call<JobsResponse> call, Response<JobsResponse> response) {
              Intrinsics.checkNotNullParameter(call, "call");
              Intrinsics.checkNotNullParameter(response, "response");
             ResponseBody errorBody = response.errorBody();
              okhttp3.Response raw = response.raw();
             int code = raw.code();
             // For example, 200 sets the parsed JobsResponse. A 500 also lands here and sets null,
             // because Retrofit gives no body for a non-2xx status.
             if (code != 400 && code != 401 && code != 404) {
                  this.apiResponse.setValue(response.body());
             } else {
                  if (!response.isSuccessful()) {
                      try {
                         // The error body can be read only once
                         String errorText = errorBody.string();
                         JSONObject jsonObject = new JSONObject(errorText);
                          if (jsonObject.has("message")) {
                              String msg = jsonObject.getString("message");
                             Intrinsics.checkNotNullExpressionValue(msg, "jsonObject.getString(\"message\")");
                              int responseCode = raw.code();
                              Context context = CoreController.mcontext;
                              Intrinsics.checkNotNullExpressionValue(context, "mcontext");
                              // Receives the full error text rather than msg, together with the
                              // status code.
                              AppUtils.checkAPIRespnse(responseCode, errorText, context, false);
                          }
                      } catch (JSONException e) {
                          e.printStackTrace();
                      } catch (IOException e) {
                          throw rethrow(e);
                      }
                  }

              }

          }

       public AppliedJobsCallback(MutableLiveData<JobsResponse> apiResponse) {
             this.apiResponse = apiResponse;
          }

       // Rethrows a checked exception without declaring it
       @SuppressWarnings("unchecked")
       private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
             throw (T) thrown;
          }
      }
