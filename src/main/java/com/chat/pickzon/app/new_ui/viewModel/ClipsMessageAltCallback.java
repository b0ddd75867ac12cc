/*
 * Handles an ScLoginResponse reply by status code. For 400 and 401, the JSON error body is parsed
 * and its message shown in a long snackbar built from the given context, and then the LiveData is
 * set to null. Every other code posts response.body(). Read or parse failures are printed and
 * leave the LiveData unchanged, and network failures do nothing.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.ScLoginResponse;
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ClipsMessageAltCallback implements Callback<ScLoginResponse> {
   final Context context;
   final MutableLiveData<ScLoginResponse> clipsResponse;

   public ClipsMessageAltCallback(Context context, MutableLiveData<ScLoginResponse> clipsResponse) {
      this.context = context;
      this.clipsResponse = clipsResponse;
   }

   @Override
   public void onResponse(Call<ScLoginResponse> call, Response<ScLoginResponse> response) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");

      try {
         // Worked cases: a 200 posts the parsed body; a 500 goes to default, where body() is null;
         // a 401 with status and message fields shows the message and posts null.
         switch(response.raw().code()) {
         case 400:
         case 401:
            // Always true for 400 and 401, because isSuccessful covers only 200 to 299.
            if (!response.isSuccessful()) {
               try {
                  JSONObject jsonObject = new JSONObject(response.errorBody().string());
                  // getString throws JSONException when a key is absent. The error JSON therefore
                  // needs a status field as well as message; without it, no snackbar is shown and
                  // nothing is posted.
                  String text = jsonObject.getString("status");
                  Intrinsics.checkNotNullExpressionValue(text, "jsonObject.getString(\"status\")");
                  text = jsonObject.getString("message");
                  Intrinsics.checkNotNullExpressionValue(text, "jsonObject.getString(\"message\")");
                  SnackbarHelper.setMessageLong(SnackbarHelper.setView(this.context), text, false);

                  // Set only after the snackbar call returns, so a throw there leaves the LiveData
                  // unchanged.
                  this.clipsResponse.setValue(null);
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            }
            break;
         default:
            this.clipsResponse.setValue(response.body());
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void onFailure(Call<ScLoginResponse> call, Throwable t) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(t, "t");
   }
}
