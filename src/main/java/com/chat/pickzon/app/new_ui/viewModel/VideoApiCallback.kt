/*
 * Hands a UserCoinModel call's outcome to a LiveData. 2xx posts the parsed body, and other
 * statuses post null and forward the status code and error body text to
 * PickzonAppUtils.checkAPIRespnse.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.chat.pickzon.core.CoreController

import app.billing.UserCoinModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils

class VideoApiCallback(private val apiResponse: MutableLiveData<UserCoinModel>): Callback<UserCoinModel> {

    /**
     * Transport failures are logged under the VideoError tag and post nothing.
     */
    override fun onFailure(call: Call<UserCoinModel>, t: Throwable) {
        Log.e("VideoError","......",t)
    }

    override fun onResponse(
        call: Call<UserCoinModel>,
        response: Response<UserCoinModel>
    ) {
        if (response.isSuccessful){
            apiResponse.value=response.body()
        } else{
            apiResponse.value=null
            PickzonAppUtils.checkAPIRespnse(
                response.raw().code,
                response.errorBody()!!.string(),
                CoreController.mcontext,false)
        }
    }
}
