/*
 * Publishes a ReferUserQRCode from a Retrofit reply and treats 400 and 401 specially. For those
 * codes, the message from the JSON error body is shown as a long snackbar through SnackbarHelper
 * and the LiveData is set to null. Other statuses publish response.body(), and transport failures
 * are only logged.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.ReferUserQRCode
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The context is used only to build the snackbar view for error messages.
 */
internal class  GetProfileCallback(private val context: Context, private val profileResponse: MutableLiveData<ReferUserQRCode>): Callback<ReferUserQRCode> {
    override fun onResponse(call: Call<ReferUserQRCode?>,response: Response<ReferUserQRCode?>) {
        try{
            val a = response.raw()
            if (a.code == 400 || a.code == 401)
            {
                if (!response.isSuccessful) {
                    try {
                        val array = JSONObject(response.errorBody()!!.string())
                        if (array.has("message"))
                        {
                            val message = array.getString("message")
                            val snack = SnackbarHelper.setView(context)
                            SnackbarHelper.setMessageLong(snack,message,false)
                        }
                        // Reached only when parsing succeeds; a malformed error body raises
                        // JSONException first and leaves the LiveData unchanged.
                        profileResponse.value = null
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
            else
            {
                // Other non-2xx codes, such as 500, also land here and publish a null body.
                profileResponse.value = response.body()
            }
        }
        catch (e:Exception){
            e.printStackTrace()
        }


    }

    override fun onFailure(call: Call<ReferUserQRCode?>, t: Throwable) {
        Log.i("onFailure", "${call}.....${t.message}......$t")
    }
}
