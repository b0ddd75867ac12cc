/*
 * Routes the result of a request for leaderboard data into the live data it was built with. A
 * successful response posts its body. Any other status posts null and then passes the status code
 * and raw error text to PickzonAppUtils.checkAPIRespnse. A transport failure is only logged and
 * leaves the live data as it was.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import app.live.model.GoLiveLeaderboardResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiCallback2(private val apiResponse: MutableLiveData<GoLiveLeaderboardResponse>) : Callback<GoLiveLeaderboardResponse> {
    override fun onFailure(call: Call<GoLiveLeaderboardResponse>, t: Throwable) {
        Log.e("VideoError", "......" + t.message)
    }

    override fun onResponse(call: Call<GoLiveLeaderboardResponse>, response: Response<GoLiveLeaderboardResponse>) {
        if (response.isSuccessful) {
            // A successful response with no body, such as a 204, also posts null.
            apiResponse.value = response.body()
        } else {
            apiResponse.value = null
            PickzonAppUtils.checkAPIRespnse(response.code(), response.errorBody()!!.string(), CoreController.mcontext, false)
        }
    }
}
