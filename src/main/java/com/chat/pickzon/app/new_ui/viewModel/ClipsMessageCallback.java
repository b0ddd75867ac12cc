/*
 * Sorts an ScLoginResponse reply by HTTP status. For 400 and 401, the JSON error body supplies a
 * message that is shown as a long snackbar on the given context, and the LiveData then receives
 * null. Any other status posts response.body(). JSON and I/O errors are printed only, so the
 * LiveData keeps its previous value, and network failures are ignored.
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

public final class ClipsMessageCallback implements Callback<ScLoginResponse> {
   final Context context;
   final MutableLiveData<ScLoginResponse> clipsResponse;

   public ClipsMessageCallback(Context context, MutableLiveData<ScLoginResponse> clipsResponse) {
      this.context = context;
      this.clipsResponse = clipsResponse;
   }

   @Override
   public void onResponse(Call<ScLoginResponse> call, Response<ScLoginResponse> response) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");

      try {
         // Example: a 201 posts the body; a 404 falls to default and posts null because body() is
         // null; a 400 whose error JSON has status and message shows that message.
         switch(response.raw().code()) {
         case 400:
         case 401:
            // Holds for both cases, since 400 and 401 lie outside the 200 to 299 success range.
            if (!response.isSuccessful()) {
               try {
                  JSONObject jsonObject = new JSONObject(response.errorBody().string());
                  // Read only so that a missing status key raises JSONException. In that case the
                  // snackbar and the null post are both skipped.
                  String text = jsonObject.getString("status");
                  Intrinsics.checkNotNullExpressionValue(text, "jsonObject.getString(\"status\")");
                  text = jsonObject.getString("message");
                  Intrinsics.checkNotNullExpressionValue(text, "jsonObject.getString(\"message\")");
                  SnackbarHelper.setMessageLong(SnackbarHelper.setView(this.context), text, false);

                  // Comes after the snackbar, so observers see null only once the message has been
                  // shown.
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
