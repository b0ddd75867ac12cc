/*
 * Handles the token reply for SpotifyViewModel.getToeknz. A 400 or 401 reply has its error body
 * parsed as JSON, and any "message" field in it is shown in a short toast, while the LiveData
 * stays unset. Any other status posts body(), which is null for non-2xx replies such as 500.
 */
package com.chat.pickzon.app.new_ui.views.activitys.spotify.viewmodel;

import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.core.CoreController;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.SpotifyTokenModel;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenCallback implements Callback<SpotifyTokenModel> {
    final MutableLiveData<SpotifyTokenModel> liveData;

    public TokenCallback(MutableLiveData<SpotifyTokenModel> mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    @Override
    public void onResponse(Call<SpotifyTokenModel> call, Response<SpotifyTokenModel> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        int code = response.raw().code();
        if (code == 400 || code == 401) {
            if (!response.isSuccessful()) {
                try {
                    // errorBody() can be read only once. A body that is not a JSON object goes to
                    // the JSONException branch, where the error is only printed.
                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                    if (jObjError.has("message")) {
                        String string = jObjError.getString("message");
                        Intrinsics.checkNotNullExpressionValue(string, "jsonObject.getString(\"message\")");
                        Toast.makeText(CoreController.mcontext, string, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    // passed on unchecked, as the callback cannot declare it
                    throw rethrow(e);
                }
            }
        } else {
            this.liveData.setValue(response.body());
        }
    }

    @Override
    public void onFailure(Call<SpotifyTokenModel> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }

    /**
     * Because of erasure the cast is unchecked, so T is inferred as RuntimeException at the call
     * site and the checked exception escapes unchanged. The RuntimeException return type only lets
     * callers write throw, so the compiler sees that branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
