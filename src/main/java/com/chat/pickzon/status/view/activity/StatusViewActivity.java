/*
 * Shows one user's status items full screen as a timed sequence: a StoriesProgressView drives the
 * timing, and its onNext, onPrev and onComplete callbacks move currentIndex over the static data
 * list through loadImageOrVideo. Each item goes either to an ExoPlayer view (videos) or to the
 * image view through Picasso or Glide; the progress view is paused while content loads and resumed
 * 100 ms after the load succeeds or fails. On the media views, a press pauses playback, a
 * horizontal move over MIN_DISTANCE hands over to the neighbouring user's activity, and a short
 * tap goes back or forward depending on which side was touched. Viewing an item marks it locally
 * and sends an acknowledgement; viewers can reply by text, while the owner gets a seen-by sheet
 * with delete and forward. Several fields are static so the static onTap methods can reach them,
 * and each onCreate overwrites them with the newest instance's views and data.
 */
package com.chat.pickzon.status.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chat.pickzon.R;
import com.chat.pickzon.app.dialog.ConfirmDialog;
import com.chat.pickzon.app.dialog.ConfirmDialog2;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.MyExoPlayer;
import com.chat.pickzon.app.utils.PlayerEventListener;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.message.AudioMessage;
import com.chat.pickzon.core.message.MessageFactory;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.status.view.adapter.SeenByAdapter;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import jp.shts.android.storiesprogressview.StoriesProgressView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.squareup.picasso.Callback;
import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;

import status.StatusSocketEvents;
import status.StatusUtil;

import app.status.model.SeenByMember;
import app.status.model.StatusItem;
import app.status.model.StatusViewer;

public class StatusViewActivity extends BaseActivity implements StoriesProgressView.StoriesListener, View.OnClickListener,
        View.OnLongClickListener, ConfirmDialog.ConfirmDialogListener {
    private static final String TAG = StatusViewActivity.class.getSimpleName();
    /**
     * Set to this instance in onCreate and onResume and cleared in onStop; the two-argument onTap
     * reads it, so that overload returns false while no instance is between onResume and onStop.
     */
    public static Activity mActivity;
    /**
     * Delay in milliseconds used for posted pauses of the progress view and for opening the
     * seen-by sheet.
     */
    private static final int PAUSE_DELAY = 100;
    /**
     * Derived from PAUSE_DELAY: 100 - 10 gives 90 ms.
     */
    private static final int RESUME_DELAY = PAUSE_DELAY - 10;
    /**
     * Horizontal distance in pixels between the down and up x positions above which a touch counts
     * as a swipe to another user; a move of exactly 150 is still treated as a tap because the
     * check is strictly greater.
     */
    private static final int MIN_DISTANCE = 150;
    /**
     * Status items of the shown user in database order; static so onTap can check that items
     * exist, and replaced whenever setData runs on any instance.
     */
    private static List<StatusItem> data = new ArrayList<>();
    /**
     * True after pausePlayer or a tap on a video; resumePlayer acts only while it is true, and the
     * player's READY callback resumes the progress view only while it is false.
     */
    private static boolean isPlayerPaused = false;
    private ImageView ivStatusImage, ivStatusReplyDesc;
    /**
     * Static so onTap and the posted runnables can reach it; each onCreate replaces it with the
     * new instance's view.
     */
    private static StoriesProgressView storiesProgressView;
    /**
     * A fresh player is created for each video item in loadVideo and is set to null when an image
     * or text item is loaded, so null means no video is active.
     */
    private static MyExoPlayer mMyExoPlayer;
    private Handler handler;
    /**
     * Wall-clock time of the last press on the media view, written by onStatusPress; onTap
     * subtracts it from the current time to tell a tap (under 500 ms) from a hold.
     */
    public static long pressTime;
    /**
     * Reply panel; onTap treats a tap while it is visible as closing it rather than as navigation.
     */
    private static View statusReplyContainer;
    /**
     * Five seconds of progress for every image and text item.
     */
    private static final long IMAGE_DURATION = 5000L;
    private ProgressBar progressBar;
    private TextView tvViewCount, tvStatusReplyDesc, tvStatusTime, tvCaption, status_text;
    ImageView iv_menu_icon;
    Context context;
    private final int AUDIO_RECORD_PERMISSION_REQUEST_CODE = 14;
    /**
     * Initial text of the time label, taken from the launching intent; loadImageOrVideo replaces
     * it per item when AppUtils.getStatusTime returns non-empty text.
     */
    private String statusUploadedTime = "";
    private ImageView ivEye, ivStatusReplySmile, ivStatusReplyKeyboard, ivStatusReplyPreview;
    private EmojiconEditText edStatusReply;
    private ImageView ivStatusReplyRecording;
    EmojIconActions emojIcon;
    private Toolbar toolbar;
    private Chronometer myChronometer;
    private String audioRecordPath;
    private MediaRecorder audioRecorder;
    private RecyclerView rvSeenBy;
    private TextView tvBottomSheetViewCount;
    /**
     * Index into data of the item on screen; it starts at -1 so the first forward load in
     * setStories lands on index 0.
     */
    private int currentIndex = -1;
    private boolean isMyStatus = false, isMySingleStatus = false;
    /**
     * currentUserId is the owner of the statuses on screen, read from the intent; where the
     * logged-in user is needed, the code asks SessionManager instead.
     */
    private String currentStatusId = "", currentUserId = "";
    private BottomSheetDialog mBottomSheetDialog;
    private SimpleExoPlayerView mExoPlayerView;
    /**
     * When true, the seen-by sheet is opened right after start and a video becoming ready does not
     * resume the progress view; dismissing the sheet clears it.
     */
    private boolean showPopup = false;
    /**
     * Keeps a second recording from starting while one is running; the release branch of
     * audioRecordTouchListener clears it.
     */
    private boolean audioRecordStarted = false;
    /**
     * Display width in pixels, refreshed in onResume and on every tap; onTap uses 35% of it as the
     * zone for going back.
     */
    public static int screenWidth;
    private SessionManager sessionManager;
    /**
     * Viewers of the item on screen, replaced on each load and turned into SeenByMember rows when
     * the sheet opens.
     */
    private List<StatusViewer> statusViewHistoryList = new ArrayList<>();
    private AppBarLayout appbar;
    /**
     * Number of already viewed items for this user, so playback can start at the first unviewed
     * one; stays 0 when nothing is unviewed.
     */
    private int startIndex;

    // Touch
    private Matrix matrix = new Matrix();
    /**
     * Copy of matrix taken when a finger goes down; drag and zoom rebuild matrix from this copy on
     * every move, so each move applies the total change since the press rather than stacking per
     * event.
     */
    private Matrix savedMatrix = new Matrix();
    /**
     * Gesture state used by the move handler: DRAG after a press, ZOOM after a second finger lands
     * far enough away, NONE after a finger lifts.
     */
    private int mode = NONE;
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    /**
     * Finger position at the press, the origin for drag offsets; drag may roll it back to its last
     * accepted value.
     */
    private PointF mStartPoint = new PointF();
    /**
     * Midpoint between the two fingers when the second one went down, used as the zoom pivot on an
     * axis where the image is larger than the view.
     */
    private PointF mMiddlePoint = new PointF();
    private Point mBitmapMiddlePoint = new Point();
    /**
     * Finger spacing when the second finger went down; zoom divides the current spacing by it to
     * get the scale factor.
     */
    private float oldDist = 1f;
    /**
     * X position at the press, compared with the release position to tell a swipe from a tap.
     */
    private float firstTouchPosition;
    /**
     * Buffer for the nine Matrix values, filled by getValues before each drag or zoom step.
     */
    private float[] matrixValues = {0, 0, 0, 0, 0, 0, 0, 0, 0};
    private float scale;
    /**
     * Last x and y accepted by drag; restored when a new position would pull an image edge inside
     * the view.
     */
    private float oldEventX = 0, oldEventY = 0;
    private float oldStartPointX = 0, oldStartPointY = 0;

    /**
     * Sizes in pixels that drag and zoom use to find the image edges; they start at -1.
     */
    private int mViewWidth = -1, mViewHeight = -1;
    private int mBitmapWidth = -1, mBitmapHeight = -1;
    /**
     * Set by zoom when the scaled image is wider or taller than the view; drag moves the matrix
     * only while it is true.
     */
    private boolean mDraggable = false;
    /**
     * Callback for the owner's local image files; on both success and failure it hides the spinner
     * and resumes the progress view 100 ms later, so a broken file still advances after its five
     * seconds.
     */
    private Callback picassoImageCallBack = new Callback() {
        @Override
        public void onError(Exception e) {
            storiesProgressView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    storiesProgressView.resume();
                }
            }, 100);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onSuccess() {
            progressBar.setVisibility(View.GONE);
            storiesProgressView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    storiesProgressView.resume();
                }
            }, 100);
        }
    };


    /**
     * Copies each viewer of the current item into a SeenByMember row, keeping the order. As a side
     * effect it sets the sheet header to the viewed-by text followed by the count, so three
     * viewers give that text ending in 3.
     */
    private List<SeenByMember> fetchSeenByMemebersData() {
        List<SeenByMember> seenByMemberArrayList = new ArrayList<>();
        tvBottomSheetViewCount.setText(getString(R.string.viewed_by) + statusViewHistoryList.size());
        for (int i = 0; i < statusViewHistoryList.size(); i++) {
            StatusViewer statusViewer = statusViewHistoryList.get(i);
            SeenByMember seenByMemeber = new SeenByMember();
            seenByMemeber.setProfileUrl(statusViewer.getProfileUrl());
            seenByMemeber.setName(statusViewer.getName());
            seenByMemeber.setId(statusViewer.getUserId());
            seenByMemeber.setUpdatedTIme(statusViewer.getViewedAt());
            seenByMemberArrayList.add(seenByMemeber);
        }
        return seenByMemberArrayList;
    }

    /**
     * Reads the current display width in pixels into the static screenWidth.
     */
    private void getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
    }

    /**
     * Binds views, reads the launch extras, works out the start index, sets up owner or viewer
     * controls, and then builds the seen-by sheet before setData so the sheet's views exist when
     * the first item loads.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_view);
        View rootView = findViewById(R.id.root_view);
        context = this;
        // The static reference lets the two-argument onTap find this instance.
        mActivity = this;
        sessionManager = SessionManager.getInstance(this);
        appbar = findViewById(R.id.appbar);
        status_text = findViewById(R.id.status_text);
        status_text.setText("");
        handler = new Handler();
        storiesProgressView = findViewById(R.id.status_progress_view);
        progressBar = findViewById(R.id.my_progress_bar);
        ivStatusImage = findViewById(R.id.iv_status_image);
        ivStatusReplyDesc = findViewById(R.id.iv_status_reply_desc_icon);
        tvViewCount = findViewById(R.id.tv_my_status_view_count);
        ivEye = findViewById(R.id.iv_my_status_eye);
        ImageView ivProfileIcon = findViewById(R.id.iv_profile_icon);
        statusReplyContainer = findViewById(R.id.reply_layout);
        statusReplyContainer.setOnClickListener(this);
        findViewById(R.id.status_send_btn).setOnClickListener(this);
        iv_menu_icon = findViewById(R.id.iv_menu_icon);
        ivStatusReplyPreview = findViewById(R.id.iv_status_reply_preview);
        ivStatusReplyRecording = findViewById(R.id.iv_status_reply_record);
        ImageView ivStatusReplySend = findViewById(R.id.iv_status_reply_send);
        ivStatusReplyRecording.setOnClickListener(this);
        ivStatusReplySend.setOnClickListener(this);
        // The record icon gets both a click (start recording) and a touch listener whose release
        // branch stops that recording and offers to send it.
        ivStatusReplyRecording.setOnTouchListener(audioRecordTouchListener);
        ivStatusReplyRecording.setOnLongClickListener(this);
        edStatusReply = findViewById(R.id.ed_status_reply_content);
        ivStatusReplyKeyboard = findViewById(R.id.iv_status_reply_keyboard);
        ivStatusReplySmile = findViewById(R.id.iv_status_reply_smile);
        TextView tvStatusReplyName = findViewById(R.id.status_reply_title);
        tvStatusReplyDesc = findViewById(R.id.status_reply_desc);
        myChronometer = findViewById(R.id.chronometer);
        mExoPlayerView = findViewById(R.id.status_video_player_view);
        TextView tvProfileName = findViewById(R.id.tv_profile_name);
        tvStatusTime = findViewById(R.id.tv_status_uploaded_time);
        tvCaption = findViewById(R.id.tv_status_caption);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_status_reply).setOnClickListener(this);
        ivStatusReplyKeyboard.setOnClickListener(this);
        ivStatusImage.setOnTouchListener(onTouchListener);
        mExoPlayerView.setOnTouchListener(onTouchListener);
        ivStatusReplySmile.setOnClickListener(this);

        // Ties the emoji panel to the reply field and the root layout, using the smile icon as its
        // toggle.
        emojIcon = new EmojIconActions(this, rootView, edStatusReply, ivStatusReplySmile);
        // keyboard and smile icons of the emoji toggle
        emojIcon.setIconsIds(R.drawable.ic_action_keyboard, R.drawable.smile);
        emojIcon.ShowEmojIcon();

        emojIcon.setKeyboardListener(new EmojIconActions.KeyboardListener() {

            @Override
            public void onKeyboardClose() {
            }

            @Override
            public void onKeyboardOpen() {
            }
        });

        edStatusReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Missing extras fall back to false for the flags and null for the strings; any failure is
        // only logged, so the screen still goes on with those defaults.
        try {
            if (getIntent() != null) {
                isMyStatus = getIntent().getBooleanExtra("my_status", false);
                isMySingleStatus = getIntent().getBooleanExtra("my_status_single", false);
                showPopup = getIntent().getBooleanExtra("show_popup", false);
                currentUserId = getIntent().getStringExtra("user_id");
                currentStatusId = getIntent().getStringExtra("id");
                statusUploadedTime = getIntent().getStringExtra("status_uploaded_time");
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "onCreate: ", e);
        }
        // Both counts are read from the status database for the shown user; only when some items
        // are unviewed does startIndex skip the viewed ones, otherwise it stays 0 and playback
        // starts at the first item.
        int totalStatusCount = CoreController.getStatusDB(this).getStatusCount(currentUserId);
        int unViewedStatusCount = CoreController.getStatusDB(this).getUnViewedStatusCount(currentUserId);
        if (unViewedStatusCount > 0) { // status that need to view for current user
            // assume there are five status that need to view,then total 15 status -5 not seen (15-5=10)
            startIndex = totalStatusCount - unViewedStatusCount;
        }


        // The owner sees the view count and eye icon, which open the seen-by sheet; other users
        // get the reply title, built as the name followed by " . Status".
        if (isMyStatus) {
            findViewById(R.id.tv_status_reply).setVisibility(View.GONE);
            findViewById(R.id.iv_reply_arrow).setVisibility(View.GONE);
            findViewById(R.id.iv_menu_icon).setVisibility(View.GONE);
            iv_menu_icon.setVisibility(View.GONE);

            tvProfileName.setText(getString(R.string.my_status));
            tvViewCount.setVisibility(View.VISIBLE);
            ivEye.setVisibility(View.VISIBLE);
            tvViewCount.setOnClickListener(this);
            ivEye.setOnClickListener(this);
        } else {
            String userName = StatusUtil.getNameById(this, currentUserId);
            tvProfileName.setText(userName);
            tvStatusReplyName.setText(userName + " . Status");
            findViewById(R.id.iv_menu_icon).setVisibility(View.GONE);
            iv_menu_icon.setVisibility(View.GONE);
            findViewById(R.id.iv_menu_icon).setOnClickListener(this);
        }
        // The sheet must exist before setData, because loading an item can lead to
        // fetchSeenByMemebersData writing into its header view.
        setBottomSheetDialog();
        setData();
        // Clicks the eye icon after 100 ms; onClick handles it only when the owner branch above
        // set the listener, and then opens the seen-by sheet.
        if (showPopup) {
            ivEye.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivEye.performClick();
                }
            }, 100);
        }
        StatusUtil.setProfileImage(ivProfileIcon, this, "", currentUserId);
    }

    /**
     * Inflates the seen-by sheet once per activity. Its delete and forward icons go to onClick,
     * and dismissing it clears showPopup and resumes both the progress view and a video paused by
     * pausePlayer.
     */
    private void setBottomSheetDialog() {
        View bottomSheetDialogLayout = getLayoutInflater().inflate(R.layout.status_seen_by_popup, null);
        rvSeenBy = bottomSheetDialogLayout.findViewById(R.id.rv_status_viewed_members);
        tvBottomSheetViewCount = bottomSheetDialogLayout.findViewById(R.id.tv_viewed_by);
        bottomSheetDialogLayout.findViewById(R.id.iv_delete).setOnClickListener(this);
        bottomSheetDialogLayout.findViewById(R.id.iv_forward).setOnClickListener(this);
        rvSeenBy.setLayoutManager(AppUtils.getDefaultLayoutManger(this));
        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(bottomSheetDialogLayout);
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AppLogger.d(TAG, "onDismiss: ");
                if (storiesProgressView != null) {
                    showPopup = false;
                    storiesProgressView.resume();
                    resumePlayer();
                }

            }
        });

    }

    private void setData() {
        tvStatusTime.setText(statusUploadedTime);
        data = CoreController.getStatusDB(this).getParticularPersonStatusList(currentUserId); // fetch status by userId
        // With the single-status flag, the list holds only the one item looked up by record id
        // (Arrays.asList gives a fixed-size list of one); otherwise it holds every status of
        // currentUserId.
        if (isMySingleStatus) {
            data = Arrays.asList(CoreController.getStatusDB(this).getParticularStatus(currentStatusId)); // fetch status by recordId
        } else {
            data = CoreController.getStatusDB(this).getParticularPersonStatusList(currentUserId); // fetch status by userId
        }
        setStories();
    }

    /**
     * Builds one duration per item, sets up the progress view with them and starts it, then loads
     * the first item to show; an empty or null list just hides the progress view.
     */
    private void setStories() {
        if (data != null && data.size() > 0) {
            AppLogger.d(TAG, "setData() data size: " + data.size());
            storiesProgressView.setStoriesCount(data.size());
            long[] newDuration = new long[data.size()];
            for (int i = 0; i < data.size(); i++) {
                StatusItem statusItem = data.get(i);
                if (statusItem != null) {
                    long duration;
                    // Images and text statuses run for IMAGE_DURATION; anything else is treated as
                    // a video and timed by its length.
                    if (statusItem.isImage() || statusItem.isTextstatus()) {
                        duration = IMAGE_DURATION;
                    } else { // video

                        // Items whose user id equals currentUserId are measured from the local
                        // file, any others from the server path, and the boolean passed matches
                        // that choice.
                        if (statusItem.getUserId().equals(currentUserId)) {
                            AppUtils.isEmpty(statusItem.getLocalPath());
                            duration = StatusUtil.getVideoDuration(statusItem.getLocalPath(), false);
                        } else {
                            duration = StatusUtil.getVideoDuration(statusItem.getServerPath(), true);
                        }
                        // A duration that cannot be read (zero or negative) falls back to 30
                        // seconds, so the segment still ends.
                        if (duration <= 0) {
                            duration = 30 * 1000;
                        }
                    }
                    // A null item leaves the default 0 in its slot of newDuration.
                    newDuration[i] = duration;
                }
            }
            storiesProgressView.setStoriesCountWithDurations(newDuration);
            storiesProgressView.setStoriesListener(this);
            // Resuming at the first unviewed item: with startIndex 10 the progress view starts at
            // segment 10, currentIndex becomes 9, and loadImageOrVideo(true) then steps it to 10,
            // so the segment and the shown item match.
            if (!isMySingleStatus && startIndex > 0) {
                storiesProgressView.startStories(startIndex);
                currentIndex = startIndex - 1;
                startIndex--;
            } else {
                // Without a start offset the progress view starts at segment 0 and currentIndex
                // goes from -1 to 0.
                storiesProgressView.startStories();
            }
            loadImageOrVideo(true);
        } else {
            storiesProgressView.setVisibility(View.GONE);
        }
    }

    /**
     * Moves to the previous or next user who has statuses, taken from the database list after
     * removing the logged-in user and muted users. At either end, or when no neighbour id is
     * found, it finishes; otherwise it starts a new instance of this activity for that user and
     * finishes this one. For the owner's own status it only logs.
     */
    private void loadNextProfile(boolean toPrevious) {
        if (isMyStatus) {
            AppLogger.d(TAG, "loadNextProfile: no need to load");
            if (isMySingleStatus) {
                AppLogger.d(TAG, "loadNextProfile: load next my status");
            }

        } else {
            String myId = SessionManager.getInstance(this).getCurrentUserID();
            LinkedList<String> allUserIds = CoreController.getStatusDB(this).getStatusUserIds();
            List<String> mutedUsersList = CoreController.getStatusDB(this).getMutedUsersList();
            if (myId != null) {
                allUserIds.remove(myId);
            }
            if (mutedUsersList != null && mutedUsersList.size() > 0) {
                for (String id : mutedUsersList) {
                    allUserIds.remove(id);
                }
            }
            int totalProfiles = allUserIds.size();
            // With ids [A, B, C] and B shown, previous opens A and next opens C. If the shown user
            // is not in the list, indexOf gives -1: next then opens index 0, and previous asks for
            // index -2, which throws, leaves otherUserId empty and finishes.
            int currentIndex = allUserIds.indexOf(currentUserId);
            String otherUserId = "";
            if (toPrevious) {
                if (currentIndex == 0) {
                    // start reached
                    AppLogger.d(TAG, "loadNextProfile:  no previous users");
                    finish();
                    return;
                } else {
                    int newIndex = currentIndex - 1;
                    try {
                        otherUserId = allUserIds.get(newIndex);
                    } catch (Exception e) {
                        AppLogger.e(TAG, "loadNextProfile: ", e);
                    }
                }
            } else {
                // An empty list gives totalProfiles 0 and currentIndex -1, which matches this end
                // check and finishes.
                if (currentIndex == totalProfiles - 1) {
                    // end reached
                    AppLogger.d(TAG, "loadNextProfile: no next users");
                    finish();
                    return;
                } else {
                    int newIndex = currentIndex + 1;
                    try {
                        otherUserId = allUserIds.get(newIndex);
                    } catch (Exception e) {
                        AppLogger.e(TAG, "loadNextProfile: ", e);
                    }

                }
            }
            if (otherUserId == null || otherUserId.isEmpty()) {
                finish();
            } else {
                // The video is paused before the new instance starts so its sound does not overlap
                // the next user's content.
                pausePlayer();
                Intent intent = new Intent(this, getClass());
                intent.putExtra("my_status", false);
                intent.putExtra("my_status_single", false);
                intent.putExtra("user_id", otherUserId);
                startActivity(intent);
                // The slide animation follows the swipe direction: left_to_right/right_to_left for
                // previous, enter/exit for next.
                if (toPrevious) {
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                } else {
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
                finish();
            }
        }
    }

    /**
     * Steps currentIndex one place in the given direction, refusing to go back past 0, then shows
     * that item. It updates the viewers, count and time, marks the item in the local database,
     * posts an acknowledgement, loads the media, and sets the caption views.
     */
    private void loadImageOrVideo(boolean isForward) {
        if (isForward) {
            currentIndex = currentIndex + 1;
        } else {
            if (currentIndex - 1 >= 0) {
                currentIndex = currentIndex - 1;
            } else {
                // At index 0 a backward step changes nothing and the current item stays on screen.
                return;
            }
        }
        if (data != null) {
            try {
                StatusItem statusItem = data.get(currentIndex);
                String recordId = statusItem.getId();
                long statusDbId = AppUtils.parseLong(recordId);
                AppLogger.d(TAG, "loadImageOrVideo: DB id: " + statusDbId);

                // The owner's view count and seen-by sheet both come from this item's view
                // history.
                statusViewHistoryList = statusItem.getStatusViewHistory();

                int viewCount = statusItem.getStatusViewHistory().size();
                tvViewCount.setText(String.valueOf(viewCount));

                String time = AppUtils.getStatusTime(this, statusItem.getTimeUploaded(), isMyStatus);
                if (time != null && !time.isEmpty()) {
                    tvStatusTime.setText(time);
                }
                //seen ack send
                CoreController.getStatusDB(this).updateStatusOfStatus(statusDbId, "1");
                String status = CoreController.getStatusDB(this).getStatusOfStatus(statusDbId);
                Log.e(TAG, "status" + status);
                if (status == null || !status.equals("3")) {
                    String toUserId = statusItem.getUserId();
                    // The document id joins the owner id and item id with a hyphen, e.g. "u1" and
                    // "42" give "u1-42".
                    String docId = statusItem.getUserId() + "-" + statusItem.getId();
                    // Posting runs the socket call after the current main-thread work, once this
                    // item's views are set.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            StatusSocketEvents.sendAckToServer(StatusViewActivity.this, toUserId, docId, statusItem.getId(), "3");
                        }
                    });

                }

                // Videos go to the player; images and text statuses go to loadPicassoImage; an
                // item of any other kind loads no media.
                if (statusItem.isVideo()) {
                    loadVideo(statusItem);
                } else {
                    if (statusItem.isTextstatus() || statusItem.isImage()) {
                        loadPicassoImage(statusItem);
                    }

                }
                // A non-blank caption is shown under images; for videos only its text is set, so
                // tvCaption keeps whatever visibility it had; for text statuses tvCaption is
                // hidden and status_text is shown instead.
                if (statusItem.getCaption() != null && !statusItem.getCaption().trim().isEmpty()) {
                    if (statusItem.isTextstatus()) {
                        tvCaption.setVisibility(View.GONE);
                        status_text.setVisibility(View.VISIBLE);

                    } else {
                        if (statusItem.isVideo()) {
                            tvCaption.setText(statusItem.getCaption());
                        } else {
                            tvCaption.setVisibility(View.VISIBLE);
                            tvCaption.setText(statusItem.getCaption());
                        }

                    }

                } else {
                    // Without a caption, a text status shows its own text when present, and every
                    // other kind hides both caption views.
                    if (statusItem.isTextstatus()) {
                        if (statusItem.getTextstatus_caption() != null) {
                            status_text.setText(statusItem.getTextstatus_caption());
                            status_text.setVisibility(View.VISIBLE);
                        }

                    } else {
                        status_text.setVisibility(View.GONE);
                        tvCaption.setVisibility(View.GONE);
                    }

                }
            } catch (ArrayIndexOutOfBoundsException e) {
                finish();
            } catch (Exception e) {
                AppLogger.e(TAG, "loadImageOrVideo: ", e);
            }

        }
    }

    /**
     * Shows the player view, creates a new player, shows the spinner and pauses the progress view
     * until the player reports READY. The owner's video plays from its local path and others
     * stream from the server path; when playback completes, the progress view skips ahead.
     */
    private void loadVideo(StatusItem statusItem) {
        AppLogger.d(TAG, "loadVideo: ");
        mExoPlayerView.setVisibility(View.VISIBLE);
        ivStatusImage.setVisibility(View.INVISIBLE);
        mMyExoPlayer = new MyExoPlayer();
        isPlayerPaused = false;
        progressBar.setVisibility(View.VISIBLE);
        ivStatusReplyDesc.setImageResource(R.drawable.video);
        tvStatusReplyDesc.setText(getString(R.string.video));
        StatusUtil.setImage(this, ivStatusReplyPreview, statusItem);
        // The pause is posted with PAUSE_DELAY, so it lands after the new player is set up.
        pauseStoryView();
        mMyExoPlayer.loadPlayer(this, 1, mExoPlayerView, new PlayerEventListener() {
            @Override
            public void onStartPlaying() {
                AppLogger.d(TAG, "#####onStartPlaying: ");
            }

            @Override
            public void onError() {
                AppLogger.d(TAG, "#####onError: ");
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                AppLogger.d(TAG, "#####onPlayerStateChanged: " + playbackState);
                // READY resumes the progress view 100 ms later unless the seen-by sheet is open or
                // the user has paused playback, which keeps the timer in step with the visible
                // video.
                if (playbackState == Player.STATE_READY) { // player is ready for displaying video
                    AppLogger.d(TAG, "onPlayerStateChanged: start playing");
                    progressBar.setVisibility(View.GONE);
                    if (!showPopup && !isPlayerPaused) {
                        storiesProgressView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                storiesProgressView.resume();
                            }
                        }, 100);
                    }

                }
            }

            @Override
            public void onCompleted() {
                AppLogger.d(TAG, "#####onCompleted: ");
                // Ends the current segment early when the video finishes before its allotted time.
                storiesProgressView.skip();
            }

            @Override
            public void onVideoChanged(boolean isVideo, boolean failed) {
                AppLogger.d(TAG, "#####onVideoChanged: ");
            }
        });
        // The player controls are hidden so touches reach onTouchListener.
        mExoPlayerView.setUseController(false);
        if (isMyStatus) {
            mMyExoPlayer.setMediaSource(mMyExoPlayer.getMediaSourceFromLocalFile(this, statusItem.getLocalPath()));
        } else {
            mMyExoPlayer.setMediaSource(mMyExoPlayer.getMediaSourceFromUrl(this, statusItem.getServerPath()));
        }
        play();
    }

    /**
     * Plays only when a player exists and the video view is visible, i.e. after loadVideo has
     * switched to it.
     */
    private void play() {
        if (mMyExoPlayer != null && mExoPlayerView.getVisibility() == View.VISIBLE) {
            mMyExoPlayer.play();
        }
    }

    /**
     * Sets isPlayerPaused so that resumePlayer, and the READY callback's check, know the pause
     * came from here.
     */
    private void pausePlayer() {
        if (mMyExoPlayer != null) {
            isPlayerPaused = true;
            mMyExoPlayer.pausePlayer();
        }
    }

    /**
     * Resumes only a player that pausePlayer or a tap paused, so calling it after an image load,
     * where the player is null, does nothing.
     */
    private void resumePlayer() {
        if (mMyExoPlayer != null && isPlayerPaused) {
            isPlayerPaused = false;
            mMyExoPlayer.resumePlayer();
        }
    }

    /**
     * Hides the video view and drops any player, then shows an image or text item. The owner's
     * images load from the local file through Picasso with picassoImageCallBack; other users'
     * items load from the server path through Glide. Text statuses paint the appbar and image
     * background with the item's color code.
     */
    private void loadPicassoImage(StatusItem statusItem) {
        AppLogger.d(TAG, "loadPicassoImage: ");
        mExoPlayerView.setVisibility(View.GONE);
        if (mMyExoPlayer != null) {
            mMyExoPlayer.pausePlayer();
            mMyExoPlayer = null;
        }
        isPlayerPaused = false;
        ivStatusImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        ivStatusReplyDesc.setImageResource(R.drawable.camera);
        tvStatusReplyDesc.setText(getString(R.string.photo));
        // The pause is posted to run after PAUSE_DELAY; the loaders resume the progress view when
        // they finish.
        pauseStoryView();
        if (isMyStatus) {
            if (statusItem.isTextstatus()) {
                ivStatusImage.setBackground(null);
                ivStatusImage.setImageResource(android.R.color.transparent);
                // Color.parseColor throws on a malformed code; the exception reaches the catch in
                // loadImageOrVideo, which only logs it.
                appbar.setBackgroundColor(Color.parseColor(statusItem.getTextstatus_color_code()));
                progressBar.setVisibility(View.GONE);
                ivStatusImage.setBackgroundColor(Color.parseColor(statusItem.getTextstatus_color_code()));
                String caption = statusItem.getTextstatus_caption();
                status_text.setText(statusItem.getTextstatus_caption());
                // The pause from pauseStoryView and this resume are both posted with a 100 ms
                // delay; they run in posting order, so the pause runs first and this resume
                // follows, and a text item's timer starts without waiting for any load.
                storiesProgressView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        storiesProgressView.resume();
                    }
                }, 100);
            } else {
                Picasso picasso = Picasso.get();
                File file = new File(statusItem.getLocalPath());
                Uri uri = Uri.fromFile(file);
                picasso.load(uri).into(ivStatusImage, picassoImageCallBack);
            }

        } else {
            if (statusItem.isTextstatus()) {
                ivStatusImage.setBackground(null);
                ivStatusImage.setImageResource(android.R.color.transparent);
                progressBar.setVisibility(View.GONE);
                ivStatusImage.setBackgroundColor(Color.parseColor(statusItem.getTextstatus_color_code()));
                String caption = statusItem.getTextstatus_caption();
                status_text.setVisibility(View.VISIBLE);
                status_text.setText(statusItem.getTextstatus_caption());
                appbar.setBackgroundColor(Color.parseColor(statusItem.getTextstatus_color_code()));
                storiesProgressView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        storiesProgressView.resume();
                    }
                }, 100);
            } else {
                status_text.setText(statusItem.getTextstatus_caption());
            }
            // For other users this runs after the text branch too, so a text status with a
            // non-empty server path also gets that bitmap loaded into the image view.
            String serverUrl = statusItem.getServerPath();
            if (!AppUtils.isEmpty(serverUrl)) {

                Log.d(TAG, "loadPicassoImage: " + serverUrl);
                RequestBuilder<Bitmap> requestBuilder = Glide.with(this)
                        .asBitmap();

                requestBuilder = requestBuilder.load(AppUtils.getGlideURL(serverUrl, this));
                // The bitmap is set directly on the image view; on success and on failure the
                // spinner is hidden and the progress view resumed 100 ms later.
                requestBuilder.into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {

                        Log.d(TAG, "onResourceReady: ");
                        ivStatusImage.setImageBitmap(bitmap);
                        progressBar.setVisibility(View.GONE);
                        storiesProgressView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                storiesProgressView.resume();
                            }
                        }, 100);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        storiesProgressView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                storiesProgressView.resume();
                            }
                        }, 100);
                        progressBar.setVisibility(View.GONE);
                    }
                });

            }
        }
    }

    /**
     * Closes the keyboard and reply panel and resumes playback, then sends the reply only when the
     * text is not blank after trimming. Inside, currentUserId is a local that holds the logged-in
     * sender and shadows the field naming the status owner, who becomes toUserId.
     */
    private void sendStatusReply() {
        hideKeyboard();
        statusReplyContainer.setVisibility(View.GONE);
        resumePlayer();
        resumeStories();

        if (edStatusReply != null && edStatusReply.getText() != null) {
            // The item replied to is the one at currentIndex, so the reply refers to whichever
            // item is on screen.
            StatusItem statusItem = data.get(currentIndex);
            String content = edStatusReply.getText().toString();
            if (content != null && !content.trim().isEmpty()) {
                SessionManager sessionManager = SessionManager.getInstance(this);
                String currentUserId = sessionManager.getCurrentUserID();
                String currentUserName = sessionManager.getnameOfCurrentUser();
                String toUserId = statusItem.getUserId();
                String toUserName = StatusUtil.getNameById(this, toUserId);
                StatusSocketEvents.sendStatusReply(this, currentUserId, toUserId, currentUserName, toUserName,
                        statusItem.getRecordId(), statusItem.isVideo(), statusItem.getThumbNail(),
                        statusItem.getMsisdn(), statusItem.getServerPath(), content, statusItem.getDocId());
            }

        }
    }

    /**
     * Called by the progress view when a segment ends or is skipped; the running video is paused
     * before the next item replaces it.
     */
    @Override
    public void onNext() {
        try {
            pausePlayer();
            loadImageOrVideo(true);
        } catch (Exception e) {
            AppLogger.e(TAG, "onNext: ", e);
        }
    }

    /**
     * Called by the progress view on reverse; loadImageOrVideo ignores the step when already at
     * the first item.
     */
    @Override
    public void onPrev() {
        try {
            loadImageOrVideo(false);
        } catch (Exception e) {
            AppLogger.e(TAG, "onPrev: ", e);
        }
    }

    /**
     * The last segment finishing closes the screen.
     */
    @Override
    public void onComplete() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the static reference that onStop cleared, so the two-argument onTap works again
        // after returning to the screen.
        mActivity = this;
        resumePlayer(); // for player
        getScreenWidth();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so onMessageEvent receives events only
        // while the activity is visible.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the reference makes the two-argument onTap return false while the screen is not
        // visible.
        mActivity = null;
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        pausePlayer();
    }

    @Override
    public void onDestroy() {
        // The progress view is looked up in this instance's own layout instead of using the static
        // field, which a newer instance may already have replaced.
        StoriesProgressView ownProgressView = findViewById(R.id.status_progress_view);
        ownProgressView.destroy();
        super.onDestroy();
    }

    private void showToast(CharSequence message) {
    }

    /**
     * Handles a release that was not a swipe and returns whether it was handled. If the reply
     * panel is open, the tap only closes it and resumes. Otherwise a press shorter than 500 ms
     * with items present pauses any video, then goes back when x lies in the left 35% of the
     * screen and skips forward elsewhere; a longer hold returns false so the caller resumes. A
     * null activity or any exception also yields false.
     */
    public static boolean onTap(boolean isVideo, float xPos, StatusViewActivity activity) {
        boolean tapped = false;
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            if (activity != null && activity.getWindowManager() != null) {
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                screenWidth = displayMetrics.widthPixels;
                // statusReplyContainer is static and is dereferenced without a null check; a null
                // view throws and the method returns false.
                if (statusReplyContainer.getVisibility() == View.VISIBLE) {
                    statusReplyContainer.setVisibility(View.GONE);
                    storiesProgressView.resume();
                } else {
                    long differenceTime = System.currentTimeMillis() - pressTime;
                    AppLogger.d(TAG, "onTouch: differnceTime " + differenceTime);
                    if (differenceTime < 500) {
                        if (storiesProgressView != null && data != null && data.size() > 0) {
                            if (isVideo) {
                                if (mMyExoPlayer != null) {
                                    isPlayerPaused = true;
                                    mMyExoPlayer.pausePlayer();
                                }
                            }
                            int dim_width;
                            // Multiplying before dividing keeps integer precision: a 1080 px
                            // screen gives 1080 * 35 / 100 = 378, so x = 200 goes back and x = 600
                            // skips, whereas 35 / 100 first would be 0.
                            dim_width = screenWidth * 35 / 100;

                            if (screenWidth > 0 && xPos < dim_width) {
                                // Go to previous status
                                AppLogger.d(TAG, "onTap: reverse");
                                // The press paused the progress view, so it is resumed before
                                // reverse is called.
                                storiesProgressView.resume();
                                storiesProgressView.reverse();
                            } else {
                                AppLogger.d(TAG, "onTap: skip");

                                storiesProgressView.skip();
                            }
                        }


                    } else {
                        // a long press is not a tap
                        return false;
                    }

                }
                // Only reached when the reply panel was closed or the press was short, including
                // the case where data is empty and nothing moves.
                tapped = true;
            }
        } catch (Exception e) {
        }
        return tapped;
    }

    /**
     * Same steps as the overload above, but it uses the static mActivity instead of a passed
     * instance.
     */
    public static boolean onTap(boolean isVideo, float xPos) {
        boolean tapped = false;
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            if (mActivity != null && mActivity.getWindowManager() != null) {
                mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                screenWidth = displayMetrics.widthPixels;
                if (statusReplyContainer.getVisibility() == View.VISIBLE) {
                    statusReplyContainer.setVisibility(View.GONE);
                    storiesProgressView.resume();
                } else {
                    long differenceTime = System.currentTimeMillis() - pressTime;
                    AppLogger.d(TAG, "onTouch: differnceTime " + differenceTime);
                    if (differenceTime < 500) {
                        if (storiesProgressView != null && data != null && data.size() > 0) {
                            if (isVideo) {
                                if (mMyExoPlayer != null) {
                                    isPlayerPaused = true;
                                    mMyExoPlayer.pausePlayer();
                                }
                            }
                            int dim_width;
                            // Same width split as above: 35% of the screen width, computed in
                            // integers.
                            dim_width = screenWidth * 35 / 100;

                            if (screenWidth > 0 && xPos < dim_width) {
                                // Go to previous status
                                AppLogger.d(TAG, "onTap: reverse");
                                storiesProgressView.resume();
                                storiesProgressView.reverse();
                            } else {
                                AppLogger.d(TAG, "onTap: skip");

                                storiesProgressView.skip();
                            }
                        }


                    } else {
                        // a long press is not a tap
                        return false;
                    }

                }
                tapped = true;
            }
        } catch (Exception e) {
        }
        return tapped;
    }

    /**
     * Records when the press began, for onTap's 500 ms test, and freezes the progress bar while a
     * finger is down.
     */
    private void onStatusPress() {
        pressTime = System.currentTimeMillis();
        try {
            storiesProgressView.pause();
        } catch (Exception e) {
            AppLogger.e(TAG, "onStatusPress: ", e);
        }
    }

    /**
     * Resumes only when there are items, since an empty list leaves the progress view hidden and
     * unstarted.
     */
    private void resumeStories() {
        try {
            if (data != null && data.size() > 0) {
                storiesProgressView.resume();
            }
        } catch (Exception e) {
            AppLogger.d(TAG, "resumeStories: " + e.getMessage());
        }

    }

    /**
     * Pauses the progress view after PAUSE_DELAY instead of at once; a resume posted later with
     * the same delay still runs after it.
     */
    private void pauseStoryView() {
        try {
            storiesProgressView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    storiesProgressView.pause();
                }
            }, PAUSE_DELAY);
        } catch (Exception e) {
            AppLogger.e(TAG, "showReply: ", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_status_view, menu);

        return true;
    }

    /**
     * Opens the reply panel with focus and the keyboard, and pauses both the progress view and the
     * video while the user types.
     */
    private void showReply() {
        statusReplyContainer.setVisibility(View.VISIBLE);
        edStatusReply.requestFocus();
        showKeyboard();
        pauseStoryView();
        pausePlayer();
    }

    private void hideReplyLayout() {
        statusReplyContainer.setVisibility(View.GONE);
    }


    /**
     * Routes every click set up in onCreate and setBottomSheetDialog. Delete and forward act on
     * the item at currentIndex; the eye and the count both open the seen-by sheet; the two send
     * buttons both call sendStatusReply.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_delete:
                final StatusItem statusItem1 = data.get(currentIndex);
                ConfirmDialog.showDialog(this, new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onPositiveBtnClick(Object object) {
                        // Deletion is attempted only with a network. For the owner, RESULT_OK is
                        // set only when statusDelete reports that no server delete is needed, and
                        // the screen closes either way.
                        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                            boolean needToServerDelete = StatusUtil.statusDelete(statusItem1, StatusViewActivity.this);
                            if (isMyStatus) {
                                if(!needToServerDelete){
                                    Intent intent = new Intent();
                                    setResult(Activity.RESULT_OK,intent);
                                }
                                finish();
                            }
                        } else {
                            Toast.makeText(context, getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onNegativeBtnClick() {

                    }
                }, "Delete this status update?", "It will also be deleted for everyone who received it.", "DELETE", "CANCEL", "");
                break;
            case R.id.iv_forward:
                // Shares the item's local file; isImage tells StatusUtil whether to share it as an
                // image or a video.
                final StatusItem statusItem = data.get(currentIndex);
                if (statusItem != null) {
                    boolean isImage = statusItem.isImage();
                    StatusUtil.shareImageOrVideo(statusItem.getCaption(), Uri.fromFile(new File(statusItem.getLocalPath())),
                            isImage, getApplicationContext());
                }
                break;
            case R.id.iv_menu_icon:
                if (toolbar != null) {
                    toolbar.showOverflowMenu();
                }
                break;
            case R.id.iv_my_status_eye:
                setBottomSheetAdapterAndShow();
                break;
            case R.id.iv_status_reply_keyboard:
                switchKeyBoard("keyboard");
                break;
            case R.id.iv_status_reply_record:
                // The first click without permission only requests it; a later click records once
                // permission is granted.
                if (!checkAudioRecordPermission()) {
                    requestAudioRecordPermission();
                } else {
                    recordAudio();
                }
                break;
            case R.id.iv_status_reply_send:
                sendStatusReply();
                break;
            case R.id.iv_status_reply_smile:
                switchKeyBoard("smile");
                break;
            case R.id.status_send_btn:
                sendStatusReply();
                break;
            case R.id.tv_my_status_view_count:
                setBottomSheetAdapterAndShow();
                break;
            case R.id.tv_status_reply:
                showReply();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open reply panel and resumes playback; only a second back leaves
        // the screen.
        if (statusReplyContainer != null && statusReplyContainer.getVisibility() == View.VISIBLE) {
            hideReplyLayout();
            resumeStories();
            resumePlayer();
        } else {
            super.onBackPressed();
        }
    }

    private void requestAudioRecordPermission() {
        // Both permissions are asked for in one request, and their results come back in this
        // order.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        androidx.core.app.ActivityCompat.requestPermissions(this, permissions, AUDIO_RECORD_PERMISSION_REQUEST_CODE);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // Storage is read from the first result and audio from the second, matching the
            // request order. The granted path only shows a message; recording starts on the next
            // click.
            if (requestCode == AUDIO_RECORD_PERMISSION_REQUEST_CODE && grantResults.length > 0) {
                boolean writeExternalStoragePermissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean audioRecordPermissionGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (writeExternalStoragePermissionGranted &&
                        audioRecordPermissionGranted) {
                    Toast.makeText(this, "Now you can record and share audio", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "onRequestPermissionsResult: ", e);
        }
    }

    /**
     * Starts one AAC recording at a time from the microphone, writing under the app's audio
     * storage path. If the file cannot be created there, it switches to the public music
     * directory. A failed prepare is logged, but audioRecordStarted stays true until the record
     * icon is released.
     */
    private void recordAudio() {
        try {
            if (audioRecordStarted) {
                return;
            }
            audioRecordStarted = true;
            File path = new File(MessageFactory.AUDIO_STORAGE_PATH);
            if (!path.exists()) {
                path.mkdirs();
            }
            // message type 3 is audio
            audioRecordPath = MessageFactory.AUDIO_STORAGE_PATH + MessageFactory.getMessageFileName(3,
                    Calendar.getInstance().getTimeInMillis() + "rc", ".mp3");
            String filePath = audioRecordPath;
            File audioFile = new File(filePath);
            try {
                audioFile.createNewFile();
            } catch (Exception e) {
                AppLogger.d(TAG, "startAudioRecord: default path not working");
                audioRecordPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath()
                        + MessageFactory.getMessageFileName(3,
                        Calendar.getInstance().getTimeInMillis() + "rc", ".mp3");
                filePath = audioRecordPath;
                audioFile = new File(filePath);
                try {
                    audioFile.createNewFile();
                } catch (Exception e1) {
                    AppLogger.e(TAG, "startAudioRecord: ", e1);
                }

            }
            audioRecorder = new MediaRecorder();
            audioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            audioRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            audioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            audioRecorder.setOutputFile(audioRecordPath);
            audioRecorder.prepare();
            audioRecorder.start();
            myChronometer.start();
            // The chronometer's base is set to the start moment so it counts from 00:00.
            myChronometer.setBase(SystemClock.elapsedRealtime());
        } catch (IOException e) {
            AppLogger.e(TAG, "recordAudio: ", e);
        }
    }

    /**
     * On finger release, if a recording is running, it takes the path, restores the icons,
     * releases the recorder, reads the file's duration, and asks whether to send it. It always
     * returns false so the event is not consumed.
     */
    private View.OnTouchListener audioRecordTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            view.onTouchEvent(event);

            if (event.getAction() == MotionEvent.ACTION_UP) {
                String recordPath = "";
                try {
                    // Stop Time Chronometer
                    if (audioRecordStarted) {
                        recordPath = audioRecordPath;
                        // The field is cleared before use so a later release cannot reuse this
                        // recording's path.
                        audioRecordPath = "";
                        ivStatusReplyRecording.setImageResource(R.drawable.record);
                        ivStatusReplySmile.setImageResource(R.drawable.smile);
                        myChronometer.setVisibility(View.GONE);
                        audioRecorder.release();
                        myChronometer.stop();
                        File audioFile = new File(recordPath);
                        if (audioFile.exists()) {

                            String durationStr = "";
                            MediaMetadataRetriever metaDataRetriever = new MediaMetadataRetriever();
                            try {
                                metaDataRetriever.setDataSource(StatusViewActivity.this, Uri.parse(recordPath));
                                String duration = metaDataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                // A missing duration makes Long.parseLong throw a
                                // NumberFormatException, which the outer RuntimeException catch
                                // logs, so no send dialog appears for that recording.
                                durationStr = getTimeString(Long.parseLong(duration));
                            } finally {
                                try {
                                    metaDataRetriever.release();
                                } catch (Exception e) {
                                    AppLogger.e(TAG, "onTouch: ", e);
                                }
                            }


                            showAudioRecordSentAlert(recordPath, durationStr);
                        }
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // Reset on every release whether or not recording worked, so the next click can
                // start a new one.
                audioRecordStarted = false;
                ivStatusReplySmile.setEnabled(true);
            }
            return false;
        }
    };


    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves the long press unconsumed, so other listeners can still handle
        // it.
        return false;
    }


    /**
     * Switches between the emoji panel and the keyboard, showing whichever icon switches back;
     * unknown names change nothing.
     */
    private void switchKeyBoard(String viewName) {
        switch (viewName) {
            case "keyboard":
                ivStatusReplyKeyboard.setVisibility(View.GONE);
                emojIcon.closeEmojIcon();
                ivStatusReplySmile.setVisibility(View.VISIBLE);
                break;
            case "smile":
                ivStatusReplySmile.setVisibility(View.GONE);
                emojIcon.ShowEmojIcon();
                ivStatusReplyKeyboard.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Formats milliseconds as two-digit minutes and seconds; 125000 ms gives 2 minutes and 5
     * seconds, i.e. "02:05".
     */
    private String getTimeString(long millis) {
        StringBuffer buf = new StringBuffer();

        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

        buf
                .append(String.format("%02d", minutes))
                .append(":")
                .append(String.format("%02d", seconds));

        return buf.toString();
    }

    /**
     * The dialog cannot be dismissed by tapping outside; Send passes the path, the mm:ss duration
     * and an auto-download flag of 1 to sendAudioMessage, while Cancel leaves the file on disk.
     */
    private void showAudioRecordSentAlert(String recordAudioPath, String durationStr) {
        ConfirmDialog2 dialog = new ConfirmDialog2();
        dialog.setMessage("You want send this recorded audio?");
        dialog.setPositiveButtonText("Send");
        dialog.setNegativeButtonText("Cancel");
        dialog.setCancelable(false);
        dialog.setCustomDialogCloseListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onPositiveButtonClick() {
                sendAudioMessage(recordAudioPath, durationStr, 1);

            }

            @Override
            public void onNegativeButtonClick() {

            }
        });
        dialog.show(getSupportFragmentManager(), "Record Alert");

    }
    private void sendAudioMessage(final String audioPath, final String duration, int isAutoDownload) {
        AppLogger.d("AudioFIleupload",audioPath+"  ___    "+duration+"   ___   "+isAutoDownload);

        AudioMessage audioMessage = (AudioMessage) MessageFactory.getMessage(3, this);
    }

    /**
     * Rebuilds the viewer rows for the current item, then after PAUSE_DELAY pauses the progress
     * view and the video and shows the sheet, unless the activity is finishing by then; the
     * sheet's dismiss listener resumes both.
     */
    private void setBottomSheetAdapterAndShow() {
        List<SeenByMember> seenByMemberArrayList = fetchSeenByMemebersData();
        rvSeenBy.setAdapter(new SeenByAdapter(this, seenByMemberArrayList));
        storiesProgressView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    storiesProgressView.pause();
                    pausePlayer(); // for video pause
                    mBottomSheetDialog.show();
                }
            }
        }, PAUSE_DELAY);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // For other users only one of mute and unmute is visible, chosen by the stored muted
        // state; for the owner both are hidden.
        boolean isMuted = CoreController.getStatusDB(this).isMutedUser(currentUserId);
        if (isMyStatus) {
            menu.findItem(R.id.menu_status_mute).setVisible(false);
            menu.findItem(R.id.menu_status_unmute).setVisible(false);
        } else {
            if (isMuted) {
                menu.findItem(R.id.menu_status_unmute).setVisible(true);
                menu.findItem(R.id.menu_status_mute).setVisible(false);
            } else {
                menu.findItem(R.id.menu_status_mute).setVisible(true);
                menu.findItem(R.id.menu_status_unmute).setVisible(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppLogger.d(TAG, "onOptionsItemSelected: currentUserId: " + currentUserId);
        data.get(currentIndex).getDocId();
        int id = item.getItemId();
        // Mute and unmute open the same StatusUtil dialog with the current item and this activity
        // as listener; its answer arrives in onPositiveBtnClick or onNegativeBtnClick, which
        // resume playback.
        switch (id) {
            case R.id.menu_status_mute:
                pauseStoryView();
                pausePlayer();
                StatusUtil.showMuteUnDialog(this, data.get(currentIndex), this);
                return true;
            case R.id.menu_status_unmute:
                pauseStoryView();
                pausePlayer();
                StatusUtil.showMuteUnDialog(this, data.get(currentIndex), this);
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // The overflow menu pauses playback while it is open; onPanelClosed resumes it.
        pauseStoryView();
        pausePlayer();

        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
        resumeStories();
        resumePlayer();
    }

    /**
     * Runs on the main thread. Only the status ack event is acted on, and the result is applied
     * with the logged-in user's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventData event) {

        if (event != null && event.getEventName() != null) {
            AppLogger.d(TAG, "onMessageEvent: " + event.getEventName());
            switch (event.getEventName()) {
                case "sc_media_status_ack":
                    AppLogger.d(TAG, "onMessageEvent: EVENT_STATUS_ACK ");
                    String loggedInUserId = sessionManager.getCurrentUserID();
                    StatusUtil.statusAckResult(this, event, loggedInUserId);
                    break;
            }
        }
    }

    /**
     * Answer from the mute dialog: playback resumes first, then the object, expected to be the
     * StatusItem given to showMuteUnDialog, is muted or unmuted; a different type throws and is
     * only logged.
     */
    @Override
    public void onPositiveBtnClick(Object object) {
        try {
            resumeStories();
            resumePlayer();
            StatusItem statusItem = (StatusItem) object;
            StatusUtil.muteUnmute(this, statusItem);

        } catch (
                Exception e) {
            AppLogger.e(TAG, "onPositiveBtnClick: ", e);
        }

    }

    @Override
    public void onNegativeBtnClick() {
        resumeStories();
        resumePlayer();
    }

    /**
     * Handles touches on the image and video views. A press saves the start point, pauses the
     * progress view and any video; a release either swipes to another user or goes to onTap, and
     * resumes if onTap returns false. Other actions fall through to the pinch and drag handling
     * below.
     */
    private View.OnTouchListener onTouchListener = new ImageView.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            boolean isVideo = false;
            if (view.getId() == R.id.status_video_player_view) { // for video view
                isVideo = true;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    firstTouchPosition = event.getX();
                    savedMatrix.set(matrix);
                    mStartPoint.set(event.getX(), event.getY());
                    mode = DRAG;
                    onStatusPress(); //pause storiesProgressView
                    if (isVideo) {
                        pausePlayer();
                    }
                    return true;

                case MotionEvent.ACTION_UP:
                    float lastTouchPosition = event.getX();
                    // Swipe example: down at x = 100, up at x = 400 is a 300 px move to the right,
                    // over MIN_DISTANCE, so the previous user opens; up at x = 200 is only 100 px
                    // and is handled as a tap.
                    if (Math.abs(lastTouchPosition - firstTouchPosition) > MIN_DISTANCE) {
                        resumeStories();
                        if (lastTouchPosition > firstTouchPosition) {
                            // swipe from left to right
                            AppLogger.d(TAG, "onTouch: right to left");
                            loadNextProfile(true);
                        } else {
                            AppLogger.d(TAG, "onTouch: left to right");
                            loadNextProfile(false);
                        }
                    }
                    // no Swipe
                    else {
                        // onTap returns false for a hold of 500 ms or more, so the press ends and
                        // playback resumes where it was.
                        boolean isTapped = onTap(isVideo, lastTouchPosition, StatusViewActivity.this);
                        if (!isTapped) {
                            resumeStories();
                            if (isVideo) {
                                resumePlayer(); // for resuming player
                            }
                        }
                    }

                    return true;
            }

            boolean matrixChanged = false;
            // Masking removes the pointer index bits, so a second finger going down or up matches
            // ACTION_POINTER_DOWN or ACTION_POINTER_UP.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    savedMatrix.set(matrix);
                    mStartPoint.set(event.getX(), event.getY());
                    mode = DRAG;
                    break;
                case MotionEvent.ACTION_UP:
                    mode = NONE;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    oldDist = spacing(event);
                    // Spacing of 10 px or less is ignored, since a tiny oldDist would turn the
                    // later newDist / oldDist division into a very large scale.
                    if (oldDist > 10f) {
                        savedMatrix.set(matrix);
                        midPoint(mMiddlePoint, event);
                        mode = ZOOM;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == DRAG) { // scroll
                        drag(event);
                        matrixChanged = true;
                    } else if (mode == ZOOM) { // zoom
                        zoom(event);
                        matrixChanged = true;
                    }
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    mode = NONE;
                    break;

            }
            // The matrix is applied only to the image; the other view with this listener is
            // ivStatusImage, so the cast matches.
            if (matrixChanged && !isVideo) { // image
                ((ImageView) view).setImageMatrix(matrix);
            }
            AppLogger.d(TAG, "onTouch: others ");
            return true;
        }
    };

    /**
     * Determine the space between the first two fingers
     */
    private float spacing(MotionEvent event) {
        // Euclidean distance between pointers 0 and 1; fingers at (0, 0) and (30, 40) give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Moves the image with the finger from the saved matrix, but only while mDraggable is set. On
     * each axis, if the new position would pull one edge inside the view, the previous accepted
     * finger and start positions are restored; if both edges would be inside, that axis does not
     * move. Example: a 1000 px wide bitmap at scale 1 in an 800 px view with left 0 gives right
     * 200; a 50 px move yields newPositionLeft -50 and newPositionRight 250, neither crosses, so
     * the move is accepted.
     */
    public void drag(MotionEvent event) {
        matrix.getValues(matrixValues);
        float left = matrixValues[Matrix.MTRANS_X];
        float top = matrixValues[Matrix.MTRANS_Y];
        // Bottom and right give how far the scaled image extends past the view; both use MSCALE_X,
        // relying on equal scaling in both directions.
        float bottom = top + (mBitmapHeight * matrixValues[Matrix.MSCALE_X]) - mViewHeight;
        float right = left + (mBitmapWidth * matrixValues[Matrix.MSCALE_X]) - mViewWidth;

        float eventX = event.getX();
        float eventY = event.getY();
        float spacingX = eventX - mStartPoint.x;
        float spacingY = eventY - mStartPoint.y;
        float newPositionLeft = (left < 0 ? spacingX : spacingX * -1) + left;
        float newPositionRight = spacingX + right;
        float newPositionTop = (top < 0 ? spacingY : spacingY * -1) + top;
        float newPositionBottom = spacingY + bottom;
        boolean x = true;
        boolean y = true;

        // keep the previous position when the new one would move an edge inside the view
        if (newPositionRight < 0 || newPositionLeft > 0) {
            if (newPositionRight < 0 && newPositionLeft > 0) {
                x = false;
            } else {
                eventX = oldEventX;
                mStartPoint.x = oldStartPointX;
            }
        }

        if (newPositionBottom < 0 || newPositionTop > 0) {
            if (newPositionBottom < 0 && newPositionTop > 0) {
                y = false;
            } else {
                eventY = oldEventY;
                mStartPoint.y = oldStartPointY;
            }
        }

        if (mDraggable) {
            matrix.set(savedMatrix);
            matrix.postTranslate(x ? eventX - mStartPoint.x : 0, y ? eventY - mStartPoint.y : 0);

            if (x) {
                oldEventX = eventX;
            }
            if (y) {
                oldEventY = eventY;
            }
            if (x) {
                oldStartPointX = mStartPoint.x;
            }
            if (y) {
                oldStartPointY = mStartPoint.y;
            }
        }
    }

    /**
     * Scales the saved matrix by the ratio of current to starting finger spacing, so oldDist 100
     * and newDist 150 give 1.5 times the size at the pinch start. Once the scale is below 1,
     * pinching in further is ignored. On each axis the pivot is the finger midpoint if the image
     * is larger than the view there, and the view centre otherwise.
     */
    public void zoom(MotionEvent event) {
        matrix.getValues(matrixValues);
        float newDist = spacing(event);
        float scale = matrixValues[Matrix.MSCALE_X];
        float bitmapWidth = mBitmapWidth * scale;
        float bitmapHeight = mBitmapHeight * scale;

        if (!(newDist > oldDist) && scale < 1) {
            return;
        }

        // Uses the scaled size before this step, so dragging is enabled or disabled for the size
        // reached by the previous step.
        mDraggable = bitmapWidth > mViewWidth || bitmapHeight > mViewHeight;

        // Integer division before the float conversion: an 801 px wide view gives a pivot at 400.
        float pointX = mViewWidth / 2;
        float pointY = mViewHeight / 2;

        matrix.set(savedMatrix);
        scale = newDist / oldDist;
        this.scale = scale;
        matrix.postScale(scale, scale, bitmapWidth > mViewWidth ? mMiddlePoint.x : pointX,
                bitmapHeight > mViewHeight ? mMiddlePoint.y : pointY);
    }

    /**
     * Stores the average of the first two pointers, e.g. (100, 200) and (300, 400) give (200,
     * 300).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

}
