/*
 * Passes a SearchUserModel result straight to the LiveData without any status check; transport
 * failures are logged under the VideoError tag.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import search.SearchUserModel

class ClipsH5Callback(private val clipsResponse: MutableLiveData<SearchUserModel>) : Callback<SearchUserModel> {
    override fun onFailure(
        call: Call<SearchUserModel>,
        t: Throwable
    ) {
        Log.e("VideoError", "......", t)
    }

    override fun onResponse(
        call: Call<SearchUserModel>,
        response: Response<SearchUserModel>
    ) {
        // Any non-2xx status publishes null, because Retrofit converts only successful bodies.
        clipsResponse.value = response.body()
    }
}
