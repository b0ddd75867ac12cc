/*
 * Runs as a JobIntentService that, when the caller is not a ProfileActivity and the device is
 * online, fetches one page of wall posts and the coin list through Retrofit. It caches the feed
 * JSON in TinyDB, hands the coin payload to PickzonAppUtils and reports feed results through
 * broadcast intents. The enqueue helpers write static fields (caller activity, msisdn pair, page
 * number), and onHandleWork reads them as fallbacks for missing intent extras. ProfileDetailCall
 * reads the msisdn pair, which only enqueueWork sets from a non-null FollowEntry, so that call
 * must come first. The static helpers fetch feed videos and pre-parse gift SVGA animations without
 * touching any service state.
 */
package com.chat.pickzon.app.new_ui.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.chat.pickzon.app.new_ui.model_class.CoinsDataList;
import com.chat.pickzon.app.new_ui.model_class.CoinsDataPayload;
import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.app.new_ui.model_class.FollowEntry;
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse;
import com.chat.pickzon.app.new_ui.model_class.ProfileListResponse;
import com.chat.pickzon.app.new_ui.model_class.StatusResponse;
import com.chat.pickzon.app.new_ui.model_class.UserSummary2;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.NetworkUtils;
import com.chat.pickzon.controller.Model.Api_call.ApiClient;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;

import api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Background service that syncs feed posts and the coin list.
 */
public class BackgroundSyncStoreAll extends JobIntentService {

    /**
     * DonwloadPdf uses this to look up the DownloadManager and to reach the application context
     * for its receiver.
     */
    Context context = this;

    String dateformat;
    String deviceUUID;

    String imagepath = "/storage/emulated/0/bahaquotePro/attachment/";
    String imagePathAafterQ = "/storage/emulated/0/Android/data/com.techwave.bahaquote/files/Pictures/bahaquotePro/attachment/";
    String imagePathBeforeQ = "/storage/emulated/0/bahaquotePro/attachment/";
    String userid, store, lang;
    /**
     * Unique job ID for this service.
     */
    private static final int JOB_ID = 2;

    String storeEmail = "";
    String password = "";


    /**
     * Set by both enqueue helpers and cleared in onHandleWork, so it holds the caller only between
     * enqueueing and handling. It decides fromProfile only when the intent lacks that extra.
     */
    private static Activity activityFrom;
    /**
     * Written by enqueueWork only when the FollowEntry is non-null, so a null entry leaves the
     * pair from an earlier call. ProfileDetailCall reads both fields.
     */
    private static String user_msisdn;
    private static String followed_msisdn;
    /**
     * Fallback page for onHandleWork when the intent has no pageNo extra. Intents from enqueueWork
     * carry none, so they reuse the last paging value, or 0 if paging never ran.
     */
    private static int pageNumber;


    private StatusCallback showMessage;
    private TinyDB tinyDB;
    private SessionManager sessionManager;


    /**
     * Stores the follow pair and tags the intent with whether the caller is a ProfileActivity. It
     * then queues the intent under JOB_ID without a page number.
     */
    public static void enqueueWork(Context context, Intent intent, Activity activityFromParam, FollowEntry entry) {

        if (entry != null) {
            followed_msisdn = entry.getFollowed_msisdn();
            user_msisdn = entry.getUser_msisdn();
        }
        // A null activity fails instanceof, so the intent is tagged false and onHandleWork takes
        // the sync path.
        intent.putExtra("fromProfile", activityFromParam instanceof ProfileActivity);
        activityFrom = activityFromParam;
        enqueueWork(context, BackgroundSyncStoreAll.class, JOB_ID, intent);
    }

    /**
     * Writes the page both as a pageNo extra and into the static field, so onHandleWork finds it
     * either way. For example, pageNo 3 leads to feedsCall(3).
     */
    public static void enqueueWorkPaging(Context context, Intent intent, Activity activityFromParam, int pageNo) {


        intent.putExtra("fromProfile", activityFromParam instanceof ProfileActivity);
        intent.putExtra("pageNo", pageNo);
        activityFrom = activityFromParam;
        pageNumber = pageNo;
        enqueueWork(context, BackgroundSyncStoreAll.class, JOB_ID, intent);
    }

    /**
     * The system creates the service through this no-argument constructor.
     */
    public BackgroundSyncStoreAll() {
    }

    /**
     * The only place showMessage is set.
     */
    public BackgroundSyncStoreAll(StatusCallback showMessage) {
        this.showMessage = showMessage;
    }

    /**
     * Creates the session and TinyDB before any request starts, because feedsCall's callback
     * writes to tinyDB.
     */
    @Override
    public void onHandleWork(Intent intent) {


        sessionManager = SessionManager.getInstance(BackgroundSyncStoreAll.this);
        tinyDB = new TinyDB(BackgroundSyncStoreAll.this);

        // Extras take precedence. The static fields are read only when the extra is absent.
        boolean fromProfile = intent.getBooleanExtra("fromProfile", activityFrom instanceof ProfileActivity);
        int page = intent.getIntExtra("pageNo", pageNumber);
        // Drops the static activity reference once its flag has been read.
        activityFrom = null;

        // A null caller fails instanceof and takes the sync branch. A ProfileActivity caller
        // gets no request at all.
        if (fromProfile) {
            Log.d("activityFrom", " ProfileActivity");

        } else {


            // When the device is offline, nothing is fetched and no broadcast is sent.
            if (NetworkUtils.isInternetConnected(BackgroundSyncStoreAll.this)) {
                // Both requests are asynchronous and run in parallel. Each callback calls
                // stopSelf, so the first one to finish stops the service.
                feedsCall(page);
                getCoinsUpDataList();
            }
        }



    }


    public void ProfileDetailCall() {

        // Requests the profile for the stored msisdn pair with the fixed arguments 0 and 1. The
        // result goes out on the "com.chat.pickzonprofile" broadcast.
        Call<ProfileListResponse> callLogin = ApiClient.getClient().create(ApiService.class).getBackServiceUserProfile(user_msisdn, followed_msisdn, 0,1);
        callLogin.enqueue(new Callback<ProfileListResponse>() {
            @Override
            public void onResponse(Call<ProfileListResponse> call, Response<ProfileListResponse> response) {

                try {
                    // Only errNum "99" counts as success here. A null body throws inside the try,
                    // and the catch then broadcasts failure with no data.
                    if (response.body().getErrNum().equals("99")) {
                        sendMyBroadCastProfile(true, response.body(), "profile");
                    } else {

                        sendMyBroadCastProfile(false, response.body(), "profile");
                    }
                    BackgroundSyncStoreAll.this.stopSelf();
                } catch (Exception e) {
                    e.printStackTrace();
                    BackgroundSyncStoreAll.this.stopSelf();
                    sendMyBroadCastProfile(false, null, "profile");
                }
            }

            @Override
            public void onFailure(Call<ProfileListResponse> call, Throwable t) {
                Log.d("VideoError", "......" + t);


                BackgroundSyncStoreAll.this.stopSelf();

                sendMyBroadCastProfile(false, null, "profile");
            }
        });

    }public void getCoinsUpDataList() {

        // With status 1, the payload is copied into a new ArrayList for
        // PickzonAppUtils.setCointList, and no broadcast is sent. The catch path passes type
        // "coins" to sendMyBroadCastProfile, which matches no branch there, so that intent carries
        // only the data and type extras.
        Call<CoinsDataList> callLogin = ApiClient.getClient().create(ApiService.class).getCoinsList(0);
        callLogin.enqueue(new Callback<CoinsDataList>() {
            @Override
            public void onResponse(Call<CoinsDataList> call, Response<CoinsDataList> response) {

                try {
                    if (response.body().getStatus() == 1) {
                        AppLogger.d("EarnConisss ",String.valueOf(response.body().getPayload().size()));
                        PickzonAppUtils.setCointList(new ArrayList<>(response.body().getPayload()));

                    }
                    BackgroundSyncStoreAll.this.stopSelf();
                } catch (Exception e) {
                    e.printStackTrace();
                    BackgroundSyncStoreAll.this.stopSelf();
                    sendMyBroadCastProfile(false, null, "coins");
                }
            }

            @Override
            public void onFailure(Call<CoinsDataList> call, Throwable t) {
                Log.d("VideoError", "......" + t);

                BackgroundSyncStoreAll.this.stopSelf();
                // sendMyBroadCast sets an action only for "feeds", so this intent goes out with no
                // action.
                sendMyBroadCast(false, null, "profile");
            }
        });
    }


    public void feedsCall(int pageNo) {

        // The page number is sent to the endpoint as a string.
        Call<LegacyFeedResponse> callLogin = ApiClient.getClientNewVersion().create(ApiService.class).getAllWallPost(String.valueOf(pageNo));
        callLogin.enqueue(new Callback<LegacyFeedResponse>() {
            @Override
            public void onResponse(Call<LegacyFeedResponse> call, Response<LegacyFeedResponse> response) {

                try {
                    if (!response.isSuccessful()) {
                        int statusCode = response.raw().code(); // Get the status code
                        // Returns without stopSelf and without a broadcast. Any other error code,
                        // such as 500, stops the service silently.
                        if (statusCode == 400 || statusCode == 401) {
                            return; // Leave the service running on 400/401
                        }
                        BackgroundSyncStoreAll.this.stopSelf();
                        return; // Exit if response is not successful
                    }


                    LegacyFeedResponse responseBody = response.body();
                    if (responseBody == null) {
                        BackgroundSyncStoreAll.this.stopSelf();
                        return; // Handle the case where the response body is null
                    }


                    Gson gson = new Gson();

                    if (response.body().getStatus() == 1) {


                        // Replaces the cached feed under "feedsoffObjects" with the full response
                        // serialized by Gson.
                        tinyDB.remove("feedsoffObjects");
                        String json = gson.toJson(responseBody);
                        tinyDB.putString("feedsoffObjects", json);

                        // The success broadcast is sent only after the cache write, so receivers
                        // can read the new JSON.
                        sendMyBroadCast(true, response.body(), "feeds");

                    } else {

                        // A non-1 status still delivers the body, so receivers get its errNum and
                        // message.
                        sendMyBroadCast(false, response.body(), "feeds");
                    }

                    BackgroundSyncStoreAll.this.stopSelf();
                } catch (Exception e) {
                    e.printStackTrace();
                    BackgroundSyncStoreAll.this.stopSelf();
                    sendMyBroadCast(false, null, "feeds");
                }

            }

            @Override
            public void onFailure(Call<LegacyFeedResponse> call, Throwable t) {
                Log.d("VideoError", "......" + t);
                BackgroundSyncStoreAll.this.stopSelf();
                sendMyBroadCast(false, null, "feeds");
            }
        });
    }


    /**
     * Static and independent of the service. It fetches feed videos with empty filters and page 1
     * and passes the posts to PickzonAppUtils.resultList. Errors are only logged, and nothing is
     * broadcast.
     */
    public static void getAllFeedvideos() {
        Call<LegacyFeedResponse> callLogin = ApiClient.getClientNewVersion().create(ApiService.class).getFeedVideos("", "", "", 1, "");
        callLogin.enqueue(new Callback<LegacyFeedResponse>() {
            @Override
            public void onResponse(Call<LegacyFeedResponse> call, Response<LegacyFeedResponse> response) {


                try {
                    if (!response.isSuccessful()) {
                        return; // Exit if response is not successful
                    }


                    LegacyFeedResponse responseBody = response.body();
                    if (responseBody == null) {
                        return; // Handle the case where the response body is null
                    }


                    Gson gson = new Gson();

                    if (response.body().getStatus() == 1) {
                        List<FeedPost2> wallPost = response.body().getWallPost();
                        // A null wallPost throws here and is caught below, so resultList is
                        // skipped.
                        Objects.requireNonNull(wallPost);
                        PickzonAppUtils.resultList((ArrayList<FeedPost2>) wallPost);
                    }



                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onFailure(Call<LegacyFeedResponse> call, Throwable t) {
                Log.d("VideoError", "......" + t);

            }
        });

}


    /**
     * Builds the feed broadcast. Only type "feeds" gets the "com.chat.pickzonbroad" action, the
     * posts, totalPage and a StatusResponse. Every type gets data and type extras. A null response
     * yields an empty post list, no totalPage, and a StatusResponse left with its defaults.
     */
    private void sendMyBroadCast(boolean isSuccess, LegacyFeedResponse response, String functionCall) {

        Log.d("PrintClose", "CloseDialog");
        String issSuccess = "false";
        if (isSuccess) {
            issSuccess = "true";
        } else {
            issSuccess = "false";
        }
        try {
            Intent intent = new Intent();


            List<FeedPost2> resultFeeds = new ArrayList<>();
            StatusResponse response1 = new StatusResponse();
            // Copies errNum, message and status into a separate StatusResponse for the
            // baseSuccessResponse extra.
            if (response != null) {
                response1.setErrNum(response.getErrNum());
                response1.setMessage(response.getMessage());
                response1.setStatus(response.getStatus());
            }
            resultFeeds = new ArrayList<>();

            if (functionCall.equals("feeds")) {
                intent.setAction("com.chat.pickzonbroad");
                if (response != null) {
                    // If getWallPost returns null, addAll throws, the catch logs it, and no
                    // broadcast is sent.
                    resultFeeds.addAll(response.getWallPost());
                    // Sent as a String through concatenation: 5 total pages becomes "5".
                    intent.putExtra("totalPage", "" + response.getTotalPages());
                }
                intent.putParcelableArrayListExtra("allWallPost", (ArrayList<? extends Parcelable>) resultFeeds);
                intent.putExtra("baseSuccessResponse", response1);
            }

            // The outcome travels as the strings "true" or "false", not as a boolean.
            intent.putExtra("data", issSuccess);
            intent.putExtra("type", functionCall);
            sendBroadcast(intent);


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Same shape as sendMyBroadCast, with action "com.chat.pickzonprofile" and key
     * "resultProfilePosts". Only errNum and message are copied, and totalPage keeps whatever type
     * getTotalPage returns.
     */
    private void sendMyBroadCastProfile(boolean isSuccess, ProfileListResponse response, String functionCall) {

        Log.d("PrintClose", "CloseDialog");
        String issSuccess = "false";
        if (isSuccess) {
            issSuccess = "true";
        } else {
            issSuccess = "false";
        }
        try {
            Intent intent = new Intent();


            List<UserSummary2> resultFeeds = new ArrayList<>();
            StatusResponse response1 = new StatusResponse();
            if (response != null) {
                response1.setErrNum(response.getErrNum());
                response1.setMessage(response.getMessage());
            }
            resultFeeds = new ArrayList<>();

            if (functionCall.equals("profile")) {
                intent.setAction("com.chat.pickzonprofile");
                if (response != null) {
                    // A null profile list throws here, the catch swallows it, and no broadcast is
                    // sent.
                    resultFeeds.addAll(response.getResultProfile());
                    intent.putExtra("totalPage", response.getTotalPage());
                }
                intent.putParcelableArrayListExtra("resultProfilePosts", (ArrayList<? extends Parcelable>) resultFeeds);
                intent.putExtra("baseSuccessResponse", response1);
            }

            intent.putExtra("data", issSuccess);
            intent.putExtra("type", functionCall);
            sendBroadcast(intent);


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Returns public external storage under "/bahaquotePro/" plus albumName. mkdirs also returns
     * false when the folder already exists, so the log fires on every call after the first. The
     * File is returned whether or not creation succeeded.
     */
    public File getAlbumStorageDir(String albumName) {
        String AppName = "/bahaquotePro/";

        File file = new File(Environment.getExternalStoragePublicDirectory(
                AppName), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }


    /**
     * Downloads imgRootPath into the attachment folder under the name image, with no visible
     * notification. All exceptions are swallowed.
     */
    public void DonwloadPdf(String imgRootPath, final String image) {
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyhhmmss");
            sdf.format(cal.getTime());


            final File pdf;


            pdf = new File(getAlbumStorageDir("attachment"), image);


            // An existing file skips the download and registers no receiver.
            if (!pdf.isFile()) {

                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(imgRootPath));
                request.setDestinationUri(Uri.fromFile(pdf));
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                request.setTitle("");

                // Unregisters itself on the first download-complete broadcast, which fires for any
                // finished download, not only this one.
                final BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        context.unregisterReceiver(this);
                        pdf.exists();
                    }
                };
                context.getApplicationContext().registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                downloadManager.enqueue(request);


            }
        } catch (Exception ex) {

        }
    }


    /**
     * Fetches the coin list with argument 1 from the new-version client. With status 1, it sets
     * the SVGA cache flag and has one shared SVGAImageView parse each gift's SVGA source.
     */
    public static void getGiftsDetail(Context mContext) {
        // Created before the request so that every loop pass in the callback reuses this one view.
        final SVGAImageView finalAnimationView = new SVGAImageView(mContext, (AttributeSet) null, 6);
        Call<CoinsDataList> callLogin = ApiClient.getClientNewVersion().create(ApiService.class).getCoinsList(1);
        callLogin.enqueue(new Callback<CoinsDataList>() {
            @Override
            public void onResponse(Call<CoinsDataList> call, Response<CoinsDataList> response) {

                try {
                    if (!response.isSuccessful()) {
                        return; // Exit if response is not successful
                    }

                    CoinsDataList responseBody = response.body();
                    if (responseBody == null) {
                        return;
                    }

                    if (responseBody.getStatus() == 1) {
                        // Set as soon as status is 1, even if the payload is empty or parsing
                        // later throws.
                        SessionManager.getInstance(CoreController.mcontext).setIsSVGACache(true);
                        if (responseBody.getPayload().size() > 0) {
                            // Load every gift animation once so the SVGA files get cached
                            for (int i = 0; i < responseBody.getPayload().size(); i++) {
                                String svgaurl = ((CoinsDataPayload) responseBody.getPayload().get(i)).getSvga();
                                // Empty URLs are skipped. A null URL throws, the catch logs it,
                                // and the remaining gifts are not parsed.
                                if (!svgaurl.isEmpty()) {
                                    finalAnimationView.parserSource(svgaurl);
                                }
                            }
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CoinsDataList> call, Throwable t) {
                Log.d("VideoError", "......" + t);
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }


    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Implementations receive a single boolean status. The service holds it through the second
     * constructor.
     */
    public interface StatusCallback {
        void statusApi(boolean status);
    }
}
