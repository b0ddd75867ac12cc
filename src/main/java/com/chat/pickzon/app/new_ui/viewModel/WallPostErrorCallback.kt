package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.FeedResponseV2
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback class for wall post service
 */
class WallPostErrorCallback(
    private val wallPostResponse: MutableLiveData<FeedResponseV2>
) : Callback<FeedResponseV2> {
    override fun onResponse(call: Call<FeedResponseV2>, response: Response<FeedResponseV2>) {
        val body = response.body()

        // Retrofit returns a null body for every non-2xx response; then the value is reset and
        // the error body is reported.
        if (body != null || !response.isSuccessful) {
            if (response.isSuccessful) {
                wallPostResponse.value = body
            } else {
                wallPostResponse.value = null
                val errorCode = response.raw().code
                response.errorBody()?.let {
                    PickzonAppUtils.checkAPIRespnse(errorCode, it.string(), CoreController.mcontext, false)
                }
            }
        }
    }

    /**
     * A network failure posts nothing either.
     */
    override fun onFailure(call: Call<FeedResponseV2>, t: Throwable) {
    }
}
