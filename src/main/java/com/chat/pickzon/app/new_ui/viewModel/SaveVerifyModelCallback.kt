/*
 * Posts the ErrorResponse body of each HTTP response into the LiveData, null for any non-2xx
 * status, and ignores transport failures, so the LiveData keeps whatever it held before.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback class for save verify data
 */
class SaveVerifyModelCallback (
    private val saveVerifyData: MutableLiveData<ErrorResponse>
) : Callback<ErrorResponse> {
    override fun onResponse(call: Call<ErrorResponse>, response: Response<ErrorResponse>) {
        saveVerifyData.value = response.body()
    }

    override fun onFailure(call: Call<ErrorResponse>, t: Throwable) {
    }
}
