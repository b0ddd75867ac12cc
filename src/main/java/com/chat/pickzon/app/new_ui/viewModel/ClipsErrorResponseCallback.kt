/*
 * Handles a call that returns a raw ResponseBody. For a failed 400, 401 or 404 response it reads
 * the error text as JSON before passing the status and text on.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * Publishes the raw body to clipsResponse. Statuses 400, 401 and 404 go to
 * PickzonAppUtils.checkAPIRespnse instead and never update the LiveData.
 */
class ClipsErrorResponseCallback(private val clipsResponse: MutableLiveData<ResponseBody>) :
    Callback<ResponseBody> {
    override fun onFailure(
        call: Call<ResponseBody>,
        t: Throwable
    ) {
        // Transport failures are only logged under the VideoError tag and never reach the
        // LiveData.
        Log.e("VideoError", "......", t)
    }

    override fun onResponse(
        call: Call<ResponseBody>,
        response: Response<ResponseBody>
    ) {
        // Example: a 401 whose JSON text holds a message key reaches checkAPIRespnse(401, text,
        // context, false). A 503 falls to the else branch and publishes null, since body() is
        // empty outside 2xx.
        if (response.raw().code == 400 || response.raw().code == 401 || response.raw().code == 404) {
            if (!response.isSuccessful) {
                val errorBody: ResponseBody? = response.errorBody()
                try {
                    // string() drains the stream, so the text is captured once and reused for the
                    // handler.
                    val errorText = errorBody?.string()
                    val jObjError = errorText?.let { JSONObject(it) }
                    // Error JSON lacking a message key produces neither a report nor a LiveData
                    // update.
                    if (jObjError!!.has("message")) {
                        val errorMessage = jObjError.getString("message")
                        PickzonAppUtils.checkAPIRespnse(
                            response.raw().code,
                            errorText!!,
                            CoreController.mcontext,false
                        )
                    }
                } catch (e: JSONException) {
                    // Malformed JSON is printed to the log and otherwise ignored.
                    e.printStackTrace()

                }
            }
        } else {
            clipsResponse.value = response.body()
        }
    }
}
