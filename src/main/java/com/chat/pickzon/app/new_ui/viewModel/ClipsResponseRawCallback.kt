/*
 * Posts whatever body Retrofit's converter produced for a call typed as Any into the LiveData,
 * null for any non-2xx status, and ignores transport failures.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback for raw clips response
 */
class ClipsResponseRawCallback(
    private val clipsResponse: MutableLiveData<Any>
) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        clipsResponse.value = response.body()
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
    }
}
