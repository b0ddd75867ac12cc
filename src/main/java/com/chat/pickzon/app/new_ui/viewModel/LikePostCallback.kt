/*
 * Publishes a LikeListResponse reply to a LiveData unless the status is 400, 401 or 404. Those
 * codes post nothing, and when their error body is JSON with a message key they are passed to
 * PickzonAppUtils.checkAPIRespnse. Every other status, including server errors, posts body(),
 * which is null for non-2xx replies. Transport failures are ignored.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.LikeListResponse
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LikePostCallback(private val likePost:MutableLiveData<LikeListResponse>) : Callback<LikeListResponse> {
    override fun onResponse(
        call: Call<LikeListResponse>,
        response: Response<LikeListResponse>
    ) {
        val myError = response.errorBody()
        val myReq = response.raw()

        // Exceptions not caught below, such as the one `!!` raises on a missing error body, are
        // printed here instead of propagating out of the callback.
        try {
            when (myReq.code) {
                400, 401,404 -> {
                    // Client errors go to the shared handler only when the body carries a message
                    if (!response.isSuccessful) {
                        try {
                            val errorText = myError!!.string()
                            val jObjError = JSONObject(errorText)
                            if (jObjError.has("message")) {
                                jObjError.getString("message")
                                val internalCode = myReq.code
                                val errorResponse = errorText
                                PickzonAppUtils.checkAPIRespnse(
                                    internalCode,
                                    errorResponse,
                                    CoreController.mcontext,
                                    false
                                )
                            }
                        } catch (ex: JSONException) {
                            // A malformed error body ends here without notifying observers.
                            ex.printStackTrace()
                        }
                    }
                }
                else -> {
                    likePost.value = response.body()
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onFailure(call: Call<LikeListResponse>, t: Throwable) {
    }

}
