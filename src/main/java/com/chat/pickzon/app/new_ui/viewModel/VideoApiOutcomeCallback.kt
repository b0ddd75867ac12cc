/*
 * Delivers TransactionHistoryModel results from a Retrofit reply into LiveData. When the status is
 * outside 200 to 299, it publishes null and calls checkAPIRespnse with the status code and error
 * text. Transport failures are only logged.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.billing.TransactionHistoryModel
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils.checkAPIRespnse
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class VideoApiOutcomeCallback(private val apiResponse: MutableLiveData<TransactionHistoryModel>) : Callback<TransactionHistoryModel> {
    override fun onFailure(call: Call<TransactionHistoryModel?>, t: Throwable) {
        Log.i("VideoError", "${call}.....${t.message}......$t")

    }

    override fun onResponse(call: Call<TransactionHistoryModel?>, response: Response<TransactionHistoryModel?>) {
        if (response.isSuccessful) {
            apiResponse.value = response.body()

        } else {
            apiResponse.value = null
            // raw().code is the HTTP status of the underlying OkHttp response, e.g. 401, and is
            // passed on unchanged.
            val a = response.raw().code
            val c = response.errorBody()!!.string()
            checkAPIRespnse(a, c, CoreController.mcontext, false)
        }
    }
}
