/*
 * Publishes a LegacyFeedResponse to a LiveData only when the reply has a parsed body, then logs
 * it. Error statuses and transport failures leave the LiveData untouched.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WallPostCallback(private val wallPostResponse: MutableLiveData<LegacyFeedResponse>) : Callback<LegacyFeedResponse> {
    override fun onResponse(
        call: Call<LegacyFeedResponse>,
        response: Response<LegacyFeedResponse>
    ) {
        val checkData=response.body()
        // Because of this check, observers never receive null from this callback.
        if (checkData!=null){
            wallPostResponse.value=checkData
            Log.d("VideoError", "......$checkData")
        }
    }

    override fun onFailure(call: Call<LegacyFeedResponse>, t: Throwable) {
    }
}
