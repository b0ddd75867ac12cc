/*
 * Publishes a CoinsLeaderHistoryModel reply to a LiveData, giving the parsed body on 2xx and null
 * on any other status. The status code and error text go to the shared API error handler.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.billing.CoinsLeaderHistoryModel
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiResultCallback(private val apiResponse: MutableLiveData<CoinsLeaderHistoryModel>) : Callback<CoinsLeaderHistoryModel> {
    override fun onResponse(
        call: Call<CoinsLeaderHistoryModel>,
        response: Response<CoinsLeaderHistoryModel>
    ) {
        if (response.isSuccessful) {
            apiResponse.value = response.body()
        } else {
            // Example: a 401 reply posts null here, and the handler then receives 401 along with
            // the error body as a string.
            apiResponse.value = null
            val internalCode = response.raw().code
            val errorResponse = response.errorBody()?.string()
            PickzonAppUtils.checkAPIRespnse(internalCode, errorResponse, CoreController.mcontext, false)
        }
    }

    override fun onFailure(call: Call<CoinsLeaderHistoryModel>, t: Throwable) {
        // A transport failure only logs the throwable and changes nothing observers can see.
        Log.e("VideoError", "......", t)
    }
}
