/*
 * Routes a raw ResponseBody reply into a LiveData. For 400, 401 and 404, an error body whose JSON
 * has a message key goes to PickzonAppUtils.checkAPIRespnse without updating the LiveData, and
 * malformed error JSON posts null. Every other status posts body() directly.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData

import com.chat.pickzon.core.CoreController

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import org.json.JSONException
import org.json.JSONObject

import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils

class FeedLikeCallback2(private val feedLikeResponse: MutableLiveData<ResponseBody>): Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // errorBody and raw are captured up front; the error stream itself is consumed only inside
        // the try.
        val errorBody = response.errorBody()
        val raw=response.raw()
        val code = raw.code
        // Worked cases: 200 posts the body, and 500 posts null since body() is null outside 2xx. A
        // 401 with a message key in its JSON calls checkAPIRespnse and leaves the LiveData
        // untouched.
        if (code == 400 || code == 401 || code == 404) {
            if (!response.isSuccessful()) {
                try {
                    // the error body can only be read once
                    val errorString = errorBody?.string()
                    val jObjError = JSONObject(errorString)
                    if (jObjError.has("message")) {
                        val message = jObjError.getString("message")
                        PickzonAppUtils.checkAPIRespnse(
                            raw.code,
                            errorString,
                            CoreController.mcontext,false
                        )
                    }
                } catch (e: JSONException) {
                    // Malformed error JSON is printed, and body(), which is null here, is posted.
                    e.printStackTrace()
                    feedLikeResponse.value = response.body()
                }
            } else {
                feedLikeResponse.value = response. body()
            }
        } else {
            feedLikeResponse.value = response. body()
        }
    }

    /**
     * Transport failures post nothing and are not logged.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
    }
}
