/*
 * Fetches the wall post list off the main thread and exposes the posts, an error message and a
 * loading flag as LiveData. refresh calls fetchWallPost, which runs the request as a blocking call
 * in an IO coroutine, then switches to Main to publish either the posts or an error. Exceptions
 * inside the coroutine reach exceptionHandler, which passes them to onError.
 */
package com.chat.pickzon.app.new_ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.chat.pickzon.controller.Model.Api_call.ApiClient
import api.ApiService
import com.chat.pickzon.app.new_ui.model_class.FeedPost
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveViewModel() : ViewModel() {

    val userService: ApiService = ApiClient.getClient().create(ApiService::class.java)

    val wallPostData = MutableLiveData<List<FeedPost>?>()
    val usersLoadError = MutableLiveData<String?>()
    val loading = MutableLiveData<Boolean>()

    var job: Job? = null
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }


    private fun fetchWallPost() {
        loading.value = true


        // The scope is created for each call and not tied to the ViewModel, so the stored job is
        // what onCleared cancels.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {

           val result = userService.getAllWallPostData("")
           val response = result.execute()


            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    wallPostData.value = response.body()?.wallPost
                    usersLoadError.value = null
                    loading.value = false

                } else {
                    onError("Error : ${response.body()?.message} ")


                }
            }


        }
        // These run as soon as launch returns, before the request finishes; the Main block later
        // overwrites both values.
        usersLoadError.value = ""
        loading.value = false
    }


    /**
     * Uses postValue because the exception handler can call this from a background thread.
     */
    private fun onError(message: String) {
        usersLoadError.postValue(message)
        loading.postValue(false)
    }


    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }

    fun refresh() {

        fetchWallPost()

    }
}
