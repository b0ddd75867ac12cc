/*
 * Delivers a notification-list response into the given live data. On success it posts the body. On
 * any other status it posts null and, when an error body exists, reports the code and text to
 * PickzonAppUtils.checkAPIRespnse.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.NotificationListResponse
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeedNotificationCallback2(private val feedNotification : MutableLiveData<NotificationListResponse>) : Callback<NotificationListResponse> {
    override fun onResponse(call: Call<NotificationListResponse>, response: Response<NotificationListResponse>) {
        if (response.isSuccessful) {
            feedNotification.value = response.body()
        } else {
            feedNotification.value = null
            response.errorBody()?.let {
                PickzonAppUtils.checkAPIRespnse(response.code(), it.string(), CoreController.mcontext, false)
            }
        }
    }

    /**
     * A transport failure is neither logged nor posted, so observers keep the last value they saw.
     */
    override fun onFailure(call: Call<NotificationListResponse>, t: Throwable) {

    }
}
