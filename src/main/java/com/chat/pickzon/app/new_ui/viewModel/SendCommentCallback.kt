/*
 * Passes the raw ResponseBody of a Retrofit reply to LiveData; transport failures produce no
 * update.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class  SendCommentCallback(private val sendCommentData: MutableLiveData<ResponseBody>): Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
        // Non-2xx replies publish null, since body() is then empty.
        sendCommentData.value = response.body()
    }

    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {}
}
