/*
 * Delivers the raw ResponseBody of a like request to a LiveData. A 400, 401 or 404 reply whose
 * error body is JSON with a message key goes to PickzonAppUtils.checkAPIRespnse and leaves the
 * LiveData unchanged. An unparseable error body, and every other status, posts body() instead.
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

class FeedLikeCallback(private val feedLikeResponse: MutableLiveData<ResponseBody>) : Callback<ResponseBody> {
    override fun onResponse(
        call: Call<ResponseBody>,
        response: Response<ResponseBody>
    ) {
        val myError = response.errorBody()
        val myReq = response.raw()
        val internalCode = myReq.code
        when (internalCode) {
            400, 401,404 -> {
                // Client errors go to the shared handler only when the body carries a message
                if (!response.isSuccessful) {
                    try {
                        // The error stream is read once into text, because it cannot be consumed
                        // twice, and the same text is passed to the handler.
                        val errorText = myError!!.string()
                        val jObjError = JSONObject(errorText)
                        if (jObjError.has("message")) {
                            jObjError.getString("message")
                            val errorResponse = errorText
                            PickzonAppUtils.checkAPIRespnse(internalCode, errorResponse, CoreController.mcontext, false)
                        }
                    } catch (ex: JSONException) {
                        ex.printStackTrace()
                        // Example: a 404 with a plain-text body fails JSON parsing, so null (the
                        // body() of an error reply) is posted and observers still get a signal.
                        feedLikeResponse.value = response.body()
                    }
                }else{
                    feedLikeResponse.value = response.body()
                }
            }else->{
                    feedLikeResponse.value = response.body()
            }
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
    }

}
