/*
 * Turns the response of a coin order id request into a LiveData value, nulling it and passing the
 * error body to PickzonAppUtils.checkAPIRespnse for 400, 401 or 404.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.billing.CoinsGeneratedOrderId
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiStatusCheckCallback(private val apiResponse: MutableLiveData<CoinsGeneratedOrderId>) :
    Callback<CoinsGeneratedOrderId> {
    override fun onFailure(call: Call<CoinsGeneratedOrderId>, t: Throwable) {
        Log.v("VideoError", "......" + t)
    }

    /**
     * Setting value directly relies on the callback arriving on the main thread, which LiveData's
     * value setter requires.
     */
    override fun onResponse(call: Call<CoinsGeneratedOrderId>, response: Response<CoinsGeneratedOrderId>) {
        if (response.code() == 400 || response.code() == 401 || response.code() == 404) {
            apiResponse.value = null
            PickzonAppUtils.checkAPIRespnse(response.code(), response.errorBody()!!.string(), CoreController.mcontext, false)
        } else {
            apiResponse.value = response.body()

        }


    }
}
