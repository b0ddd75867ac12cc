/*
 * Retrofit endpoint declarations, each returning a raw ResponseBody call with msisdn in all three.
 * Two send form-encoded POST fields and one sends a GET query parameter.
 */
package com.chat.pickzon.controller.Model.Api_call;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import retrofit2.Call;

public interface ApiService {
    @FormUrlEncoded
    @POST("api/checkUserPlan")
    Call<ResponseBody> checkUserPlane(@Field("msisdn") String msisdn);

    @FormUrlEncoded
    @POST("api/getVideoByTag")
    Call<ResponseBody> getSameTagVideos(@Field("msisdn") String msisdn, @Field("tagName") String tagName, @Field("page") String page);

    /**
     * Here msisdn goes into the URL query string, not a form body.
     */
    @GET("api/getAllVideos")
    Call<ResponseBody> getVideoClips(@Query("msisdn") String msisdn);
}
