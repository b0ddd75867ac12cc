/*
 * Posts the ReportModel body of an account-change call into the LiveData; any non-2xx status
 * yields null there, and a transport failure changes nothing.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import report.ReportModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangeAccountCallback(
    private val changeAccount: MutableLiveData<ReportModel>
) : Callback<ReportModel?> {
    override fun onResponse(call: Call<ReportModel?>, response: Response<ReportModel?>) {
        changeAccount.value = response.body()
    }

    override fun onFailure(call: Call<ReportModel?>, t: Throwable) {

    }
}
