/*
 * Hands the raw OkHttp response body to a LiveData for any code except 400, 401 or 404, which are
 * ignored just as failures are.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClipsLogCallback(private val clipsResponse: MutableLiveData<ResponseBody>) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Log.v("VideoError", "......$t")
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

        if (response.code() == 400 || response.code() == 401 || response.code() == 404) {
            if (!response.isSuccessful) {
            }
        } else {
            // Observers get the unread stream; an OkHttp ResponseBody can be consumed only once
            // and is meant to be closed by whoever reads it.
            clipsResponse.value = response.body()
            Log.d("Tag", " Responseeeee /////")

        }


    }
}
