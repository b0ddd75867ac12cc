/*
 * Hands the CoverProfileResponse body of every completed call to the LiveData, posting null for
 * non-2xx statuses. Transport failures are dropped without touching it, so observers see no
 * change.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.CoverProfileResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SaveVerifyDataCallbackB(
    private val saveVerifyData: MutableLiveData<CoverProfileResponse>
) : Callback<CoverProfileResponse> {

    override fun onResponse(call: Call<CoverProfileResponse>, response: Response<CoverProfileResponse>) {
        saveVerifyData.value = response.body()
    }

    override fun onFailure(call: Call<CoverProfileResponse>, t: Throwable) {
    }

}
