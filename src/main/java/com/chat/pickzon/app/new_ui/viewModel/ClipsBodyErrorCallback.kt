/*
 * Feeds a GroupDetailsState call into the LiveData. A failed 400, 401 or 404 response instead has
 * its error text parsed as JSON and, if it has a message key, reported through
 * PickzonAppUtils.checkAPIRespnse. Transport failures are only logged.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.group.model.GroupDetailsState
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import org.json.JSONException
import org.json.JSONObject

class ClipsBodyErrorCallback(private val clipsResponse: MutableLiveData<GroupDetailsState>) : Callback<GroupDetailsState> {
    override fun onFailure(call: Call<GroupDetailsState>, t: Throwable) {
        Log.e("VideoError", "......", t)
    }
    override fun onResponse(call: Call<GroupDetailsState>, response: Response<GroupDetailsState>) {
        // Only 400, 401 and 404 count as errors here. Any other status, including 500, publishes
        // body(), which Retrofit leaves null outside 2xx.
        if (response.raw().code == 400 || response.raw().code == 401 || response.raw().code == 404) {
            if (!response.isSuccessful) {
                val errorBody: ResponseBody? = response.errorBody()
                try {
                    // string() drains the stream, so the raw text is kept and checkAPIRespnse gets
                    // the whole body, not only the message.
                    val errorString = errorBody?.string()
                    val jObjError = errorString?.let { JSONObject(it) }
                    // Without a message key nothing is reported, and the LiveData keeps its old
                    // value.
                    if (jObjError!!.has("message")) {
                        val errorMessage = jObjError.getString("message")
                        PickzonAppUtils.checkAPIRespnse(
                            response.raw().code,
                            errorString!!,
                            CoreController.mcontext,
                            false
                        )
                    }
                } catch (e: JSONException) {
                    // Text that is not valid JSON is printed to the log and otherwise ignored.
                    e.printStackTrace()
                }
            }
        } else {
            clipsResponse.value = response.body()
        }
    }
}
