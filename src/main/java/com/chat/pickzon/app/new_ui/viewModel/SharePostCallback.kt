/*
 * Passes an ErrorResponse call's outcome to a LiveData. 2xx posts the parsed body, and other
 * statuses post null and, when an error body exists, send the code and its text to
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

class SharePostCallback( private val sharePostInWall: MutableLiveData<ErrorResponse>): Callback<ErrorResponse> {

    override fun onResponse(
        call: Call<ErrorResponse>,
        response: Response<ErrorResponse>
    ) {
        if (response.isSuccessful){
            sharePostInWall.value=response.body()
        } else{
            // Null is set before checkAPIRespnse runs, so active observers have already seen the
            // failure.
            sharePostInWall.value=null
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
