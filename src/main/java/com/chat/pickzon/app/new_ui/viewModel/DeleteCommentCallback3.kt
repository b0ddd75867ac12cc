/*
 * Posts whatever body a response carries, with no status check, so any non-2xx response posts
 * null. A transport failure posts nothing and leaves the last value in place.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteCommentCallback3(private val deleteCommentData : MutableLiveData<ResponseBody>) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        deleteCommentData.value = response.body()
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

    }
}
