/*
 * Sends an ErrorResponse call's outcome to a LiveData. 2xx posts the parsed body, and other
 * statuses post null and, if an error body is present, hand the status code and its text to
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

class FeedNotificationFallbackCallback( private val feedNotification: MutableLiveData<ErrorResponse>): Callback<ErrorResponse> {
    override fun onResponse(
        call: Call<ErrorResponse>,
        response: Response<ErrorResponse>
    ) {
        if (response.isSuccessful){
            feedNotification.value=response.body()
        } else{
            feedNotification.value=null
            // The ?.let skips checkAPIRespnse when errorBody() is null, leaving only the null
            // post.
            response.errorBody()?.let {
                PickzonAppUtils.checkAPIRespnse(
                    response.raw().code,
                    it.string(),
                    CoreController.mcontext,false)
            }
        }
    }

    override fun onFailure(call: Call<ErrorResponse>, t: Throwable) {
    }
}
