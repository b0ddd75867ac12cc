/*
 * Publishes a HashtagSearchModel from a 2xx Retrofit reply, or null for any other status, so
 * observers can tell results apart from a rejection.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import app.search.model.HashtagSearchModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ClipsStatusCallback3(private val clipsResponse: MutableLiveData<HashtagSearchModel>) : Callback<HashtagSearchModel> {

    override fun onFailure(call: Call<HashtagSearchModel?>, t: Throwable) {
    }

    override fun onResponse(call: Call<HashtagSearchModel?>, response: Response<HashtagSearchModel?>) {
        if(response.isSuccessful){
            clipsResponse.value = response.body()

        }
        else
        {
            // The explicit null lets observers react to an HTTP error; for example, a 404 clears
            // the previous search result.
            clipsResponse.value = null
            val a = response.raw().code
        }
    }
}
