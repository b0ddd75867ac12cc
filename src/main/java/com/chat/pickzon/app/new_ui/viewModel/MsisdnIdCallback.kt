/*
 * Delivers a GetUserinfoModel result into the LiveData. A 2xx status posts the parsed body.
 * Otherwise it posts null and then reports the status code and error body text through
 * PickzonAppUtils.checkAPIRespnse. Transport failures are ignored.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import userinfo.GetUserinfoModel

/**
 * Callback for user response
 */
class MsisdnIdCallback(
    private val msisdnId: MutableLiveData<GetUserinfoModel>
) : Callback<GetUserinfoModel> {

    override fun onResponse(call: Call<GetUserinfoModel>, response: Response<GetUserinfoModel>) {
        if (response.isSuccessful) {
            msisdnId.value = response.body()
        } else {
            msisdnId.value = null
            // Precondition: a non-2xx response must carry an error body, or the !! below throws
            // after null has already been posted.
            PickzonAppUtils.checkAPIRespnse(
                response.raw().code,
                response.errorBody()!!.string(),
                CoreController.mcontext,
                false
            )
        }
    }

    override fun onFailure(call: Call<GetUserinfoModel>, t: Throwable) {
    }
}
