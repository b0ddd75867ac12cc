/*
 * Chooses what to do from the status code. For 400, 401 and 404, it parses the error text and
 * reports it to PickzonAppUtils.checkAPIRespnse when it has a "message" key, leaving the live data
 * unchanged. Every other code posts response.body(), which is null for any non-2xx code.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetCommentCallback3(private val getCommentData: MutableLiveData<ResponseBody>) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        var jsonObj: JSONObject
        // This outer catch takes exceptions the inner one does not, such as an IOException while
        // reading the error body, and only prints them.
        try {
            when(response.code()){
                400,401,404 -> {
                    if (!response.isSuccessful) {
                        try {
                            val errorBody = response.errorBody()
                            // The error body can only be read once
                            val errorText = errorBody?.string()
                            // Error text that is not a JSON object throws JSONException, so
                            // nothing is reported or posted.
                            jsonObj = JSONObject(errorText)
                            if (jsonObj.has("message")){
                                val message = jsonObj.getString("message")
                                PickzonAppUtils.checkAPIRespnse(
                                    response.code(), errorText!!, CoreController.mcontext, false)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
                else -> {
                    // Reached for 2xx and every unmatched code. A 500, for example, posts null,
                    // because Retrofit gives no body for unsuccessful responses.
                    getCommentData.value = response.body()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

    }
}
