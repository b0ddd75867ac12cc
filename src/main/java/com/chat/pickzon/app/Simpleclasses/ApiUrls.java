/*
 * Holds app-wide static strings built once at class load: working folders under the external
 * storage root, the endpoint URLs, and mutable fields that several screens read and write. Every
 * path is concatenated from root and app_folder during initialization, so assigning a new
 * app_folder later does not move draft_app_folder, outputfile or the other derived paths. The
 * preferences field is resolved from CoreController.mcontext at class load as well; if that
 * context was still null then, the field stays null.
 */
package com.chat.pickzon.app.Simpleclasses;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.chat.pickzon.ServerConfig;
import com.chat.pickzon.core.CoreController;

/**
 * Endpoints called through ApiClient (relative to the server's "api/" path), plus the shared
 * clip-editing state (working folders, output files, the chosen sound, the recording limit).
 */
public final class ApiUrls {
    private ApiUrls() {
    }

    public static final String device = "android";
    public static final String tag = "clips_";

    /**
     * Read once when the class loads; every folder below starts from this value.
     */
    public static final String root = Environment.getExternalStorageDirectory().toString();
    public static String app_folder = root + "/ClipApp/";
    /**
     * Receives the value app_folder had at class load; afterwards the two fields are independent
     * and changing one leaves the other as it was.
     */
    public static String app_folder_New = app_folder;
    public static String draft_app_folder = app_folder + "Draft/";
    /**
     * Fixed names inside app_folder, so each new output is written to the same path as the
     * previous one.
     */
    public static String outputfile = app_folder + "output.mp4";
    public static String outputfile2 = app_folder + "output2.mp4";
    public static String output_filter_file = app_folder + "output-filtered.mp4";
    public static String editingPath = "";

    /**
     * Mutable so a screen can change the limit; every reader sees the new value from then on.
     */
    public static int recording_duration = 30000;
    /**
     * The four-letter text "null", not a null reference, so checks must compare with
     * equals("null").
     */
    public static String Selected_sound_id = "null";

    /** The "pref_name" preferences, where Post_Video_A keeps the user id under "u_id". */
    public static SharedPreferences sharedPreferences =
            CoreController.mcontext == null ? null
                    : CoreController.mcontext.getSharedPreferences("pref_name", Context.MODE_PRIVATE);

    /**
     * BASE_IP followed by "/api/"; each endpoint below appends its own name, so allSounds is
     * BASE_IP + "/api/allSounds".
     */
    public static final String base_url = ServerConfig.BASE_IP + "/api/";

    // clips
    public static final String showAllVideos = base_url + "showAllVideos";
    public static final String showVideosByID = base_url + "showVideosByID";
    public static final String showDiscoverVideos = base_url + "showDiscoverVideos";
    public static final String showAllSoundVideos = base_url + "showAllSoundVideos";
    public static final String discover = base_url + "discover";
    public static final String hashTag = base_url + "hashTag";
    public static final String getdownloadurl = base_url + "getdownloadurl";
    public static final String GetReportList = base_url + "GetReportList";
    public static final String allSounds = base_url + "allSounds";
    public static final String searchSong = base_url + "searchSong";
    public static final String getAudioApi = base_url + "getAudioApi";
    public static final String saveAudioAPi = base_url + "saveAudioAPi";
    public static final String deleteAudioApi = base_url + "deleteAudioApi";

    // listings (marketplace)
    public static final String allcategory = base_url + "allcategory";
    /**
     * Like every endpoint here, computed once at class load from base_url and final afterwards.
     */
    public static final String allsubcategory = base_url + "allsubcategory";
    public static final String optioncategory = base_url + "optioncategory";
    public static final String getalllisting = base_url + "getalllisting";
    public static final String getlistingbyid = base_url + "getlistingbyid";
    public static final String getlistingRelatedbyid = base_url + "getlistingRelatedbyid";
    public static final String Searchlisting = base_url + "Searchlisting";
    public static final String getsuggestion = base_url + "getsuggestion";
    public static final String listingreportlist = base_url + "listingreportlist";
    public static final String getlistingnotification = base_url + "getlistingnotification";
    public static final String getnotificationsetting = base_url + "getnotificationsetting";
    public static final String getpricing = base_url + "getpricing";
    public static final String allplans = base_url + "allplans";
    public static final String getactiveorder = base_url + "getactiveorder";
    public static final String getexpiredorder = base_url + "getexpiredorder";
    public static final String getscheduledorder = base_url + "getscheduledorder";

    // profile, pages and groups
    public static final String updateUserProfile = base_url + "updateUserProfile";
    /**
     * Sent through ApiClient like the rest; the constant only names the path, the method (GET,
     * POST, DELETE) is chosen by the caller.
     */
    public static final String updateUserpage = base_url + "updateUserpage";
    public static final String pageRequestAcceptReject = base_url + "pageRequestAcceptReject";
    public static final String groupRequestAcceptReject = base_url + "groupRequestAcceptReject";
    public static final String makeGroupAdmin = base_url + "makeGroupAdmin";
    public static final String removeGroupJoined = base_url + "removeGroupJoined";
    public static final String removeGroupFromJoinedList = base_url + "removeGroupFromJoinedList";
}
