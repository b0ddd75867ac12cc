/*
 * Updates the LiveData only when a LegacyFeedResponse body is present. Non-2xx statuses, 2xx
 * replies without a body and transport failures all leave observers with the previous value.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback class for wall service
 */
class WallPostCallback2(
    private val wallPostResponse: MutableLiveData<LegacyFeedResponse>
) : Callback<LegacyFeedResponse> {

    override fun onResponse(call: Call<LegacyFeedResponse>, response: Response<LegacyFeedResponse>) {
        val body = response.body()
        if (body != null) {
            wallPostResponse.value = body
        }
    }

    override fun onFailure(call: Call<LegacyFeedResponse>, t: Throwable) {
    }
}
