/*
 * Wraps the mall endpoints of ApiService as calls that return LiveData holding the raw
 * ResponseBody. These cover categories, sub-categories and options, product and offer listings,
 * listing details, view counts, wishlists, a user's own, sold and expired listings, relisting,
 * marking sold and deleting. Each method checks its arguments, gets a service through
 * UiHelpers.createApiService, enqueues one Retrofit call and returns the holder that call will
 * fill. The class has no fields, so calls share no state and may be made in any order. Parsing the
 * body is left to whoever observes the result.
 */
package com.chat.pickzon.app.new_ui.views.activitys.mall;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import api.ApiService;

import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import unnamed.UiHelpers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every method here follows one pattern: build a new MutableLiveData, enqueue the request, and return that MutableLiveData
 * at once, before any reply arrives. Each call yields a separate MutableLiveData, so observers of an earlier
 * one never see the results of a later call. The value is set only in onResponse, from
 * response.body(), with no status check. A reply with an error status therefore passes on whatever
 * body it carries. In most methods onFailure sets nothing, so a failed request leaves its MutableLiveData without a value, and
 * an observer cannot tell it from one still in flight. addToWishList, deletUserMallListing and updateSoldItems
 * set null on failure instead, as for an error status with no body.
 */
public final class MallViewModel extends ViewModel {
    /**
     * Sends listingId, msisdn and action to the service in the order received, and action's value
     * is not checked. A null argument fails the parameter check before a holder is built or a
     * request is queued.
     */
    public final MutableLiveData<ResponseBody> addToWishList(String listingId, String msisdn, String action) {
        Intrinsics.checkNotNullParameter(listingId, "listingId");
        Intrinsics.checkNotNullParameter(msisdn, "msisdn");
        Intrinsics.checkNotNullParameter(action, "action");
        // The holder is local to this call and captured by the callback below, so the returned
        // reference is the only way to read the result.
        final MutableLiveData<ResponseBody> clipsResponse = new MutableLiveData<>();
        // createApiService is called anew on each request and no service is kept in a field. The
        // cast relies on it returning an ApiService for the class passed in.
        Object service = UiHelpers.createApiService(ApiService.class, "getClient().create(\n    \u2026intInterface::class.java)");
        ((ApiService) service).addToWishList(listingId, msisdn, action).enqueue(new Callback<ResponseBody>() {

            // setValue, unlike postValue, must run on the main thread. This relies on Retrofit's
            // Android default of delivering callbacks there. A callback executor on another thread
            // would make setValue throw IllegalStateException.
            @Override // retrofit.Callback
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // This runs for every HTTP reply, successful or not. response.body() is handed on as
                // it is, null included.
                clipsResponse.setValue(response.body());
            }

            // Retrofit calls this instead of onResponse when no HTTP reply is obtained, such as on
            // a network error or timeout.
            @Override // retrofit.Callback
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // Setting null lets observers stop waiting. The same null arrives for a failed
                // request and for a reply without a body, and the Throwable itself is not passed
                // on.
                clipsResponse.setValue(null);
            }
        });
        // Returned while the request is still queued, so reading getValue at once yields null and
        // a caller must observe it instead. An OkHttp ResponseBody can be read only once, so a
        // value redelivered to a new or re-attached observer may already be consumed.
        return clipsResponse;
    }

    /**
     * One request is sent per call. Calling again before a reply sends the same delete a second
     * time, with its own MutableLiveData.
     */
    public final MutableLiveData<ResponseBody> deletUserMallListing(String listingid) {
        // The id is the only argument sent to the service, in the form received.
        Intrinsics.checkNotNullParameter(listingid, "listingid");
        final MutableLiveData<ResponseBody> clipsResponse = new MutableLiveData<>();
        Object service = UiHelpers.createApiService(ApiService.class, "getClient().create(\n    \u2026intInterface::class.java)");
        ((ApiService) service).deletUserMallListing(listingid).enqueue(new Callback<ResponseBody>() {

            @Override // retrofit.Callback
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                clipsResponse.setValue(response.body());
            }

            @Override // retrofit.Callback
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // As in addToWishList, failure sets null. An observer that treats null as failure
                // therefore also treats an error reply with no body as failed.
                clipsResponse.setValue(null);
            }
        });
        return clipsResponse;
    }

    /**
     * Takes no arguments and calls the service's getMallCategroy. Every call sends a new request,
     * and no earlier result is reused.
     */
    public final MutableLiveData<ResponseBody> getAllCategroy() {
        final MutableLiveData<ResponseBody> clipsResponse = new MutableLiveData<>();
        Object service = UiHelpers.createApiService(ApiService.class, "getClient().create(\n    \u2026intInterface::class.java)");
        ((ApiService) service).getMallCategroy().enqueue(new Callback<ResponseBody>() {

            @Override // retrofit.Callback
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                clipsResponse.setValue(response.body());
            }

            // The Throwable is checked for null and then dropped. No value is set and nothing is
            // logged, so this holder stays without a value after a failure.
            @Override // retrofit.Callback
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
            }
        });
        return clipsResponse;
    }

    /**
     * The paging ints go to getExpireListing as pageSize then pageStart, the reverse of this
     * method's order. For example, pageStart 0 and pageSize 20 send (msisdn, 20, 0). Neither value
     * is range-checked, so zero or negative numbers reach the server as given.
     */
    public final MutableLiveData<ResponseBody> getExpireListByUserid(String msisdn, int pageStart, int pageSize) {
        Intrinsics.checkNotNullParameter(msisdn, "msisdn");
        final MutableLiveData<ResponseBody> clipsResponse = new MutableLiveData<>();
        Object service = UiHelpers.createApiService(ApiService.class, "getClient().create(\n    \u2026intInterface::class.java)");
        ((ApiService) service).getExpireListing(msisdn, pageSize, pageStart).enqueue(new Callback<ResponseBody>() {

            @Override // retrofit.Callback
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                clipsResponse.setValue(response.body());
            }

            @Override // retrofit.Callback
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
            }
        });
        return clipsResponse;
    }

    /**
     * Same swap as getExpireListByUserid: pageStart 40 with pageSize 20 reaches the service's
     * getLisitngByUserid as (msisdn, 20, 40).
     */
    public final MutableLiveData<ResponseBody> getLisitngByUserid(String msisdn, int pageStart, int pageSize) {
        Intrinsics.checkNotNullParameter(msisdn, "msisdn");
        final MutableLiveData<ResponseBody> clipsResponse = new MutableLiveData<>();
        Object service = UiHelpers.createApiService(ApiService.class, "getClient().create(\n    \u2026intInterface::class.java)");
        ((ApiService) service).getLisitngByUserid(msisdn, pageSize, pageStart).enqueue(new Callback<ResponseBody>() {

            @Override // retrofit.Callback
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                clipsResponse.setValue(response.body());
            }

            @Override // retrofit.Callback
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
            }
        });
        return clipsResponse;
    }

    /**
     * The arguments are reordered on the way out: this method takes listingId then msisdn, but the
     * service's getListingViewCounts receives msisdn then listingId. A call with ("L1", "M1")
     * gives the service ("M1", "L1").
     */
    public final MutableLiveData<ResponseBody> getListingViewCounts(String listingId, String msisdn) {
        Intrinsics.checkNotNullParameter(listingId, "listingId");
        Intrinsics.checkNotNullParameter(msisdn, "msisdn");
        final MutableLiveData<ResponseBody> clipsResponse = new MutableLiveData<>();
        Object service = UiHelpers.createApiService(ApiService.class, "getClient().create(\n    \u2026intInterface::class.java)");
        ((ApiService) service).getListingViewCounts(msisdn, listingId).enqueue(new Callback<ResponseBody>() {

            @Override // retrofit.Callback
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                clipsResponse.setValue(response.body());
            }

            @Override // retrofit.Callback
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
            }
        });
        return clipsResponse;
    }

    /**
     * Here the order is kept, msisdn then listingId in both the signature and the service call,
     * unlike getListingViewCounts.
     */
    public final MutableLiveData<ResponseBody> getMallListDetails(String msisdn, String listingId) {
        Intrinsics.checkNotNullParameter(msisdn, "msisdn");
        Intrinsics.checkNotNullParameter(listingId, "listingId");
        final MutableLiveData<ResponseBody> clipsResponse = new MutableLiveData<>();
        Object service = UiHelpers.createApiService(ApiService.class, "getClient().create(\n    \u2026intInterface::class.java)");
        ((ApiService) service).getMallListDetails(msisdn, listingId).enqueue(new Callback<ResponseBody>() {

            @Override // retrofit.Callback
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                clipsResponse.setValue(response.body());
            }

            // A failed details request sets nothing, so an observer waiting on this holder is
            // never called for it.
            @Override // retrofit.Callback
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
            }
        });
        return clipsResponse;
    }

    /**
     * Paging is passed in the order received, pageStart then pageSize, unlike the per-user list
     * methods that swap the two. For example, pageStart 0 with pageSize 10 reaches the service as
     * (listingId, 0, 10).
     */
    public final MutableLiveData<ResponseBody> getMallListDetailsRelatedByID(String listingId, int pageStart, int pageSize) {
        Intrinsics.checkNotNullParameter(listingId, "listingId");
        final MutableLiveData<ResponseBody> clipsResponse = new MutableLiveData<>();
        Object service = UiHelpers.createApiService(ApiService.class, "getClient().create(\n    \u2026intInterface::class.java)");
        ((ApiService) service).getMallListDetailsRelatedByID(listingId, pageStart, pageSize).enqueue(new Callback<ResponseBody>() {

            @Override // retrofit.Callback
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                clipsResponse.setValue(response.body());
            }

            // No value is set on failure, so a caller paging through related listings cannot tell
            // a failed page from one still loading.
            @Override // retrofit.Callback
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
            }
        });
        return clipsResponse;
    }

    /**
     * Takes no arguments and calls getMallOfferListing on the service. As in getAllCategroy, a
     * failure leaves the holder unset.
     */
    public final MutableLiveData<ResponseBody> getMallOfferCategroy() {
        final MutableLiveData<ResponseBody> clipsResponse = new MutableLiveData<>();
        Object service = UiHelpers.createApiService(ApiService.class, "getClient().create(\n    \u2026intInterface::class.java)");
        ((ApiService) service).getMallOfferListing().enqueue(new Callback<ResponseBody>() {

            @Override // retrofit.Callback
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                clipsResponse.setValue(response.body());
            }

            @Override // retrofit.Callback
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
            }
        });
        return clipsResponse;
    }

    /**
     * Each of the thirteen string filters has its own null check, so a caller with no value for a
     * filter must still pass a non-null string. The filters and both paging ints reach
     * getAllMallProductListing in the order received, with pageStart before pageSize. Prices and
     * coordinates are strings, so no numeric parsing or range check happens here.
     */
    public final MutableLiveData<ResponseBody> getMallProductListing(String msisdn, String categoryid, String categoryitem, String fromprice, String toprice, String distance, String sort, String attribute, String city, String state, String country, String latitude, String longitude, int pageStart, int pageSize) {
        Intrinsics.checkNotNullParameter(msisdn, "msisdn");
        Intrinsics.checkNotNullParameter(categoryid, "categoryid");
        Intrinsics.checkNotNullParameter(categoryitem, "categoryitem");
        Intrinsics.checkNotNullParameter(fromprice, "fromprice");
        Intrinsics.checkNotNullParameter(toprice, "toprice");
        Intrinsics.checkNotNullParameter(distance, "distance");
        Intrinsics.checkNotNullParameter(sort, "sort");
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(latitude, "latitude");
        Intrinsics.checkNotNullParameter(longitude, "longitude");
        final MutableLiveData<ResponseBody> clipsResponse = new MutableLiveData<>();
        Object service = UiHelpers.createApiService(ApiService.class, "getClient().create(\n    \u2026intInterface::class.java)");
        ((ApiService) service).getAllMallProductListing(msisdn, categoryid, categoryitem, fromprice, toprice, distance, sort, attribute, city, state, country, latitude, longitude, pageStart, pageSize).enqueue(new Callback<ResponseBody>() {

            @Override // retrofit.Callback
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                clipsResponse.setValue(response.body());
            }

            @Override // retrofit.Callback
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
            }
        });
        return clipsResponse;
    }

    /**
     * Passes categoryid to getMallSubCategory as the only argument. A failure leaves the holder
     * unset.
     */
    public final MutableLiveData<ResponseBody> getMallSubCategroy(String categoryid) {
        Intrinsics.checkNotNullParameter(categoryid, "categoryid");
        final MutableLiveData<ResponseBody> clipsResponse = new MutableLiveData<>();
        Object service = UiHelpers.createApiService(ApiService.class, "getClient().create(\n    \u2026intInterface::class.java)");
        ((ApiService) service).getMallSubCategory(categoryid).enqueue(new Callback<ResponseBody>() {

            @Override // retrofit.Callback
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                clipsResponse.setValue(response.body());
            }

            @Override // retrofit.Callback
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
            }
        });
        return clipsResponse;
    }

    /**
     * The whole request is one JSONObject, so its keys and values are not checked here. Only a
     * null object is rejected.
     */
    public final MutableLiveData<ResponseBody> getOfferProductListing(JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        final MutableLiveData<ResponseBody> clipsResponse = new MutableLiveData<>();
        Object service = UiHelpers.createApiService(ApiService.class, "getClient().create(\n    \u2026intInterface::class.java)");
        ((ApiService) service).getOfferProductlisting(jsonObject).enqueue(new Callback<ResponseBody>() {

            @Override // retrofit.Callback
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                clipsResponse.setValue(response.body());
            }

            @Override // retrofit.Callback
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
            }
        });
        return clipsResponse;
    }

    /**
     * Sends subcategoryid to getOptionSubCategoryApiCall and passes the reply body on unparsed.
     */
    public final MutableLiveData<ResponseBody> getOptionSubCategory(String subcategoryid) {
        Intrinsics.checkNotNullParameter(subcategoryid, "subcategoryid");
        final MutableLiveData<ResponseBody> clipsResponse = new MutableLiveData<>();
        Object service = UiHelpers.createApiService(ApiService.class, "getClient().create(\n    \u2026intInterface::class.java)");
        ((ApiService) service).getOptionSubCategoryApiCall(subcategoryid).enqueue(new Callback<ResponseBody>() {

            @Override // retrofit.Callback
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                clipsResponse.setValue(response.body());
            }

            @Override // retrofit.Callback
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
            }
        });
        return clipsResponse;
    }

    /**
     * As getLisitngByUserid, pageSize goes ahead of pageStart in the service call.
     */
    public final MutableLiveData<ResponseBody> getSoldUserListing(String msisdn, int pageStart, int pageSize) {
        Intrinsics.checkNotNullParameter(msisdn, "msisdn");
        final MutableLiveData<ResponseBody> clipsResponse = new MutableLiveData<>();
        Object service = UiHelpers.createApiService(ApiService.class, "getClient().create(\n    \u2026intInterface::class.java)");
        ((ApiService) service).getSoldUserListing(msisdn, pageSize, pageStart).enqueue(new Callback<ResponseBody>() {

            @Override // retrofit.Callback
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                clipsResponse.setValue(response.body());
            }

            // As in most methods here, failure sets nothing, so an observer of this holder is
            // never called for this request.
            @Override // retrofit.Callback
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
            }
        });
        return clipsResponse;
    }

    /**
     * Paging is swapped as in getSoldUserListing: pageStart 20 with pageSize 10 goes to
     * getUserWishList as (msisdn, 10, 20).
     */
    public final MutableLiveData<ResponseBody> getUserWishList(String msisdn, int pageStart, int pageSize) {
        Intrinsics.checkNotNullParameter(msisdn, "msisdn");
        final MutableLiveData<ResponseBody> clipsResponse = new MutableLiveData<>();
        Object service = UiHelpers.createApiService(ApiService.class, "getClient().create(\n    \u2026intInterface::class.java)");
        ((ApiService) service).getUserWishList(msisdn, pageSize, pageStart).enqueue(new Callback<ResponseBody>() {

            @Override // retrofit.Callback
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                clipsResponse.setValue(response.body());
            }

            @Override // retrofit.Callback
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
            }
        });
        return clipsResponse;
    }

    /**
     * Sends listingId alone to relistingApiCall. Calling twice sends two requests, each with its
     * own holder.
     */
    public final MutableLiveData<ResponseBody> relistingApiCall(String listingId) {
        Intrinsics.checkNotNullParameter(listingId, "listingId");
        final MutableLiveData<ResponseBody> clipsResponse = new MutableLiveData<>();
        Object service = UiHelpers.createApiService(ApiService.class, "getClient().create(\n    \u2026intInterface::class.java)");
        ((ApiService) service).relistingApiCall(listingId).enqueue(new Callback<ResponseBody>() {

            @Override // retrofit.Callback
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                clipsResponse.setValue(response.body());
            }

            // A failed relist leaves the holder unset, so the caller gets no null to react to,
            // unlike updateSoldItems.
            @Override // retrofit.Callback
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
            }
        });
        return clipsResponse;
    }

    /**
     * listingId and msisdn go to updateSoldItems in the order received, the reverse of what
     * getListingViewCounts does with the same pair.
     */
    public final MutableLiveData<ResponseBody> updateSoldItems(String listingId, String msisdn) {
        Intrinsics.checkNotNullParameter(listingId, "listingId");
        Intrinsics.checkNotNullParameter(msisdn, "msisdn");
        final MutableLiveData<ResponseBody> clipsResponse = new MutableLiveData<>();
        Object service = UiHelpers.createApiService(ApiService.class, "getClient().create(\n    \u2026intInterface::class.java)");
        ((ApiService) service).updateSoldItems(listingId, msisdn).enqueue(new Callback<ResponseBody>() {

            @Override // retrofit.Callback
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                clipsResponse.setValue(response.body());
            }

            @Override // retrofit.Callback
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // Because failure also sets a value, observers get exactly one value per call.
                // That value is the body, or null for a failed request or a reply without a body.
                clipsResponse.setValue(null);
            }
        });
        return clipsResponse;
    }
}
