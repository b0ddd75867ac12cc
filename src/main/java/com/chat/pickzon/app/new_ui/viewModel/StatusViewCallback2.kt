/*
 * Publishes a StatusViewListResponse from a 2xx reply. On any other status it publishes null and
 * forwards the status code and raw error text to checkAPIRespnse with CoreController.mcontext.
 * onFailure makes no update.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.StatusViewListResponse
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils.checkAPIRespnse
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class StatusViewCallback2(private val statusView: MutableLiveData<StatusViewListResponse>) : Callback<StatusViewListResponse> {
    override fun onResponse(call: Call<StatusViewListResponse?>, response: Response<StatusViewListResponse?>) {
        if (response.isSuccessful) {
            statusView.value = response.body()
        }
        else
        {
            statusView.value = null
            val a = response.raw().code
            // string() reads and closes the error stream, so the text is held in c before being
            // passed on.
            val c = response.errorBody()!!.string()
            checkAPIRespnse(a,c, CoreController.mcontext,false)
        }

    }

    override fun onFailure(call: Call<StatusViewListResponse?>, t: Throwable) {}
}
