/*
 * Feeds the result of a Retrofit call for premium key points into a LiveData. Codes 400, 401 and
 * 404 clear it and pass the error text to PickzonAppUtils.checkAPIRespnse, every other response
 * publishes body(), and failures are only logged.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.billing.PremiumkeyPointsModel
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiCheckCallback(private val apiResponse: MutableLiveData<PremiumkeyPointsModel>) :
    Callback<PremiumkeyPointsModel> {
    override fun onFailure(call: Call<PremiumkeyPointsModel>, t: Throwable) {
        Log.v("VideoError", "......" + t)
    }

    override fun onResponse(
        call: Call<PremiumkeyPointsModel>,
        response: Response<PremiumkeyPointsModel>
    ) {
        // Other error codes fall to the else branch, so a 500 publishes null because Retrofit's
        // body() is null outside 2xx.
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
