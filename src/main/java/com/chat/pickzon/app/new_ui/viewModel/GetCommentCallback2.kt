/*
 * Posts a call's raw ResponseBody to the LiveData with no status check, so error statuses post
 * null. Network failures post nothing.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetCommentCallback2(private val getCommentData: MutableLiveData<ResponseBody>) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        getCommentData.value = response. body()
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
    }
}
