/*
 * Publishes a UserDetailResponse reply to a LiveData, giving the body on 2xx and null otherwise.
 * Error replies go to PickzonAppUtils.checkAPIRespnse with the Context supplied to the constructor
 * rather than CoreController.mcontext.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.UserDetailResponse
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SaveVerifyContextCallback(private val saveVerifyData: MutableLiveData<UserDetailResponse>,private val context: Context) : Callback<UserDetailResponse> {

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
                try {
                    // Reading the error body and calling the handler are wrapped together, so a
                    // failure in either only prints a stack trace after null has been posted.
                    PickzonAppUtils.checkAPIRespnse(internalCode,  response.errorBody()?.string(), context, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFailure(call: Call<UserDetailResponse>, t: Throwable) {
    }
}
