/*
 * Posts the ErrorResponse body of every HTTP response into the LiveData, null when the status is
 * not 2xx; transport failures are only logged under VideoError and leave it unchanged.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback for clips response
 */
class FeedClipsResponseCallback(
    private val clipsResponse: MutableLiveData<ErrorResponse>
) : Callback<ErrorResponse> {

    override fun onFailure(call: Call<ErrorResponse>, t: Throwable) {
        Log.v("VideoError", "......$t")
    }

    override fun onResponse(call: Call<ErrorResponse>, response: Response<ErrorResponse>) {
        clipsResponse.value = response.body()
    }
}
