/*
 * Delivers a TopCreaterModel from a Retrofit reply to LiveData. When the status is not 2xx, it
 * sets null and calls checkAPIRespnse with the status code and error text. onFailure only logs
 * under VideoError.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.search.model.TopCreaterModel
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils.checkAPIRespnse
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class VideoApiStatusCallback(private val apiResponse: MutableLiveData<TopCreaterModel>) : Callback<TopCreaterModel> {
    override fun onFailure(call: Call<TopCreaterModel?>, t: Throwable) {
        Log.i("VideoError", "${call}.....${t.message}......$t")

    }

    override fun onResponse(call: Call<TopCreaterModel?>, response: Response<TopCreaterModel?>) {
        if (response.isSuccessful) {
            // Assigning value rather than postValue requires this callback to run on the main
            // thread.
            apiResponse.value = response.body()

        } else {
            apiResponse.value = null
            val a = response.raw().code
            val c = response.errorBody()!!.string()
            checkAPIRespnse(a, c, CoreController.mcontext, false)
        }
    }
}
