/*
 * Reacts to a StatusResponse reply without publishing successful bodies. A 2xx body whose status
 * is 1 empties the shared list returned by PickzonAppUtils.INSTANCE.getFeedsSeendArrayTemp(). A
 * 400, 401 or 403 with parseable JSON error text sets verifyData to null. Other codes and network
 * failures change nothing, and exceptions are printed rather than rethrown.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.StatusResponse;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VerifyStatusCallback implements Callback<StatusResponse> {
   final MutableLiveData<StatusResponse> verifyData;

   public VerifyStatusCallback(MutableLiveData<StatusResponse> verifyData) {
      this.verifyData = verifyData;
   }

   @Override
   public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");

      try {
         if (response.isSuccessful()) {
            StatusResponse body = response.body();
            // Fails on a 2xx reply that has no body, such as a 204. The outer catch prints the
            // failure and the list is left alone.
            Intrinsics.checkNotNull(body);
            // Any other status value, for example 0, leaves the list untouched.
            if (body.getStatus() == 1) {
               PickzonAppUtils.INSTANCE.getFeedsSeendArrayTemp().clear();
            }
         } else {
            switch(response.raw().code()) {
            case 400:
            case 401:
            case 403:
               try {
                  // Both status and message must be present, because getString throws
                  // JSONException on a missing key. In that case the null post is skipped.
                  JSONObject jsonObject = new JSONObject(response.errorBody().string());
                  String text = jsonObject.getString("status");
                  Intrinsics.checkNotNullExpressionValue(text, "jsonObject.getString(\"status\")");
                  text = jsonObject.getString("message");
                  Intrinsics.checkNotNullExpressionValue(text, "jsonObject.getString(\"message\")");
                  // Null is the only value this callback ever writes to verifyData.
                  this.verifyData.setValue(null);
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            default:
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void onFailure(Call<StatusResponse> call, Throwable t) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(t, "t");
   }
}
