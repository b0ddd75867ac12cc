/*
 * Copies a CommentLikeListResponse call's body into the LiveData regardless of status, so any
 * non-2xx reply posts null. onFailure posts nothing, leaving observers with the previous value.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData

import com.chat.pickzon.app.new_ui.model_class.CommentLikeListResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LikePostCallback2(private val likePost : MutableLiveData<CommentLikeListResponse>) : Callback<CommentLikeListResponse> {

    override fun onResponse(call: Call<CommentLikeListResponse>, response: Response<CommentLikeListResponse>) {
        likePost.value = response. body()
    }

    override fun onFailure(call: Call<CommentLikeListResponse>, t: Throwable) {
    }
}
