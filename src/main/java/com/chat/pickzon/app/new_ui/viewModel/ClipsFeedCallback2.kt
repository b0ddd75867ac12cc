/*
 * Forwards a raw ResponseBody to the LiveData on every response, whatever its status; transport
 * failures are only logged.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClipsFeedCallback2(private val clipsResponse: MutableLiveData<ResponseBody>) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Log.e("VideoError", "......", t)
    }
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // For a non-2xx status body() is null, so observers receive null.
        clipsResponse.value = response.body()
    }
}
