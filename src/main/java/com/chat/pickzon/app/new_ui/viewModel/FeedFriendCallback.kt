/*
 * Feeds the parsed FriendListResponse of each reply into a LiveData without inspecting the status
 * code, and does nothing on transport failure.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.FriendListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeedFriendCallback(private val feedFriend: MutableLiveData<FriendListResponse>): Callback<FriendListResponse> {
    override fun onResponse(
        call: Call<FriendListResponse>,
        response: Response<FriendListResponse>
    ) {
        // A non-2xx reply posts null here.
        feedFriend.value = response.body()
    }

    override fun onFailure(call: Call<FriendListResponse>, t: Throwable) {
    }

}
