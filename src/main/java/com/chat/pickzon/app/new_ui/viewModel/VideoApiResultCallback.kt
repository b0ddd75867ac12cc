/*
 * Carries an AngelListModel from a Retrofit reply into LiveData. A successful reply sets the body;
 * a rejected one sets null and hands its status and error text to checkAPIRespnse. A transport
 * failure is only logged.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.billing.AngelListModel
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils.checkAPIRespnse
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class VideoApiResultCallback(private val apiResponse: MutableLiveData<AngelListModel>): Callback<AngelListModel> {
    override fun onFailure(call: Call<AngelListModel?>, t: Throwable) {
        // The log line holds the call, the throwable's message and the throwable itself.
        Log.i("VideoError", "${call}.....${t.message}......$t")

    }

    override fun onResponse(call: Call<AngelListModel?>, response: Response<AngelListModel?>) {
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
