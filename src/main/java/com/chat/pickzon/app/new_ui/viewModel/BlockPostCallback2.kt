/*
 * Posts the raw ResponseBody of a post-blocking call into the LiveData, which receives null for
 * any non-2xx status; a transport failure leaves it untouched.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback for blocking the post
 */
class BlockPostCallback2(
    private val blockPostData: MutableLiveData<ResponseBody>
) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        blockPostData.value = response.body()
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
    }
}
