/*
 * Sends a raw ResponseBody from Retrofit into the LiveData. A 2xx status posts the body. Any other
 * status posts null and then reports the status code and error text through
 * PickzonAppUtils.checkAPIRespnse. Transport failures are only logged.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback for response body
 */
class ClipsResponseBodyCallback(
    private val clipsResponse: MutableLiveData<ResponseBody>
) : Callback<ResponseBody> {

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Log.v("VideoError", "......$t")
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            clipsResponse.value = response.body()
        } else {
            // Null is posted first, so observers see the failure even if reading the error body
            // below throws.
            clipsResponse.value = null
            PickzonAppUtils.checkAPIRespnse(
                response.raw().code,
                response.errorBody()!!.string(),
                CoreController.mcontext,
                false
            )
        }
    }
}
