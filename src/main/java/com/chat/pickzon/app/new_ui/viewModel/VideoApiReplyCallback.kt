/*
 * Handles a SendOtpCoinResponse Retrofit reply. Success publishes the body to LiveData. An HTTP
 * error publishes null and hands the status and error text to checkAPIRespnse with
 * CoreController.mcontext.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.billing.SendOtpCoinResponse
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils.checkAPIRespnse
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class VideoApiReplyCallback(private val apiResponse: MutableLiveData<SendOtpCoinResponse>) : Callback<SendOtpCoinResponse> {
    /**
     * A failed request never reaches onResponse, so observers are not sent null in this case.
     */
    override fun onFailure(call: Call<SendOtpCoinResponse?>, t: Throwable) {
        Log.i("VideoError", "${call}.....${t.message}......$t")

    }

    override fun onResponse(call: Call<SendOtpCoinResponse?>, response: Response<SendOtpCoinResponse?>) {
        if (response.isSuccessful) {
            apiResponse.value = response.body()

        } else {
            apiResponse.value = null
            val a = response.raw().code
            val c = response.errorBody()!!.string()
            checkAPIRespnse(a, c, CoreController.mcontext, false)
        }
    }
}
