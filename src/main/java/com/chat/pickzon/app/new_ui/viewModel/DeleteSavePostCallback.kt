/*
 * Posts the body of a successful response, or null for any other status. A successful response
 * without a body also posts null. A transport failure changes nothing and is not logged.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteSavePostCallback(private val deleteSavePost : MutableLiveData<ResponseBody>) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            deleteSavePost.value = response.body()
        } else {
            deleteSavePost.value = null
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

    }
}
