/*
 * Feeds PageStatusListResponse results into LiveData. A success publishes the body. An HTTP error
 * publishes null and forwards the code and error text to checkAPIRespnse. A transport failure is
 * only logged under VideoError.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.model2.PageStatusListResponse
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils.checkAPIRespnse
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeedClipsListCallback(private val clipsResponse: MutableLiveData<PageStatusListResponse>) : Callback<PageStatusListResponse> {

    override fun onFailure(call: Call<PageStatusListResponse?>, t: Throwable) {
        Log.i("VideoError","${call}.....${t.message}......$t")
    }

    override fun onResponse(call: Call<PageStatusListResponse?>, response: Response<PageStatusListResponse?>) {
        if(response.isSuccessful){
            clipsResponse.value = response.body()

        }
        else
        {
            // Null is published first, so observers are notified before checkAPIRespnse runs.
            clipsResponse.value = null
            val a = response.raw().code
            val c = response.errorBody()!!.string()
            checkAPIRespnse(a,c, CoreController.mcontext,false)
        }
    }
}
