/*
 * Retrofit interface that form-posts SMS message fields to an account-scoped Messages endpoint,
 * with the account ID filled into the path and credentials sent in the Authorization header.
 */
package com.chat.pickzon.app.adapter;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SmsMessageService {

    @FormUrlEncoded
    @POST("Accounts/{ACCOUNT_SID}/SMS/Messages")
    Call<ResponseBody> sendMessage(
            @Path("ACCOUNT_SID") String accountSId,
            @Header("Authorization") String authorization,
            @FieldMap Map<String, String> fields
    );
}
