/*
 * Moves a legacy feed response into a LiveData, setting null on 400, 401 or 404 and the body
 * otherwise; failures change nothing.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClipsFilterCallback(private val clipsResponse: MutableLiveData<LegacyFeedResponse>) :
    Callback<LegacyFeedResponse> {
    override fun onFailure(call: Call<LegacyFeedResponse>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<LegacyFeedResponse>, response: Response<LegacyFeedResponse>) {
        if (response.code() == 400 || response.code() == 401 || response.code() == 404) {
            // isSuccessful covers only 200 to 299, so this check always passes for the three codes
            // above.
            if (!response.isSuccessful) {
                clipsResponse.value = null
            }
        } else {
            clipsResponse.value = response.body()

        }


    }
}
