/*
 * Relays a StatusResponse call's outcome into the LiveData given at construction. A 2xx reply
 * posts the parsed body, and any other status posts null and forwards the code and error text to
 * PickzonAppUtils.checkAPIRespnse.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.chat.pickzon.app.new_ui.model_class.StatusResponse
import com.chat.pickzon.core.CoreController

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils

class ApiCallback(private val apiResponse: MutableLiveData<StatusResponse>): Callback<StatusResponse> {

    /**
     * Network or conversion failures are only logged, and the LiveData keeps its previous value.
     */
    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        Log.e("VideoError","......",t)
    }

    override fun onResponse(
        call: Call<StatusResponse>,
        response: Response<StatusResponse>
    ) {
        if (response.isSuccessful){
            // Assigning value is a main-thread setValue, so this relies on the callback running on
            // the main thread.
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
