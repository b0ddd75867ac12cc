/*
 * Relays the ErrorResponse body of each completed call to the LiveData; a network failure produces
 * no update.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeedSaveVerifyDataCallback(private val saveVerifyData: MutableLiveData<ErrorResponse>) : Callback<ErrorResponse> {
    override fun onResponse(
        call: Call<ErrorResponse>,
        response: Response<ErrorResponse>
    ) {
        // An error status publishes null, because body() is filled only for 2xx responses.
        saveVerifyData.value = response.body()
    }

    override fun onFailure(call: Call<ErrorResponse>, t: Throwable) {

    }
}
