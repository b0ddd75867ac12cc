/*
 * Pushes the ChatSummary body of each Retrofit reply into the supplied LiveData; onFailure sets
 * nothing, so observers see no change on a transport failure.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.chat.pickzon.app.new_ui.model_class.ChatSummary
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ChatListCallback(private val chatList: MutableLiveData<ChatSummary>): Callback<ChatSummary> {
    override fun onResponse(call: Call<ChatSummary?>, response: Response<ChatSummary?>) {
        // Assigning value rather than postValue requires this callback to run on the main thread.
        chatList.value = response.body()
    }

    override fun onFailure(call: Call<ChatSummary?>, t: Throwable) {}
}
