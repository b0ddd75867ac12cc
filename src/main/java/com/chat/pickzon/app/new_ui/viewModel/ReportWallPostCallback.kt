package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportWallPostCallback(private val reportWallPost: MutableLiveData<ResponseBody>) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // Posts for every status, and null for a non-2xx reply. A transport failure posts nothing.
        reportWallPost.value = response.body()
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
    }
}
