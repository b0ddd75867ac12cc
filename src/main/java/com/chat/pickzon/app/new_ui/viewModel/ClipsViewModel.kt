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
import com.chat.pickzon.app.new_ui.utils.AppUtils
import com.chat.pickzon.core.CoreController
import download2.DownloadFeedModel
import fh.f0_2
import ii.b_2
import ii.d_2

/**
 * Each nested class pushes one call's result into a MutableLiveData passed in by the caller.
 * Setting value is only allowed on the main thread, so these callbacks must run there.
 */
class ClipsViewModel {

    /**
     * On success the LiveData gets response.b. Otherwise it gets null and the status code goes to
     * AppUtils.checkAPIRespnse, so observers must treat null as the error case. Failures only log
     * and leave the LiveData unchanged.
     */
    class ApiResponseCallback(private val apiResponse: MutableLiveData<ExchangeCoinModel>) : d_2<ExchangeCoinModel> {
        override fun onFailure(call: b_2<ExchangeCoinModel>, t: Throwable) {
            t.printStackTrace()
            Log.v("VideoError", "......$t")
        }

        override fun onResponse(call: b_2<ExchangeCoinModel>, response: ii.n_2<ExchangeCoinModel>) {

            if (response.isSuccessful) {
                apiResponse.value = response.b
            } else {
                // Null is published before the error handling runs, so observers are notified even
                // if that step throws.
                apiResponse.value = null
                val statusCode = response.a.f
                AppUtils.checkAPIRespnse(
                    statusCode,
                    response.c.z(),
                    CoreController.mcontext,
                    false
                )
            }
        }
    }

    class VerifyDataCallback(private val verifyData: MutableLiveData<VerifyProfileResponse>) : d_2<VerifyProfileResponse> {

        override fun onResponse(call: b_2<VerifyProfileResponse>, response: ii.n_2<VerifyProfileResponse>) {
            val statusCode = response.a.f
            // Success here is decided by AppUtils.checkAPIResponseCode on the status code, not by
            // isSuccessful.
            if (AppUtils.checkAPIResponseCode(statusCode)) {
                verifyData.value = response.b
            } else {
                verifyData.value = null
            }
        }

        /**
         * On failure the LiveData keeps its previous value, and observers get no signal.
         */
        override fun onFailure(call: b_2<VerifyProfileResponse>, t: Throwable) {
        }
    }

    class SavePostCallback(private val getSavePostValue: MutableLiveData<DownloadFeedModel>) : d_2<DownloadFeedModel> {
        override fun onFailure(call: b_2<DownloadFeedModel>, t: Throwable) {
        }

        override fun onResponse(call: b_2<DownloadFeedModel>, response: ii.n_2<DownloadFeedModel>) {
            // There is no status check, so response.b is published for every response, error codes
            // included.
            getSavePostValue.value = response.b
        }
    }

    class SavePostStatusCallback(private val getSavePostValue: MutableLiveData<FriendsResponse>) : d_2<FriendsResponse> {
        override fun onFailure(call: b_2<FriendsResponse>, t: Throwable) {
        }

        override fun onResponse(call: b_2<FriendsResponse>, response: ii.n_2<FriendsResponse>) {
            getSavePostValue.value = response.b
        }
    }

    class DeleteStatusCallback(private val deleteStatus: MutableLiveData<ErrorResponse>) : d_2<ErrorResponse> {
        override fun onResponse(call: b_2<ErrorResponse>, response: ii.n_2<ErrorResponse>) {
            if (response.isSuccessful) {
                deleteStatus.value = response.b
            } else {
                deleteStatus.value = null
                val statusCode = response.a.f
                val errorResponse = response.c
                // When response.c is null the status is not reported, but null is still published.
                if (errorResponse != null) {
                    AppUtils.checkAPIRespnse(
                        statusCode,
                        errorResponse.z(),
                        CoreController.mcontext,
                        false
                    )
                }
            }
        }

        override fun onFailure(call: b_2<ErrorResponse>, t: Throwable) {
        }

    }

    class ResponseLogCallback(private val clipsResponse: MutableLiveData<Any>) :
        d_2<Any> {
        override fun onResponse(call: b_2<Any>, response: ii.n_2<Any>) {
            // For status 400, 401 and 404 the LiveData is not updated, so observers keep the
            // previous value. Every other code, including other error codes, publishes response.b.
            if (response.a.f == 400 || response.a.f == 401 || response.a.f == 404) {
                response.b()
            } else {
                clipsResponse.value = response.b
                Log.d("Tag", " Responseeeee ///// all res " + response.b)
            }
        }

        override fun onFailure(call: b_2<Any>, t: Throwable) {
            t.printStackTrace()
            Log.v("VideoError", "..Responseeeee//////////////....$t")
        }
    }

    class ResponseDebugLogCallback(private val clipsResponse: MutableLiveData<Any>) :
        d_2<Any> {
        override fun onResponse(call: b_2<Any>, response: ii.n_2<Any>) {
            // Behaves the same as ResponseLogCallback: 400, 401 and 404 skip the update, and
            // everything else publishes response.b.
            if (response.a.f == 400 || response.a.f == 401 || response.a.f == 404) {
                response.b()
            } else {
                clipsResponse.value = response.b
                Log.d("Tag", " Responseeeee ///// all res " + response.b)
            }
        }

        override fun onFailure(call: b_2<Any>, t: Throwable) {
            t.printStackTrace()
            Log.v("VideoError", "..Responseeeee//////////////....$t")
        }
    }


    class ClipsModelAssertCallback(private val clipsResponse: MutableLiveData<ErrorResponse>) :
        d_2<ErrorResponse> {
        override fun onResponse(call: b_2<ErrorResponse>?, response: ii.n_2<ErrorResponse>?) {
            // The parameters are nullable, but response!! throws a NullPointerException if
            // response is null.
            clipsResponse.value = response!!.b
        }

        override fun onFailure(call: b_2<ErrorResponse>, t: Throwable) {
            t.printStackTrace()
            Log.v("VideoError", "......$t")
        }
    }

    /**
     * This class, ClipsModelSimpleCallback, ClipsModelPlainCallback and ClipsModelCallback all
     * publish response.b for every status and ignore failures.
     */
    class ClipsModelLogCallback(private val clipsResponse: MutableLiveData<ErrorResponse>) :
        d_2<ErrorResponse> {
        override fun onResponse(call: b_2<ErrorResponse>, response: ii.n_2<ErrorResponse>) {
            clipsResponse.value = response.b
        }

        override fun onFailure(call: b_2<ErrorResponse>, t: Throwable) {
        }
    }

    class ClipsModelErrorCallback(private val clipsResponse: MutableLiveData<ErrorResponse>) :
        d_2<ErrorResponse> {
        override fun onResponse(call: b_2<ErrorResponse>, response: ii.n_2<ErrorResponse>) {

            if (response.isSuccessful) {
                clipsResponse.value = response.b
            } else {
                clipsResponse.value = null
                val statusCode = response.a.f
                AppUtils.checkAPIRespnse(
                    statusCode,
                    response.c.z(),
                    CoreController.mcontext,
                    false
                )
            }
        }

        override fun onFailure(call: b_2<ErrorResponse>, t: Throwable) {
        }
    }

    class ClipsModelSimpleCallback(private val clipsResponse: MutableLiveData<ErrorResponse>) :
        d_2<ErrorResponse> {
        override fun onResponse(call: b_2<ErrorResponse>, response: ii.n_2<ErrorResponse>) {

            clipsResponse.value = response.b

        }

        override fun onFailure(call: b_2<ErrorResponse>, t: Throwable) {
        }
    }

    class ClipsModelPlainCallback(private val clipsResponse: MutableLiveData<ErrorResponse>) :
        d_2<ErrorResponse> {
        override fun onResponse(call: b_2<ErrorResponse>, response: ii.n_2<ErrorResponse>) {
            clipsResponse.value = response.b
        }

        override fun onFailure(call: b_2<ErrorResponse>, t: Throwable) {
        }
    }

    class ClipsModelCallback(private val clipsResponse: MutableLiveData<ErrorResponse>) :
        d_2<ErrorResponse> {
        override fun onResponse(call: b_2<ErrorResponse>, response: ii.n_2<ErrorResponse>) {
            clipsResponse.value = response.b
        }

        override fun onFailure(call: b_2<ErrorResponse>, t: Throwable) {
        }
    }

    /**
     * Same rule as DeleteStatusCallback: null is published on an unsuccessful response, and
     * reporting is skipped when response.c is null.
     */
    class ClipsFeedCallback(private val clipsResponse: MutableLiveData<f0_2>) :
        d_2<f0_2> {
        override fun onResponse(call: b_2<f0_2>, response: ii.n_2<f0_2>) {

            if (response.isSuccessful) {
                clipsResponse.value = response.b
            } else {
                clipsResponse.value = null
                val statusCode = response.a.f
                val errorResponse = response.c
                if (errorResponse != null) {
                    AppUtils.checkAPIRespnse(
                        statusCode,
                        errorResponse.z(),
                        CoreController.mcontext,
                        false
                    )
                }
            }

        }

        override fun onFailure(call: b_2<f0_2>, t: Throwable) {
        }

    }

    /**
     * This class, ClipsFeedPlainCallback and ClipsFeedValueCallback publish response.b without
     * checking the status.
     */
    class ClipsFeedSimpleCallback(private val clipsResponse: MutableLiveData<f0_2>) :
        d_2<f0_2> {
        override fun onResponse(call: b_2<f0_2>, response: ii.n_2<f0_2>) {
            clipsResponse.value = response.b
        }

        override fun onFailure(call: b_2<f0_2>, t: Throwable) {
        }

    }

    class ClipsFeedPlainCallback(private val clipsResponse: MutableLiveData<f0_2>) :
        d_2<f0_2> {
        override fun onResponse(call: b_2<f0_2>, response: ii.n_2<f0_2>) {
            clipsResponse.value = response.b
        }

        override fun onFailure(call: b_2<f0_2>, t: Throwable) {
        }
    }

    class ClipsFeedValueCallback(private val clipsResponse: MutableLiveData<f0_2>) :
        d_2<f0_2> {
        override fun onResponse(call: b_2<f0_2>, response: ii.n_2<f0_2>) {
            clipsResponse.value = response.b
        }

        override fun onFailure(call: b_2<f0_2>, t: Throwable) {
        }
    }

    /**
     * Same success and error rule as ApiResponseCallback, with null published before
     * checkAPIRespnse.
     */
    class ApiResponseAlbumCallback(private val clipsResponse: MutableLiveData<PageInfoListResponse>) : d_2<PageInfoListResponse> {
        override fun onFailure(call: b_2<PageInfoListResponse>, t: Throwable) {
            t.printStackTrace()
            Log.v("VideoError", "......$t")
        }

        override fun onResponse(call: b_2<PageInfoListResponse>, response: ii.n_2<PageInfoListResponse>) {

            if (response.isSuccessful) {
                clipsResponse.value = response.b
            } else {
                clipsResponse.value = null
                val statusCode = response.a.f
                AppUtils.checkAPIRespnse(statusCode,
                    response.c.z(), CoreController.mcontext, false)
            }
        }


    }

    /**
     * Same success and error rule as ApiResponseCallback.
     */
    class ApiResponseDetailCallback(private val apiResponse: MutableLiveData<CoinPlanModel>) : d_2<CoinPlanModel> {
        override fun onFailure(call: b_2<CoinPlanModel>, t: Throwable) {
            t.printStackTrace()
            Log.v("VideoError", "......$t")
        }

        override fun onResponse(call: b_2<CoinPlanModel>, response: ii.n_2<CoinPlanModel>) {

            if (response.isSuccessful) {
                apiResponse.value = response.b
            } else {
                apiResponse.value = null
                val statusCode = response.a.f
                AppUtils.checkAPIRespnse(
                    statusCode,
                    response.c.z(),
                    CoreController.mcontext,
                    false
                )
            }
        }
    }

    /**
     * response.b is published for every status, and failures are only logged.
     */
    class ClipsErrorLogCallback(private val clipsResponse: MutableLiveData<SearchPageModel>) : d_2<SearchPageModel> {
        override fun onFailure(call: b_2<SearchPageModel>, t: Throwable) {
            t.printStackTrace()
            Log.v("VideoError", "......$t")
        }

        override fun onResponse(call: b_2<SearchPageModel>, response: ii.n_2<SearchPageModel>) {

            clipsResponse.value = response.b

        }


    }

    /**
     * response.b is published without a status check, and failures leave the LiveData unchanged.
     */
    class LikeDislikeCallback(private val likeDislike: MutableLiveData<f0_2>) : d_2<f0_2> {
        override fun onResponse(call: b_2<f0_2>, response: ii.n_2<f0_2>) {
            likeDislike.value = response.b
        }

        override fun onFailure(call: b_2<f0_2>, t: Throwable) {
        }
    }

}
