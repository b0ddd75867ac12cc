/*
 * Sends an ErrorResponse call either to the LiveData or to PickzonAppUtils.checkAPIRespnse,
 * depending on the HTTP status. Statuses 400, 401 and 404 go to the error handler and leave the
 * LiveData untouched. Every other status publishes the body.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import org.json.JSONException
import org.json.JSONObject

class ApiModelCallback(private val apiResponse: MutableLiveData<ErrorResponse>) :
    Callback<ErrorResponse> {
    override fun onFailure(call: Call<ErrorResponse>, t: Throwable) {
        Log.e("VideoError", "......", t)
    }

    override fun onResponse(
        call: Call<ErrorResponse>,
        response: Response<ErrorResponse>
    ) {
        val errorBody: ResponseBody? = response.errorBody()
        val code = response.raw().code
        // Example: a 404 whose JSON text holds a message key reaches checkAPIRespnse with 404 and
        // that text. A 500 takes the else branch and publishes null, because body() is null
        // outside 2xx.
        if (code == 400 || code == 401 || code == 404) {
            if (!response.isSuccessful) {
                try {
                    // The error body can be read only once, and the whole text, not just the
                    // message, is passed on.
                    val errorString = errorBody!!.string()
                    val jObjError = JSONObject(errorString)
                    // Error text without a message key is dropped silently; text that is not JSON
                    // is caught below.
                    if (jObjError.has("message")) {
                        val errorMessage = jObjError.getString("message")
                        PickzonAppUtils.checkAPIRespnse(
                            response.raw().code,
                            errorString,
                            CoreController.mcontext,false
                        )
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        } else {
            apiResponse.value = response.body()
        }

    }
}
