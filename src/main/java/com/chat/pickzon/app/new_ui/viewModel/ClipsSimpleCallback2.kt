/*
 * Publishes each page details response body to a LiveData, including null for error codes, and
 * only logs failures.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.model2.PageDetailsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClipsSimpleCallback2(private val clipsResponse: MutableLiveData<PageDetailsResponse>) :
    Callback<PageDetailsResponse> {
    override fun onFailure(call: Call<PageDetailsResponse>, t: Throwable) {
        Log.v("VideoError", "......" + t)
    }

    override fun onResponse(call: Call<PageDetailsResponse>, response: Response<PageDetailsResponse>) {
        // No code check: a 404 and a 200 both reach observers, the former as null.
        clipsResponse.value = response.body()
    }
}
