/*
 * Delivers a parsed ClipsApiModel into the LiveData when the status is 2xx. For any other status
 * it posts null and passes the HTTP code and error body text to PickzonAppUtils.checkAPIRespnse.
 * Transport failures are only logged.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import clips.ClipsApiModel
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback for clips response error
 */
class ClipsResponseErrorCallback(
    private val clipsResponse: MutableLiveData<ClipsApiModel>
) : Callback<ClipsApiModel> {

    override fun onFailure(call: Call<ClipsApiModel>, t: Throwable) {
        Log.v("VideoError", "......$t")
    }

    override fun onResponse(call: Call<ClipsApiModel>, response: Response<ClipsApiModel>) {
        if (response.isSuccessful) {
            clipsResponse.value = response.body()
        } else {
            clipsResponse.value = null
            // The error body is a one-shot stream, so it is read exactly once here and the text is
            // passed on.
            PickzonAppUtils.checkAPIRespnse(
                response.raw().code,
                response.errorBody()!!.string(),
                CoreController.mcontext,
                false
            )
        }
    }
}
