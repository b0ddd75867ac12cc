/*
 * Copies the body of a friends response into a LiveData on every HTTP response and only logs
 * transport failures.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.model2.FriendsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClipsBodyCallback(private val clipsResponse: MutableLiveData<FriendsResponse>) : Callback<FriendsResponse> {
    override fun onFailure(call: Call<FriendsResponse>, t: Throwable) {
        Log.v("VideoError", "......" + t)
    }

    override fun onResponse(call: Call<FriendsResponse>, response: Response<FriendsResponse>) {
        // Error responses publish null, since body() is null outside 2xx.
        clipsResponse.value = response.body()
    }
}
