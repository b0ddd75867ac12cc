/*
 * Delivers a status response into the given live data. On success it posts the body. On any other
 * status it posts null, then passes the code and error text to PickzonAppUtils.checkAPIRespnse.
 * Transport failures are logged under the tag "onFailure".
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.StatusResponse
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileCallback2(private val profileResponse : MutableLiveData<StatusResponse>) : Callback<StatusResponse> {
    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        Log.e("onFailure", "......" + t.message)
    }

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        if (response.isSuccessful) {
            profileResponse.value = response.body()
        } else {
            profileResponse.value = null
            // Because null is set before the report, active observers receive null before
            // checkAPIRespnse runs.
            PickzonAppUtils.checkAPIRespnse(response.code(), response.errorBody()!!.string(), CoreController.mcontext, false)
        }
    }
}
