/*
 * Hands the raw ResponseBody of each reply to a LiveData without checking the status, and ignores
 * transport failures.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BlockPostResultCallback(private val blockPostData: MutableLiveData<ResponseBody>) : Callback<ResponseBody> {
    override fun onResponse(
        call: Call<ResponseBody>,
        response: Response<ResponseBody>
    ) {
        // Observers are responsible for reading or closing this body, and an error status delivers
        // null.
        blockPostData.value = response.body()
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
    }
}
