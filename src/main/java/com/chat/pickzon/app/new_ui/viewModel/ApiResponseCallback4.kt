/*
 * Feeds the result of a Retrofit call into the supplied LiveData: a 2xx status posts the parsed
 * ErrorResponse body, any other status posts null and reports the error, and a transport failure
 * is only logged.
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

class ApiResponseCallback4(
    private val apiResponse: MutableLiveData<ErrorResponse>
) : Callback<ErrorResponse> {
    override fun onResponse(call: Call<ErrorResponse>, response: Response<ErrorResponse>) {
        if (response.isSuccessful) {
            apiResponse.value = response.body()
        } else {
            apiResponse.value = null
            val errorCode = response.raw().code
            // A missing error body skips the report, but observers have already been given null.
            response.errorBody()?.let {
                PickzonAppUtils.checkAPIRespnse(errorCode, it.string(), CoreController.mcontext, false)
            }
        }
    }

    override fun onFailure(call: Call<ErrorResponse>, t: Throwable) {
        Log.v("VideoError", "......$t")
    }
}
