/*
 * Posts a raw ResponseBody reply to the LiveData unchecked: 2xx gives the body, other statuses
 * give null, and transport failures leave it unchanged.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportWallPostSecondCallback (private val reportWallPost: MutableLiveData<ResponseBody>) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        reportWallPost.value = response.body()
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
    }
}
