package com.chat.pickzon.controller.Model.Api_call;

import okhttp3.ResponseBody;

import ki.c_2;
import ki.e_2;
import ki.f_2;
import ki.o_2;
import ki.t_2;

import retrofit2.Call;

/**
 * Every call returns the raw ResponseBody, so parsing is left to each caller.
 */
public interface ApiService {
    @e_2
    @o_2("api/checkUserPlan")
    Call<ResponseBody> checkUserPlane(@c_2("msisdn") String msisdn);

    @e_2
    @o_2("api/getVideoByTag")
    Call<ResponseBody> getSameTagVideos(@c_2("msisdn") String msisdn, @c_2("tagName") String tagName, @c_2("page") String page);

    @f_2("api/getAllVideos")
    Call<ResponseBody> getVideoClips(@t_2("msisdn") String msisdn);
}
