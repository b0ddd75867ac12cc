/*
 * Posts the parsed feed-list body of every response, with no status check, so any non-2xx response
 * posts null. A transport failure posts nothing, and observers keep the last value.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.FeedListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SavePostCallback3(private val getSavePostValue: MutableLiveData<FeedListResponse>) : Callback<FeedListResponse> {
    override fun onResponse(call: Call<FeedListResponse>, response: Response<FeedListResponse>) {
        getSavePostValue.value = response.body()
    }

    override fun onFailure(call: Call<FeedListResponse>, t: Throwable) {

    }
}
