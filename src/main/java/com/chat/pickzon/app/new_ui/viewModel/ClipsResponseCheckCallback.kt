/*
 * Delivers a CountriesModel call's result to a LiveData, but handles 400, 401 and 404 separately.
 * For those codes, the error body is parsed as JSON and, when it has a message key, forwarded to
 * PickzonAppUtils.checkAPIRespnse, and the LiveData is not updated.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.chat.pickzon.app.new_ui.model_class.CountriesModel
import com.chat.pickzon.core.CoreController

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import org.json.JSONException
import org.json.JSONObject

import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils

class ClipsResponseCheckCallback(private val clipsResponse: MutableLiveData<CountriesModel>): Callback<CountriesModel> {

    override fun onFailure(call: Call<CountriesModel>, t: Throwable) {
        Log.e("VideoError","......",t)
    }

    override fun onResponse(call: Call<CountriesModel>, response: Response<CountriesModel>) {
        val code = response.raw().code
        // Every other status, 500 included, takes the else branch and posts body(), which Retrofit
        // leaves null for non-2xx replies. For example, 200 posts the model and 503 posts null.
        if (code == 400||code==401||code==404) {
            if (!response.isSuccessful()) {
                try {
                    // the error body can only be read once
                    val errorString = response.errorBody()?.string()
                    val jObjError = JSONObject(errorString)
                    if (jObjError.has("message")) {
                        val message = jObjError.getString("message")
                        PickzonAppUtils.checkAPIRespnse(
                            response.raw().code,
                            errorString,
                            CoreController.mcontext,false
                        )
                    }
                } catch (e: JSONException) {
                    // Error text that is not valid JSON is only printed, and observers get no
                    // update.
                    e.printStackTrace()
                }
            }
        } else {
            clipsResponse.value=response.body()
        }
    }
}
