/*
 * Sets the LiveData to each response's ErrorResponse body regardless of status; a failed call
 * leaves the previous value in place.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClipsModelRefreshCallback(private val clipsResponse: MutableLiveData<ErrorResponse>) : Callback<ErrorResponse> {

    override fun onResponse(call: Call<ErrorResponse>, response: Response<ErrorResponse>) {
        // Error statuses yield a null body, so observers receive null.
        clipsResponse.value = response.body()
    }

    override fun onFailure(call: Call<ErrorResponse>, t: Throwable) {

    }
}
