/*
 * Publishes a raw ResponseBody for every status except 400, 401 and 404. Those three are dropped
 * without updating the LiveData or reporting anything.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClipsLoggingCallback(private val clipsResponse: MutableLiveData<ResponseBody>) :
    Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Log.e("VideoError", "......", t)
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.raw().code == 400 || response.raw().code == 401 || response.raw().code == 404) {
            response.isSuccessful
        } else {
            // Statuses such as 500 also reach here and publish null, then write a debug log line.
            clipsResponse.value = response.body()
            Log.d("Tag", " Responseeeee /////")
        }
    }
}
