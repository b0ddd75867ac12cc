/*
 * Publishes a JobListResponse reply to a LiveData, giving the body on 2xx and null otherwise, and
 * reports error replies with their status code and text to PickzonAppUtils.checkAPIRespnse.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.JobListResponse
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StatusViewCallback(private val statusView: MutableLiveData<JobListResponse>) :Callback<JobListResponse> {

    override fun onResponse(
        call: Call<JobListResponse>,
        response: Response<JobListResponse>
    ) {
        if (response.isSuccessful) {
            statusView.value = response.body()
        } else {
            statusView.value = null
            val internalCode = response.raw().code
            val errorResponse = response.errorBody()?.string()
            PickzonAppUtils.checkAPIRespnse(internalCode, errorResponse, CoreController.mcontext, false)
        }
    }

    /**
     * Transport failures post nothing, so observers keep the previous value.
     */
    override fun onFailure(call: Call<JobListResponse>, t: Throwable) {
    }
}
