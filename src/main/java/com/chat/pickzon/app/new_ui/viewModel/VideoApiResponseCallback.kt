/*
 * Publishes an ExchangeCoinModel from a Retrofit reply to LiveData. When the HTTP status is not
 * 2xx, it publishes null and passes the status and error body text to checkAPIRespnse. Transport
 * failures are only logged.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.billing.ExchangeCoinModel
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils.checkAPIRespnse
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class VideoApiResponseCallback(private val apiResponse: MutableLiveData<ExchangeCoinModel>) : Callback<ExchangeCoinModel> {
    override fun onFailure(call: Call<ExchangeCoinModel?>, t: Throwable) {
        Log.i("VideoError", "${call}.....${t.message}......$t")

    }

    override fun onResponse(call: Call<ExchangeCoinModel?>, response: Response<ExchangeCoinModel?>) {
        if (response.isSuccessful) {
            apiResponse.value = response.body()

        } else {
            apiResponse.value = null
            val a = response.raw().code
            // The text is read before checkAPIRespnse because the error stream can be consumed
            // only once.
            val c = response.errorBody()!!.string()
            checkAPIRespnse(a, c, CoreController.mcontext, false)
        }
    }
}
