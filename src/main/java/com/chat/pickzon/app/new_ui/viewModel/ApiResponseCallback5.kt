/*
 * Delivers a UserSuggestionModel call's outcome to the LiveData it wraps. A 2xx reply posts the
 * parsed body, while other statuses post null before the status code and error text go to
 * PickzonAppUtils.checkAPIRespnse.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.chat.pickzon.app.new_ui.model_class.UserSuggestionModel
import com.chat.pickzon.core.CoreController

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils

class ApiResponseCallback5  (private val apiResponse: MutableLiveData<UserSuggestionModel>): Callback<UserSuggestionModel> {

    override fun onFailure(call: Call<UserSuggestionModel>, t: Throwable) {
        Log.e("VideoError","......",t)
    }

    override fun onResponse(
        call: Call<UserSuggestionModel>,
        response: Response<UserSuggestionModel>
    ) {
        if (response.isSuccessful){
            apiResponse.value=response.body()
        } else{
            // Null is set first, so active observers already see the failure before
            // checkAPIRespnse runs.
            apiResponse.value=null
            PickzonAppUtils.checkAPIRespnse(
                response.raw().code,
                response.errorBody()!!.string(),
                CoreController.mcontext,false)
        }
    }
}
