/*
 * Delivers the ErrorResponse body of a Retrofit reply to LiveData and logs transport failures
 * under the VideoError tag.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ClipsCallback2(private val clipsResponse: MutableLiveData<ErrorResponse>) : Callback<ErrorResponse> {

    override fun onFailure(call: Call<ErrorResponse?>, t: Throwable) {
        // Only logging happens here; the LiveData keeps its previous value.
        Log.i("VideoError","${call}.....${t.message}......$t")
    }

    override fun onResponse(call: Call<ErrorResponse?>?, response: Response<ErrorResponse?>?) {
        // Any reply body, including null for a non-2xx status, is published as-is.
        clipsResponse.value = response!!.body()

    }
}
