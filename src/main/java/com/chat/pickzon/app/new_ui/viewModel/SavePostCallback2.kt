/*
 * Publishes the raw ResponseBody of a save request on 2xx, and null on any other status. An error
 * reply that has a body is also passed to PickzonAppUtils.checkAPIRespnse as text, together with
 * its status code.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SavePostCallback2(private val getSavePostValue: MutableLiveData<ResponseBody>) : Callback<ResponseBody> {
    override fun onResponse(
        call: Call<ResponseBody>,
        response: Response<ResponseBody>
    ) {
        if (response.isSuccessful){
            getSavePostValue.value = response.body()
        }else {
            getSavePostValue.value = null
            val internalCode = response.raw().code
            val errorResponse = response.errorBody()
            // Without an error body the handler is skipped entirely, so the null update is the
            // only sign of failure.
            if (errorResponse != null) {
                PickzonAppUtils.checkAPIRespnse(internalCode, errorResponse.string() , CoreController.mcontext, false)
            }
        }

    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
    }
}
