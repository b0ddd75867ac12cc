/*
 * Pushes each response's raw ResponseBody into the LiveData without checking the status; failed
 * calls leave it as it was.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeedClipsSimpleCallback(private val clipsResponse: MutableLiveData<ResponseBody>) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // Null arrives here for any non-2xx status.
        clipsResponse.value = response.body()
    }
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) { }
}
