/*
 * Delivers the result of a ReportModel call into the given LiveData; only onResponse publishes
 * anything.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import report.ReportModel

class AcceptRequestCallback(private val acceptRequest: MutableLiveData<ReportModel>) :
    Callback<ReportModel> {
    override fun onResponse(
        call: Call<ReportModel>,
        response: Response<ReportModel>
    ) {
        // body() is null for any non-2xx status, so an error response publishes null to observers.
        acceptRequest.value = response.body()
    }

    override fun onFailure(call: Call<ReportModel>, t: Throwable) {

    }
}
