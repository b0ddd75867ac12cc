/*
 * Turns a Retrofit reply into an ErrorResponse LiveData update. 2xx replies publish the body.
 * Other statuses publish null and pass the status code and raw error text to checkAPIRespnse with
 * CoreController.mcontext. Network failures produce no update.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils.checkAPIRespnse
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class  DeleteStatusCallback3(private val deleteStatus: MutableLiveData<ErrorResponse>): Callback<ErrorResponse> {
    override fun onResponse(call: Call<ErrorResponse?>, response: Response<ErrorResponse?>) {
        if(response.isSuccessful)
        {
            deleteStatus.value = response.body()
        }
        else
        {
            deleteStatus.value = null
            val a = response.raw().code
            val c = response.errorBody()
            // errorBody() is nullable; when it is absent, only the null is published and
            // checkAPIRespnse is not called.
            if (c!=null)
            {
                val e = c.string()
                checkAPIRespnse(a,e, CoreController.mcontext,false)
            }

        }
    }

    override fun onFailure(call: Call<ErrorResponse?>, t: Throwable) {}
}
