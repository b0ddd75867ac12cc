/*
 * Handles the answer to a DownloadFeedModel request without changing any state. Every unsuccessful
 * response ends the call early. For a successful one, only the body's status is examined.
 * Exceptions at either level are caught and printed.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed

import androidx.appcompat.widget.OutlinedExpressions
import com.google.gson.Gson
import download2.DownloadFeedModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback for a DownloadFeedModel request. Transport failures go to OutlinedExpressions.logCallFailure together with
 * the throwable.
 */
class StatusCallback: Callback<DownloadFeedModel> {
    override fun onFailure(call: Call<DownloadFeedModel>, t: Throwable) {
        OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "VideoError")
    }

    override fun onResponse(
        call: Call<DownloadFeedModel>,
        response: Response<DownloadFeedModel>,
    ) {
        try {
            // 400 and 401 return the same way as every other unsuccessful code handled below.
            if (!response.isSuccessful) {
                if (response.code() == 400 || response.code() == 401) {

                    return

                }
            }
            if (!response.isSuccessful) {

                return
            }

            val jsonModelResponse = response.body()

            // A successful response can still carry a null body, which is skipped.
            if (jsonModelResponse != null) {

                try {
                    val gson = Gson()
                    when (jsonModelResponse.status) {
                        1 -> {}
                        -1 -> {}
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
