/*
 * Routes a raw ResponseBody Retrofit reply by HTTP status. For 400, 401 and 404, the error body is
 * parsed as JSON and passed to checkAPIRespnse. Every other status publishes response.body() to
 * LiveData. Any exception inside onResponse is caught and printed.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.core.CoreController
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils.checkAPIRespnse
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class  GetCommentCallback(private val getCommentData: MutableLiveData<ResponseBody>): Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
        val c = response.errorBody()
        val a = response.raw()
        try{
            // For these three codes the LiveData is not updated at all; a 500, for example, goes
            // to the else branch instead and publishes a null body.
            if (a.code == 400 || a.code == 401 || a.code == 404)
            {
                if (!response.isSuccessful) {
                    try {
                        // the error body can be read only once
                        val errorText = c!!.string()
                        val array = JSONObject(errorText)
                        // checkAPIRespnse is called only when the JSON error has a message key,
                        // and it receives the whole error text rather than that message.
                        if (array.has("message"))
                        {
                            val message = array.getString("message")
                            checkAPIRespnse(a.code,errorText, CoreController.mcontext,false)
                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
            else
            {
                getCommentData.value = response.body()
            }
        }
        catch (e:Exception){
            e.printStackTrace()
        }

    }

    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {}
}
