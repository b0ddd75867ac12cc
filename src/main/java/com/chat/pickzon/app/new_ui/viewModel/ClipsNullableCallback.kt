/*
 * Publishes page summary lists to a LiveData on every HTTP response; for 400, 401 and 404 it also
 * forwards any error body text to PickzonAppUtils.checkAPIRespnse.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import app.model2.PageSummaryListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClipsNullableCallback(private val clipsResponse: MutableLiveData<PageSummaryListResponse>) :
    Callback<PageSummaryListResponse?> {
    override fun onFailure(call: Call<PageSummaryListResponse?>, t: Throwable) {


        Log.v("VideoError", "......" + t)
    }

    override fun onResponse(call: Call<PageSummaryListResponse?>, response: Response<PageSummaryListResponse?>) {

        if (response.code() == 400 || response.code() == 401 || response.code() == 404) {
            // This sets null, since body() is null for these codes, and does so before the error
            // handling runs.
            clipsResponse.value = response.body()

            // The let skips the call when Retrofit supplies no error body.
            response.errorBody()?.let {
                PickzonAppUtils.checkAPIRespnse(
                    response.code(),
                    it.string(),
                    CoreController.mcontext,
                    false
                )
            }
        } else {
            clipsResponse.value = response.body()

        }


    }
}
