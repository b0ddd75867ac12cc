/*
 * Turns a UserDetailResponse reply into a LiveData update: the parsed body on 2xx and null
 * otherwise. The status code and error text go to PickzonAppUtils.checkAPIRespnse together with
 * CoreController.mcontext.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.UserDetailResponse
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SaveVerifyCallback(private val saveVerifyData: MutableLiveData<UserDetailResponse>) : Callback<UserDetailResponse> {
    override fun onResponse(
        call: Call<UserDetailResponse>,
        response: Response<UserDetailResponse>
    ) {
        try {
            if (response.isSuccessful){
                saveVerifyData.value = response.body()
            }else {
                saveVerifyData.value = null
                val internalCode = response.raw().code
                // The inner try isolates reading the error body and calling the handler, so an
                // exception there is printed after null has already been published.
                try {
                    val errorResponse = response.errorBody()?.string()
                    PickzonAppUtils.checkAPIRespnse(internalCode, errorResponse, CoreController.mcontext, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }catch (e:Exception){
            // This catches anything thrown while posting the value itself, so it never leaves the
            // callback.
            e.printStackTrace()
        }
    }

    override fun onFailure(call: Call<UserDetailResponse>, t: Throwable) {
    }

}
