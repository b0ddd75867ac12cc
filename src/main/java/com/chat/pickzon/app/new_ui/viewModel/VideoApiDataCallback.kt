/*
 * Bridges a Retrofit call returning RetailerGuidlineModel to LiveData. A 2xx reply publishes its
 * body; any other status publishes null and passes the code and raw error text to checkAPIRespnse.
 * Transport failures are only logged under VideoError.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.billing.RetailerGuidlineModel
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils.checkAPIRespnse
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class VideoApiDataCallback(private val apiResponse: MutableLiveData<RetailerGuidlineModel>) : Callback<RetailerGuidlineModel> {
    override fun onFailure(call: Call<RetailerGuidlineModel?>, t: Throwable) {
        Log.i("VideoError", "${call}.....${t.message}......$t")

    }

    override fun onResponse(call: Call<RetailerGuidlineModel?>, response: Response<RetailerGuidlineModel?>) {
        if (response.isSuccessful) {
            apiResponse.value = response.body()

        } else {
            // Null goes out before error handling, so a 403, for example, still notifies
            // observers.
            apiResponse.value = null
            val a = response.raw().code
            val c = response.errorBody()!!.string()
            checkAPIRespnse(a, c, CoreController.mcontext, false)
        }
    }
}
