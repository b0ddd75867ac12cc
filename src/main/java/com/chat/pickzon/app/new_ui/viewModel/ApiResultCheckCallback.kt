/*
 * Publishes a purchases transaction model from a Retrofit callback into a LiveData. Codes 400, 401
 * and 404 null it out and hand the error body to PickzonAppUtils.checkAPIRespnse, other responses
 * publish body(), and failures are logged without touching it.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.billing.PurchasesTransactionModel
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiResultCheckCallback(private val apiResponse: MutableLiveData<PurchasesTransactionModel>) :
    Callback<PurchasesTransactionModel> {
    override fun onFailure(call: Call<PurchasesTransactionModel>, t: Throwable) {
        Log.v("VideoError", "......" + t)
    }

    override fun onResponse(
        call: Call<PurchasesTransactionModel>,
        response: Response<PurchasesTransactionModel>
    ) {
        if (response.code() == 400 || response.code() == 401 || response.code() == 404) {
            // Clearing first means observers see null for this request rather than an earlier
            // transaction.
            apiResponse.value = null
            PickzonAppUtils.checkAPIRespnse(
                response.code(),
                response.errorBody()!!.string(),
                CoreController.mcontext,
                false
            )
        } else {
            apiResponse.value = response.body()

        }


    }
}
