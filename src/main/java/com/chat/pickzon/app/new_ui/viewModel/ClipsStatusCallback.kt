/*
 * Publishes the ErrorResponse body on 2xx. Any other status first publishes null, then reports the
 * code and error text through PickzonAppUtils.checkAPIRespnse.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClipsStatusCallback(private val clipsResponse: MutableLiveData<ErrorResponse>) : Callback<ErrorResponse> {
    override fun onFailure(call: Call<ErrorResponse>, t: Throwable) {
        Log.e("VideoError", "......", t)
    }
    override fun onResponse(call: Call<ErrorResponse>, response: Response<ErrorResponse>) {
        if (response.isSuccessful) {
            clipsResponse.value = response.body()
        } else {
            clipsResponse.value = null
            val code = response.raw().code
            // ?.let skips reporting when there is no error body, while the null above is still
            // published.
            response.errorBody()?.let {
                PickzonAppUtils.checkAPIRespnse(code, it.string(), CoreController.mcontext, false)
            }
        }

    }
}
