/*
 * Publishes a legacy feed body to a LiveData only when one is present; error responses and
 * failures leave the last value for observers.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WallPostCallback3(private val wallPostResponse: MutableLiveData<LegacyFeedResponse>) :
    Callback<LegacyFeedResponse> {
    override fun onFailure(call: Call<LegacyFeedResponse>, t: Throwable) {

    }

    override fun onResponse(call: Call<LegacyFeedResponse>, response: Response<LegacyFeedResponse>) {
        // A 401, for example, has a null body and is skipped.
        response.body()?.let {
            wallPostResponse.value = it
        }

    }
}
