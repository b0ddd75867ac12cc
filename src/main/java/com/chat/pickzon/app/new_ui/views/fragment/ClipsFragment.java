/*
 * Shows a vertically paged feed of video clips with one full-height page per item and a single
 * ExoPlayer bound to the page in view. Call_Api_For_get_Allvideos loads the items through
 * ClipViewModel into resultList and builds ResultAdapter. The scroll listener from
 * callPageComponent works out the current page, releases the old player and calls Set_Player,
 * which plays the clip and wires tap, double-tap and fling gestures. Item clicks lead to comments,
 * likes, sounds, tags, follow changes and a bottom sheet whose share, save, report and block
 * actions call the server, and downloads run through PRDownloader. resultList, currentPage,
 * privious_player and is_user_stop_video are shared by these paths and by the lifecycle callbacks
 * that pause, resume or release playback.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;
import com.downloader.OnStartOrResumeListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnDownloadListener;
import com.downloader.Progress;
import com.downloader.Error;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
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
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ShareCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.chat.pickzon.app.activity.OtherProfileActivity;
import com.chat.pickzon.app.activity.Video_Recoder_A;
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel;
import com.chat.pickzon.app.new_ui.views.activitys.DiscoverClipActivity;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.new_ui.views.activitys.TagVideosActivity;
import com.chat.pickzon.app.new_ui.views.adapter.ReportListAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.ResultAdapter;
import com.chat.pickzon.app.utils.NetworkUtils;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.scimbohelperclass.PermissionDialogHelper;
import app.model3.ApiResponse;
import app.model3.FeedItem;
import app.network.task.HttpPostTask;
import unnamed.UiHelpers;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClipsFragment extends Fragment implements Player.EventListener, DataStatusListener {


    /**
     * Request code passed to requestPermissions when the camera button is tapped without
     * permission, and matched again in onRequestPermissionsResult before the recorder is opened.
     */
    private static final int REQUEST_CAMERA = 1;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    FeedItem result;
    ResultAdapter videoClipsAdapter;
    /**
     * The one player this fragment drives. Set_Player assigns it, Release_Privious_Player and
     * onDestroy release it, and every pause or resume path goes through this reference rather than
     * a local player.
     */
    SimpleExoPlayer privious_player;
    ArrayList<VideoItem> data_list;
    List<FeedItem> newResultList;
    ProgressBar p_bar;
    /**
     * Like state sent to the server as "0" or "1"; Like_Video recomputes it from the item each
     * time, so its previous value never carries over between clips.
     */
    String action = "0";
    ImageView openDiscoverImageView, openMakeClipImageView, UpDownImageView;
    Dialog dialog, dialog2;
    ListView report;
    ArrayList<String> reportlist;
    ArrayList<CommentInfo> report_list;
    ReportListAdapter reportAdapter;
    TextView titleTextView, reportTextView, not_intTextView, copyLinkTextView, shareToTextView, saveTextView, duetTextView;
    Context context;
    /**
     * Index of the page in view, or -1 before the first scroll callback. refreshClipData and
     * reloadView reset it to -1 so the next callback sees page 0 as a new page and builds a player
     * for it.
     */
    int currentPage = -1;
    /**
     * is_user_stop_video is true only after a single tap paused the clip; onResume leaves such a
     * clip paused. is_visible_to_user comes from setUserVisibleHint and is forced to true in
     * onResume.
     */
    boolean is_visible_to_user = true, is_user_stop_video = false;
    BottomSheetBehavior sheetBehavior;
    LinearLayout bottom_sheet;
    /**
     * Counts Set_Player calls in a cycle: it is raised by one and wrapped to 0 once it passes 6,
     * so it runs 1, 2, ... 6, 0, 1 and so on.
     */
    int swipe_count = 0;
    ClipViewModel clipsViewModel;
    /**
     * Items from the last successful feed fetch, handed to ResultAdapter. Like, comment, follow
     * and result handlers edit it in place and then call notifyDataSetChanged on the adapter.
     */
    List<FeedItem> resultList;
    /**
     * Holds the request started by Down_load_mp3 once its listeners are attached.
     */
    DownloadRequest prDownloader;
    /**
     * Pull-to-refresh reloads the feed only while this is true; otherwise the spinner is just
     * stopped.
     */
    Boolean checkPageType = true;
    Boolean checkFollowingClick = true;
    RecyclerView following_recylerview;
    SwipeRefreshLayout swiperefresh;
    /**
     * Request code that onActivityResult compares against before reading a follow_type result.
     */
    private int CHANGE_follow = 5;
    /**
     * When isFollowset is true and follow is not empty, onResume copies
     * OtherProfileActivity.followStatic into the item at currentPage.
     */
    public boolean isFollowset = false;
    String follow = "";
    String vidurl;
    SessionManager sessionManager;
    /**
     * Kept so callPageComponent can remove the listener it added earlier; without that, each
     * reloadView would add another listener and every scroll would rebuild the player more than
     * once.
     */
    private RecyclerView.OnScrollListener pageScrollListener;


    public ClipsFragment() {
        // Marks the position point as "true" in the session as soon as the fragment object is
        // constructed, before any view exists.
        sessionManager = SessionManager.getInstance(context);
        sessionManager.setPositionPoint("true");
    }


    /**
     * Fetches page 0 of the feed for the current user's phone number. The ViewModel is scoped to
     * the activity and the observer to the view lifecycle, so emissions stop once the view is
     * destroyed.
     */
    private void Call_Api_For_get_Allvideos() {
        clipsViewModel = new ViewModelProvider(requireActivity()).get(ClipViewModel.class);
        clipsViewModel.getClipsData(SessionManager.getInstance(getActivity()).getPhoneNumberOfCurrentUser(), 0).observe(getViewLifecycleOwner(), new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse value) {
                try {
                    // resultList is replaced by an empty list before the check, so a null or
                    // non-"99" errNum leaves an empty list rather than the previous items.
                    resultList = new ArrayList<>();
                    if (value.getErrNum() != null) {
                        // Only errNum "99" loads the items, stops the refresh spinner and builds a
                        // new adapter; any other non-null errNum shows the server message as a
                        // toast.
                        if (value.getErrNum().equals("99")) {
                            resultList = value.getResult();
                            swiperefresh.setRefreshing(false);
                            callAdapter(resultList);
                        } else {
                            Toast.makeText(getActivity(), value.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown while handling the response, such as a null
                    // ApiResponse, is logged and not rethrown.
                    UiHelpers.logDebugException("value", e, "String");
                }
            }
        });
    }

    private void OpenProfile(FeedItem obj, boolean isSwipe) {
        Intent intent;
        // Starts ProfileActivity with the item's id under "followed_msiden"; both the fling
        // gesture and the profile click in callAdapter come here.
        intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra("followed_msiden", obj.getId());
        context.startActivity(intent);
    }

    /**
     * Two-option dialog; the clicked row is matched by its label text, so the labels in options
     * and in the comparisons must stay identical.
     */
    private void Show_video_option(final FeedItem home_get_set) {
        final CharSequence[] options = {"Save Video", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        builder.setTitle(null);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int item) {
                if (options[item].equals("Save Video")) {
                    Save_Video(home_get_set);
                } else if (options[item].equals("Cancel")) {
                    dialogInterface.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Sends a block request for the clip id through the activity-scoped ViewModel and shows the
     * block toast once any non-null response arrives.
     */
    public void BlockVideo(String id) {
        clipsViewModel = new ViewModelProvider(requireActivity()).get(ClipViewModel.class);
        clipsViewModel.blockUserClip(SessionManager.getInstance(getActivity()).getPhoneNumberOfCurrentUser(), id).observe(getViewLifecycleOwner(), new Observer<ErrorResponse>() {
            @Override
            public void onChanged(ErrorResponse value) {
                if (value != null) {
                    Toast.makeText(context, getString(R.string.block_request), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Records a view for the clip at currentPage by posting msisdn and video_id to api/postViews,
     * and ignores the response. currentPage is read when this runs, so a delayed call from
     * Set_Player records whichever page is in view after the delay. Nothing is posted on the last
     * page, because currentPage + 1 must still be below the list size.
     */
    public void Call_cache() {
        try {
            if (currentPage + 1 < resultList.size()) {
                HttpPostTask postTask = new HttpPostTask(getActivity(), 0, getString(R.string.please_wait_msg), new app.network.task.ResponseCallback() {
                    @Override
                    public void processResponse(Object response) {
                    }
                });
                ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(getActivity()).getPhoneNumberOfCurrentUser()));
                nameValuePairs.add(new BasicNameValuePair("video_id", resultList.get(currentPage).getId()));
                postTask.setConfig("https://apps.clipapp.example/", "api/postViews", nameValuePairs);
                postTask.execute();
            }
        } catch (Exception e) {
            // Failures, including a resultList that is still null, are logged and not rethrown.
            androidx.activity.result.OutlinedCalls.logDebug("value", e, "Error");
        }
    }

    /**
     * Opens CommentFragment over R.id.MainMenuFragment, passing the comment count, this fragment
     * as its DataStatusListener, and the video and owner ids as arguments. The back stack entry
     * makes is_fragment_exits return true, so onResume keeps playback paused while comments are
     * open.
     */
    private void OpenComment(FeedItem obj) {
        int comment_count = obj.getCount().getVideoCommentCount();
        Fragment fragment = new CommentFragment(comment_count, ClipsFragment.this, obj.getFb_id());
        FragmentManager manager = requireActivity().getSupportFragmentManager();
        @SuppressLint({"NewApi", "LocalSuppress"}) FragmentTransaction transaction = manager.beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit, so the panel slides up when
        // opened and back down when popped.
        transaction.setCustomAnimations(R.anim.in_from_bottom, R.anim.out_to_top, R.anim.in_from_top, R.anim.out_from_bottom);
        Bundle bundle = new Bundle();
        bundle.putString("video_id", obj.getId());
        bundle.putString("user_id", obj.getFromid());
        fragment.setArguments(bundle);
        transaction.addToBackStack(null);
        transaction.add(R.id.MainMenuFragment, fragment, "commentFragment").commit();
    }

    /**
     * Builds and starts playback for the page at pos; callers release the previous player first.
     * The row for pos must already be laid out, because its PlayerView, main layout, view count
     * and rotating layout are looked up through layoutManager.findViewByPosition.
     */
    @SuppressLint("WrongConstant")
    public void Set_Player(final int pos) {
        FeedItem result = resultList.get(pos);
        // Closes the share sheet so it does not stay open over a clip it no longer belongs to.
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        // ExoPlayer buffer settings in milliseconds: keep at least 1024 and at most 1024 buffered,
        // start after 500, and resume after a rebuffer at 1024, which keeps startup fast when
        // paging quickly.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setBufferDurationsMs(1024, 1024, 500, 1024).createDefaultLoadControl();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector, loadControl);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getActivity(), Util.getUserAgent(getActivity(), getActivity().getResources().getString(R.string.app_name)));
        ExtractorMediaSource.Factory mediaSource2 = new ExtractorMediaSource.Factory(dataSourceFactory);
        // The item's video URL is used as given; unlike the download paths, a relative "./" prefix
        // is not expanded here.
        player.prepare(mediaSource2.createMediaSource(Uri.parse(result.getVideo())));
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.setVideoScalingMode(com.google.android.exoplayer2.C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        // Registering this fragment lets onPlayerStateChanged show and hide p_bar while the clip
        // buffers.
        player.addListener(this);
        View view = layoutManager.findViewByPosition(pos);
        PlayerView pv = (PlayerView) view.findViewById(R.id.playerview);
        pv.setPlayer(player);
        // The first page is prepared but not started, so the feed opens paused and a tap starts
        // it; every later page starts playing as soon as it is ready.
        if (pos == 0) {
            player.setPlayWhenReady(false);
        } else {
            player.setPlayWhenReady(true);
        }

        privious_player = player;
        Log.e("Error", "Value....." + player.getDuration());

        // The view is posted only if a later item exists: with 10 items, pos 8 schedules
        // Call_cache and pos 9 does not. The 5000 ms delay counts a view only after the page has
        // stayed a while.
        if (pos + 1 < resultList.size()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Call_cache();
                }
            }, 5000);
        }
        RelativeLayout mainlayout = (RelativeLayout) view.findViewById(R.id.mainlayout);
        pv.setOnTouchListener(new View.OnTouchListener() {
            // Each page gets its own detector; the handlers capture this page's pos, item, player
            // and main layout.
            private GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {


                @Override
                public boolean onDoubleTap(MotionEvent motionEvent) {

                    // A double tap on a paused clip clears the user-stop flag and resumes it
                    // before the like logic runs.
                    if (!player.getPlayWhenReady()) {
                        is_user_stop_video = false;
                        privious_player.setPlayWhenReady(true);
                    }

                    try {
                        // Liking needs the is_login flag in ApiUrls.sharedPreferences. Because
                        // Like_Video toggles, a double tap on a clip already liked removes the
                        // like.
                        if (ApiUrls.sharedPreferences.getBoolean("is_login", false)) {

                            Show_heart_on_DoubleTap(result, mainlayout, motionEvent);

                            Like_Video(pos, result);
                        } else {
                            Toast.makeText(getActivity(), "Please Login into app", Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        androidx.activity.result.OutlinedCalls.logDebug("Value", e, "Error");
                    }
                    return super.onDoubleTap(motionEvent);
                }

                @Override
                public boolean onFling(MotionEvent firstEvent, MotionEvent e2, float velocityX,
                                       float velocityY) {
                    super.onFling(firstEvent, e2, velocityX, velocityY);


                    // diff_x is start x minus end x, so a positive value is a leftward swipe. Only
                    // a horizontal travel between 100 and 1000 px opens the profile: starting at
                    // 800 and ending at 500 gives 300 and opens it, while a rightward swipe or one
                    // of 1200 px does nothing.
                    float diff_x = firstEvent.getX() - e2.getX();
                    float absX = Math.abs(diff_x);
                    if (absX > 100 && absX < 1000) {

                        if (diff_x > 0) {
                            OpenProfile(result, true);
                        }
                    }

                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    super.onSingleTapUp(e);
                    // A single tap toggles playback and records whether the user paused, so
                    // onResume does not restart a clip the user stopped.
                    if (player.getPlayWhenReady()) {
                        is_user_stop_video = true;
                        privious_player.setPlayWhenReady(false);

                    } else {
                        is_user_stop_video = false;
                        privious_player.setPlayWhenReady(true);
                    }
                    return true;
                }


                @Override
                public void onLongPress(MotionEvent motionEvent) {
                    super.onLongPress(motionEvent);
                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the PlayerView's own onTouchEvent never
                // runs and these gestures are its only tap handling.
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

        TextView no_of_views = (TextView) view.findViewById(R.id.no_of_views);
        LinearLayout mainvideo_lay = (LinearLayout) view.findViewById(R.id.rotateLinearlayout);
        Animation rotate_anim = AnimationUtils.loadAnimation(getActivity(), R.anim.d_clockwise_rotation);
        // Starts the rotation animation on the sound disc layout of the page that is now playing.
        mainvideo_lay.startAnimation(rotate_anim);

        swipe_count = swipe_count + 1;
        if (swipe_count > 6) {
            swipe_count = 0;
        }
    }

    /**
     * Removes the listener before releasing so the old player's state changes cannot move p_bar
     * for the new page. The field keeps its reference until Set_Player overwrites it.
     */
    public void Release_Privious_Player() {

        if (privious_player != null) {
            privious_player.removeListener(this);
            privious_player.release();
        }

    }

    @Override
    public void onPlayerStateChanged(boolean b, int i) {
        // In ExoPlayer state 2 is buffering, which shows the spinner, and 3 is ready, which hides
        // it; idle and ended leave it as it is.
        if (i == 2) {
            p_bar.setVisibility(View.VISIBLE);
        } else if (i == 3) {
            p_bar.setVisibility(View.GONE);
        }
    }




    /**
     * The order matters: swiperefresh and sheetBehavior are assigned before the feed request whose
     * handlers use them, and callPageComponent installs the layout manager and scroll listener
     * before the adapter is attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clips, container, false);
        context = getContext();
        p_bar = (ProgressBar) view.findViewById(R.id.p_bar);
        recyclerView = (RecyclerView) view.findViewById(R.id.recylerview);
        // This instance is replaced by the activity-scoped one each time a request method runs.
        clipsViewModel = new ClipViewModel();


        swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        bottom_sheet = view.findViewById(R.id.customSheet);
        sheetBehavior = BottomSheetBehavior.from(bottom_sheet);
        openDiscoverImageView = view.findViewById(R.id.openDiscoverImageView);
        openMakeClipImageView = view.findViewById(R.id.openMakeClipImageView);
        reportTextView = bottom_sheet.findViewById(R.id.reportTextView);
        not_intTextView = bottom_sheet.findViewById(R.id.not_intTextView);
        copyLinkTextView = bottom_sheet.findViewById(R.id.copyLinkTextView);
        shareToTextView = bottom_sheet.findViewById(R.id.shareToTextView);
        saveTextView = bottom_sheet.findViewById(R.id.saveTextView);
        duetTextView = bottom_sheet.findViewById(R.id.duetTextView);
        UpDownImageView = bottom_sheet.findViewById(R.id.UpDownImageView);
        swiperefresh.isRefreshing();
        swiperefresh.setColorSchemeResources(R.color.black);
        // Pull-to-refresh reloads only with a connection and while checkPageType is true. With no
        // connection the spinner is kept showing rather than dismissed.
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isInternetConnected(getActivity())) {
                    if (checkPageType) {
                        refreshClipData();
                    } else {
                        swiperefresh.setRefreshing(false);
                    }
                } else {
                    swiperefresh.setRefreshing(true);
                }
            }
        });

        // Snapping lets each fling settle on exactly one full-height page, which makes the scroll
        // offset divided by the view height a whole page index.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        callPageComponent();
        Call_Api_For_get_Allvideos();
        openDiscoverImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isInternetConnected(getActivity())) {
                    Intent intent = new Intent(getActivity(), DiscoverClipActivity.class);
                    startActivity(intent);
                }
            }
        });
        openMakeClipImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission this asks for it and returns;
                // onRequestPermissionsResult then opens the recorder if the user grants it. With
                // permission the recorder opens only when online.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(
                            new String[]{android.Manifest.permission.CAMERA}, REQUEST_CAMERA);
                    Toast.makeText(context, "Please enable your camera permission!", Toast.LENGTH_SHORT).show();
                } else {
                    if (NetworkUtils.isInternetConnected(getActivity())) {
                        Intent intent = new Intent(getActivity(), Video_Recoder_A.class);
                        startActivity(intent);
                    }

                }

            }
        });
        return view;
    }


    /**
     * Toggles the like on screen before the server answers: liked "1" with 10 likes becomes "0"
     * with 9, and "0" with 9 becomes "1" with 10. Any other value keeps the count and is passed on
     * unchanged. The server response is ignored, so the list is not rolled back if the request
     * fails.
     */
    public void Like_Video(final int pos, FeedItem response_items) {
        action = String.valueOf(response_items.getLiked());
        if (action.equals("1")) {
            action = "0";
            response_items.getCount().setLikeCount(response_items.getCount().getLikeCount() - 1);
        } else if (action.equals("0")) {
            action = "1";
            response_items.getCount().setLikeCount(response_items.getCount().getLikeCount() + 1);
        }
        // Removing and re-adding at the same index keeps the list size and order while putting the
        // updated item back in its slot.
        resultList.remove(pos);
        response_items.setLiked(Integer.parseInt(action));
        resultList.add(pos, response_items);
        if (videoClipsAdapter != null) videoClipsAdapter.notifyDataSetChanged();
        clipsViewModel = new ViewModelProvider(requireActivity()).get(ClipViewModel.class);
        clipsViewModel.updateClipLike(SessionManager.getInstance(getActivity()).getPhoneNumberOfCurrentUser(), response_items.getId(), action).observe(getViewLifecycleOwner(), new Observer<ErrorResponse>() {
            @Override
            public void onChanged(ErrorResponse value) {
            }
        });
    }


    /**
     * Draws a fading heart where the user double-tapped, inside the page's main layout.
     */
    public void Show_heart_on_DoubleTap(FeedItem result, final RelativeLayout mainlayout, MotionEvent motionEvent) {

        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // The image is placed 100 px up and left of the touch point: a tap at (350, 600) gives
        // margins of (250, 500).
        int x_cord = (int) x - 100;
        int y_cord = (int) y - 100;
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        final ImageView iv = new ImageView(getActivity());
        layoutParams.setMargins(x_cord, y_cord, 0, 0);
        iv.setLayoutParams(layoutParams);
        // This runs before Like_Video toggles the state, so a clip not yet liked shows the red
        // heart and a clip already liked shows the plain one.
        if (result.getLiked().equals("1")) {
            iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart));
        } else {
            iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_red));
        }

        mainlayout.addView(iv);
        Animation fade_out_anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        fade_out_anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The image is removed when the fade ends, so repeated double-taps do not leave
                // views piling up in the layout.
                mainlayout.removeView(iv);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        iv.startAnimation(fade_out_anim);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
    }


    @Override
    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
    }

    /**
     * Posts the item's comment text with its video id and the user's msisdn, and opens the comment
     * screen only when a non-null response comes back.
     */
    public void Send_Comments(final FeedItem results) {
        HttpPostTask postTask = new HttpPostTask(getActivity(), 0, getString(R.string.please_wait_msg), new app.network.task.ResponseCallback() {
            @Override
            public void processResponse(Object response) {
                if (response != null) {
                    OpenComment(results);
                }
            }
        });
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(getActivity()).getPhoneNumberOfCurrentUser()));
        nameValuePairs.add(new BasicNameValuePair("video_id", results.getId()));
        nameValuePairs.add(new BasicNameValuePair("comment", results.getComment()));
        postTask.setConfig("https://apps.clipapp.example/", "api/postComment", nameValuePairs);
        postTask.execute();
    }


    public void Down_load_mp3(String result) {
        final ProgressDialog pr_dialog = new ProgressDialog(getActivity());
        pr_dialog.setMessage("Please Wait...");
        pr_dialog.show();

        String video_url = result;
        // Server paths that start with "./" are made absolute by replacing that prefix with the
        // server base URL.
        if (video_url.contains("./")) {
            video_url = video_url.replace("./", "https://apps.clipapp.example/");
        }
        UiHelpers.logErrorMessage("data.....", video_url, "video_url");
        // Always writes to the same file name, so each download replaces the previous one in
        // ApiUrls.app_folder.
        DownloadRequest downloader = PRDownloader.download(video_url, ApiUrls.app_folder, "DownloadVideo.mp4").build();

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

        new Object() {
            public void onCancel() {
            }
        };

        downloader.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Progress progress) {

            }
        });


        prDownloader = downloader;
        // start the downloader
        downloader.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {

                pr_dialog.dismiss();
                String path = "";
                // The path is built by plain concatenation, so ApiUrls.app_folder has to end with
                // a separator for this to name the file the download just wrote.
                path = ApiUrls.app_folder + "DownloadVideo.mp4";
                File fileWithinMyDir = new File(path);

                // The file is exposed through the app's FileProvider authority and offered to a
                // share chooser as an mp4 stream.
                Uri videoURI = FileProvider.getUriForFile(getActivity(), "com.chat.pickzon.provider", fileWithinMyDir);
                new ShareCompat.IntentBuilder(getActivity())
                        .addStream(videoURI)
                        .setType("video/mp4")
                        .setChooserTitle("Share video...")
                        .startChooser();

            }

            @Override
            public void onError(Error error) {
                // On failure the wait dialog is closed and nothing else is reported.
                pr_dialog.dismiss();
            }

        });

    }

    /**
     * Copies the body of a fixed server URL into Downloads/My_Video/videoouput.mp4 and returns
     * that path, or an empty string when any IOException occurs.
     */
    private String downloadfile(String fileName) {
        String folder = "";


        try {
            folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "My_Video";
            File directory = new File(folder);
            // mkdir creates only the last folder, which is enough because the public Downloads
            // folder is its parent.
            directory.mkdir();
            String url = "https://apps.clipapp.example/uploads/video/1595276415748.mp4";
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("GET");
            c.setDoOutput(true);
            c.connect();
            FileOutputStream fos = new FileOutputStream(new File(directory, "videoouput" + ".mp4"));
            InputStream is = c.getInputStream();
            byte[] buffer = new byte[1024];
            int len1 = 0;
            // read returns -1 at the end of the stream, so the loop stops there; each pass writes
            // only the bytes actually read into the 1024-byte buffer.
            while ((len1 = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len1);
            }
            fos.close();
            return (folder + "/videoouput" + ".mp4");
        } catch (IOException e) {


        }


        return "";
    }


    /**
     * Pauses without setting is_user_stop_video, so onResume can start the clip again later.
     */
    public void onVideoPause() {
        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);
        }
    }


    @Override
    public void onLoadingChanged(boolean b) {
    }

    /**
     * Deletes the partial file ApiUrls.app_folder + id + ".mp4" left behind when a download fails.
     */
    public void Delete_file_no_watermark(FeedItem result) {
        File file_download = new File(ApiUrls.app_folder + result.getId() + ".mp4");
        if (file_download.exists()) file_download.delete();
    }


    public void Scan_file(FeedItem response) {

        // Asks the media scanner to index the saved clip so gallery apps can list it; a null MIME
        // type lets the scanner infer the type from the .mp4 extension.
        MediaScannerConnection.scanFile(getActivity(),
                new String[]{ApiUrls.app_folder + response.getId() + ".mp4"},
                null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    /**
     * Downloads the clip to ApiUrls.app_folder as id + ".mp4" with a progress loader, then scans
     * it on success or deletes the partial file on failure.
     */
    public void Save_Video(final FeedItem response) {
        JSONObject params = new JSONObject();
        try {
            params.put("video_id", response.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String video_url = response.getVideo();
        // A relative "./" prefix is replaced with the server base URL before downloading.
        if (video_url.contains("./")) {
            video_url = video_url.replace("./", "https://apps.clipapp.example/");
        }

        LoaderUtils.Show_determinent_loader(getActivity(), false, false);
        getActivity();
        PRDownloader.initialize(getActivity());
        DownloadRequest downloader = PRDownloader.download(video_url, ApiUrls.app_folder, response.getId() + ".mp4").build();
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

        new Object() {
            public void onCancel() {
            }
        };
        downloader.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Progress progress) {
                // Progress is turned into a whole percentage with long arithmetic: 2,500,000 of
                // 10,000,000 bytes shows 25.
                LoaderUtils.Show_loading_progress((int) (progress.currentBytes * 100L / progress.totalBytes));
            }
        });
        downloader.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                LoaderUtils.cancel_determinent_loader();
                Scan_file(response);
                Toast.makeText(getActivity(), "Video download completed.", Toast.LENGTH_SHORT).show();


            }

            @Override
            public void onError(Error error) {
                Delete_file_no_watermark(response);
                Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                LoaderUtils.cancel_determinent_loader();
            }

        });

    }

    /**
     * Pauses without marking a user stop, so returning to the screen resumes the clip through
     * onResume.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);
        }
    }

    /**
     * Releases the one live player when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (privious_player != null) {
            privious_player.release();
        }
    }

    /**
     * Requests the report reasons for the current user. Parse_data writes into titleTextView and
     * report, which openMenuDialog assigns right after calling this.
     */
    private void Call_Api_For_get_Reportlist() {
        JSONObject params = new JSONObject();
        try {
            params.put("msisdn", SessionManager.getInstance(context).getPhoneNumberOfCurrentUser());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.Call_Api(context, ApiUrls.GetReportList, params, new ResponseCallback() {
            @Override
            public void Responce(String resp) {
                Parse_data(resp);

            }
        });
    }

    /**
     * Fills two parallel lists, reportlist with reason names and report_list with CommentInfo
     * rows, kept at the same length and order so a ListView position indexes both. Items from the
     * server [Spam id 3, Custom id 7] become rows Spam, Custom, Cancel, with Cancel's id set to
     * "0". Nothing is filled unless errNum is "99".
     */
    public void Parse_data(String resp) {
        report_list = new ArrayList<>();
        reportlist = new ArrayList<>();
        CommentInfo com_info;
        try {
            JSONObject jobj = new JSONObject(resp);
            String errnum = jobj.optString("errNum");
            if (errnum.equals("99")) {

                JSONArray jarray = jobj.getJSONArray("result");
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject c = jarray.optJSONObject(i);
                    com_info = new CommentInfo();
                    com_info.first_name = c.optString("name");
                    com_info.fb_id = c.optString("id");
                    reportlist.add(c.optString("name"));
                    report_list.add(com_info);
                }
                com_info = new CommentInfo();
                com_info.first_name = "Cancel";
                com_info.fb_id = "0";
                reportlist.add("Cancel");
                report_list.add(com_info);
                titleTextView.setText(context.getString(R.string.select_report));
                reportAdapter = new ReportListAdapter(getActivity(), report_list);
                report.setAdapter(reportAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a report for the clip id with the chosen reason id and any typed text, and shows a
     * toast when a non-null response arrives.
     */
    public void ReportVideo(String id, String msiden, String text) {
        clipsViewModel = new ViewModelProvider(requireActivity()).get(ClipViewModel.class);
        clipsViewModel.reportUserClip(SessionManager.getInstance(getActivity()).getPhoneNumberOfCurrentUser(), id, msiden, text).observe(getViewLifecycleOwner(), new Observer<ErrorResponse>() {
            @Override
            public void onChanged(ErrorResponse value) {
                if (value != null) {
                    Toast.makeText(getActivity(), getString(R.string.report_send), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_CAMERA: {
                // If request is cancelled or result arrays are empty
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission is checked again before the recorder opens; a denial or empty
                    // result shows the permission-denied dialog instead.
                    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        Intent intet = new Intent(getActivity(), Video_Recoder_A.class);
                        startActivity(intet);
                    }

                } else {
                    PermissionDialogHelper.showPermissionDeniedDialog(getActivity());
                }
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        is_visible_to_user = true;
        // Playback resumes only when a player exists, the user did not pause it and no fragment,
        // such as the comment panel, is on the back stack.
        if (privious_player != null && is_visible_to_user && !is_user_stop_video && !is_fragment_exits()) {
            privious_player.setPlayWhenReady(true);
        }


        // Applies the follow status set on the other user's profile to the item in view, parsing
        // OtherProfileActivity.followStatic as an integer.
        if (isFollowset && !follow.equals("")) {
            FeedItem oldItem = resultList.get(currentPage);
            oldItem.setFollow_status(Integer.valueOf(OtherProfileActivity.followStatic));
            resultList.set(currentPage, oldItem);
            videoClipsAdapter.notifyDataSetChanged();
        }


    }

    /**
     * True when the activity's back stack holds any entry.
     */
    public boolean is_fragment_exits() {
        return getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0 ? false : true;
    }

    /**
     * Builds a new adapter over the list and dispatches item clicks by the id of the view tapped.
     * setHasStableIds must be set before setAdapter, because RecyclerView refuses that change once
     * the adapter has observers.
     */
    private void callAdapter(List<FeedItem> resultList) {


        videoClipsAdapter = new ResultAdapter(getActivity(), resultList, recyclerView, new ResultAdapter.OnItemClickListener() {
            @Override
            @SuppressLint("NonConstantResourceId")
            public void onItemClick(int position, FeedItem result, View view) {
                switch (view.getId()) {
                    case R.id.mainuser_profile_lay:
                    case R.id.profileImageView:
                        // Calling onPause here pauses the current clip before leaving for the
                        // profile screen, without marking it as stopped by the user.
                        onPause();
                        OpenProfile(result, false);
                        break;

                    case R.id.linear_comment:
                        OpenComment(result);
                        break;

                    case R.id.linear_like:
                        Like_Video(position, result);
                        break;

                    case R.id.customImageView1:
                    case R.id.rotateLinearlayout:
                        // Only the first sound entry is used; an item with no sounds shows a toast
                        // instead of opening the sound screen.
                        if (result.getSound().size() != 0) {
                            ///open sound activity
                            Intent intent = new Intent(getActivity(), VideoSound_A.class);
                            intent.putExtra("sound_name", result.getSound().get(0).getSoundname());
                            intent.putExtra("sound_id", result.getSound().get(0).getId());
                            intent.putExtra("description", result.getDescription());
                            intent.putExtra("name", result.getUserInfo().getFirstName());
                            intent.putExtra("sound_mp", result.getSound().get(0).getAudioPath());
                            Log.e("sound_mp", "Value" + result.getSound().get(0).getAudioPath());
                            Log.e("sound_id", "soundValue" + result.getSound().get(0).getId());
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), "This Sound not available right now.", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case R.id.linear_share:

                        openMenuBottomView(result);

                        break;

                    case R.id.followImageView:

                        onPause();
                        followUser(position, result);

                        break;
                    case R.id.tag_textview:

                        ////open tag activity
                        Intent intent = new Intent(getActivity(), TagVideosActivity.class);
                        intent.putExtra("tag_name", result.getSection());

                        startActivity(intent);


                        break;
                }
            }
        });
        videoClipsAdapter.setHasStableIds(true);
        recyclerView.setAdapter(videoClipsAdapter);
    }

    private void openMenuBottomView(FeedItem results) {
        // Report and not-interested are hidden when the clip belongs to the current user and shown
        // for everyone else's clips.
        if (results.getFb_id().equals(SessionManager.getInstance(context).getCurrentUserID())) {
            reportTextView.setVisibility(View.GONE);
            not_intTextView.setVisibility(View.GONE);
        } else {
            reportTextView.setVisibility(View.VISIBLE);
            not_intTextView.setVisibility(View.VISIBLE);
        }
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        // Every listener is set again on each open so it acts on the item passed in now, not the
        // one from an earlier open.
        UpDownImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        bottom_sheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
        shareToTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is allowed only when the share type is 0; null or any other value shows
                // the not-allowed toast.
                if (results.getSharetype() != null) {
                    if (results.getSharetype() == 0) {

                        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                        downloadShareClipCall(results, "share");
                    } else {
                        Toast.makeText(context, context.getString(R.string.not_allow_share), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.not_allow_share), Toast.LENGTH_LONG).show();
                }

            }
        });
        reportTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                openMenuDialog(results);
            }
        });
        saveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving follows the same rule with the download type: only 0 starts the download.
                if (results.getDownloadtype() != null) {
                    if (results.getDownloadtype() == 0) {
                        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                        downloadShareClipCall(results, "download");
                    } else {
                        Toast.makeText(context, context.getString(R.string.not_allow_download), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.not_allow_download), Toast.LENGTH_LONG).show();
                }
            }
        });

        not_intTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                // Not-interested is carried out as a block request for this clip's id.
                BlockVideo(results.getId());
            }
        });

    }

    /**
     * Shows a non-cancelable dialog listing report reasons, so only a list row closes it. The list
     * is empty until Parse_data sets its adapter from the reasons request started at the top.
     */
    private void openMenuDialog(final FeedItem results) {
        Call_Api_For_get_Reportlist();
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.question_dialog);
        titleTextView = (TextView) dialog.findViewById(R.id.titleTextView);
        report = (ListView) dialog.findViewById(R.id.report);
        LinearLayout layout7 = (LinearLayout) dialog.findViewById(R.id.layout7);
        report.setVisibility(View.VISIBLE);
        layout7.setVisibility(View.GONE);
        report.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A reason named "Custom" opens a second dialog that needs non-empty text;
                // "Cancel" just closes; any other reason is reported at once with empty text.
                if (reportlist.get(position).equals("Custom")) {
                    dialog.dismiss();
                    dialog2 = new Dialog(getActivity());
                    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog2.setCancelable(false);
                    dialog2.setContentView(R.layout.report_custom_layout);
                    ImageView close = (ImageView) dialog2.findViewById(R.id.close);
                    EditText description = (EditText) dialog2.findViewById(R.id.description);
                    Button submit = (Button) dialog2.findViewById(R.id.submit);
                    dialog2.show();
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog2.dismiss();
                        }
                    });
                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (description.getText().length() > 0) {
                                dialog2.dismiss();
                                dialog.dismiss();
                                // Both dialogs close before the report is sent, and the reason id
                                // comes from report_list at the same position as the tapped name.
                                ReportVideo(results.getId(), report_list.get(position).fb_id, description.getText().toString());
                            } else {
                                Toast.makeText(getActivity(), "Please enter report", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else if (reportlist.get(position).equals("Cancel")) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    ReportVideo(results.getId(), report_list.get(position).fb_id, "");
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An empty follow_type leaves the list unchanged but is still
        // stored in follow.
        if (resultCode == Activity.RESULT_OK && requestCode == CHANGE_follow) {
            // follow_type must be present and numeric when not empty, since Integer.valueOf parses
            // it for the item in view.
            String get_follow = data.getStringExtra("follow_type");
            follow = get_follow;
            if (!get_follow.equals("")) {
                FeedItem oldItem = resultList.get(currentPage);
                oldItem.setFollow_status(Integer.valueOf(follow));
                resultList.set(currentPage, oldItem);
                videoClipsAdapter.notifyDataSetChanged();
            }
        }

    }


    /**
     * CommentFragment calls this with the new comment count as a decimal string, for example "12",
     * and the item at currentPage is updated and put back in its slot.
     */
    @Override
    public void onDataSent(String counter) {
        int commentCount = Integer.parseInt(counter);
        FeedItem oldItem = resultList.get(currentPage);
        oldItem.getCount().setVideoCommentCount(commentCount);
        resultList.remove(currentPage);
        resultList.add(currentPage, oldItem);
        videoClipsAdapter.notifyDataSetChanged();

    }

    /**
     * Follow changes reported by the comment screen are only logged.
     */
    @Override
    public void onDataFollow(String value) {
        Log.d("Call", "this....." + value);
    }

    private void followUser(int postion, FeedItem results) {

        // The current user's own clips are skipped. Otherwise the requested value is the opposite
        // of the current status: 1 sends "0", and any other status sends "1".
        if (!SessionManager.getInstance(getActivity()).getCurrentUserID().equals(results.getFb_id())) {
            Log.d("data", "string..." + "commonResponse.getMessage()");
            String follow_val = "";

            if (results.getFollow_status() == 1) {
                follow_val = "0";
            } else {
                follow_val = "1";

            }
            Log.d("data", "string..." + "commonResponse.getMessage()");
            clipsViewModel = new ViewModelProvider(requireActivity()).get(ClipViewModel.class);
            String finalFollow_val = follow_val;
            clipsViewModel.followUser(SessionManager.getInstance(getActivity()).getCurrentUserID(), results.getFb_id(), finalFollow_val).observe(getViewLifecycleOwner(), new Observer<ErrorResponse>() {
                @Override
                public void onChanged(ErrorResponse value) {
                    if (value != null) {
                        Log.d("data", "string..." + value.getMessage());
                        // The list is changed only after the server answers, unlike likes, which
                        // change first.
                        updateListData(postion, results);
                    }

                }
            });
        }
    }

    private void callPageComponent() {
        // A fresh layout manager is created on every call, so the scroll offsets that follow start
        // from the new layout.
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        getContext();
        PRDownloader.initialize(getActivity());
        if (pageScrollListener != null) {
            recyclerView.removeOnScrollListener(pageScrollListener);
        }
        // Each scroll callback works out which whole page is in view and rebuilds playback when
        // that page changes or its row lacks the player (a new view after the back stack). The
        // previous player is released before Set_Player creates the next one, so
        // privious_player is the only live player this fragment holds.
        recyclerView.addOnScrollListener(pageScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The page is the offset divided by the view height, rounded down. With a height
                // of 1920, offset 3840 is page 2; moving back from page 1, offset 1919 already
                // gives page 0, while moving forward the index rises only once the new page is
                // fully at the top.
                int scrollOffset = recyclerView.computeVerticalScrollOffset();
                int pos = scrollOffset / recyclerView.getHeight();
                if (pos != ClipsFragment.this.currentPage) {
                    ClipsFragment.this.currentPage = pos;
                    ClipsFragment.this.Release_Privious_Player();
                    ClipsFragment.this.Set_Player(ClipsFragment.this.currentPage);
                } else if (privious_player == null || ((PlayerView) layoutManager.findViewByPosition(pos).findViewById(R.id.playerview)).getPlayer() != privious_player) {
                    ClipsFragment.this.currentPage = pos;
                    ClipsFragment.this.Release_Privious_Player();
                    ClipsFragment.this.Set_Player(ClipsFragment.this.currentPage);
                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }


    /**
     * Flips the item's follow status and copies the new value to every item by the same author,
     * compared case-insensitively by user name, so all their clips show the same button.
     */
    private void updateListData(int pos, FeedItem response_items) {
        try {
            if (response_items.getFollow_status() == 1) {
                response_items.setFollow_status(0);
            } else {
                response_items.setFollow_status(1);
            }

            for (int i = 0; i < resultList.size(); i++) {
                if (response_items.getUserInfo().getTiktokname().equalsIgnoreCase(resultList.get(i).getUserInfo().getTiktokname())) {
                    resultList.get(i).setFollow_status(response_items.getFollow_status());
                }
            }
            if (videoClipsAdapter != null)
                videoClipsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            androidx.activity.result.OutlinedCalls.logDebug("is--", e, "Eror");
        }
    }


    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // The fragment keeps the visibility hint, though onResume sets the flag back to true.
        is_visible_to_user = z;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void updateFollowStatus(String status) {
        // Shows the passed status in a toast after fixed text; nothing else is updated.
        Toast.makeText(context, "Total Comment Count123:$count" + status, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object o, int i) {
    }


    @Override
    public void onRepeatModeChanged(int i) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean b) {
    }

    @Override
    public void onPositionDiscontinuity(int i) {
    }

    @Override
    public void onSeekProcessed() {
    }


    /**
     * Resets the page so the first scroll callback after the new list arrives builds a player for
     * page 0.
     */
    public void refreshClipData() {
        currentPage = -1;
        Call_Api_For_get_Allvideos();
    }

    /**
     * Asks the server to prepare the clip for type "share" or "download"; on errNum "99" the
     * message holds the file URL, which is downloaded as id + ".mp4" into ApiUrls.app_folder_New.
     */
    private void downloadShareClipCall(FeedItem results, String status) {
        ProgressDialog pr_dialog = new ProgressDialog(getActivity(), R.style.MyTimePickerDialogTheme);
        pr_dialog.setMessage("Please Wait...");
        pr_dialog.show();
        HttpPostTask postTask = new HttpPostTask(getActivity(), 0, getString(R.string.please_wait_msg), new app.network.task.ResponseCallback() {
            @Override
            public void processResponse(Object response) {
                if (response != null) {
                    try {
                        JSONObject jobjweb = new JSONObject(response.toString());
                        String errnum = jobjweb.optString("errNum");
                        // From Android 10 on, the target folder is set to Downloads/ClipApp/Clips,
                        // and the ClipApp folder is created if needed, before any download starts.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ApiUrls.app_folder_New = getAlbumStorageDirForQ();
                        }
                        if (errnum.equals("99")) {
                            String video_url;
                            if (jobjweb.optString("message").contains("./")) {
                                video_url = jobjweb.optString("message").replace("./", "https://apps.clipapp.example/");
                            } else {
                                video_url = jobjweb.optString("message");
                            }

                            LoaderUtils.Show_determinent_loader(getActivity(), false, false);
                            getActivity();
                            PRDownloader.initialize(getActivity());
                            DownloadRequest downloader = PRDownloader.download(video_url, ApiUrls.app_folder_New, results.getId() + ".mp4").build();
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

                            new Object() {
                                public void onCancel() {
                                }
                            };
                            downloader.setOnProgressListener(new OnProgressListener() {
                                @Override
                                public void onProgress(Progress progress) {
                                    LoaderUtils.Show_loading_progress((int) (progress.currentBytes * 100L / progress.totalBytes));
                                }


                            });
                            downloader.start(new OnDownloadListener() {
                                @Override
                                public void onDownloadComplete() {
                                    pr_dialog.dismiss();
                                    // For "download" the clip is scanned and a toast shown;
                                    // anything else is treated as a share.
                                    if (status.equalsIgnoreCase("download")) {
                                        LoaderUtils.cancel_determinent_loader();
                                        Scan_file(results);
                                        Toast.makeText(getActivity(), getActivity().getString(R.string.download_message), Toast.LENGTH_SHORT).show();
                                    } else {
                                        String path = "";
                                        // On Android 10 and later the share path is rebuilt from
                                        // the same Downloads/ClipApp/Clips folder with a
                                        // separator; on older releases app_folder_New is joined to
                                        // the name directly, so it must end with a separator.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            ApiUrls.app_folder_New = getStorageDirForQ();
                                            path = ApiUrls.app_folder_New + "/" + results.getId() + ".mp4";

                                        } else {
                                            path = ApiUrls.app_folder_New + results.getId() + ".mp4";
                                        }

                                        File fileWithinMyDir = new File(path);
                                        Uri videoURI = FileProvider.getUriForFile(getActivity(), "com.chat.pickzon.provider", fileWithinMyDir);


                                        new ShareCompat.IntentBuilder(getActivity())
                                                .addStream(videoURI)
                                                .setType("video/mp4")
                                                .setChooserTitle("Share video...")
                                                .startChooser();
                                        LoaderUtils.cancel_determinent_loader();


                                    }
                                }

                                @Override
                                public void onError(Error error) {
                                    pr_dialog.dismiss();
                                    Delete_file_no_watermark(results);
                                    Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                                    LoaderUtils.cancel_determinent_loader();
                                }

                            });

                        } else {
                            pr_dialog.dismiss();
                            Toast.makeText(getActivity(), jobjweb.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A response that is not valid JSON just closes the wait dialog.
                        pr_dialog.dismiss();
                        e.printStackTrace();
                    }
                } else {
                    pr_dialog.dismiss();
                    Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                }

            }
        });

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("msisdn",
                SessionManager.getInstance(getActivity()).getPhoneNumberOfCurrentUser()));
        nameValuePairs.add(new BasicNameValuePair("videoId", results.getId()));
        nameValuePairs.add(new BasicNameValuePair("type", status));
        postTask.setConfig("https://apps.clipapp.example/", "api/downloadVideo", nameValuePairs);
        postTask.execute();
    }


    @Override
    public void onPlaybackSuppressionReasonChanged(int i) {
        // Delegates to the interface default, as onIsPlayingChanged does; of all the player
        // callbacks, only onPlayerStateChanged changes anything here.
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(i);
    }

    /**
     * Pauses the current clip without setting the user-stop flag, so onResume can start it again.
     */
    public void stopVideo() {
        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);
        }

    }

    @TargetApi(Build.VERSION_CODES.Q)
    public String getStorageDirForQ() {
        // Returns the Downloads/ClipApp/Clips path without creating it.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/" + "ClipApp" + "/" + "Clips");
        return String.valueOf(file);
    }

    @TargetApi(Build.VERSION_CODES.Q)
    public String getAlbumStorageDirForQ() {
        // Creates Downloads/ClipApp if missing and returns the path of its Clips subfolder, the
        // same path getStorageDirForQ gives.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/" + "ClipApp");
        String albumName = "Clips";
        if (!folder.exists()) {
            folder.mkdirs();
        }
        DateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date date = new Date();
        df.format(date);
        return folder.getAbsolutePath() + "/" + albumName;
    }

    /**
     * Returns true only when all four permissions (storage read, storage write, audio recording
     * and camera) are granted.
     */
    public boolean check_permissions() {
        String permissions[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
        boolean status = true;
        if (!hasPermissions(getActivity(), permissions)) {
            status = false;
        }
        return status;
    }

    /**
     * Stops at the first permission not granted and returns false. A null context, a null array or
     * an empty array all return true.
     */
    public static boolean hasPermissions(Context context, String... permission) {
        boolean result = true;
        if (context != null && permission != null) {
            for (String perName : permission) {
                if (ContextCompat.checkSelfPermission(context, perName) == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                } else {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }


    private void OpenHashtag(String hash_tag) {
    }


    public void reloadView() {
        // This code runs on the main thread
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Resets the page, rebuilds the layout manager and scroll listener, dropping the
                // old listener, and fetches the feed again.
                currentPage = -1;
                callPageComponent();
                Call_Api_For_get_Allvideos();
            }
        });

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }
}
