/*
 * Posts the response body whatever the status, so any non-2xx response posts null. A transport
 * failure leaves the live data untouched and is not logged.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportWallPostCallback2(private val reportWallPost: MutableLiveData<ResponseBody>): Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        reportWallPost.value = response.body()
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

    }
}
