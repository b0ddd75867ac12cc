/*
 * Publishes a search history body to a LiveData except on 400, 401 or 404, which leave it
 * unchanged, as failures do.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.search.model.SearchHistory

class ClipsErrorFilterCallback(private val clipsResponse: MutableLiveData<SearchHistory>) :
    Callback<SearchHistory> {
    override fun onFailure(call: Call<SearchHistory>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<SearchHistory>, response: Response<SearchHistory>) {
        if (response.code() == 400 || response.code() == 401 || response.code() == 404) {
            if (!response.isSuccessful) {
            }
        } else {
            // Other non-2xx codes still reach here and publish null.
            clipsResponse.value = response.body()

        }


    }
}
