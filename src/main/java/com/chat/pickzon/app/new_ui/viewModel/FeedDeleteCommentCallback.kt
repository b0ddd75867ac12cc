/*
 * Hands the raw ResponseBody of a Retrofit reply to its LiveData without parsing it.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class  FeedDeleteCommentCallback(private val deleteCommentData: MutableLiveData<ResponseBody>): Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
        // An OkHttp ResponseBody stream can be consumed only once, so only one observer should
        // read it; non-2xx replies publish null.
        deleteCommentData.value = response.body()
    }

    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {}
}
