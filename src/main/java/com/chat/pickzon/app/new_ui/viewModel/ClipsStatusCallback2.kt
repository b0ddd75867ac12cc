/*
 * Publishes an AgencyPKModel reply to a LiveData, giving the parsed body on 2xx and null on any
 * other status. Network failures change nothing.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import app.live.model.AgencyPKModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClipsStatusCallback2(private val clipsResponse: MutableLiveData<AgencyPKModel>) : Callback<AgencyPKModel> {
    override fun onResponse(
        call: Call<AgencyPKModel>,
        response: Response<AgencyPKModel>
    ) {
        if (response.isSuccessful) {
            clipsResponse.value = response.body()
        } else {
            // Posting null lets observers tell an error reply from no reply, since onFailure posts
            // nothing.
            clipsResponse.value = null
            val internalCode = response.raw().code
        }
    }

    override fun onFailure(call: Call<AgencyPKModel>, t: Throwable) {
    }

}
