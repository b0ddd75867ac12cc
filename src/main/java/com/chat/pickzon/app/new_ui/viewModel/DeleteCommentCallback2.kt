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

class DeleteCommentCallback2(private val deleteCommentData: MutableLiveData<ResponseBody>) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val errorBody = response.errorBody()
        val raw =response.raw()
        val code = raw.code
        // On 400, 401 and 404 the error goes to checkAPIRespnse; the LiveData gets null only
        // when the error body is not valid JSON. Other statuses, 500 included, post body(), which is null unless 2xx.
        if (code == 400||code==401||code==404) {
            if (!response.isSuccessful()) {
                try {
                    // the error body can only be read once
                    val errorString = errorBody?.string()
                    val jObjError = JSONObject(errorString)
                    if (jObjError.has("message")) {
                        val message = jObjError.getString("message")
                        // Runs only when the error JSON has a message key, and gets the whole
                        // error string rather than the extracted message.
                        PickzonAppUtils.checkAPIRespnse(
                            raw.code,
                            errorString,
                            CoreController.mcontext,false
                        )
                    }
                } catch (e: JSONException) {
                    // Malformed error JSON is printed and reported to observers as null.
                    e.printStackTrace()
                    deleteCommentData.value = null
                }
            }
        } else {
            deleteCommentData.value = response. body()
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
    }
}
