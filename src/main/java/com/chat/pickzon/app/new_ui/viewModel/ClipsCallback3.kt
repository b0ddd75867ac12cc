/*
 * Posts whatever body a HashTagModel call returns into the LiveData without a status check, so any
 * non-2xx reply posts null. Transport failures are only logged and post nothing.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.chat.pickzon.app.new_ui.model_class.HashTagModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClipsCallback3(private val clipsResponse: MutableLiveData<HashTagModel>): Callback<HashTagModel> {
    override fun onFailure(call: Call<HashTagModel>, t: Throwable) {
        Log.e("VideoError","......",t)
    }

    override fun onResponse(call: Call<HashTagModel>, response: Response<HashTagModel>) {
        clipsResponse.value=response.body()
    }
}
