/*
 * Posts body() of every FriendsResponse reply to a LiveData regardless of status, so error replies
 * arrive as null. Transport failures are logged with their throwable.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.model2.FriendsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClipsValueCallback(private val clipsResponse: MutableLiveData<FriendsResponse>) : Callback<FriendsResponse> {
    override fun onResponse(
        call: Call<FriendsResponse>,
        response: Response<FriendsResponse>
    ) {
        clipsResponse.value = response.body()
    }

    override fun onFailure(call: Call<FriendsResponse>, t: Throwable) {
        Log.e("VideoError", "......", t)
    }

}
