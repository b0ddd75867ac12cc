/*
 * Publishes the ErrorResponse body on 2xx and null otherwise, reporting failed statuses with their
 * error text to PickzonAppUtils.checkAPIRespnse. Transport failures update nothing.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteStatusCallback2(private val deleteStatus: MutableLiveData<ErrorResponse>) : Callback<ErrorResponse> {
    override fun onResponse(
        call: Call<ErrorResponse>,
        response: Response<ErrorResponse>
    ) {
        if (response.isSuccessful) {
            deleteStatus.value = response.body()
        } else {
            deleteStatus.value = null
            val code = response.raw().code
            // Reporting runs only when an error body exists, and string() consumes it.
            response.errorBody()?.let {
                PickzonAppUtils.checkAPIRespnse(code, it.string(), CoreController.mcontext, false)
            }
        }
    }
    override fun onFailure(call: Call<ErrorResponse>, t: Throwable) {

    }
}
