/*
 * A 2xx response publishes its CoinsLeaderHistoryModel body. Any other status publishes null and
 * passes the code and error text to PickzonAppUtils.checkAPIRespnse.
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

class ApiResponseCallback2(private val apiResponse: MutableLiveData<CoinsLeaderHistoryModel>) : Callback<CoinsLeaderHistoryModel> {
    override fun onFailure(call: Call<CoinsLeaderHistoryModel>, t: Throwable) {
        Log.e("VideoError", "......", t)
    }

    override fun onResponse(call: Call<CoinsLeaderHistoryModel>, response: Response<CoinsLeaderHistoryModel>) {
        if (response.isSuccessful) {
            apiResponse.value = response.body()
        } else {
            // Observers get null before the error text is read and handed on.
            apiResponse.value = null

            val code = response.raw().code

            PickzonAppUtils.checkAPIRespnse(code, response.errorBody()!!.string(), CoreController.mcontext, false)
        }

    }
}
