/*
 * Feeds an ErrorResponse call's outcome to a LiveData. A 2xx reply posts the parsed body, and any
 * other status posts null and, when an error body exists, passes the code and its text to
 * PickzonAppUtils.checkAPIRespnse.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.core.CoreController

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils

class FeedNotificationCallback( private val feedNotification: MutableLiveData<ErrorResponse>): Callback<ErrorResponse> {

    override fun onResponse(
        call: Call<ErrorResponse>,
        response: Response<ErrorResponse>
    ) {
        if (response.isSuccessful){
            feedNotification.value=response.body()
        } else{
            feedNotification.value=null
            response.errorBody()?.let {
                PickzonAppUtils.checkAPIRespnse(
                    response.raw().code,
                    it.string(),
                    CoreController.mcontext,false)
            }
        }
    }

    /**
     * Network failures are ignored: nothing is logged, and the LiveData keeps its previous value.
     */
    override fun onFailure(call: Call<ErrorResponse>, t: Throwable) {
    }
}
