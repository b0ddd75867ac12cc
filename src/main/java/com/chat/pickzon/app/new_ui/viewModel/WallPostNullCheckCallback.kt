/*
 * Forwards a non-null legacy feed body to a LiveData and ignores everything else, including
 * failures and error responses.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WallPostNullCheckCallback(private val wallPostResponse: MutableLiveData<LegacyFeedResponse>) : Callback<LegacyFeedResponse>{
    override fun onFailure(call: Call<LegacyFeedResponse>, t: Throwable) {
    }

    override fun onResponse(call: Call<LegacyFeedResponse>, response: Response<LegacyFeedResponse>) {
        // Skipping null keeps the last delivered feed visible to observers.
        response.body()?.let {
            wallPostResponse.value = it
        }

    }
}
