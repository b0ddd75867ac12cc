/*
 * Copies each ErrorResponse body into the LiveData as it arrives, with no status check.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClipsModelCallback2(private val clipsResponse: MutableLiveData<ErrorResponse>) : Callback<ErrorResponse> {
    override fun onResponse(call: Call<ErrorResponse>, response: Response<ErrorResponse>) {
        // Retrofit runs this on the main thread on Android, which setValue requires; error
        // statuses publish null.
        clipsResponse.value = response.body()
    }
    override fun onFailure(call: Call<ErrorResponse>, t: Throwable) { }
}
