/*
 * Builds Retrofit instances, each on an OkHttp client from getOkHttpClientBuilderNew. That client
 * uses the platform's default trust store, a 3-minute connect timeout, 60-second read and write
 * timeouts, a cookie jar, a dispatcher and an interceptor from PickzonAppUtils. The four factory
 * methods differ in base URL and timeouts. They also differ in whether they add the ApiService2
 * call adapter and whether they first call CoreController.loadKeyMain when
 * PickzonAppUtils.isValidToGOAPI is false. Each call builds a fresh client and stores the result
 * in the static retrofit field, so that field holds whichever instance was built last.
 */
package com.chat.pickzon.controller.Model.Api_call;

import android.util.Log;

import com.chat.pickzon.ServerConfig;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.core.CoreController;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    private static final int DEFAULT_CONNECT_TIMEOUT_IN_SEC = 60;
    private static final int DEFAULT_READ_TIMEOUT_IN_SEC = 60;
    private static final int DEFAULT_WRITE_TIMEOUT_IN_SEC = 60;
    private static final int NO_OF_LOG_CHAR = 1000;
    private static Gson gson = new GsonBuilder().serializeNulls().create();
    /**
     * Scales the read and write timeouts in getOkHttpClientBuilderNew. At 1 they are 60 × 1 = 60
     * seconds.
     */
    private static int CONNECT_TIMEOUT_MULTIPLIER = 1;
    /**
     * Overwritten by every getClient variant with the instance it returns.
     */
    private static Retrofit retrofit = null;
    /**
     * When set, this dispatcher is handed to every new client (see getDispatcher).
     */
    private static Dispatcher sDispatcher = null;
    private static final String TAG = ApiClient.class.getName();

    /**
     * Builds the main API client against ServerConfig.BASE_IP with a trailing slash added, since
     * Retrofit rejects a base URL whose path does not end in one. A new OkHttp client and Retrofit
     * instance are made on every call.
     */
    public static Retrofit getClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder loggingClientBuilder = new OkHttpClient.Builder();
        loggingClientBuilder.addInterceptor(loggingInterceptor);
        loggingClientBuilder.build();
        // When PickzonAppUtils reports that API calls are not yet allowed, CoreController.loadKeyMain
        // runs before the client is built.
        if(!PickzonAppUtils.isValidToGOAPI()) {
            CoreController.loadKeyMain(null);
        }
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(ServerConfig.BASE_IP + "/");
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        // Adds the call adapter factory from ApiService2, so service interfaces used with this
        // instance can return the types it adapts as well as plain Call.
        retrofitBuilder.addCallAdapterFactory(ApiService2.create());
        OkHttpClient.Builder clientBuilder = ApiClient.getOkHttpClientBuilderNew();
        OkHttpClient client = clientBuilder.build();
        retrofitBuilder.client(client);
        Retrofit retrofitClient = retrofitBuilder.build();
        ApiClient.retrofit = retrofitClient;
        return retrofitClient;
    }

    /**
     * Same client setup, but the caller supplies the base URL and it is used as given, so it must
     * end in a slash when it has a path. This variant skips the loadKeyMain check and the
     * ApiService2 adapter.
     */
    public static Retrofit getClient(String s) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder loggingClientBuilder = new OkHttpClient.Builder();
        loggingClientBuilder.addInterceptor(loggingInterceptor);
        loggingClientBuilder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(s);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        OkHttpClient.Builder clientBuilder = ApiClient.getOkHttpClientBuilderNew();
        OkHttpClient client = clientBuilder.build();
        retrofitBuilder.client(client);
        Retrofit retrofitClient = retrofitBuilder.build();
        ApiClient.retrofit = retrofitClient;
        return retrofitClient;
    }

    /**
     * Like getClient(String), but with a fixed base URL instead of ServerConfig.BASE_IP, and with
     * no key check or ApiService2 adapter.
     */
    public static Retrofit getClientNewSocket() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder loggingClientBuilder = new OkHttpClient.Builder();
        loggingClientBuilder.addInterceptor(loggingInterceptor);
        loggingClientBuilder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl("https://chat.service.example");
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        OkHttpClient.Builder clientBuilder = ApiClient.getOkHttpClientBuilderNew();
        OkHttpClient client = clientBuilder.build();
        retrofitBuilder.client(client);
        Retrofit retrofitClient = retrofitBuilder.build();
        ApiClient.retrofit = retrofitClient;
        return retrofitClient;
    }

    /**
     * Same as getClient, including the key check and the ApiService2 adapter, but every timeout is
     * five minutes for slow requests.
     */
    public static Retrofit getClientNewVersion() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder loggingClientBuilder = new OkHttpClient.Builder();
        // These five-minute timeouts are applied to the logging builder and also to the
        // returned client's builder from getOkHttpClientBuilderNew.
        long timeoutMinutes = 5L;
        TimeUnit timeUnit = TimeUnit.MINUTES;
        loggingClientBuilder.connectTimeout(timeoutMinutes, timeUnit);
        loggingClientBuilder.readTimeout(timeoutMinutes, timeUnit);
        loggingClientBuilder.writeTimeout(timeoutMinutes, timeUnit);
        loggingClientBuilder.addInterceptor(loggingInterceptor);
        loggingClientBuilder.build();
        if(!PickzonAppUtils.isValidToGOAPI()) {
            CoreController.loadKeyMain(null);
        }
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(ServerConfig.BASE_IP + "/");
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(ApiService2.create());
        OkHttpClient.Builder clientBuilder = ApiClient.getOkHttpClientBuilderNew();
        // These run after getOkHttpClientBuilderNew has set its defaults, so they replace its
        // 3-minute connect timeout and 60-second read and write timeouts.
        clientBuilder.connectTimeout(timeoutMinutes, timeUnit);
        clientBuilder.readTimeout(timeoutMinutes, timeUnit);
        clientBuilder.writeTimeout(timeoutMinutes, timeUnit);
        OkHttpClient client = clientBuilder.build();
        retrofitBuilder.client(client);
        Retrofit retrofitClient = retrofitBuilder.build();
        ApiClient.retrofit = retrofitClient;
        return retrofitClient;
    }

    /**
     * Each call creates a separate CookieManager, so every client built by
     * getOkHttpClientBuilderNew keeps its own cookies. ACCEPT_ALL accepts every cookie a server
     * sends.
     */
    public static CookieManager getCookieManager() {
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        return cookieManager;
    }

    public static Dispatcher getDispatcher() {
        Dispatcher dispatcher = ApiClient.sDispatcher;
        if(dispatcher != null) {
            return dispatcher;
        }
        // When sDispatcher is null, each call gets a new Dispatcher that is not stored, so clients
        // built then do not share a request queue or thread pool.
        return new Dispatcher();
    }

    /**
     * Logs each message to Logcat under TAG at debug level. Messages of 1000 characters or fewer
     * are logged whole. A 2500-character message runs chunks 0 to 2, covering characters 0–1000,
     * 1000–2000 and 2000–2500, with the last chunk taken by the else branch.
     */
    public static Interceptor getHttpLoggingInterceptor() {
        return new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {
                // Split long messages into chunks of 1000 characters
                if(s.length() > 1000) {
                    for(int chunk = 0; chunk <= s.length() / 1000; ++chunk) {
                        int start = chunk * 1000;
                        int end = start + 1000;
                        if(end < s.length()) {
                            Log.d(ApiClient.TAG, s.substring(start, end));
                        }
                        else {
                            Log.d(ApiClient.TAG, s.substring(start, s.length()));
                        }
                    }
                    return;
                }
                Log.d(ApiClient.TAG, s);
            }
        });
    }

    public static OkHttpClient.Builder getOkHttpClientBuilderNew() {
        try {
            // Uses the platform's default trust manager algorithm. Calling init with a null
            // KeyStore loads the system's trusted certificate authorities.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(3, TimeUnit.MINUTES);
            TimeUnit timeUnit = TimeUnit.SECONDS;
            // Read and write timeouts are 60 seconds times CONNECT_TIMEOUT_MULTIPLIER, while
            // connect stays fixed at 3 minutes.
            clientBuilder.writeTimeout(60 * ApiClient.CONNECT_TIMEOUT_MULTIPLIER, timeUnit);
            clientBuilder.readTimeout(60 * ApiClient.CONNECT_TIMEOUT_MULTIPLIER, timeUnit);
            JavaNetCookieJar cookieJar = new JavaNetCookieJar(ApiClient.getCookieManager());
            clientBuilder.cookieJar(cookieJar);
            Dispatcher dispatcher = ApiClient.getDispatcher();
            clientBuilder.dispatcher(dispatcher);
            // Passes the first trust manager as the X509TrustManager OkHttp needs alongside the
            // socket factory. The cast depends on the default factory putting an X509TrustManager
            // first.
            clientBuilder.sslSocketFactory(sslSocketFactory, ((X509TrustManager)trustManagers[0]));
            // Added with addInterceptor, so this is an application interceptor that runs once per
            // call, outside OkHttp's redirect and retry handling.
            clientBuilder.addInterceptor(PickzonAppUtils.returnInterceptor());
            return clientBuilder;
        }
        catch(Exception exception) {
            // Any failure while setting up TLS or the builder is logged under the tag Exception,
            // and the method then returns null instead of a builder.
            Log.e("Exception", exception.toString());
        }
        return null;
    }
}
