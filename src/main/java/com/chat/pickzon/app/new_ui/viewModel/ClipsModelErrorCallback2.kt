/*
 * Routes an ErrorResponse call by status. A failed 400, 401 or 404 has its error text parsed as
 * JSON and, when a message key is present, sent with its code to PickzonAppUtils.checkAPIRespnse.
 * All other statuses publish body() to the LiveData. Transport failures are only logged.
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

class ClipsModelErrorCallback2(private val clipsResponse: MutableLiveData<ErrorResponse>) : Callback<ErrorResponse> {
    override fun onFailure(call: Call<ErrorResponse>, t: Throwable) {
        Log.e("VideoError", "......", t)
    }
    override fun onResponse(call: Call<ErrorResponse>, response: Response<ErrorResponse>) {
        // && binds tighter than ||, so this reads as three separate checks, each pairing the
        // non-null test with one status.
        if (response != null && response.raw().code == 400 || response != null && response.raw().code == 401 || response != null && response.raw().code == 404) {
            if (!response.isSuccessful) {
                val errorBody: ResponseBody? = response.errorBody()
                try {
                    // The body stream can be read once, so the text is held for both parsing and
                    // reporting.
                    val errorBodyString = errorBody?.string()
                    val jObjError = errorBodyString?.let { JSONObject(it) }
                    // Error text lacking a message key leaves both the handler and the LiveData
                    // untouched.
                    if (jObjError!!.has("message")) {
                        val errorMessage = jObjError.getString("message")
                        PickzonAppUtils.checkAPIRespnse(response.raw().code, errorBodyString!!, CoreController.mcontext, false)
                    }
                } catch (e: JSONException) {
                    // Non-JSON error text is printed to the log and nothing else happens.
                    e.printStackTrace()

                }
            }
        } else {
            // Example: a 500 lands here and publishes null, since body() is null outside 2xx.
            clipsResponse.value = response.body()
        }
    }
}
