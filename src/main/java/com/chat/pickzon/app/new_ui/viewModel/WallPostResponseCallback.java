package com.chat.pickzon.app.new_ui.viewModel;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.cache.CacheApplication;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.NotImplementedError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Publishes a non-null body unless the status is 400, 401 or 404; those show a toast and, for
 * unsuccessful responses, the server's message in a second toast.
 */
public final class WallPostResponseCallback implements Callback<ResponseBody> {

    @Override
    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
        throw new NotImplementedError();
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

        // A null body publishes nothing; status 400, 401 or 404 is still shown.
        if (response.body() != null || response.raw().code() == 400 || response.raw().code() == 401 || response.raw().code() == 404) {

            if (response.raw().code() == 400 || response.raw().code() == 401 || response.raw().code() == 404) {
                Toast.makeText(CacheApplication.context, "error", Toast.LENGTH_SHORT).show();
                try {
                    if (!response.isSuccessful()) {
                        // The error body can be read only once; malformed JSON is printed and
                        // otherwise ignored, and a missing message key shows nothing.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        if (jsonObject.has("message")) {
                            String errorMessage = jsonObject.getString("message");
                            // No activity here for a snackbar (setView casts to Activity), so a toast.
                            Toast.makeText(CacheApplication.context, errorMessage, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    // IOException is rethrown unchecked because onResponse cannot declare it.
                    throw sneakyThrow(e);
                }
            } else {
                wallPostResponse.setValue(response.body());
            }
        }
    }

    final MutableLiveData<ResponseBody> wallPostResponse;

    public WallPostResponseCallback(MutableLiveData<ResponseBody> wallPostResponse) {
        this.wallPostResponse = wallPostResponse;
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
