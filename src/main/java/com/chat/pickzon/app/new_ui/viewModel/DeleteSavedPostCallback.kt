/*
 * Hands the raw ResponseBody of each response to the LiveData; transport failures change nothing.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteSavedPostCallback(private val deleteSavePost: MutableLiveData<ResponseBody>) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // Non-2xx statuses publish null, since body() is filled only for 2xx.
        deleteSavePost.value = response.body()

    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

    }
}
