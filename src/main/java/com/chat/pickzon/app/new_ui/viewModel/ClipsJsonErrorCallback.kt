/*
 * Feeds page category responses to a LiveData and reacts to 400, 401 and 404 by parsing the error
 * body as JSON, calling PickzonAppUtils.checkAPIRespnse only when it carries a message field. On
 * that error path the LiveData is never written, so observers keep their previous value.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.PageCategoryModel
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Publishes parsed page categories; 400, 401 and 404 go to PickzonAppUtils.checkAPIRespnse instead of the
 * LiveData.
 */
class ClipsJsonErrorCallback(private val clipsResponse: MutableLiveData<PageCategoryModel>) :
    Callback<PageCategoryModel> {
    override fun onFailure(call: Call<PageCategoryModel>, t: Throwable) {
        Log.v("VideoError", "......" + t)
    }

    override fun onResponse(call: Call<PageCategoryModel>?, response: Response<PageCategoryModel>?) {

        if (response != null && (response.code() == 400 || response.code() == 401 || response.code() == 404)) {
            if (!response.isSuccessful) {
                val responseBody = response.errorBody()
                try {
                    // the error body can only be read once
                    val errorText = responseBody?.string()
                    val jsonObject = JSONObject(errorText)
                    // An error body without a message key is dropped without further action.
                    if (jsonObject.has("message")) {
                        jsonObject.getString("message")
                        PickzonAppUtils.checkAPIRespnse(
                            response.code(),
                            errorText!!,
                            CoreController.mcontext,
                            false
                        )
                    }
                } catch (e: JSONException) {
                    // A body that is not valid JSON ends here, already read, with no call to
                    // checkAPIRespnse.
                    e.printStackTrace()

                }


            }
        } else {
            // Codes other than those three, including 500, publish body(), which is null for
            // unsuccessful responses.
            clipsResponse.value = response!!.body()

        }


    }
}
