/*
 * Posts a raw ResponseBody into the LiveData and logs it, except for statuses 400, 401 and 404,
 * which are ignored and leave the LiveData as it was.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback for clips response log
 */
class ClipsResponseLogCallback(
    private val clipsResponse: MutableLiveData<ResponseBody>
) : Callback<ResponseBody> {

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Log.d("Tag", " Responseeeee fir/////")
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val errorCode = response.raw().code

        if (errorCode == 400 || errorCode == 401 || errorCode == 404) {
            if (!response.isSuccessful) {
                // error responses are not handled here
            }
        } else {
            // Other non-2xx statuses, such as 500, arrive here too, so the posted and logged body
            // is null.
            val responseBody = response.body()
            clipsResponse.value = responseBody
            Log.d("Tag", " Responseeeee fi/////$responseBody")
        }
    }
}
