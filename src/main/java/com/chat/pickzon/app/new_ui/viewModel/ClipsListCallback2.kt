/*
 * Delivers a bank-account-info response into the given live data. On success it posts the body. On
 * any other status it posts null and passes the code and error text to
 * PickzonAppUtils.checkAPIRespnse. A transport failure is only logged.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.billing.UserBankAccInfo
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClipsListCallback2(private val clipsResponse : MutableLiveData<UserBankAccInfo>) : Callback<UserBankAccInfo?> {
    override fun onFailure(call: Call<UserBankAccInfo?>, t: Throwable) {
        Log.e("VideoError", "......" + t.message)
    }

    override fun onResponse(call: Call<UserBankAccInfo?>, response: Response<UserBankAccInfo?>) {
        if (response.isSuccessful) {
            clipsResponse.value = response.body()
        } else {
            clipsResponse.value = null
            // null is set before the report, and setting a value dispatches at once to active
            // observers, so they see null before checkAPIRespnse runs.
            PickzonAppUtils.checkAPIRespnse(response.code(), response.errorBody()!!.string(), CoreController.mcontext, false)
        }
    }
}
