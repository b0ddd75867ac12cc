/*
 * Receives a Retrofit reply and publishes its untyped body to the LiveData passed in by the owner.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ChatDetailsCallback(private val chatDetails: MutableLiveData<Any>): Callback<Any> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // Non-2xx replies have a null body, so observers then receive null.
        chatDetails.value = response.body()
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {}
}
