/*
 * Turns the results of asynchronous Retrofit calls into MutableLiveData updates: the caller
 * creates a MutableLiveData, wraps it in one of these callbacks, enqueues the call and then
 * observes the LiveData for the result. The callbacks differ mainly in how they treat status
 * codes. Some publish response.body() for every response. Some publish null on a non-2xx code and
 * pass the code to PickzonAppUtils.checkAPIRespnse. Two skip the update for 400, 401 and 404, and
 * one asks PickzonAppUtils.checkAPIResponseCode. No onFailure here sets a value, so a network
 * failure either logs or does nothing. Assigning .value requires the main thread, which holds
 * while Retrofit delivers callbacks there, as it does on Android by default.
 */
package com.chat.pickzon.app.new_ui.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.billing.CoinPlanModel
import app.billing.ExchangeCoinModel
import app.model2.FriendsResponse
import app.model2.PageInfoListResponse
import app.pagesearch.SearchPageModel
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.model_class.VerifyProfileResponse
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.core.CoreController
import download2.DownloadFeedModel
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback

/**
 * ClipsViewModel holds no state. The nested classes are not inner, so they can be built without an
 * instance, as in ClipsViewModel.ApiResponseCallback(liveData), and each one keeps only the
 * LiveData it was given.
 */
class ClipsViewModel {

    /**
     * On success the LiveData gets response.body(). Otherwise it gets null and the status code goes to
     * PickzonAppUtils.checkAPIRespnse, so observers must treat null as the error case. Failures only log
     * and leave the LiveData unchanged.
     */
    class ApiResponseCallback(private val apiResponse: MutableLiveData<ExchangeCoinModel>) : Callback<ExchangeCoinModel> {
        override fun onFailure(call: Call<ExchangeCoinModel>, t: Throwable) {
            t.printStackTrace()
            Log.v("VideoError", "......$t")
        }

        override fun onResponse(call: Call<ExchangeCoinModel>, response: retrofit2.Response<ExchangeCoinModel>) {

            if (response.isSuccessful) {
                apiResponse.value = response.body()
            } else {
                apiResponse.value = null
                val statusCode = response.code()
                // string() reads the whole error body. When there is no error body, null is passed
                // as the second argument instead of skipping the report.
                PickzonAppUtils.checkAPIRespnse(
                    statusCode,
                    response.errorBody()?.string(),
                    CoreController.mcontext,
                    false
                )
            }
        }
    }

    /**
     * Unlike the isSuccessful checks elsewhere, the rule for what counts as success lives in
     * PickzonAppUtils. No report is made on a rejected code, and network failures are dropped
     * silently.
     */
    class VerifyDataCallback(private val verifyData: MutableLiveData<VerifyProfileResponse>) : Callback<VerifyProfileResponse> {

        override fun onResponse(call: Call<VerifyProfileResponse>, response: retrofit2.Response<VerifyProfileResponse>) {
            val statusCode = response.code()
            // Success here is decided by PickzonAppUtils.checkAPIResponseCode on the status code, not by
            // isSuccessful.
            if (PickzonAppUtils.checkAPIResponseCode(statusCode)) {
                // Even when the code passes the check, body() can be null, for example on a 204,
                // so observers still see null here.
                verifyData.value = response.body()
            } else {
                verifyData.value = null
            }
        }

        /**
         * Nothing is published, so observers keep the last value and cannot tell a network failure
         * from a call still in flight.
         */
        override fun onFailure(call: Call<VerifyProfileResponse>, t: Throwable) {
        }
    }

    /**
     * For any non-2xx code Retrofit's body() is null. A 500 therefore reaches observers as null,
     * the same as a success with an empty body.
     */
    class SavePostCallback(private val getSavePostValue: MutableLiveData<DownloadFeedModel>) : Callback<DownloadFeedModel> {
        override fun onFailure(call: Call<DownloadFeedModel>, t: Throwable) {
        }

        override fun onResponse(call: Call<DownloadFeedModel>, response: retrofit2.Response<DownloadFeedModel>) {
            // There is no status check, so response.body() is published for every response, error codes
            // included.
            getSavePostValue.value = response.body()
        }
    }

    /**
     * Same rule as SavePostCallback but for FriendsResponse: every response publishes body(),
     * which is null on error codes, and failures are ignored.
     */
    class SavePostStatusCallback(private val getSavePostValue: MutableLiveData<FriendsResponse>) : Callback<FriendsResponse> {
        override fun onFailure(call: Call<FriendsResponse>, t: Throwable) {
        }

        override fun onResponse(call: Call<FriendsResponse>, response: retrofit2.Response<FriendsResponse>) {
            getSavePostValue.value = response.body()
        }
    }

    class DeleteStatusCallback(private val deleteStatus: MutableLiveData<ErrorResponse>) : Callback<ErrorResponse> {
        override fun onResponse(call: Call<ErrorResponse>, response: retrofit2.Response<ErrorResponse>) {
            // isSuccessful is true only for codes 200 to 299. A 200 publishes the parsed
            // ErrorResponse, while a 204 publishes null because Retrofit returns no body for it,
            // which looks the same as the error branch to observers.
            if (response.isSuccessful) {
                deleteStatus.value = response.body()
            } else {
                deleteStatus.value = null
                val statusCode = response.code()
                val errorResponse = response.errorBody()
                // When response.errorBody() is null the status is not reported, but null is still published.
                if (errorResponse != null) {
                    PickzonAppUtils.checkAPIRespnse(
                        statusCode,
                        errorResponse.string(),
                        CoreController.mcontext,
                        false
                    )
                }
            }
        }

        /**
         * A network failure leaves deleteStatus untouched.
         */
        override fun onFailure(call: Call<ErrorResponse>, t: Throwable) {
        }

    }

    /**
     * Typed as Any, so observers receive whatever the call's converter produced and must cast it
     * themselves. For example, a 403 publishes null, because Retrofit gives no body on errors,
     * while a 401 publishes nothing at all.
     */
    class ResponseLogCallback(private val clipsResponse: MutableLiveData<Any>) :
        Callback<Any> {
        override fun onResponse(call: Call<Any>, response: retrofit2.Response<Any>) {
            // For status 400, 401 and 404 the LiveData is not updated, so observers keep the
            // previous value. Every other code, including other error codes, publishes response.body().
            if (response.code() == 400 || response.code() == 401 || response.code() == 404) {
                response.body()
            } else {
                clipsResponse.value = response.body()
                Log.d("Tag", " Responseeeee ///// all res " + response.body())
            }
        }

        /**
         * Only logs. clipsResponse keeps its previous value.
         */
        override fun onFailure(call: Call<Any>, t: Throwable) {
            t.printStackTrace()
            Log.v("VideoError", "..Responseeeee//////////////....$t")
        }
    }

    /**
     * The same code as ResponseLogCallback, so any change to the skipped status codes has to be
     * made in both classes to keep them consistent.
     */
    class ResponseDebugLogCallback(private val clipsResponse: MutableLiveData<Any>) :
        Callback<Any> {
        override fun onResponse(call: Call<Any>, response: retrofit2.Response<Any>) {
            // Behaves the same as ResponseLogCallback: 400, 401 and 404 skip the update, and
            // everything else publishes response.body().
            if (response.code() == 400 || response.code() == 401 || response.code() == 404) {
                response.body()
            } else {
                clipsResponse.value = response.body()
                Log.d("Tag", " Responseeeee ///// all res " + response.body())
            }
        }

        /**
         * Only logs, and the LiveData is left unchanged.
         */
        override fun onFailure(call: Call<Any>, t: Throwable) {
            t.printStackTrace()
            Log.v("VideoError", "..Responseeeee//////////////....$t")
        }
    }


    /**
     * The parameters are declared nullable, but response is dereferenced with !!, so a null
     * response throws NullPointerException on the callback thread. Otherwise body() is published
     * for every status, with null for any non-2xx code.
     */
    class ClipsModelAssertCallback(private val clipsResponse: MutableLiveData<ErrorResponse>) :
        Callback<ErrorResponse> {
        override fun onResponse(call: Call<ErrorResponse>?, response: retrofit2.Response<ErrorResponse>?) {
            clipsResponse.value = response!!.body()
        }

        /**
         * Logs the failure and publishes nothing.
         */
        override fun onFailure(call: Call<ErrorResponse>, t: Throwable) {
            t.printStackTrace()
            Log.v("VideoError", "......$t")
        }
    }

    /**
     * This class, ClipsModelSimpleCallback, ClipsModelPlainCallback and ClipsModelCallback all
     * publish response.body() for every status and ignore failures.
     */
    class ClipsModelLogCallback(private val clipsResponse: MutableLiveData<ErrorResponse>) :
        Callback<ErrorResponse> {
        override fun onResponse(call: Call<ErrorResponse>, response: retrofit2.Response<ErrorResponse>) {
            clipsResponse.value = response.body()
        }

        override fun onFailure(call: Call<ErrorResponse>, t: Throwable) {
        }
    }

    /**
     * Follows the same rule as ApiResponseCallback, but for ErrorResponse, and failures are silent
     * rather than logged.
     */
    class ClipsModelErrorCallback(private val clipsResponse: MutableLiveData<ErrorResponse>) :
        Callback<ErrorResponse> {
        override fun onResponse(call: Call<ErrorResponse>, response: retrofit2.Response<ErrorResponse>) {

            if (response.isSuccessful) {
                clipsResponse.value = response.body()
            } else {
                clipsResponse.value = null
                val statusCode = response.code()
                // Unlike DeleteStatusCallback and ClipsFeedCallback, this reports the status even
                // when there is no error body, passing null as the text.
                PickzonAppUtils.checkAPIRespnse(
                    statusCode,
                    response.errorBody()?.string(),
                    CoreController.mcontext,
                    false
                )
            }
        }

        override fun onFailure(call: Call<ErrorResponse>, t: Throwable) {
        }
    }

    class ClipsModelSimpleCallback(private val clipsResponse: MutableLiveData<ErrorResponse>) :
        Callback<ErrorResponse> {
        override fun onResponse(call: Call<ErrorResponse>, response: retrofit2.Response<ErrorResponse>) {

            clipsResponse.value = response.body()

        }

        override fun onFailure(call: Call<ErrorResponse>, t: Throwable) {
        }
    }

    class ClipsModelPlainCallback(private val clipsResponse: MutableLiveData<ErrorResponse>) :
        Callback<ErrorResponse> {
        override fun onResponse(call: Call<ErrorResponse>, response: retrofit2.Response<ErrorResponse>) {
            clipsResponse.value = response.body()
        }

        override fun onFailure(call: Call<ErrorResponse>, t: Throwable) {
        }
    }

    class ClipsModelCallback(private val clipsResponse: MutableLiveData<ErrorResponse>) :
        Callback<ErrorResponse> {
        override fun onResponse(call: Call<ErrorResponse>, response: retrofit2.Response<ErrorResponse>) {
            clipsResponse.value = response.body()
        }

        override fun onFailure(call: Call<ErrorResponse>, t: Throwable) {
        }
    }

    /**
     * Same rule as DeleteStatusCallback: null is published on an unsuccessful response, and
     * reporting is skipped when response.errorBody() is null.
     */
    class ClipsFeedCallback(private val clipsResponse: MutableLiveData<ResponseBody>) :
        Callback<ResponseBody> {
        /**
         * The published ResponseBody is OkHttp's raw stream, which can be consumed once. The
         * observer that first calls string() or bytes() on it uses it up.
         */
        override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {

            if (response.isSuccessful) {
                clipsResponse.value = response.body()
            } else {
                // null is assigned before the report, so observers see the failure even when
                // errorBody() is null and no report follows.
                clipsResponse.value = null
                val statusCode = response.code()
                val errorResponse = response.errorBody()
                if (errorResponse != null) {
                    PickzonAppUtils.checkAPIRespnse(
                        statusCode,
                        errorResponse.string(),
                        CoreController.mcontext,
                        false
                    )
                }
            }

        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        }

    }

    /**
     * This class, ClipsFeedPlainCallback and ClipsFeedValueCallback publish response.body() without
     * checking the status.
     */
    class ClipsFeedSimpleCallback(private val clipsResponse: MutableLiveData<ResponseBody>) :
        Callback<ResponseBody> {
        /**
         * A non-2xx code publishes null, because Retrofit gives no success body then, and the code
         * is not reported anywhere.
         */
        override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
            clipsResponse.value = response.body()
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        }

    }

    class ClipsFeedPlainCallback(private val clipsResponse: MutableLiveData<ResponseBody>) :
        Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
            clipsResponse.value = response.body()
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        }
    }

    /**
     * Behaves like ClipsFeedPlainCallback. The raw ResponseBody goes to observers unread, so they
     * must consume it themselves.
     */
    class ClipsFeedValueCallback(private val clipsResponse: MutableLiveData<ResponseBody>) :
        Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
            clipsResponse.value = response.body()
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        }
    }

    /**
     * Follows ApiResponseCallback's rule for PageInfoListResponse: body() on 2xx, otherwise null
     * plus a report of the status code. Failures are logged only.
     */
    class ApiResponseAlbumCallback(private val clipsResponse: MutableLiveData<PageInfoListResponse>) : Callback<PageInfoListResponse> {
        override fun onFailure(call: Call<PageInfoListResponse>, t: Throwable) {
            t.printStackTrace()
            Log.v("VideoError", "......$t")
        }

        override fun onResponse(call: Call<PageInfoListResponse>, response: retrofit2.Response<PageInfoListResponse>) {

            if (response.isSuccessful) {
                clipsResponse.value = response.body()
            } else {
                clipsResponse.value = null
                val statusCode = response.code()
                PickzonAppUtils.checkAPIRespnse(statusCode,
                    response.errorBody()?.string(), CoreController.mcontext, false)
            }
        }


    }

    /**
     * Follows the same rule for CoinPlanModel: a 2xx publishes body(), any other code publishes
     * null and is reported, and failures are only logged.
     */
    class ApiResponseDetailCallback(private val apiResponse: MutableLiveData<CoinPlanModel>) : Callback<CoinPlanModel> {
        override fun onFailure(call: Call<CoinPlanModel>, t: Throwable) {
            t.printStackTrace()
            Log.v("VideoError", "......$t")
        }

        override fun onResponse(call: Call<CoinPlanModel>, response: retrofit2.Response<CoinPlanModel>) {

            if (response.isSuccessful) {
                apiResponse.value = response.body()
            } else {
                apiResponse.value = null
                val statusCode = response.code()
                PickzonAppUtils.checkAPIRespnse(
                    statusCode,
                    response.errorBody()?.string(),
                    CoreController.mcontext,
                    false
                )
            }
        }
    }

    /**
     * response.body() is published for every status, and failures are only logged.
     */
    class ClipsErrorLogCallback(private val clipsResponse: MutableLiveData<SearchPageModel>) : Callback<SearchPageModel> {
        override fun onFailure(call: Call<SearchPageModel>, t: Throwable) {
            t.printStackTrace()
            Log.v("VideoError", "......$t")
        }

        /**
         * A non-2xx code reaches observers as null with no report, so they cannot tell it apart
         * from an empty successful search.
         */
        override fun onResponse(call: Call<SearchPageModel>, response: retrofit2.Response<SearchPageModel>) {

            clipsResponse.value = response.body()

        }


    }

    /**
     * response.body() is published without a status check, and failures leave the LiveData unchanged.
     */
    class LikeDislikeCallback(private val likeDislike: MutableLiveData<ResponseBody>) : Callback<ResponseBody> {
        /**
         * A failed status, for example a 500, reaches observers as null. A network failure reaches
         * them as no update at all, so only the first case is visible.
         */
        override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
            likeDislike.value = response.body()
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        }
    }

}
