/*
 * Delivers a search banner model from Retrofit to a LiveData, clearing it and forwarding the error
 * body to PickzonAppUtils.checkAPIRespnse on 400, 401 or 404.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.search.model.SearchBannerModel

class ApiRawCheckCallback(private val apiResponse: MutableLiveData<SearchBannerModel>) : Callback<SearchBannerModel> {
    /**
     * Failures are only logged, so observers keep whatever value they last saw.
     */
    override fun onFailure(call: Call<SearchBannerModel>, t: Throwable) {
        Log.v("VideoError", "......" + t)
    }

    override fun onResponse(call: Call<SearchBannerModel>, response: Response<SearchBannerModel>) {
        if (response.code() == 400 || response.code() == 401 || response.code() == 404) {
            apiResponse.value = null
            PickzonAppUtils.checkAPIRespnse(response.code(), response.errorBody()!!.string(), CoreController.mcontext, false)
        } else {
            // Reached for 2xx and for other error codes such as 500, where body() is null.
            apiResponse.value = response.body()

        }


    }
}
