/*
 * Turns the Retrofit result of an AgencyCoinPlan request into a LiveData update: a 2xx reply
 * publishes the parsed body, while any other status publishes null and sends the status code and
 * error text to PickzonAppUtils.checkAPIRespnse.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.billing.AgencyCoinPlan
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiDataCallback(private val apiResponse: MutableLiveData<AgencyCoinPlan>) : Callback<AgencyCoinPlan> {
    override fun onResponse(
        call: Call<AgencyCoinPlan>,
        response: Response<AgencyCoinPlan>
    ) {
        if (response.isSuccessful) {
            apiResponse.value = response.body()
        } else {
            apiResponse.value = null
            val internalCode = response.raw().code
            val errorResponse = response.errorBody()?.string()
            PickzonAppUtils.checkAPIRespnse(internalCode, errorResponse, CoreController.mcontext, false)
        }
    }

    override fun onFailure(call: Call<AgencyCoinPlan>, t: Throwable) {
        // Network or conversion failures are only logged, so the LiveData keeps its previous value
        // and observers are not notified.
        Log.e("VideoError", "......", t)
    }
}
