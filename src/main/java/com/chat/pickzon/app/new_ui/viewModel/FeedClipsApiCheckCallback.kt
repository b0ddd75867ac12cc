/*
 * A Retrofit callback that publishes a raw response body to a LiveData. For status 400, 401 or
 * 404, it publishes null and passes the code and error body text to checkAPIRespnse. For every
 * other status, it publishes body(), which is null for non-2xx codes such as 500. A transport
 * failure is only logged, and the LiveData keeps its value.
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

class FeedClipsApiCheckCallback(private val clipsResponse: MutableLiveData<ResponseBody>) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Log.v("VideoError", "......" + t)
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

        if (response.code() == 400 || response.code() == 401 || response.code() == 404) {
            // Cleared before the error is handled so observers see null rather than stale data.
            clipsResponse.value = null

            PickzonAppUtils.checkAPIRespnse(
                response.code(),
                response.errorBody()!!.string(),
                CoreController.mcontext,
                false
            )

        } else {
            // Reached for 2xx and for every non-2xx code not listed above.
            clipsResponse.value = response.body()

        }


    }
}
