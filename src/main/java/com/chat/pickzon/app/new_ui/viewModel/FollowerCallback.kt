/*
 * Pushes a raw ResponseBody reply into a LiveData, except for 400, 401 and 404. For those codes,
 * the error JSON is parsed and, if it carries a message key, forwarded to
 * PickzonAppUtils.checkAPIRespnse, and the LiveData is not updated.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.chat.pickzon.core.CoreController

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import org.json.JSONException
import org.json.JSONObject

import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils

class FollowerCallback( private val feedLikeResponse: MutableLiveData<ResponseBody>) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val errorBody = response.errorBody()
        val raw=response.raw()
        val code = raw.code
        // body() is read before branching only for the debug logs; on 400, 401 and 404 it is null,
        // so the error log prints null.
        val otpsend = response?.body()
        if (code == 400 || code == 401 || code == 404) {
            Log.d("tag", " follower response  errror ...."+otpsend)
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
                    // Error text that is not valid JSON is only printed.
                    e.printStackTrace()
                }
            }
        } else {
            // Other statuses post body(): 200 delivers the body, while 500, for example, posts
            // null.
            feedLikeResponse.value = response. body()
            Log.d("tag", " follower response  is "+otpsend)
        }
    }

    /**
     * Failures are dropped without logging or posting.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
    }
}
