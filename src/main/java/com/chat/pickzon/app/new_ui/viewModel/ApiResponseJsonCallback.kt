/*
 * Routes a Retrofit MuteNotificationNewModel response by HTTP status. Statuses 400, 401 and 404
 * have their error body parsed as JSON and reported through PickzonAppUtils.checkAPIRespnse. Every
 * other status, 2xx or not, posts response.body() into the LiveData.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import app.mitebex.MuteNotificationNewModel
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiResponseJsonCallback(
    private val apiResponse: MutableLiveData<MuteNotificationNewModel>
) : Callback<MuteNotificationNewModel> {

    override fun onFailure(call: Call<MuteNotificationNewModel>, t: Throwable) {
        Log.v("VideoError", "......$t")
    }

    override fun onResponse(call: Call<MuteNotificationNewModel>, response: Response<MuteNotificationNewModel>) {

        val errorBody = response.errorBody()
        val errorCode = response.raw().code

        // For these three codes the LiveData is never updated, so observers keep their previous
        // value.
        if (errorCode == 400 || errorCode == 401 || errorCode == 404) {
            if (!response.isSuccessful) {
                try {
                    // the error body can only be read once
                    val errorString = errorBody!!.string()
                    val jsonObj = JSONObject(errorString)
                    // Only error JSON with a message key is reported; malformed JSON is caught and
                    // its stack trace printed.
                    if (jsonObj.has("message")) {
                        val message = jsonObj.getString("message")
                        val mErrorCode = response.raw().code
                        PickzonAppUtils.checkAPIRespnse(mErrorCode, errorString, CoreController.mcontext, false)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        } else {
            // Non-2xx statuses outside the three above, such as 500, also reach here; their body
            // is null, so null is posted.
            apiResponse.value = response.body()
        }
    }
}
