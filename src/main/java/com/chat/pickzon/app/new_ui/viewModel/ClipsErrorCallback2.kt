/*
 * Chooses what to do from the status code rather than from success alone. The codes 400, 401 and
 * 404 are only parsed and possibly reported. Every other code, error codes included, is posted to
 * the live data.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Only codes other than 400, 401 and 404 post to clipsResponse. Those three go to
 * PickzonAppUtils.checkAPIRespnse and leave the live data unchanged.
 */
class ClipsErrorCallback2(private val clipsResponse : MutableLiveData<ErrorResponse>) : Callback<ErrorResponse> {
    override fun onFailure(call: Call<ErrorResponse>, t: Throwable) {
        Log.e("VideoError", "......" + t.message)
    }

    /**
     * The suppression covers the else branch, which can post a null body.
     */
    @SuppressLint("NullSafeMutableLiveData")
    override fun onResponse(call: Call<ErrorResponse>, response: Response<ErrorResponse>) {
        when(response.code()){
            400,401,404 -> {
                // Retrofit counts only 2xx codes as successful, so this check always passes for
                // the three codes matched above.
                if (!response.isSuccessful) {
                    val jsonObj: JSONObject
                    try {
                        val errorBody = response.errorBody()
                        // The error body can only be read once
                        val errorText = errorBody?.string()
                        // Text that is not a JSON object throws JSONException, which is caught
                        // below, so nothing is reported.
                        jsonObj = JSONObject(errorText)
                        // The report is made only when the error JSON has a "message" key, and it
                        // carries the whole raw text, not just that field.
                        if (jsonObj.has("message")){
                            val message = jsonObj.getString("message")
                            PickzonAppUtils.checkAPIRespnse(
                                response.code(),
                                errorText!!,
                                CoreController.mcontext,
                                false
                            )
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                // For any non-2xx code here, body() is null. A 500 response therefore posts null,
                // while a 200 response posts its parsed body.
                clipsResponse.value = response.body()
            }
        }
    }
}
