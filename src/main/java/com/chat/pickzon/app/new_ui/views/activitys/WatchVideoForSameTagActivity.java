/*
 * Plays video clips full screen in a vertical pager, one clip per page. The clips come from a list
 * passed in the launching intent or, for a deep link, from one clip fetched by its id. Each scroll
 * callback turns the scroll offset into a page index, releases the previous player and starts a
 * new looping ExoPlayer for the page on screen, keeping it in privious_player. Row buttons lead to
 * like, follow, comment, profile, sound and tag actions, and a bottom sheet offers share, save,
 * report and hide actions that call the server and download the clip with PRDownloader.
 * currentPage is shared state: comment sending, comment-count updates and playback all index the
 * active list with it, and ClassType decides which of the two lists that is.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Comments.CommentFragment;
import com.chat.pickzon.app.Comments.CommentInfo;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.DataStatusListener;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.Simpleclasses.VideoItem;
import com.chat.pickzon.app.SoundList.VideoSound_A;
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel;
import com.chat.pickzon.app.new_ui.views.adapter.PostAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.ReportListAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.WatchVideoAdapter;
import com.chat.pickzon.core.SessionManager;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.task.HttpPostTask;
import com.downloader.request.DownloadRequest;
import com.downloader.PRDownloader;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.Progress;
import com.downloader.OnStartOrResumeListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import app.model3.FeedItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import unnamed.AppSetup;

/**
 * Implements Player.EventListener so each page's player can drive the buffering spinner,
 * View.OnClickListener for the comment send button registered in onCreate, and DataStatusListener
 * so the comment fragment (handed this activity in OpenComment) and Send_Comments can push a new
 * comment count back through onDataSent.
 */
@SuppressLint("SetTextI18n")
public class WatchVideoForSameTagActivity extends AppCompatActivity implements Player.EventListener, View.OnClickListener, DataStatusListener {

    // Player Var
    ArrayList<FeedItem> data_list_same_tag;
    /**
     * Holds VideoItem rows for the "arraylist" extra path; data_list_same_tag, declared above,
     * holds FeedItem rows for the "SameTag" and deep-link paths. Only one of them backs the
     * RecyclerView, and currentPage indexes whichever that is.
     */
    ArrayList<VideoItem> data_list;
    WatchVideoAdapter adapter;
    /**
     * Index to open at: set from the "position" extra and passed to scrollToPosition once the
     * adapter is attached; it stays 0 on the deep-link path, so the fetched list opens at its
     * first clip.
     */
    int position = 0;
    LinearLayoutManager layoutManager;
    /**
     * The player for the page currently on screen. Each page change releases it through
     * Privious_Player before a new one is stored here; onPause and onStop pause it, and onDestroy
     * and onBackPressed release it.
     */
    SimpleExoPlayer privious_player;
    /**
     * Starts at -1 so the first scroll callback, which computes page 0, differs from it and starts
     * the first player. Send_Comments, onClick and onDataSent read it as the index into the active
     * list.
     */
    int currentPage = -1;
    RecyclerView recyclerView;
    ListView report;
    ReportListAdapter reportAdapter;
    /**
     * report_list and reportlist are filled together by Report_Parse_data and stay index-aligned:
     * reportlist holds the reason names the dialog compares against, and report_list holds the
     * matching CommentInfo whose fb_id carries the reason id sent to the server.
     */
    ArrayList<CommentInfo> report_list;
    ArrayList<String> reportlist;
    Dialog dialog, dialog2;
    TextView titleTextView;
    String msisdn;
    /**
     * Copied from the "callProfilePage" extra in onCreate; the value "SameTag" selects the
     * FeedItem list for comment sending and count updates, and any other value, null included,
     * selects the VideoItem list.
     */
    String ClassType = "";
    /**
     * Set only when the screen is opened from a deep link; onBackPressed checks that both are
     * non-null to send the user to the home screen instead of using the default back behavior.
     */
    String video_id, link;

    LinearLayout bottom_sheet;
    /**
     * Controls the bottom action sheet. openMenuBottomView expands it; its arrow, a tap on the
     * sheet, or a page change in the same-tag pager collapses it.
     */
    BottomSheetBehavior<LinearLayout> sheetBehavior;
    TextView reportTextView, not_intTextView, duetTextView, copyLinkTextView, shareToTextView, saveTextView;
    ImageView UpDownImageView;

    /**
     * Reassigned from ViewModelProvider in each server action, which returns the same
     * activity-scoped instance every time; the plain constructor call in onCreate gives an
     * instance that is not scoped to the activity.
     */
    ClipViewModel clipsViewModel;

    // comments var
    ImageButton send_btn;
    RelativeLayout write_layout;
    EditText message_edit;
    ProgressBar send_progress;

    /**
     * Buffering indicator, shown and hidden by onPlayerStateChanged.
     */
    ProgressBar p_bar;

    FeedItem result;
    Context context;
    int privious_height = 0;
    PostAdapter adapterSameTag;

    /**
     * Labels of the menu opened by Show_video_option. They are kept in a field so the click
     * listener can look up the tapped label by index, and the listener's branches match on this
     * exact text.
     */
    CharSequence[] options;

    /**
     * Fetches one clip by id, passed as the clipId query parameter, with a fixed "fb_id" of "0" in
     * the body; Parse_data then builds both lists and attaches the same-tag pager.
     */
    private void Call_Api_For_get_Allvideos(String video_ID) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("fb_id", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.Call_Api(context, ApiUrls.showVideosByID + "?clipId=" + video_ID, obj, new ResponseCallback() {
            @Override
            public void Responce(String resp) {
                Parse_data(resp);
            }
        });
    }

    /**
     * Requests the report reasons for the current user's phone number. Report_Parse_data turns the
     * reply into the rows of the report dialog, so titleTextView and report must be assigned
     * before that reply is handled.
     */
    private void Call_Api_For_get_Reportlist() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("msisdn", SessionManager.getInstance(context).getPhoneNumberOfCurrentUser());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.Call_Api(context, ApiUrls.GetReportList, obj, new ResponseCallback() {
            @Override
            public void Responce(String resp) {
                Report_Parse_data(resp);
            }
        });
    }

    /**
     * Opens the poster's profile, passing the item's from id as "followed_Id".
     */
    private void OpenProfile(FeedItem videoItem) {

        Intent i = new Intent(getApplicationContext(), ProfileActivity.class);
        i.putExtra("followed_Id", videoItem.getFromid());
        context.startActivity(i);

    }

    /**
     * Shows a save/cancel menu for a clip. When the clip's from id equals the "u_id" stored in
     * ApiUrls.sharedPreferences (an empty string when absent), a delete entry is inserted between
     * them.
     */
    private void Show_video_option(FeedItem Video_id) {

        options = new CharSequence[]{"Save Video", "Cancel"};


        if (Video_id.getFromid().equals(ApiUrls.sharedPreferences.getString("u_id", ""))) {
            options = new CharSequence[]{"Save Video", "Delete Video", "Cancel"};
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
        builder.setTitle(null);

        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Branches match on label text rather than on index, because "Cancel" sits at
                // index 1 in the two-item menu but at index 2 in the three-item one.
                if (options[which].equals("Save Video")) {

                    // Saving starts only when LoaderUtils reports storage permission; otherwise
                    // this handler does nothing.
                    if (LoaderUtils.Checkstoragepermision(WatchVideoForSameTagActivity.this) == true) {
                        Save_Video(Video_id);
                    }

                } else if (options[which].equals("Delete Video")) {

                    return;
                } else if (options[which].equals("Cancel")) {

                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Asks the server for a download link and downloads the clip to ApiUrls.app_folder_New as
     * "<id>.mp4". Type "download" then scans the file in place, and any other type, such as
     * "share", opens a share chooser on it. The progress dialog is dismissed on every exit: null
     * response, status other than "99", JSON error, download completion and download failure.
     */
    private void downloadShareClipCall(FeedItem Video_id, String type) {
        ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(WatchVideoForSameTagActivity.this, R.style.MyTimePickerDialogTheme);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        HttpPostTask task = new HttpPostTask(WatchVideoForSameTagActivity.this, 0, getString(R.string.please_wait_msg), new app.network.task.ResponseCallback() {
            @Override
            public void processResponse(Object response) {
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String status = jsonObject.optString("errNum");

                        // On Android 10 (API 29) and later, the target folder is switched to Clips
                        // inside VideoHub in the public Downloads directory before the download
                        // starts; the completion handler builds its path from the same folder.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ApiUrls.app_folder_New = getAlbumStorageDirForQ();
                        }

                        if (status.equals("99")) {

                            String download_link = jsonObject.optString("message");

                            // A link containing the relative "./" part is made absolute by
                            // replacing it with the server base address; any other link is used as
                            // it is.
                            if (download_link.contains("./")) {
                                download_link = download_link.replace("./", "https://apps.example/");

                            } else {
                                download_link = jsonObject.optString("message");
                            }


                            LoaderUtils.Show_determinent_loader(WatchVideoForSameTagActivity.this, false, false);

                            getApplicationContext();
                            AppSetup.prepareStorageNew();


                            // The file name is the clip id plus ".mp4", so a later download of the
                            // same clip targets the same file.
                            DownloadRequest downloader = PRDownloader.download(download_link, ApiUrls.app_folder_New, Video_id.getId() + ".mp4").build();

                            downloader.setOnStartOrResumeListener(new OnStartOrResumeListener() {
                                @Override
                                public void onStartOrResume() {

                                }
                            });
                            downloader.setOnPauseListener(new OnPauseListener() {
                                @Override
                                public void onPause() {

                                }
                            });
                            // cancel callback is created but never registered
                            new Object() {
                                public void onCancel() {

                                }
                            };
                            downloader.setOnProgressListener(new OnProgressListener() {
                                @Override
                                public void onProgress(Progress progress) {
                                    // The percentage is computed in long arithmetic before the
                                    // cast; for example, 512000 of 2048000 bytes gives 51200000 /
                                    // 2048000 = 25.
                                    int progress_int = (int) ((progress.currentBytes * 100L) / progress.totalBytes);

                                    LoaderUtils.Show_loading_progress(progress_int);

                                }
                            });
                            downloader.start(new OnDownloadListener() {


                                @Override
                                public void onDownloadComplete() {

                                    progressDialog.dismiss();
                                    // Type "download" runs the media scan so the saved clip shows
                                    // up in other media apps; the share branch instead wraps the
                                    // file in a content URI.
                                    if (type.equalsIgnoreCase("download")) {
                                        LoaderUtils.cancel_determinent_loader();
                                        Scan_file(Video_id);
                                        Toast.makeText(WatchVideoForSameTagActivity.this, getString(R.string.download_message), Toast.LENGTH_SHORT).show();


                                    } else {
                                        String path = null;
                                        // On Android 10 and later the path is rebuilt from
                                        // getStorageDirForQ, which names the same Clips folder
                                        // without a trailing slash, hence the explicit "/". Below
                                        // that version app_folder_New is joined directly to the
                                        // file name, so it must end with a separator.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            ApiUrls.app_folder_New = getStorageDirForQ();
                                            Log.d("Variables", ApiUrls.app_folder_New);
                                            path = ApiUrls.app_folder_New + "/" + (Video_id.getId()) + ".mp4";
                                        } else {
                                            path = ApiUrls.app_folder_New + (Video_id.getId()) + ".mp4";
                                        }


                                        Log.d("path", path);

                                        File video = new File(path);
                                        // FileProvider.getUriForFile needs an authority declared
                                        // in the app manifest and a file path covered by the
                                        // provider's path config; otherwise it throws
                                        // IllegalArgumentException.
                                        Uri videoURI = FileProvider.getUriForFile(WatchVideoForSameTagActivity.this, "com.chat.pickzon.provider", video);
                                        ShareCompat.IntentBuilder shareBuilder = new ShareCompat.IntentBuilder(WatchVideoForSameTagActivity.this);
                                        shareBuilder.addStream(videoURI);
                                        shareBuilder.setType("video/mp4");
                                        shareBuilder.setChooserTitle("Share video...");
                                        shareBuilder.startChooser();

                                        LoaderUtils.cancel_determinent_loader();
                                    }


                                }

                                @Override
                                public void onError(Error error) {
                                    progressDialog.dismiss();
                                    // A failed download removes any partial "<id>.mp4" from the
                                    // target folder, so a later attempt does not find a broken
                                    // file there.
                                    new File(ApiUrls.app_folder_New, Video_id.getId() + ".mp4").delete();

                                    LoaderUtils.cancel_determinent_loader();
                                    Toast.makeText(WatchVideoForSameTagActivity.this, "Error", Toast.LENGTH_SHORT).show();

                                }
                            });
                        } else {
                            progressDialog.dismiss();
                        }

                    } catch (JSONException e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }
                } else {
                    progressDialog.dismiss();
                }

            }
        });

        // The request body carries the user's phone number as msisdn, the clip id and the type
        // string; the completion handler also reads the type to choose between saving and sharing.
        ArrayList<NameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(getApplicationContext()).getPhoneNumberOfCurrentUser()));
        params.add(new BasicNameValuePair("videoId", Video_id.getId()));
        params.add(new BasicNameValuePair("type", type));

        task.setConfig("https://apps.example/", "api/downloadVideo", params);

        task.execute();
    }

    /**
     * Follow toggle for the VideoItem pager; nothing is sent when the poster's fb_id equals the
     * current user id. Any non-null response flips follow_status: 1 becomes 0, and any other
     * value, 2 included, becomes 1.
     */
    private void followUser(int videoPosition, VideoItem postItem) {
        if (!SessionManager.getInstance(WatchVideoForSameTagActivity.this).getCurrentUserID().equals(postItem.fb_id)) {
            clipsViewModel = new ViewModelProvider(WatchVideoForSameTagActivity.this).get(ClipViewModel.class);
            clipsViewModel.followUser(SessionManager.getInstance(WatchVideoForSameTagActivity.this).getPhoneNumberOfCurrentUser(),
                    postItem.fb_id, "0").observe(WatchVideoForSameTagActivity.this, new Observer<ErrorResponse>() {
                @Override
                public void onChanged(ErrorResponse mErrorResponse) {
                    if (mErrorResponse != null) {
                        if (postItem.follow_status == 1) {
                            postItem.follow_status = 0;
                        } else {
                            postItem.follow_status = 1;
                        }
                    }
                }
            });
        }
    }

    /**
     * Same toggle for the FeedItem pager, but it sends the current user id rather than the phone
     * number as the first argument and refreshes adapterSameTag so the follow button redraws.
     */
    private void followUserSameTAg(int videoPosition, FeedItem postItem) {
        if (!SessionManager.getInstance(WatchVideoForSameTagActivity.this).getCurrentUserID().equals(postItem.getFb_id())) {
            clipsViewModel = new ViewModelProvider(WatchVideoForSameTagActivity.this).get(ClipViewModel.class);
            clipsViewModel.followUser(SessionManager.getInstance(WatchVideoForSameTagActivity.this).getCurrentUserID(),
                    postItem.getFb_id(), "0").observe(WatchVideoForSameTagActivity.this, new Observer<ErrorResponse>() {
                @Override
                public void onChanged(ErrorResponse mErrorResponse) {
                    if (mErrorResponse != null) {
                        if (postItem.getFollow_status() == 1) {
                            postItem.setFollow_status(0);
                        } else {
                            postItem.setFollow_status(1);
                        }
                        adapterSameTag.notifyDataSetChanged();
                    }
                }
            });
        }
    }


    /**
     * Returns false at the first permission not granted. With a null context, a null array or an
     * empty array nothing is checked, and the result is true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Opens the action sheet for one clip. Report and not-interested are hidden for the user's own
     * clips. Every click listener is then set again so each action refers to the clip passed in
     * this call; setOnClickListener replaces the previous listener, so earlier clips are no longer
     * acted on.
     */
    private void openMenuBottomView(final FeedItem result) {
        if (result.getFb_id().equals(SessionManager.getInstance(context).getCurrentUserID())) {
            reportTextView.setVisibility(View.GONE);
            not_intTextView.setVisibility(View.GONE);
        } else {
            reportTextView.setVisibility(View.VISIBLE);
            not_intTextView.setVisibility(View.VISIBLE);
        }
        // Only a collapsed sheet is expanded; in any other state the call leaves the sheet as it
        // is.
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        UpDownImageView.setOnClickListener(view -> {
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        bottom_sheet.setOnClickListener(view -> {
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        shareToTextView.setOnClickListener(view -> {
            downloadShareClipCall(result, "share");
        });


        saveTextView.setOnClickListener(view -> {
            downloadShareClipCall(result, "download");
        });

        reportTextView.setOnClickListener(view -> {
            openMenuDialog(result);
        });

        not_intTextView.setOnClickListener(view -> {
            BlockVideo(result.getId());
        });
    }


    /**
     * Builds the report dialog and starts the reason request first; the list and title are filled
     * in when Report_Parse_data runs. setCancelable(false) stops the back key from closing the
     * dialog, so it closes through the Cancel row or when Custom opens the second dialog.
     */
    private void openMenuDialog(FeedItem result) {
        Call_Api_For_get_Reportlist();
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.question_dialog);

        titleTextView = dialog.findViewById(R.id.titleTextView);
        report = dialog.findViewById(R.id.report);
        LinearLayout layout = dialog.findViewById(R.id.layout7);

        report.setVisibility(View.VISIBLE);
        layout.setVisibility(View.GONE);

        report.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // The tapped row is identified by its name in reportlist; because reportlist and
                // report_list share indexes, the same position gives the reason id sent with the
                // report.
                if (reportlist.get(position).equals("Custom")) {
                    dialog.dismiss();

                    dialog2 = new Dialog(WatchVideoForSameTagActivity.this);
                    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog2.setCancelable(false);
                    dialog2.setContentView(R.layout.report_custom_layout);

                    ImageView close = dialog2.findViewById(R.id.close);
                    EditText description = dialog2.findViewById(R.id.description);
                    Button submit = dialog2.findViewById(R.id.submit);

                    dialog2.show();

                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog2.dismiss();
                        }
                    });

                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A custom report is sent only with non-empty text; its reason id
                            // comes from the row that was tapped, captured as position from the
                            // outer listener.
                            if (description.getText().length() > 0) {
                                dialog2.dismiss();
                                ReportVideo(result.getId(), report_list.get(position).fb_id, description.getText().toString());
                            } else {
                                Toast.makeText(WatchVideoForSameTagActivity.this, "Please enter report", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });


                } else if (reportlist.get(position).equals("Cancel")) {
                    dialog.dismiss();
                } else {
                    ReportVideo(result.getId(), report_list.get(position).fb_id, "");
                }

            }
        });


        dialog.show();
    }

    /**
     * Sends a block request for the clip with the user's phone number; a non-null response shows
     * the block confirmation toast, and a null one shows nothing.
     */
    public void BlockVideo(String video_id) {
        clipsViewModel = new ViewModelProvider(this).get(ClipViewModel.class);
        clipsViewModel.blockUserClip(SessionManager.getInstance(this).getPhoneNumberOfCurrentUser(),
                video_id).observe(this, new Observer<ErrorResponse>() {
            @Override
            public void onChanged(ErrorResponse mErrorResponse) {
                if (mErrorResponse != null) {
                    Toast.makeText(context, getString(R.string.block_request), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Posts the user's phone number and the clip id to postViews each time a same-tag page starts
     * playing; the reply is only logged.
     */
    public void Call_cache(String video_id) {
        HttpPostTask task = new HttpPostTask(this, 0, "Please Wait...", new app.network.task.ResponseCallback() {
            @Override
            public void processResponse(Object response) {
                if (response != null) {
                    Log.i("ExternalStorage", "-> uri=" + response.toString());
                }

            }
        });

        ArrayList<NameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(this).getPhoneNumberOfCurrentUser()));
        params.add(new BasicNameValuePair("video_id", video_id));
        task.setConfig("https://apps.example/", "api/postViews", params);
        task.execute();
    }

    /**
     * Removes "<id>.mp4" from ApiUrls.app_folder, the folder Save_Video downloads into; if the
     * file does not exist, nothing happens.
     */
    public void Delete_file_no_watermark(FeedItem Video_id) {

        File file = new File(ApiUrls.app_folder + Video_id.getId() + ".mp4");

        if (file.exists()) {
            file.delete();

        }

    }

    /**
     * Toggles the like locally before the server call. With liked 1 and 10 likes, the item becomes
     * liked 0 with 9; with liked 0 and 10 likes, it becomes liked 1 with 11. A value other than 0
     * or 1 keeps its count and is stored back unchanged. The server's answer is not applied, so
     * the screen shows the local state.
     */
    public void Like_Video(int videoPosition, FeedItem Video_id) {


        String liked = String.valueOf(Video_id.getLiked());
        if (liked.equals("1")) {

            Video_id.getCount().setLikeCount(Video_id.getCount().getLikeCount() - 1);
            liked = "0";
        } else if (liked.equals("0")) {
            Video_id.getCount().setLikeCount(Video_id.getCount().getLikeCount() + 1);
            liked = "1";
        }

        // The item is removed and reinserted at the same index before the full adapter refresh, so
        // the list keeps its order and length.
        data_list_same_tag.remove(videoPosition);

        Video_id.setLiked(Integer.valueOf(liked));
        data_list_same_tag.add(videoPosition, Video_id);
        adapterSameTag.notifyDataSetChanged();


        clipsViewModel = new ViewModelProvider(this).get(ClipViewModel.class);
        clipsViewModel.updateClipLike(SessionManager.getInstance(getApplicationContext()).getPhoneNumberOfCurrentUser(),
                Video_id.getId(), liked).observe(this, new Observer<ErrorResponse>() {
            @Override
            public void onChanged(ErrorResponse mErrorResponse) {

            }
        });

    }

    /**
     * Opens the comment fragment over the pager. It passes the current comment count, this
     * activity as the listener for count updates, and the poster's fb_id; the arguments carry the
     * clip id and the user's phone number as user_id.
     */
    public void OpenComment(FeedItem Video_id) {

        int comment_count = Video_id.getCount().getVideoCommentCount();
        Fragment fragobj;
        Log.e("TAG", "comment_count===" + comment_count);
        fragobj = new CommentFragment(comment_count, this, Video_id.getFb_id());

        Log.e("TAG", "comment_count_datas===" + Video_id.getFb_id() + "====" + Video_id.getId());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The four animations apply, in order, to enter, exit, pop enter and pop exit; the last
        // two run when the back stack entry is popped.
        ft.setCustomAnimations(R.anim.in_from_bottom,
                R.anim.out_to_top, R.anim.in_from_top,
                R.anim.out_from_bottom);

        Bundle bundle = new Bundle();
        bundle.putString("video_id", Video_id.getId());
        bundle.putString("user_id", SessionManager.getInstance(context).getPhoneNumberOfCurrentUser());
        fragobj.setArguments(bundle);
        // The fragment is added on top of the pager rather than replacing it, and the back stack
        // entry lets it be popped by the default back handling.
        ft.addToBackStack(null);

        ft.add(R.id.WatchVideo_F, fragobj, "commentFragment");
        ft.commit();
    }


    /**
     * Builds data_list and data_list_same_tag from "payload" only when status is 1. Missing "user_info" or "sound" throws
     * JSONException, which abandons the whole parse before the adapter is set.
     */
    public void Parse_data(String resp) {

        data_list = new ArrayList<VideoItem>();

        try {
            JSONObject obj = new JSONObject(resp);

            // Only status 1 is handled. Any other status leaves data_list empty and attaches no
            // adapter, so nothing is shown.
            if (obj.optInt("status") == 1) {
                JSONArray jsonArr = obj.getJSONArray("payload");

                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject jsonObj = jsonArr.optJSONObject(i);

                    VideoItem video_D = new VideoItem();

                    video_D.fb_id = jsonObj.optString("fromid");


                    JSONObject user_info = jsonObj.getJSONObject("user_info");

                    video_D.tiktokname = user_info.optString("Tiktokname");
                    // first_name falls back to the app name when the key is missing, and
                    // profile_pic falls back to the literal text "null".
                    video_D.first_name = user_info.optString("first_name", context.getResources().getString(R.string.app_name));
                    video_D.profile_pic = user_info.optString("profile_pic", "null");
                    // Server paths may contain a relative "./"; replacing it with the server base
                    // gives an absolute address, as is also done for the video and the thumbnail
                    // below.
                    video_D.profile_pic = video_D.profile_pic.replace("./", "https://apps.example/");
                    video_D.verified = "";
                    JSONArray jsonArr_sounds = jsonObj.getJSONArray("sound");

                    // Only the first sound entry is used; an empty array leaves the sound fields
                    // at their VideoItem defaults.
                    if (jsonArr_sounds.length() > 0) {
                        JSONObject soundObj = jsonArr_sounds.optJSONObject(0);
                        video_D.sound_url_mp3 = soundObj.optString("audio_path");
                        video_D.sound_id = soundObj.optString("_id");
                        video_D.sound_name = soundObj.optString("soundname");
                    }

                    JSONObject count_json = jsonObj.optJSONObject("count");

                    video_D.like_count = count_json.optInt("like_count");
                    video_D.video_comment_count = count_json.optInt("video_comment_count");

                    // Unlike the optInt reads above, getInt and getString throw JSONException when
                    // view, likeCount, viewCount or commentCount is missing, which abandons the
                    // whole parse.
                    video_D.view = count_json.getInt("view");
                    video_D.likeCount = count_json.getString("likeCount");
                    video_D.viewCount = count_json.getString("viewCount");
                    video_D.commentCount = count_json.getString("commentCount");

                    video_D.video_id = jsonObj.optString("id");


                    video_D.liked = jsonObj.optString("liked");
                    video_D.video_url = jsonObj.optString("video");
                    video_D.video_url = video_D.video_url.replace("./", "https://apps.example/");

                    // Each of these optional keys is copied only when present, so absent ones keep
                    // the VideoItem default. If a key is present but its value cannot be read as a
                    // number, has() followed by getInt still throws.
                    if (jsonObj.has("commenttype")) {
                        video_D.commentType = jsonObj.getInt("commenttype");
                    }
                    if (jsonObj.has("download")) {
                        video_D.download = jsonObj.getInt("download");
                    }
                    if (jsonObj.has("share")) {
                        video_D.share = jsonObj.getInt("share");
                    }

                    if (jsonObj.has("downloadtype")) {
                        video_D.downloadType = jsonObj.getInt("downloadtype");
                    }
                    if (jsonObj.has("section")) {
                        video_D.section = jsonObj.getString("section");

                    }
                    if (jsonObj.has("sharetype")) {
                        video_D.shareType = jsonObj.getInt("sharetype");
                    }

                    if (jsonObj.has("isFollow")) {
                        video_D.follow_status = jsonObj.getInt("isFollow");
                    }


                    video_D.video_description = jsonObj.optString("description");

                    video_D.thum = jsonObj.optString("thum");

                    video_D.thum = video_D.thum.replace("./", "https://apps.example/");
                    data_list.add(video_D);
                }

                // The pages play from the same-tag list, so the payload is read into it as well.
                data_list_same_tag = new Gson().fromJson(jsonArr.toString(), new TypeToken<ArrayList<FeedItem>>() {}.getType());
                Set_Adapter_same_tag();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Detaches this activity as listener before releasing, so the outgoing player no longer drives
     * p_bar through onPlayerStateChanged. Before the first player exists it does nothing.
     */
    public void Privious_Player() {
        if (privious_player != null) {
            privious_player.removeListener(this);
            privious_player.release();
        }
    }

    /**
     * Sends a report for the clip with the reason id and free text (empty for listed reasons); a
     * non-null response shows the confirmation toast.
     */
    public void ReportVideo(String video_id, String reportId, String report) {

        clipsViewModel = new ViewModelProvider(this).get(ClipViewModel.class);
        clipsViewModel.reportUserClip(SessionManager.getInstance(this).getPhoneNumberOfCurrentUser(),
                video_id, reportId, report).observe(this, new Observer<ErrorResponse>() {
            @Override
            public void onChanged(ErrorResponse mErrorResponse) {
                if (mErrorResponse != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.report_send), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Rebuilds both report lists from a reply whose errNum is "99" and appends a final Cancel row
     * with id "0". For a result holding one reason named Spam with id 5, the names become Spam,
     * Cancel and the ids 5, 0. Any other status leaves both lists empty and the dialog without an
     * adapter.
     */
    public void Report_Parse_data(String resp) {

        report_list = new ArrayList<CommentInfo>();
        reportlist = new ArrayList<>();
        try {
            JSONObject jsonObj = new JSONObject(resp);

            String status = jsonObj.optString("errNum");

            if (status.equals("99")) {

                JSONArray jsonArr_cat = jsonObj.getJSONArray("result");

                for (int i = 0; i < jsonArr_cat.length(); i++) {
                    JSONObject official_obj = jsonArr_cat.optJSONObject(i);

                    CommentInfo info_url = new CommentInfo();

                    info_url.first_name = official_obj.optString("name");
                    info_url.fb_id = official_obj.optString("id");
                    reportlist.add(official_obj.optString("name"));
                    report_list.add(info_url);

                }
                CommentInfo info_url = new CommentInfo();

                info_url.first_name = "Cancel";
                info_url.fb_id = "0";
                reportlist.add("Cancel");
                report_list.add(info_url);

                titleTextView.setText(context.getString(R.string.select_report));

                reportAdapter = new ReportListAdapter(this, report_list);
                report.setAdapter(reportAdapter);


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Downloads the clip, requested with type "share", into ApiUrls.app_folder and opens the share
     * chooser when the download completes. The folder is joined directly to the file name, so it
     * must end with a separator. A failed download deletes the partial file through
     * Delete_file_no_watermark.
     */
    public void Save_Video(FeedItem result) {

        ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(WatchVideoForSameTagActivity.this, R.style.MyTimePickerDialogTheme);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        HttpPostTask task = new HttpPostTask(WatchVideoForSameTagActivity.this, 0, getString(R.string.please_wait_msg), new app.network.task.ResponseCallback() {
            @Override
            public void processResponse(Object response) {
                if (response != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String status = jsonObject.optString("errNum");


                        if (status.equals("99")) {

                            String download_link = jsonObject.optString("message");

                            if (download_link.contains("./")) {
                                download_link = download_link.replace("./", "https://apps.example/");

                            } else {
                                download_link = jsonObject.optString("message");
                            }


                            LoaderUtils.Show_determinent_loader(WatchVideoForSameTagActivity.this, false, false);

                            AppSetup.prepareStorageNew();


                            DownloadRequest downloader = PRDownloader.download(download_link, ApiUrls.app_folder, result.getId() + ".mp4").build();

                            downloader.setOnStartOrResumeListener(new OnStartOrResumeListener() {
                                @Override
                                public void onStartOrResume() {

                                }
                            });
                            downloader.setOnPauseListener(new OnPauseListener() {
                                @Override
                                public void onPause() {

                                }
                            });
                            // cancel callback is created but never registered
                            new Object() {
                                public void onCancel() {

                                }
                            };
                            downloader.setOnProgressListener(new OnProgressListener() {
                                @Override
                                public void onProgress(Progress progress) {
                                    int progress_int = (int) ((progress.currentBytes * 100L) / progress.totalBytes);

                                    LoaderUtils.Show_loading_progress(progress_int);

                                }
                            });
                            downloader.start(new OnDownloadListener() {
                                @Override
                                public void onDownloadComplete() {
                                    progressDialog.dismiss();

                                    // file path of the video
                                    String path = ApiUrls.app_folder + (result.getId()) + ".mp4";

                                    File video = new File(path);
                                    Uri videoURI = FileProvider.getUriForFile(WatchVideoForSameTagActivity.this, "com.chat.pickzon.provider", video);

                                    ShareCompat.IntentBuilder shareBuilder = new ShareCompat.IntentBuilder(WatchVideoForSameTagActivity.this);
                                    shareBuilder.addStream(videoURI);
                                    shareBuilder.setType("video/mp4");
                                    shareBuilder.setChooserTitle("Share video...");
                                    shareBuilder.startChooser();

                                    LoaderUtils.cancel_determinent_loader();
                                }

                                @Override
                                public void onError(Error error) {
                                    progressDialog.dismiss();
                                    Delete_file_no_watermark(result);

                                    LoaderUtils.cancel_determinent_loader();
                                    Toast.makeText(WatchVideoForSameTagActivity.this, "Error", Toast.LENGTH_SHORT).show();

                                }
                            });
                        } else {
                            progressDialog.dismiss();
                        }

                    } catch (JSONException e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }
                } else {
                    progressDialog.dismiss();
                }

            }
        });

        ArrayList<NameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(getApplicationContext()).getPhoneNumberOfCurrentUser()));
        params.add(new BasicNameValuePair("videoId", result.getId()));
        params.add(new BasicNameValuePair("type", "share"));

        task.setConfig("https://apps.example/", "api/downloadVideo", params);

        task.execute();

    }

    /**
     * Hands the file in app_folder_New to the media scanner so it appears in gallery apps; the
     * callback only logs the scanned path and its content URI. Here File(parent, child) inserts
     * the separator, unlike the string joins in the download paths.
     */
    public void Scan_file(FeedItem result) {

        MediaScannerConnection.scanFile(this,
                new String[]{new File(ApiUrls.app_folder_New, result.getId() + ".mp4").getAbsolutePath()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });

    }

    /**
     * Swaps the send button for a spinner while the comment is posted with the user's phone
     * number, the clip id and the text. On a non-null reply the field is cleared, the button comes
     * back, and the new count goes to onDataSent: the active list's count at currentPage plus one,
     * so 4 becomes 5.
     */
    public void Send_Comments(String fb_id, String video_id, String comment) {

        send_progress.setVisibility(View.VISIBLE);
        send_btn.setVisibility(View.GONE);

        HttpPostTask task = new HttpPostTask(WatchVideoForSameTagActivity.this, 0, getString(R.string.please_wait_msg), new app.network.task.ResponseCallback() {
            @Override
            public void processResponse(Object response) {
                if (response != null) {

                    message_edit.setText(null);

                    send_progress.setVisibility(View.GONE);
                    send_btn.setVisibility(View.VISIBLE);

                    int comment_count = "SameTag".equals(ClassType) ? data_list_same_tag.get(currentPage).getCount().getVideoCommentCount() + 1 : data_list.get(currentPage).video_comment_count + 1;
                    onDataSent("" + comment_count);

                }
            }
        });

        ArrayList<NameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(this).getPhoneNumberOfCurrentUser()));
        params.add(new BasicNameValuePair("video_id", video_id));
        params.add(new BasicNameValuePair("comment", comment));


        task.setConfig("https://apps.example/", "api/postComment", params);

        task.execute();

    }


    /**
     * Pages over data_list (the "arraylist" extra) with WatchVideoAdapter rows; each page change
     * plays that row through Set_Player, as Set_Adapter_same_tag does for the same-tag list.
     */
    public void Set_Adapter() {

        recyclerView = findViewById(R.id.recylerview);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);

        // PagerSnapHelper settles each fling on one full-height row, so the scroll offset ends on
        // a whole multiple of the view height; the page calculation below depends on that.
        SnapHelper snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        adapter = new WatchVideoAdapter(context, data_list, new WatchVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int videoPosition, VideoItem videoItem, View view, View container) {
                // Only the follow button is handled in this pager; onPause() is called directly to
                // pause the playing clip before the request.
                if (view.getId() == R.id.followTextView) {
                    onPause();
                    followUser(videoPosition, videoItem);
                }
            }
        });
        // Stable ids require the adapter to return a distinct, unchanging id for each row.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Integer division floors the page: with a height of 1920, an offset of 2000 gives
                // page 1 and 3840 gives page 2, so the next clip starts only once its row reaches
                // the top.
                int new_Page = (int) (recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight());
                if (new_Page != currentPage) {
                    currentPage = new_Page;
                    Privious_Player();
                    Set_Player(currentPage);
                }
            }
        });

        // Jumping to the start index makes RecyclerView report a scroll after layout, which runs
        // the listener above and starts that page's player.
        recyclerView.scrollToPosition(position);
    }

    /**
     * Same pager setup as Set_Adapter, but over data_list_same_tag with PostAdapter rows; a page
     * change also collapses an expanded action sheet, so it closes when the clip changes. onCreate
     * calls this before assigning sheetBehavior, and scroll callbacks arrive only after the first
     * layout pass.
     */
    public void Set_Adapter_same_tag() {

        recyclerView = findViewById(R.id.recylerview);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);

        SnapHelper snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        adapterSameTag = new PostAdapter(context, data_list_same_tag, new PostAdapter.OnBtnClickListener() {

            @Override
            public void onBtnClick(int videoPosition, FeedItem postItem, View view) {

                // Each case is a view id inside a PostAdapter row; ids without a case fall through
                // to default and are ignored.
                switch (view.getId()) {

                    case R.id.image2:
                        openMenuBottomView(postItem);
                        break;

                    // The clip is paused first, and the profile opens unless the callProfilePage
                    // extra is "true".
                    case R.id.user_img:
                        onPause();
                        if (!getIntent().getStringExtra("callProfilePage").equals("true")) {
                            OpenProfile(postItem);
                        }

                        break;

                    case R.id.follow:
                        onPause();
                        followUserSameTAg(videoPosition, postItem);

                        break;
                    case R.id.video_like_image1:
                        Like_Video(videoPosition, postItem);

                        break;
                    case R.id.video_comment_image1:
                        OpenComment(postItem);

                        break;
                    case R.id.child_image_view:
                    case R.id.soundTextView:

                        // Only the first sound entry is opened; a null audio path shows a toast
                        // instead of opening the sound screen.
                        if (postItem.getSound().get(0).getAudioPath() != null) {
                            Intent _Intent = new Intent(context, VideoSound_A.class);
                            _Intent.putExtra("sound_name", postItem.getSound().get(0).getSoundname());
                            _Intent.putExtra("sound_id", postItem.getSound().get(0).getId());
                            _Intent.putExtra("description", postItem.getSound().get(0).getDescription());
                            _Intent.putExtra("name", postItem.getUserInfo().getFirstName());
                            _Intent.putExtra("sound_mp", postItem.getSound().get(0).getAudioPath());

                            startActivity(_Intent);
                        } else {
                            Toast.makeText(WatchVideoForSameTagActivity.this, "This Sound not available right now.", Toast.LENGTH_LONG).show();
                        }

                        break;

                    case R.id.categories:
                        // Opens the tag screen with the clip's section as the tag name.
                        Intent Tag_intent = new Intent(getApplicationContext(), TagVideosActivity.class);
                        Tag_intent.putExtra("tag_name", postItem.getSection());
                        startActivity(Tag_intent);
                        break;

                    default:

                        break;

                }
            }
        });
        adapterSameTag.setHasStableIds(true);
        recyclerView.setAdapter(adapterSameTag);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int new_Page = (int) (recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight());
                if (new_Page != currentPage) {
                    currentPage = new_Page;
                    Privious_Player();
                    Set_Player_Same_Tag(currentPage);
                    if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }

                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });

        recyclerView.scrollToPosition(position);


    }

    /**
     * Builds and starts a looping player for the VideoItem at position and stores it in
     * privious_player. The row for position must already be attached, since findViewByPosition
     * returns null for a row that is not laid out.
     */
    public void Set_Player(int position) {

        final VideoItem item = data_list.get(position);

        // Buffer settings in milliseconds: at least 1024 and at most 1024 buffered; playback
        // starts after 500 and resumes after a rebuffer at 1024.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setBufferDurationsMs(1024, 1024, 500, 1024).createDefaultLoadControl();

        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        SimpleExoPlayer player;

        player = ExoPlayerFactory.newSimpleInstance(context, trackSelector, loadControl);

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getResources().getString(R.string.app_name)));
        MediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(item.video_url));
        //Prepare the player with the source.
        player.prepare(videoSource);
        // REPEAT_MODE_ALL loops the single clip, so playback does not reach the ended state.
        player.setRepeatMode(SimpleExoPlayer.REPEAT_MODE_ALL);
        // Registering this activity lets onPlayerStateChanged show and hide p_bar for this player.
        player.addListener(this);

        View view = layoutManager.findViewByPosition(position);

        final PlayerView simpleExoPlayerView = view.findViewById(R.id.playerview);
        simpleExoPlayerView.setPlayer(player);
        // Playback begins as soon as enough is buffered; until then the player buffers and p_bar
        // is shown.
        player.setPlayWhenReady(true);
        privious_player = player;

        RelativeLayout mainlayout = view.findViewById(R.id.mainlayout);


        // The touch listener consumes every event and feeds it to the gesture detector. A single
        // tap toggles play and pause, a double tap resumes a paused clip, and fling and long press
        // change nothing.
        simpleExoPlayerView.setOnTouchListener(new View.OnTouchListener() {
            private GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {

                    if (player.getPlayWhenReady() == false) {
                        privious_player.setPlayWhenReady(true);

                    }

                    return super.onDoubleTap(e);
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    super.onFling(e1, e2, velocityX, velocityY);
                    float deltaX = e1.getX() - e2.getX();

                    Math.abs(deltaX);

                    return true;
                }


                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    super.onSingleTapUp(e);

                    if (player.getPlayWhenReady() == false) {
                        privious_player.setPlayWhenReady(true);

                    } else {
                        privious_player.setPlayWhenReady(false);
                    }

                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    super.onLongPress(e);

                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }


        });


        TextView soundTextView = view.findViewById(2131362759);


        LinearLayout layout_disc = view.findViewById(R.id.child_image_view);
        // The sound disc in the row starts spinning with the clockwise rotation animation when
        // this page is played.
        Animation aniRotateClk = AnimationUtils.loadAnimation(context, R.anim.d_clockwise_rotation);
        layout_disc.startAnimation(aniRotateClk);

    }

    /**
     * Same as Set_Player for the FeedItem at position, taking its address from getVideo(). It also
     * reports the view through Call_cache each time the page becomes current, including when the
     * user scrolls back to it.
     */
    public void Set_Player_Same_Tag(int position) {

        final FeedItem item = data_list_same_tag.get(position);

        DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setBufferDurationsMs(1024, 1024, 500, 1024).createDefaultLoadControl();

        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        SimpleExoPlayer player;

        player = ExoPlayerFactory.newSimpleInstance(context, trackSelector, loadControl);

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getResources().getString(R.string.app_name)));
        MediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(item.getVideo()));
        //Prepare the player with the source.
        player.prepare(videoSource);
        player.setRepeatMode(SimpleExoPlayer.REPEAT_MODE_ALL);
        player.addListener(this);

        Call_cache(item.getId());

        View view = layoutManager.findViewByPosition(position);

        final PlayerView simpleExoPlayerView = view.findViewById(R.id.playerview);
        simpleExoPlayerView.setPlayer(player);
        player.setPlayWhenReady(true);
        privious_player = player;

        RelativeLayout mainlayout = view.findViewById(R.id.mainlayout);


        simpleExoPlayerView.setOnTouchListener(new View.OnTouchListener() {
            private GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {

                    if (player.getPlayWhenReady() == false) {
                        privious_player.setPlayWhenReady(true);

                    }

                    return super.onDoubleTap(e);
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    super.onFling(e1, e2, velocityX, velocityY);
                    float deltaX = e1.getX() - e2.getX();

                    Math.abs(deltaX);

                    return true;
                }


                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    super.onSingleTapUp(e);

                    if (player.getPlayWhenReady() == false) {
                        privious_player.setPlayWhenReady(true);

                    } else {
                        privious_player.setPlayWhenReady(false);
                    }

                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    super.onLongPress(e);

                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }


        });


        TextView soundTextView = view.findViewById(2131362759);


        LinearLayout layout_disc = view.findViewById(R.id.child_image_view);
        Animation aniRotateClk = AnimationUtils.loadAnimation(context, R.anim.d_clockwise_rotation);
        layout_disc.startAnimation(aniRotateClk);

    }


    /**
     * Adds a temporary heart image at the touch point, offset 100 px up and left: a tap at (300,
     * 500) gives margins (200, 400). The icon is red when the item is liked ("1"). The view is
     * removed from mainlayout when the fade_out animation ends, so hearts do not pile up in the
     * layout.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void Show_heart_on_DoubleTap(VideoItem item, RelativeLayout mainlayout, MotionEvent e) {


        int x_cord = (int) e.getX() - 100;
        int y_cord = (int) e.getY() - 100;


        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginParams);

        ImageView iv = new ImageView(getApplicationContext());
        layoutParams.setMargins(x_cord, y_cord, 0, 0);
        iv.setLayoutParams(layoutParams);
        if (item.liked.equals("1")) {
            iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_red));
        } else {
            iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_custome_favorite));
        }

        mainlayout.addView(iv);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mainlayout.removeView(iv);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        iv.startAnimation(animation);
    }

    /**
     * Requests storage, audio and camera permissions with request code 2 when any is missing. The
     * answer arrives later through the activity's permission callback, so false means the request
     * was made, not that it was denied.
     */
    public boolean check_permissions() {
        String[] PERMISSIONS = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

        if (!hasPermissions(context, PERMISSIONS)) {
            androidx.core.app.ActivityCompat.requestPermissions(
                    WatchVideoForSameTagActivity.this, PERMISSIONS
                    , 2);
            return false;
        }

        return true;
    }

    /**
     * Creates VideoHub in the public Downloads directory when it is absent and returns the path of
     * its Clips subfolder, without a trailing slash.
     */
    public String getAlbumStorageDirForQ() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/VideoHub");
        if (!file.exists()) {
            file.mkdirs();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String currentSystemTimeWithDate = sdf.format(new Date());
        return file.getAbsolutePath() + "/Clips";
    }

    /**
     * Returns the same Clips folder path as getAlbumStorageDirForQ, without creating any
     * directory.
     */
    public String getStorageDirForQ() {
        File file;
        file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/VideoHub/Clips");
        return String.valueOf(file);
    }


    /**
     * Pauses and releases the current player before leaving. A deep-link launch opens the home
     * screen with an empty "fragmentName" and finishes this activity; any other launch uses the
     * default back handling, which also pops an open comment fragment.
     */
    @Override
    public void onBackPressed() {
        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);
            privious_player.release();
        }

        if (video_id!=null && link!=null){
            Intent i = new Intent(this, AppHomeScreenActivty.class);
            i.putExtra("fragmentName", "");
            startActivity(i);
            finish();
        }else{
            super.onBackPressed();
        }
    }


    @Override
    public void onClick(View view) {
        // Only the send button is registered with this listener; an empty comment is ignored.
        if (view.getId() == R.id.send_btn) {
            String comment = message_edit.getText().toString();

            if (!TextUtils.isEmpty(comment)) {

                // currentPage indexes the active list here, so a comment goes to the clip whose page is
                // on screen.
                if ("SameTag".equals(ClassType)) {
                    Send_Comments(data_list_same_tag.get(currentPage).getFb_id(), data_list_same_tag.get(currentPage).getId(), comment);
                } else {
                    Send_Comments(data_list.get(currentPage).fb_id, data_list.get(currentPage).video_id, comment);
                }
            }
        }
    }

    /**
     * Picks the data source from the intent. A "SameTag" callProfilePage value reads a FeedItem
     * list from the "video_id" extra; a launch without link data reads a VideoItem list from
     * "arraylist"; a deep link fetches its clip from the server. The bottom sheet and the comment
     * bar, which listeners use later, are looked up after the pager is set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_video);
        context = this;
        clipsViewModel = new ClipViewModel();

        p_bar = findViewById(R.id.p_bar);
        Intent i = getIntent();
        if (i != null) {

            Uri deepLinkData = getIntent().getData();

            // getStringExtra returns null when the extra is absent; the "SameTag".equals checks
            // handle that, so ClassType may be null from here on.
            ClassType = i.getStringExtra("callProfilePage");


            if (video_id != null) {
                Log.e("TAG", "Videosid ==1");
                Call_Api_For_get_Allvideos(video_id);
            } else {

                if ("SameTag".equals(ClassType)) {
                    Log.e("TAG", "Videosid ==4");
                    // This list arrives under the "video_id" extra key, not "arraylist".
                    data_list_same_tag = (ArrayList<FeedItem>) i.getSerializableExtra("video_id");
                    position = i.getIntExtra("position", 0);
                    Log.e("TAG", "data_list_same_tag===" + data_list_same_tag.size() + "===" + data_list_same_tag.toString());

                    Set_Adapter_same_tag();
                } else {

                    // Deep Link Data
                    if (deepLinkData == null) {
                        Log.e("TAG", "Videosid ==2");

                        data_list = (ArrayList<VideoItem>) i.getSerializableExtra("arraylist");
                        position = i.getIntExtra("position", 0);
                        Set_Adapter();

                    } else {
                        Log.e("TAG", "Videosid ==3");
                        link = deepLinkData.toString();
                        // The video id is the text after the first "=" and before any "&", so
                        // "...?v=123" and "...?v=123&ref=x" give "123". A link with no "=" closes
                        // the screen.
                        int idStart = link.indexOf('=');
                        if (idStart < 0) {
                            finish();
                            return;
                        }
                        int idEnd = link.indexOf('&', idStart + 1);
                        video_id = idEnd < 0 ? link.substring(idStart + 1) : link.substring(idStart + 1, idEnd);
                        Call_Api_For_get_Allvideos(video_id);
                    }

                }
            }


        }

        // The back arrow runs the same path as the back key, and onBackPressed already pauses and
        // releases the current player.
        findViewById(R.id.Goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                if (privious_player != null) {
                    privious_player.setPlayWhenReady(false);
                    privious_player.release();
                }
            }
        });

        bottom_sheet = findViewById(R.id.bottom_sheet);
        // BottomSheetBehavior.from requires bottom_sheet to be a direct child of a
        // CoordinatorLayout with a bottom sheet behavior set in the layout; otherwise it throws
        // IllegalArgumentException.
        sheetBehavior = BottomSheetBehavior.from(bottom_sheet);

        reportTextView = bottom_sheet.findViewById(R.id.reportTextView);
        not_intTextView = bottom_sheet.findViewById(R.id.not_intTextView);
        copyLinkTextView = bottom_sheet.findViewById(R.id.copyLinkTextView);
        shareToTextView = bottom_sheet.findViewById(R.id.shareToTextView);
        saveTextView = bottom_sheet.findViewById(R.id.saveTextView);
        duetTextView = bottom_sheet.findViewById(R.id.duetTextView);
        UpDownImageView = bottom_sheet.findViewById(R.id.UpDownImageView);

        write_layout = findViewById(R.id.write_layout);
        message_edit = findViewById(R.id.message_edit);
        send_btn = findViewById(R.id.send_btn);
        // Clicks on send reach this activity's onClick, which posts the typed comment.
        send_btn.setOnClickListener(this);
        send_progress = findViewById(R.id.send_progress);
    }

    /**
     * Receives the new comment count as text and applies it only for the "SameTag" list, storing
     * it on the item at currentPage and refreshing the adapter. Text that is not a whole number
     * throws NumberFormatException, and for the VideoItem list no count is updated.
     */
    @Override
    public void onDataSent(String yourData) {
        if ("SameTag".equals(ClassType)) {
            int count = Integer.parseInt(yourData);
            FeedItem trendingPojo = data_list_same_tag.get(currentPage);
            trendingPojo.getCount().setVideoCommentCount(count);
            data_list_same_tag.remove(currentPage);
            data_list_same_tag.add(currentPage, trendingPojo);
            adapterSameTag.notifyDataSetChanged();
        }


    }

    /**
     * Releases the last player when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (privious_player != null) {
            privious_player.release();
        }
    }

    /**
     * Pauses the current clip; onResume does not restart it, so the user resumes with a tap. Row
     * handlers also call this directly before following or opening a profile.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (privious_player != null)
            privious_player.setPlayWhenReady(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Buffering shows the progress bar and ready hides it; idle and ended states leave it as it
     * was.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_BUFFERING) {
            p_bar.setVisibility(View.VISIBLE);
        } else if (playbackState == Player.STATE_READY) {
            p_bar.setVisibility(View.GONE);
        }
    }

    /**
     * Pauses the current clip when the screen is no longer visible; the player is kept until
     * onDestroy or back.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (privious_player != null)
            privious_player.setPlayWhenReady(false);
    }

    /**
     * This and the callbacks after it are required by Player.EventListener and do nothing here.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }


    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onSeekProcessed() {
    }


    /**
     * Required by DataStatusListener; follow updates sent through it are ignored here.
     */
    @Override
    public void onDataFollow(String status) {

    }

}
