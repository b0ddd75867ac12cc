/*
 * Publishes an AgencyListModel result to the LiveData. On a non-2xx status it resets the LiveData
 * to null, then hands the status and error text to PickzonAppUtils.checkAPIRespnse.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.billing.AgencyListModel
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiModelStatusCallback(private val apiResponse: MutableLiveData<AgencyListModel>) :
    Callback<AgencyListModel> {
    override fun onFailure(call: Call<AgencyListModel>, t: Throwable) {
        Log.e("VideoError", "......", t)
    }

    override fun onResponse(call: Call<AgencyListModel>, response: Response<AgencyListModel>) {
        if (response.isSuccessful) {
            apiResponse.value = response.body()
        } else {
            // Null is published before the error text is read, so observers see the failure
            // whatever checkAPIRespnse does.
            apiResponse.value = null

            val code = response.raw().code
            PickzonAppUtils.checkAPIRespnse(
                code,
                response.errorBody()!!.string(),
                CoreController.mcontext,
                false
            )
        }

    }
}
