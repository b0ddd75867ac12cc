/*
 * Posts the FriendListResponse body of every HTTP response into the LiveData, so observers get
 * null for any non-2xx status. Transport failures are dropped silently and leave the previous
 * value in place.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.FriendListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback class for feed and friend response
 */
class FeedFriendCallback2(
    private val feedFriend: MutableLiveData<FriendListResponse>
) : Callback<FriendListResponse> {
    override fun onResponse(call: Call<FriendListResponse>, response: Response<FriendListResponse>) {
        feedFriend.value = response.body()
    }

    override fun onFailure(call: Call<FriendListResponse>, t: Throwable) {
    }
}
