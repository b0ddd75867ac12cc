/*
 * Routes a FriendsResponse reply by HTTP status. A 400, 401 or 404 never updates the LiveData, and
 * is forwarded to PickzonAppUtils.checkAPIRespnse when its error body is JSON with a message key.
 * Every other status publishes body(), and transport failures are ignored.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import app.model2.FriendsResponse
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClipsErrorCallback(private val clipsResponse: MutableLiveData<FriendsResponse>) : Callback<FriendsResponse> {

    override fun onResponse(
        call: Call<FriendsResponse>,
        response: Response<FriendsResponse>
    ) {
        val myError = response.errorBody()
        val myReq = response.raw()

        // Example: a 500 reply takes the else branch and posts null, because body() is empty for
        // non-2xx replies, while a 200 posts the parsed list.
        when (myReq.code) {
            400, 401,404 -> {
                // Client errors go to the shared handler only when the body carries a message
                if (!response.isSuccessful) {
                    try {
                        // The error text is read into a variable once because an OkHttp body can
                        // be consumed only once, and it is reused for the handler below.
                        val errorText = myError?.string()
                        val jObjError = JSONObject(errorText)
                        if (jObjError.has("message")) {
                            jObjError.getString("message")
                            val internalCode = myReq.code
                            val errorResponse = errorText.orEmpty()
                            PickzonAppUtils.checkAPIRespnse(
                                internalCode,
                                errorResponse,
                                CoreController.mcontext,
                                false
                            )
                        }
                    } catch (ex: JSONException) {
                        // A body that is not valid JSON ends here, leaving observers without any
                        // update.
                        ex.printStackTrace()
                    }
                }
            }
            else -> {
                clipsResponse.value = response.body()
            }
        }
    }

    override fun onFailure(call: Call<FriendsResponse>, t: Throwable) {
    }

}
