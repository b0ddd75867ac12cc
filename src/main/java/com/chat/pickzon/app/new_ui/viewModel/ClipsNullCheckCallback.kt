/*
 * Delivers a response whose body may be null into the given live data. On success it posts that
 * body. On any other status it posts null and, when an error body exists, reports the code and
 * text to PickzonAppUtils.checkAPIRespnse. Transport failures are only logged.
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

class ClipsNullCheckCallback(private val clipsResponse : MutableLiveData<ErrorResponse>) : Callback<ErrorResponse?> {
    override fun onFailure(call: Call<ErrorResponse?>, t: Throwable) {
        Log.e("VideoError", "......" + t.message)
    }

    override fun onResponse(call: Call<ErrorResponse?>, response: Response<ErrorResponse?>) {
        if (response.isSuccessful) {
            clipsResponse.value = response.body()
        } else {
            clipsResponse.value = null
            // A missing error body skips the report but keeps the null already posted.
            response.errorBody()?.let {
                PickzonAppUtils.checkAPIRespnse(response.code(), it.string(), CoreController.mcontext, false)
            }
        }
    }
}
