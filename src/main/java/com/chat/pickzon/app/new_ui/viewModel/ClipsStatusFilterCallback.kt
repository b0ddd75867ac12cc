/*
 * Publishes a legacy feed body to a LiveData except on 400, 401, 403 or 404, which leave the
 * previous value in place, as failures do.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClipsStatusFilterCallback(private val clipsResponse: MutableLiveData<LegacyFeedResponse>) :
    Callback<LegacyFeedResponse> {
    override fun onFailure(call: Call<LegacyFeedResponse>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<LegacyFeedResponse>, response: Response<LegacyFeedResponse>) {
        if (response.code() == 400 || response.code() == 401 || response.code() == 404 || response.code() == 403) {
            if (!response.isSuccessful) {
            }
        } else {
            // A 500 still arrives here and publishes null.
            clipsResponse.value = response.body()

        }


    }
}
