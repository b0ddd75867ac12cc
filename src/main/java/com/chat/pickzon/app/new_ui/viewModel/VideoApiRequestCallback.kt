/*
 * Maps a ReferHistoryModel Retrofit reply onto LiveData. A 2xx reply publishes the body; other
 * statuses publish null and report the code and raw error text through checkAPIRespnse.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.billing.ReferHistoryModel
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils.checkAPIRespnse
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class VideoApiRequestCallback(private val apiResponse: MutableLiveData<ReferHistoryModel>) : Callback<ReferHistoryModel> {
    override fun onFailure(call: Call<ReferHistoryModel?>, t: Throwable) {
        Log.i("VideoError", "${call}.....${t.message}......$t")

    }

    override fun onResponse(call: Call<ReferHistoryModel?>, response: Response<ReferHistoryModel?>) {
        // isSuccessful holds for codes 200 to 299; a 204 still lands here and publishes a null
        // body.
        if (response.isSuccessful) {
            apiResponse.value = response.body()

        } else {
            apiResponse.value = null
            val a = response.raw().code
            val c = response.errorBody()!!.string()
            checkAPIRespnse(a, c, CoreController.mcontext, false)
        }
    }
}
