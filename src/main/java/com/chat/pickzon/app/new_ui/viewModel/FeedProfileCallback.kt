/*
 * Posts a LegacyFeedResponse call's body to the LiveData without checking the status, so a non-2xx
 * reply posts null. Transport failures do nothing, leaving the previous value in place.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData

import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeedProfileCallback(private val profileResponse: MutableLiveData<LegacyFeedResponse>): Callback<LegacyFeedResponse> {

    override fun onResponse(
        call: Call<LegacyFeedResponse>,
        response: Response<LegacyFeedResponse>
    ) {
        profileResponse.value=response.body()
    }

    override fun onFailure(call: Call<LegacyFeedResponse>, t: Throwable) {
    }
}
