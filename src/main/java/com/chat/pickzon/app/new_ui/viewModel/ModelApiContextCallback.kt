/*
 * Converts a StatusResponse reply into a LiveData update: the parsed body on 2xx, or null on any
 * other status, with the status code and error text handed to PickzonAppUtils.checkAPIRespnse.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.StatusResponse
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ModelApiContextCallback(private val apiResponse: MutableLiveData<StatusResponse>) : Callback<StatusResponse> {
    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        if (response.isSuccessful) {
            apiResponse.value = response.body()
        } else {
            // Null is published before the handler runs, so observers learn of the error even if
            // the handler throws.
            apiResponse.value = null
            val internalCode = response.raw().code
            val errorResponse = response.errorBody()?.string()
            PickzonAppUtils.checkAPIRespnse(internalCode, errorResponse, CoreController.mcontext, false)
        }
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        // Failures are only logged and leave the LiveData as it was.
        Log.e("VideoError", "......", t)
    }
}
