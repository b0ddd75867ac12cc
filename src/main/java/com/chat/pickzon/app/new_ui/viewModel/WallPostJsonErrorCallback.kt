/*
 * Delivers page wall responses to a LiveData and, on 400, 401 or 404, parses the error body as
 * JSON and calls PickzonAppUtils.checkAPIRespnse when it holds a message field. Only non-null
 * bodies are published, so errors and failures leave the previous value.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import app.group.model.PageWallResponse
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WallPostJsonErrorCallback(private val wallPostResponse: MutableLiveData<PageWallResponse>) :
    Callback<PageWallResponse> {
    override fun onFailure(call: Call<PageWallResponse>, t: Throwable) {
        Log.d("tag", "grouppp er " + t.message)
    }

    override fun onResponse(call: Call<PageWallResponse>, response: Response<PageWallResponse>) {

        // Captured up front; it is null for 2xx responses and read only on the error path.
        var responseBody = response.errorBody()
        // Plain let, not ?.let, so the block runs even when body() is null.
        response.body().let {

            if (response.code() == 400 || response.code() == 401 || response.code() == 404) {

                if (!response.isSuccessful) {
                    try {
                        // the error body can only be read once
                        val errorText = responseBody!!.string()
                        val jsonObject = JSONObject(errorText)
                        if (jsonObject.has("message")) {
                            jsonObject.getString("message")
                            PickzonAppUtils.checkAPIRespnse(
                                response.code(),
                                errorText,
                                CoreController.mcontext,
                                false
                            )
                        }
                    } catch (e: JSONException) {
                        // Error text that is not JSON ends here without reaching checkAPIRespnse.
                        Log.d("tag", "grouppp err " + e.message)
                        e.printStackTrace()

                    }
                }
            } else {
                // Other error codes such as 500 have a null body and publish nothing.
                if (it != null) wallPostResponse.value = it

            }
        }


    }
}
