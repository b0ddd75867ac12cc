/*
 * Handles the create-QR call for a referral code. Codes 400 and 401 get special treatment: the
 * JSON error body's "message", when present, is shown in a long snackbar through the stored
 * context, and null is posted. Every other status posts body(), which Retrofit leaves null for
 * unsuccessful replies.
 */
package com.chat.pickzon.app.new_ui.views.activitys.ui.main;

import android.content.Context;

import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.ReferUserQRCode;
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class CreateQrCallback implements Callback<ReferUserQRCode> {
   /**
    * Context used only to locate the view for the error snackbar.
    */
   final Context $context;
   final MutableLiveData<ReferUserQRCode> $profileResponse;

   public CreateQrCallback(Context context, MutableLiveData<ReferUserQRCode> profileResponse) {
      this.$context = context;
      this.$profileResponse = profileResponse;
   }

   @Override
   public void onResponse(Call<ReferUserQRCode> call, Response<ReferUserQRCode> response) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");
      try {
         int code = response.code();
         // Example: 200 posts the QR body; 500 posts null; 401 with {"message":"Invalid code"}
         // shows that text in a snackbar and posts null.
         if (code != 400 && code != 401) {
               this.$profileResponse.setValue(response.body());
         } else if (!response.isSuccessful()) {
            try {
               // 1. Read the error body into a JSONObject
               String errBody = response.errorBody().string();
               JSONObject jsonObject = new JSONObject(errBody);

               // 2. Conditional check for the "message" key
               if (jsonObject.has("message")) {
                  // 3. Extract the message string
                  String msg = jsonObject.getString("message");
                  Intrinsics.checkNotNullExpressionValue(msg, "jsonObject.getString(\"message\")");

                  // 4. Set the message using the Context and value
                  Context ctx = this.$context;
                  SnackbarHelper.setMessageLong(SnackbarHelper.setView(ctx), msg, false);
               }

               // 5. Set the result to null

               this.$profileResponse.setValue(null);

            } catch (JSONException e) {
               // Malformed error JSON skips the snackbar but still posts null.
               e.printStackTrace();
               this.$profileResponse.setValue(null);
            }
         }
      } catch (Exception e) {
         // Other exceptions, such as an IOException while reading the error body, are only
         // printed, and the LiveData keeps its previous value.
         e.printStackTrace();
      }
   }

   @Override
   public void onFailure(Call<ReferUserQRCode> call, Throwable t) {
      // Failure is logged and the result is set to null.
      OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "onFailure");
      this.$profileResponse.setValue(null);
   }
}
