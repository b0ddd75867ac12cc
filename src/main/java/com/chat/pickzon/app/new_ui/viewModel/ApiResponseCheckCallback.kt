/*
 * Routes a coin purchase response into a LiveData: 400, 401 and 404 set null and send the error
 * body text with CoreController.mcontext to PickzonAppUtils.checkAPIRespnse, while other responses
 * publish body().
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.billing.PurchaseCoinModel
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiResponseCheckCallback(private val apiResponse: MutableLiveData<PurchaseCoinModel>) :
    Callback<PurchaseCoinModel> {
    override fun onFailure(call: Call<PurchaseCoinModel>, t: Throwable) {
        Log.v("VideoError", "......" + t)
    }

    override fun onResponse(call: Call<PurchaseCoinModel>, response: Response<PurchaseCoinModel>) {
        // Only these three codes take the error path; a 403 goes to the else branch and publishes
        // a null body.
        if (response.code() == 400 || response.code() == 401 || response.code() == 404) {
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
