/*
 * Plays one user's feed statuses as a timed story sequence. onResume reads a WallStatus from the
 * intent, binds the views, and setStories gives the progress bar one segment per status: 2 seconds
 * for an image, the video's length for a video. loadImageOrVideo moves currentIndex, shows the
 * item with Picasso or MyExoPlayer, and posts an "sc_see_status" event for it. A shared touch
 * listener turns presses into pause, back, skip, or a horizontal swipe to another user's statuses,
 * while the progress view's callbacks advance the items and close the screen after the last one.
 * Static fields carry the player, the progress view, the reply container and the press time
 * between these paths, and only the status owner gets delete and viewer-list controls.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.model_class.StatusItem;
import com.chat.pickzon.app.new_ui.model_class.WallStatus;
import com.chat.pickzon.app.new_ui.utils.VideoCacheManager;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.MyExoPlayer;
import com.chat.pickzon.app.utils.PlayerEventListener;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.EventMessage;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.greenrobot.eventbus.EventBus;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import com.squareup.picasso.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.shts.android.storiesprogressview.StoriesProgressView;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedStatusActivity extends AppCompatActivity implements StoriesProgressView.StoriesListener, View.OnClickListener, View.OnLongClickListener {

    private static final String TAG = FeedStatusActivity.class.getSimpleName();
    /**
     * Milliseconds each image segment lasts in the progress bar. Video segments use their own
     * measured length instead.
     */
    private static final long IMAGE_DURATION = 2000;
    /**
     * Delay in milliseconds before posted pause and resume calls run on the progress view. Because
     * both use the same delay, they run in the order they were posted.
     */
    private static final int PAUSE_DELAY = 50;
    private static final int RESUME_DELAY = 90;
    /**
     * Player for the current video. loadVideo creates it and loadPicassoImage clears it, so every
     * use checks it for null first.
     */
    private static MyExoPlayer mMyExoPlayer;
    /**
     * Set while a video is paused by a press, the menu or a tap. resumePlayer only resumes when it
     * is set, and the player's ready callback does not restart the progress bar while it is set.
     */
    private static boolean isPlayerPaused = false;
    /**
     * Time of the last ACTION_DOWN. onTap treats a release within 500 ms of it as a tap and
     * anything longer as a hold.
     */
    public static long pressTime = 0;
    /**
     * Screen width in pixels, refreshed on resume and on each tap, used to place the 35 percent
     * back-tap zone.
     */
    public static int screenWidth;
    /**
     * Set in onResume and cleared in onStop. The two-argument onTap reads it and does nothing
     * while it is null.
     */
    public static Activity mActivity;
    private static StoriesProgressView storiesProgressView;
    private static List<StatusItem> data = new ArrayList();
    private static View statusReplyContainer;
    private float firstTouchPosition;
    private SimpleExoPlayerView mExoPlayerView;
    /**
     * Horizontal distance in pixels between press and release above which the gesture counts as a
     * swipe to another user rather than a tap.
     */
    private static final int MIN_DISTANCE = 150;
    private ProgressBar progressBar;
    private TextView status_text;
    WallStatus wallstatus;
    private ImageView ivStatusImage, ivStatusReplyDesc, ivStatusReplyPreview, ivStatusReplyRecording, ivStatusReplySmile, ivStatusReplyKeyboard;
    ImageView ivUserProfile;
    ImageView iv_menu_icon;
    private ImageView ivEye;
    private EmojiconEditText edStatusReply;
    private Toolbar toolbar;
    SimpleExoPlayer absPlayerInternal = null;
    private AppBarLayout appbar;
    private Handler handler = new Handler(Looper.getMainLooper());
    private int startIndex;
    private BottomSheetDialog mBottomSheetDialog;
    private RecyclerView rvSeenBy;
    private TextView tvStatusReplyDesc;
    private TextView tvCaption, tvStatusTime, tvViewCount, tvBottomSheetViewCount;
    private String audioRecordPath;
    private MediaRecorder audioRecorder;
    private Chronometer myChronometer;
    private final int AUDIO_RECORD_PERMISSION_REQUEST_CODE = 14;
    private String statusUploadedTime = "";
    /**
     * Index into wallstatus.getStatus() of the item on screen. It is -1 before the first item
     * because loadImageOrVideo(true) increments before reading.
     */
    private int currentIndex = -1;
    private SessionManager sessionManager;
    private boolean isMyStatus = false;
    private boolean isMySingleStatus = false;
    private String currentStatusId = "";
    private String currentUserId = "";
    private boolean showPopup = false;
    private boolean audioRecordStarted = false;
    private List<app.status.model.StatusViewer> statusViewHistoryList = new ArrayList<>();
    LinearLayout countViewLayout;
    hani.momanii.supernova_emoji_library.Actions.EmojIconActions emojIcon;
    Context context;
    TextView tv_my_status_view_count;
    TextView tvProfileName;
    SocialFeedRepository feedsViewModel;

    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;

    /**
     * Image matrix built by drag and zoom. savedMatrix is a snapshot taken when a gesture starts,
     * so each move is applied to that snapshot rather than added to the last move.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();

    private int mode = NONE;

    private PointF mStartPoint = new PointF();
    private PointF mMiddlePoint = new PointF();
    private Point mBitmapMiddlePoint = new Point();
    private float oldDist = 1f;
    private float scale;
    /**
     * Scratch buffer for Matrix.getValues. Index 0 is the x scale, index 2 the x translation and
     * index 5 the y translation.
     */
    private float[] matrixValues = {0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Last accepted pointer and start positions. drag falls back to them when a move would pull
     * the image past an edge.
     */
    private float oldEventX = 0f, oldEventY = 0f;
    private float oldStartPointX = 0f, oldStartPointY = 0f;

    private int mViewWidth = -1, mViewHeight = -1;
    private int mBitmapWidth = -1, mBitmapHeight = -1;

    /**
     * Set by zoom only when the scaled bitmap is larger than the view. drag changes the matrix
     * only while it is true.
     */
    private boolean mDraggable = false;

    /**
     * Shared by the image view and the video view. The first switch fully handles a plain press
     * and release and returns, so the masked switch below only acts on pointer-down, pointer-up
     * and move events.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Log.d("check", "click.....false");
            // The listener is attached to both media views, so the view id tells whether video
            // playback must also be paused and resumed.
            boolean isVideo = v.getId() == R.id.status_video_player_view;

            boolean isOperate = false;

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The press position is kept so the release can measure the horizontal
                    // distance of a swipe.
                    firstTouchPosition = event.getX();
                    // Pauses the progress bar and stamps pressTime. While the finger is down the
                    // story holds still.
                    onStatusPress();

                    Log.d("check", "click.....1"+isOperate);

                    if (isVideo){
                        pausePlayer();
                    }

                    return true;

                case MotionEvent.ACTION_UP:

                    float x = event.getX();
                    float deltaX = x - firstTouchPosition;
                    Log.d("check", "click.....2"+isOperate);

                    // Example: press at x 100 and release at x 320 gives deltaX 220, which is
                    // above 150, so this is a swipe. A rightward swipe asks for the previous user
                    // and a leftward swipe for the next one.
                    if (Math.abs(deltaX) > MIN_DISTANCE) {

                        resumeStories();



                        if (x > (firstTouchPosition)) {
                            loadNextProfile(true);
                        } else {
                            loadNextProfile(false);
                        }

                    } else {
                        // onTap returns false for a hold of 500 ms or more or when it cannot act.
                        // In those cases the story and any paused video resume here. A true result
                        // means onTap has already handled the tap.
                        if (!onTap(isVideo, x, FeedStatusActivity.this)) {
                            resumeStories();

                            if (isVideo) resumePlayer();

                        }
                    }

                    return true;
            }

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    savedMatrix.set(matrix);
                    mStartPoint.set(event.getX(), event.getY());
                    mode = DRAG;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Starting finger distance for a pinch. Distances of 10 px or less are
                    // ignored, so no midpoint is taken from fingers almost on top of each other.
                    oldDist = spacing(event);
                    if (oldDist > 10f) {
                        savedMatrix.set(matrix);
                        midPoint(mMiddlePoint, event);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    Log.d("check", "click.....5"+isOperate);
                    mode = NONE;
                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.d("check", "click.....6"+isOperate);
                    // Movement only changes the matrix in DRAG mode. isOperate records that
                    // something changed, so the matrix is pushed to the view below.
                    if (mode == DRAG) {
                        isOperate = true;
                        drag(event);
                    }
                    break;
            }
            // The matrix is applied only after a real move and only to the image view, because the
            // cast to ImageView holds only for it.
            if (isOperate && !isVideo) {
                ((ImageView) v).setImageMatrix(matrix);
            }
            AppLogger.d(TAG, "onTouch: others ");
            return true;

        }
    };

    /**
     * Pans a zoomed image within its edges. It reads the current translation (left, top) and how
     * far the scaled bitmap overhangs the view on the right and bottom. Example: bitmap width 1000
     * at scale 1.5 in a view 1080 wide with left -200 gives right = -200 + 1500 - 1080 = 220. It
     * then checks where the edges would land after this move.
     */
    public void drag(MotionEvent event) {
        matrix.getValues(matrixValues);

        float left = matrixValues[2];
        float top = matrixValues[5];
        float bottom = top + (mBitmapHeight * matrixValues[0]) - mViewHeight;
        float right = left + (mBitmapWidth * matrixValues[0]) - mViewWidth;
        float eventX = event.getX();
        float eventY = event.getY();
        float spacingX = eventX - mStartPoint.x;
        float spacingY = eventY - mStartPoint.y;
        // A negative left edge moves with the finger, otherwise against it. With left -200 and a
        // 50 px move, newPositionLeft is -150 and newPositionRight is 270, so neither edge crosses
        // and the horizontal move is allowed.
        float newPositionLeft = ((left < 0) ? spacingX : spacingX * -1) + left;
        float newPositionRight = spacingX + right;

        float newPositionTop = ((top < 0) ? spacingY : spacingY * -1) + top;
        float newPositionBottom = spacingY + bottom;

        boolean horizontalDrag = true;
        boolean verticalDrag = true;
        // If both edges would cross, the bitmap does not fill that axis and the axis is locked. If
        // only one would cross, the last accepted x values are reused so the image stops at the
        // edge instead of jumping.
        if (newPositionRight < 0 || newPositionLeft > 0) {
            if (newPositionRight < 0 && newPositionLeft > 0) {
                horizontalDrag = false;
            } else {
                eventX = oldEventX;
                mStartPoint.x = oldStartPointX;
            }
        }
        if (newPositionBottom < 0 || newPositionTop > 0) {
            if (newPositionBottom < 0 && newPositionTop > 0) {
                verticalDrag = false;
            } else {
                eventY = oldEventY;
                mStartPoint.y = oldStartPointY;
            }
        }
        // The translation is always rebuilt from savedMatrix, so only the total offset since the
        // gesture started counts.
        if (mDraggable) {
            matrix.set(savedMatrix);
            matrix.postTranslate(
                    horizontalDrag ? eventX - mStartPoint.x : 0,
                    verticalDrag ? eventY - mStartPoint.y : 0
            );

            // Only accepted axes update the stored fallback positions, so a locked axis keeps its
            // last good values.
            if (horizontalDrag) {
                oldEventX = eventX;
            }

            if (verticalDrag) {
                oldEventY = eventY;
            }

            if (horizontalDrag) {
                oldStartPointX = mStartPoint.x;
            }

            if (verticalDrag) {
                oldStartPointY = mStartPoint.y;
            }
        }
    }

    /**
     * Scales from savedMatrix by newDist / oldDist. Example: fingers moving from 200 px apart to
     * 300 px give scale 1.5. The pivot is the pinch midpoint on an axis where the scaled bitmap
     * overflows the view, otherwise the view center. Shrinking is applied only while the current
     * scale is at least 1.
     */
    public void zoom(MotionEvent event) {
        matrix.getValues(matrixValues);
        float newDist = spacing(event);

        float width = mBitmapWidth * matrixValues[0];
        float height = mBitmapHeight * matrixValues[0];

        if (newDist > oldDist || matrixValues[0] >= 1.0f) {
            mDraggable = width > mViewWidth || height > mViewHeight;
            float x = (width > mViewWidth) ? mMiddlePoint.x : (mViewWidth / 2);
            float y = (height > mViewHeight) ? mMiddlePoint.y : (mViewHeight / 2);
            matrix.set(savedMatrix);
            scale = (newDist / oldDist);
            matrix.postScale(scale, scale, x, y);
        }
    }

    /**
     * Distance between the first two pointers. It needs at least two pointers in the event,
     * otherwise getX(1) fails.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    /**
     * Stores the average of the first two pointer positions in point, used as the zoom pivot.
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    int WallStatusPosition;

    /**
     * Only inflates the layout. All binding and data loading happen in onResume, so each return to
     * this screen rebuilds the player and restarts the story sequence.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_status);
        View rootView = findViewById(R.id.root_view);
    }

    /**
     * Success and error both hide the spinner and resume the progress bar after PAUSE_DELAY. A
     * failed image therefore still uses up its 2-second segment and the sequence moves on.
     */
    private Callback picassoImageCallBack = new Callback() {
        @Override
        public void onSuccess() {
            progressBar.setVisibility(View.GONE);
            storiesProgressView.postDelayed(new Runnable() {
                @Override
                public void run() {

                    storiesProgressView.resume();
                }
            }, PAUSE_DELAY);
        }

        @Override
        public void onError(Exception e) {
            storiesProgressView.postDelayed(new Runnable() {
                @Override
                public void run() {

                    storiesProgressView.resume();
                }
            }, PAUSE_DELAY);
            progressBar.setVisibility(View.GONE);
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        mActivity = this;

        context = this;
        feedsViewModel = new SocialFeedRepository();
        sessionManager = SessionManager.getInstance(context);
        appbar = findViewById(R.id.appbar);

        wallstatus = new WallStatus();
        // The intent must carry a bundle extra "bundle" holding a parcelable "Wallstatus". Without
        // it this line throws before any view is bound.
        wallstatus = getIntent().getBundleExtra("bundle").getParcelable("Wallstatus");
        Log.d("New ", "fghhhhhh" + wallstatus.toString());

        // A separate player instance created on each resume. onPause releases it and sets it to
        // null.
        absPlayerInternal = ExoPlayerFactory.newSimpleInstance(context);
        SimpleCache simpleCache = VideoCacheManager.getInstance(context);
        // Video media goes through the shared cache from VideoCacheManager. loadImageOrVideo
        // prepares sources with this factory, so repeat views can read from the cache.
        cacheDataSourceFactory = new CacheDataSourceFactory(simpleCache,
                new DefaultDataSourceFactory(context, Util.getUserAgent(context, "exo")));

        datasourceFactroy = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "exo"));

        status_text = findViewById(R.id.status_text);

        status_text.setText("");


        storiesProgressView = findViewById(R.id.status_progress_view);
        progressBar = findViewById(R.id.status_progress_bar);

        ivStatusImage = findViewById(R.id.iv_status_image);
        ivStatusReplyDesc = findViewById(R.id.iv_status_reply_desc_icon);
        tvViewCount = findViewById(R.id.tv_my_status_view_count);
        ivUserProfile = findViewById(R.id.iv_profile_icon);
        statusReplyContainer = findViewById(R.id.reply_layout);
        statusReplyContainer.setOnClickListener(this);
        findViewById(R.id.status_send_btn).setOnClickListener(this);
        iv_menu_icon = findViewById(R.id.iv_menu_icon);

        ivStatusReplyPreview = findViewById(R.id.iv_status_reply_preview);
        ivStatusReplyRecording = findViewById(R.id.iv_status_reply_record);
        ImageView ivStatusReplySend = findViewById(R.id.iv_status_reply_send);

        ivStatusReplyRecording.setOnClickListener(this);
        ivStatusReplySend.setOnClickListener(this);
        countViewLayout=findViewById(R.id.countViewLayout);




        ivStatusReplyRecording.setOnLongClickListener(this);


        edStatusReply = findViewById(R.id.ed_status_reply_content);
        ivStatusReplyKeyboard = findViewById(R.id.iv_status_reply_keyboard);
        ivStatusReplySmile = findViewById(R.id.iv_status_reply_smile);
        TextView status_reply_title = findViewById(R.id.status_reply_title);
        tvStatusReplyDesc = findViewById(R.id.status_reply_desc);
        myChronometer = findViewById(R.id.chronometer);

        mExoPlayerView = findViewById(R.id.status_video_player_view);
        tvProfileName = findViewById(R.id.tv_profile_name);
        tvStatusTime = findViewById(R.id.tv_status_uploaded_time);
        tvCaption = findViewById(R.id.tv_status_caption);
        toolbar = findViewById(R.id.toolbar);


        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();


        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_status_reply).setOnClickListener(this);
        // Both media surfaces share one touch listener, which tells them apart by view id.
        mExoPlayerView.setOnTouchListener(onTouchListener);
        ivStatusImage.setOnTouchListener(onTouchListener);
        // setData needs the views bound above, so it runs only after all the lookups.
        setData();

        // Compares the status owner's username with the current user's phone number. Only the
        // owner sees the delete menu and the view count.
        if (wallstatus.getUserInfo().getUsername().equals(SessionManager.getInstance(context).getPhoneNumberOfCurrentUser())){
            iv_menu_icon.setVisibility(View.VISIBLE);
            countViewLayout.setVisibility(View.VISIBLE);

        }else{
            iv_menu_icon.setVisibility(View.GONE);
            countViewLayout.setVisibility(View.GONE);

        }


        iv_menu_icon.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                //Creating the instance of PopupMenu
                PopupMenu popup = new PopupMenu(FeedStatusActivity.this, iv_menu_icon);

                //Inflating the Popup using xml file
                popup.getMenuInflater()

                        .inflate(R.menu.popup_menu_status, popup.getMenu());

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The progress bar and player are paused before the delete request so the
                        // story does not move on while the request is pending.
                        if (item.getItemId() == R.id.delete) {
                            pauseStoryView();
                            pausePlayer();
                            deleteStatus();
                        }
                        return true;
                    }
                });

                popup.show(); //showing popup menu
            }

        });

        countViewLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pauseStoryView();
                pausePlayer();
                Intent data = new Intent(FeedStatusActivity.this, ShowViewLikeUserListActivity.class);
                data.putExtra("page_type", "status");
                // Opens the viewer list for the status at currentIndex, so currentIndex must point
                // at a loaded item when this is tapped.
                data.putExtra("statusId", wallstatus.getStatus().get(currentIndex).getStatusId());
                startActivity(data);


            }
        });

        // Has an effect only if the player was paused by pausePlayer before, because resumePlayer
        // checks isPlayerPaused.
        resumePlayer();
        getScreenWidth();

    }

    /**
     * Replaces feedsViewModel with a ViewModelProvider instance and observes the delete result for
     * the current status. Status 1 shows the message, resumes playback and leaves through
     * onBackPressed. Any other status shows the message and leaves the story paused.
     */
    private void deleteStatus() {

        progressBar.setVisibility(View.VISIBLE);
        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        feedsViewModel.deleteFeedStatus(SessionManager.getInstance(FeedStatusActivity.this).getPhoneNumberOfCurrentUser(), wallstatus.getStatus().get(currentIndex).getStatusId()).observe(FeedStatusActivity.this, new Observer<ErrorResponse>() {
            @Override
            public void onChanged(ErrorResponse value) {

                try {
                    progressBar.setVisibility(View.GONE);
                    // A null result only hides the spinner, and the story stays paused.
                    if (value != null) {
                        if (value.getStatus() == 1) {
                            Toast.makeText(FeedStatusActivity.this, value.getMessage().toString(), Toast.LENGTH_LONG).show();
                            resumePlayer();
                            resumeStories();
                            onBackPressed();
                        } else {

                            Toast.makeText(FeedStatusActivity.this, value.getMessage().toString(), Toast.LENGTH_LONG).show();

                        }
                    }

                } catch (Exception e) {
                    // Exceptions while handling the result, such as a null message, only hide the
                    // spinner and are logged.
                    progressBar.setVisibility(View.GONE);

                    Log.d("String", "value" + e);

                }


            }
        });

    }

    /**
     * Plain HTTP source factory built in onResume. cacheDataSourceFactory is the one used when
     * preparing videos.
     */
    DataSource.Factory datasourceFactroy;
    CacheDataSourceFactory cacheDataSourceFactory = null;

    private void setData() {


        // A null or empty profile picture shows the placeholder. Otherwise a relative "./" path is
        // rewritten to the fixed CDN base before Picasso loads it.
        if (wallstatus.getUserInfo().getProfile_pic() == null || wallstatus.getUserInfo().getProfile_pic().equals("")) {
            ivUserProfile.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_profile_placeholder));
        } else {
            RequestCreator requestCreator = Picasso.get().load(wallstatus.getUserInfo().getProfile_pic().trim().replace("./", "https://cdn.example/"));
            requestCreator.placeholder(context.getResources().getDrawable(R.drawable.ic_profile_placeholder));
            requestCreator.into(ivUserProfile, null);
        }

        tvProfileName.setText(wallstatus.getUserInfo().getFirst_name());

        setStories();


    }


    /**
     * Builds the progress bar from the status list, then shows the first item or the one at
     * startIndex. With no statuses the bar is hidden and nothing is loaded.
     */
    private void setStories() {

        if (wallstatus.getStatus() != null && wallstatus.getStatus().size() > 0) {
            AppLogger.d(TAG, "setData() data size: " + wallstatus.getStatus().size());

            storiesProgressView.setStoriesCount(wallstatus.getStatus().size()); // <- set stories

            long[] durations = new long[wallstatus.getStatus().size()];
            for (int i = 0; i < wallstatus.getStatus().size(); i++) {
                StatusItem statusItem = wallstatus.getStatus().get(i);

                Log.d("PrintImageToken", String.valueOf(statusItem == null ? null : statusItem.getMedia()));
                // A null item or null media leaves its duration at 0 in the array.
                if (statusItem != null && statusItem.getMedia() != null) {

                    String mimeType_send = getMimeType(Uri.parse(wallstatus.getStatus().get(i).getMedia().toString()));

                    // Images and videos are told apart by the media path's file extension from
                    // getMimeType. Only jpeg, jpg and png count as images.
                    if (mimeType_send.equals("jpeg") || mimeType_send.equals("jpg") || mimeType_send.equals("png")) {
                        Log.d("check", "click.........2000");
                        durations[i] = FeedStatusActivity.IMAGE_DURATION;
                    } else {

                        // Reads the video length from the remote URL on the calling thread, so
                        // each video adds a network round trip before the stories start.
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        try {
                            mediaMetadataRetriever.setDataSource(statusItem.getMedia().replace("./", "https://cdn.example/"));
                            String time = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            Log.d("check", "fghhhhhh" + time + "....1" + statusItem.getMedia());
                            long duration = Long.parseLong(time);
                            // A zero or negative duration becomes 30000 ms. Missing or unparsable
                            // metadata falls into the catch and gets the same 30-second segment.
                            durations[i] = duration <= 0 ? 30000 : duration;
                        } catch (Exception e) {
                            durations[i] = 30000;
                            Log.d("check", "click........." + e);
                        } finally {
                            // The retriever is released in finally so it is freed on failure too.
                            // Errors while releasing are ignored.
                            try {
                                mediaMetadataRetriever.release();
                            } catch (Exception ignored) {
                            }
                        }
                    }


                }
            }

            // This replaces the equal-length segments set by setStoriesCount with the measured
            // durations.
            storiesProgressView.setStoriesCountWithDurations(durations);
            storiesProgressView.setStoriesListener(this);

            // When startIndex is above zero, the index is set one below it because
            // loadImageOrVideo(true) adds one before showing. startIndex 3 gives currentIndex 2,
            // so item 3 is shown. Otherwise currentIndex is reset to -1 and item 0 is
            // shown.
            if (!isMySingleStatus && startIndex > 0) {
                storiesProgressView.startStories(startIndex);
                currentIndex = --startIndex;
            } else {
                currentIndex = -1;
                storiesProgressView.startStories();
            }

            loadImageOrVideo(true);


        } else {
            storiesProgressView.setVisibility(View.GONE);

        }
    }

    /**
     * Resumes the progress bar only when there are statuses. A null list throws inside the try and
     * is only logged.
     */
    private void resumeStories() {
        try {
            if (wallstatus != null && wallstatus.getStatus().size() > 0) {
                storiesProgressView.resume();
            }
        } catch (Exception e) {
            AppLogger.d(TAG, "resumeStories: " + e.getMessage());
        }
    }

    private void hideReplyLayout() {
        statusReplyContainer.setVisibility(View.GONE);
    }

    /**
     * Despite its name it returns a file extension, for example "jpg" for a path ending in ".jpg".
     * Content URIs go through the resolver's MIME type, mapped back to an extension. For other
     * URIs, getFileExtensionFromUrl gives an empty string when the path has no extension, and
     * callers then treat the item as video.
     */
    public String getMimeType(Uri uri) {
        String mimeType = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            ContentResolver cr = context.getContentResolver();
            mimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(cr.getType(uri));
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
            mimeType = fileExtension;
        }
        return mimeType;
    }

    /**
     * Steps currentIndex first, then shows the item there. Going back from index 0 returns without
     * any change. For a video, loadVideo must run before the prepare below because it creates
     * mMyExoPlayer. An ArrayIndexOutOfBoundsException closes the screen, while other exceptions
     * are only logged.
     */
    private void loadImageOrVideo(boolean isNext) {
        Log.d("Image", "status12345678.. next" + currentIndex + "");
        if (isNext) {
            currentIndex = currentIndex + 1;
        } else {
            if (currentIndex - 1 < 0) {
                return;
            }
            currentIndex = currentIndex - 1;
        }
        if (wallstatus != null) {


            try {
                tvViewCount.setText(String.valueOf(wallstatus.getStatus().get(currentIndex).getViewCount()));
                tvStatusTime.setText(wallstatus.getStatus().get(currentIndex).getStatusTime());

                String mimeType_send = getMimeType(Uri.parse(wallstatus.getStatus().get(currentIndex).getMedia().toString()));

                if (mimeType_send.equals("jpeg") || mimeType_send.equals("jpg") || mimeType_send.equals("png")) {
                    loadPicassoImage(wallstatus.getStatus().get(currentIndex));
                } else {
                    // loadVideo starts the player with a source built from the thumbnail URL. The
                    // next lines then prepare the item's media URL through the cache-backed
                    // factory on the same ExoPlayer.
                    loadVideo(wallstatus.getStatus().get(currentIndex));


                    if (wallstatus.getStatus().get(currentIndex).getMedia().replace("./", "https://cdn.example/") != null) {
                        String videoSource = wallstatus.getStatus().get(currentIndex).getMedia().replace("./", "https://cdn.example/");
                        Log.d("PrintBaseUrlVideo", videoSource.toString());

                        MediaSource source = new ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(Uri.parse(videoSource));
                        mMyExoPlayer.getExoPlayer().prepare(source);

                    }
                }

                // Posted to the main handler so the seen-status event is sent after the current
                // work. The runnable reads currentIndex when it runs, not when it was posted.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setChangeStatus(wallstatus.getStatus().get(currentIndex).getStatusId());

                    }
                });
                long id = AppUtils.parseLong(wallstatus.getId());
                AppLogger.d(TAG, "loadImageOrVideo: DB id: " + id);
                long dataCount = wallstatus.getStatus().size();
            } catch (ArrayIndexOutOfBoundsException e) {
                finish();
            } catch (Exception e) {
                AppLogger.e(TAG, "loadImageOrVideo: ", e);
            }
        }


    }

    /**
     * Switches the screen to image mode. The video view is hidden and any player is paused and
     * dropped. The progress bar is paused until Picasso's callback resumes it, so the 2-second
     * segment only starts counting once the image has loaded or failed.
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
        pauseStoryView();


        Uri mediaUrl = Uri.parse(statusItem.getMedia().replace("./", "https://cdn.example/"));


        RequestCreator requestCreator1 = Picasso.get().load(statusItem.getMedia().replace("./", "https://cdn.example/"));
        requestCreator1.into(ivStatusImage, picassoImageCallBack);


    }

    /**
     * The pause runs PAUSE_DELAY later. Because the load callbacks post their resume with the same
     * delay, a pause posted first always runs before them. Errors are logged.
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

    /**
     * Sets isPlayerPaused so resumePlayer can later restart the video and the ready callback does
     * not restart the progress bar meanwhile.
     */
    private void pausePlayer() {
        if (mMyExoPlayer != null) {
            isPlayerPaused = true;
            mMyExoPlayer.pausePlayer();
        }
    }

    /**
     * Creates a new MyExoPlayer for each video and pauses the progress bar until the player
     * reports STATE_READY. After that the spinner hides and the bar resumes unless the user
     * paused. Completion skips to the next segment, and an error only hides the spinner, leaving
     * the bar paused.
     */
    private void loadVideo(StatusItem statusItem) {
        mExoPlayerView.setVisibility(View.VISIBLE);
        ivStatusImage.setVisibility(View.INVISIBLE);
        mMyExoPlayer = new MyExoPlayer();
        isPlayerPaused = false;
        progressBar.setVisibility(View.VISIBLE);
        ivStatusReplyDesc.setImageResource(R.drawable.video);
        tvStatusReplyDesc.setText(getString(R.string.video));
        Log.d("Image", "status12345.. video");
        pauseStoryView();
        mMyExoPlayer.loadPlayer(FeedStatusActivity.this, 1, mExoPlayerView, new PlayerEventListener() {
            @Override
            public void onVideoChanged(boolean isClearPlaylist, boolean shouldShowShimmer) {
                AppLogger.d(TAG, "#####onVideoChanged: ");
            }

            @Override
            public void onStartPlaying() {
                AppLogger.d(TAG, "#####onStartPlaying: ");
                Log.d("Image", "status12345.. video777......");


            }

            @Override
            public void onError() {
                AppLogger.d(TAG, "#####onError: ");
                if (progressBar != null) {
                    Log.d("Image", "status12345.. video555......");
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCompleted() {
                AppLogger.d(TAG, "#####onCompleted: ");
                Log.d("Image", "status12345.. video666......");
                // Ending the segment early keeps the progress bar in step with playback, because
                // the progress view's onNext then loads the following item.
                storiesProgressView.skip();
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Log.d("Image", "status12345.. video888....");
                if (playbackState == ExoPlayer.STATE_READY) {
                    AppLogger.d(TAG, "onPlayerStateChanged: start playing");
                    progressBar.setVisibility(View.GONE);
                    if (!isPlayerPaused) {
                        storiesProgressView.postDelayed(new Runnable() {
                            @Override
                            public void run() {


                                storiesProgressView.resume();
                            }
                        }, PAUSE_DELAY);
                    }
                }
            }
        });
        mExoPlayerView.setUseController(false);// to hide player controller

        // Both branches build the player's first source from the item's thumbnail URL.
        if (isMyStatus) {
            mMyExoPlayer.setMediaSource(mMyExoPlayer.getMediaSourceFromUrl(FeedStatusActivity.this, statusItem.getThumbnail().replace("./", "https://cdn.example/")));
        } else {
            mMyExoPlayer.setMediaSource(mMyExoPlayer.getMediaSourceFromUrl(FeedStatusActivity.this, statusItem.getThumbnail().replace("./", "https://cdn.example/")));


        }
        play();
    }

    /**
     * mMyExoPlayer must be set before this is called, because play is invoked on it without a
     * check.
     */
    private void play() {
        if (mMyExoPlayer != null) {
            mExoPlayerView.getVisibility();
        }
        mMyExoPlayer.play();
    }

    /**
     * Does nothing unless pausePlayer ran first. The flag is cleared before resuming, so a second
     * call is a no-op.
     */
    private void resumePlayer() {
        if (mMyExoPlayer != null) {
            if (isPlayerPaused) {
                isPlayerPaused = false;
                mMyExoPlayer.resumePlayer();
            }
        }
    }

    /**
     * Pauses the video and releases the per-resume ExoPlayer instance, which onResume creates
     * again.
     */
    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
        if (absPlayerInternal != null) {
            absPlayerInternal.release();
            absPlayerInternal = null;
        }
    }

    /**
     * Handles only request code 14. The toast needs two results, recording first and storage
     * second, both granted. A shorter result array throws inside the try and is only logged.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            switch (requestCode) {
                case AUDIO_RECORD_PERMISSION_REQUEST_CODE: {
                    if (grantResults.length > 0) {
                        boolean RecordPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                        boolean StoragePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                        if (RecordPermission && StoragePermission) {
                            Toast.makeText(FeedStatusActivity.this, "Now you can record and share audio...", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "onRequestPermissionsResult: ", e);
        }
    }

    /**
     * Records the press time that onTap uses to tell a tap from a hold, and pauses the progress
     * bar while the finger is down.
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
     * Progress view callback when a segment ends or is skipped. The current video is paused before
     * the next item is loaded.
     */
    @Override
    public void onNext() {
        try {
            pausePlayer();
            loadImageOrVideo(true);
            Log.d("Image", "status12345678..next");
        } catch (Exception e) {
            AppLogger.e(TAG, "onNext: ", e);
        }
    }

    /**
     * Progress view callback after reverse. loadImageOrVideo(false) ignores it at the first item.
     */
    @Override
    public void onPrev() {
        try {
            loadImageOrVideo(false);
            Log.d("Image", "status12345678..Prev");
        } catch (Exception e) {
            AppLogger.e(TAG, "onPrev: ", e);
        }
    }

    /**
     * Returns true when it has handled the tap. If the reply container is visible, the tap closes
     * it and resumes the story. Otherwise a release under 500 ms goes back when x is in the left
     * 35 percent of the screen and skips when it is not. Example: width 1080 gives a separator of
     * 378, so x 200 goes back and x 600 skips. A hold, a missing window or an exception returns
     * false, and the caller then resumes.
     */
    public boolean onTap(boolean isVideo, float x,FeedStatusActivity mActivity) {
        try {


            DisplayMetrics displayMetrics = new DisplayMetrics();
            if (mActivity != null && mActivity.getWindowManager() != null) {
                mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                screenWidth = displayMetrics.widthPixels;
                if (statusReplyContainer.getVisibility() == View.VISIBLE) {
                    statusReplyContainer.setVisibility(View.GONE);

                    storiesProgressView.resume();
                } else {
                    long differnceTime = System.currentTimeMillis() - pressTime;
                    AppLogger.d(TAG, "onTouch: differnceTime " + differnceTime);
                    if (differnceTime >= 500) {
                        return false;
                    }

                    if (storiesProgressView != null && wallstatus != null && wallstatus.getStatus().size() > 0) {
                        if (isVideo) {
                            if (mMyExoPlayer != null) {
                                isPlayerPaused = true;
                                mMyExoPlayer.pausePlayer();
                            }
                        }
                        int seperator = 0;
                        if (screenWidth > 0) {
                            seperator = ((screenWidth * 35) / 100);
                        }
                        if (screenWidth > 0 && x < seperator) {
                            AppLogger.d(TAG, "onTap: reverse");
                            // The bar was paused on press, so it is resumed before reverse steps
                            // back.
                            storiesProgressView.resume();
                            storiesProgressView.reverse();
                        } else {
                            AppLogger.d(TAG, "onTap: skip");
                            storiesProgressView.skip();
                        }

                    }
                }

                return true;
            }
        } catch (Exception e) {

        }
        return false;

    }
    /**
     * Same logic as the three-argument form, but reads the static mActivity. It returns false
     * after onStop has cleared that field.
     */
    public boolean onTap(boolean isVideo, float x) {
        try {


        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (mActivity != null && mActivity.getWindowManager() != null) {
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            if (statusReplyContainer.getVisibility() == View.VISIBLE) {
                statusReplyContainer.setVisibility(View.GONE);

                    storiesProgressView.resume();
            } else {
                long differnceTime = System.currentTimeMillis() - pressTime;
                AppLogger.d(TAG, "onTouch: differnceTime " + differnceTime);
                if (differnceTime >= 500) {
                    return false;
                }

                if (storiesProgressView != null && wallstatus != null && wallstatus.getStatus().size() > 0) {
                    if (isVideo) {
                        if (mMyExoPlayer != null) {
                            isPlayerPaused = true;
                            mMyExoPlayer.pausePlayer();
                        }
                    }
                    int seperator = 0;
                    if (screenWidth > 0) {
                        seperator = ((screenWidth * 35) / 100);
                    }
                    if (screenWidth > 0 && x < seperator) {
                        AppLogger.d(TAG, "onTap: reverse");
                        storiesProgressView.resume();
                        storiesProgressView.reverse();
                    } else {
                        AppLogger.d(TAG, "onTap: skip");
                        storiesProgressView.skip();
                    }

                }
            }

            return true;
        }
        } catch (Exception e) {

            }
        return false;

    }
    /**
     * The progress view is destroyed before super.onDestroy so its own callbacks stop with the
     * screen.
     */
    @Override
    public void onDestroy() {
        StoriesProgressView ownProgressView = findViewById(R.id.status_progress_view);
        ownProgressView.destroy();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the static activity reference so the two-argument onTap stops acting once the
        // screen is stopped.
        mActivity = null;
        pausePlayer();
    }

    /**
     * Called after the last segment finishes, and closes the screen.
     */
    @Override
    public void onComplete() {
        finish();
        Log.d("Image", "status12345678..done");
    }

    private void getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
    }

    /**
     * Builds the list of users who have statuses from the status DB, without the current user and
     * muted users, then moves one place from currentUserId. true goes to the previous user, false
     * to the next. Example: list [a, b, c] with b current and false gives c. At either end, or
     * when no id is found, the screen closes. If currentUserId is not in the list, true asks for
     * index -2, which throws and is caught, so the screen closes. false takes index 0.
     */
    private void loadNextProfile(boolean fromLeftToRight) {

        int position = 0;
        String currentUserID = SessionManager.getInstance(FeedStatusActivity.this).getCurrentUserID();
        List<String> statusUserList = CoreController.getStatusDB(this).getStatusUserIds();
        List<String> mutedList = CoreController.getStatusDB(this).getMutedUsersList();
        if (currentUserID != null) {
            statusUserList.remove(currentUserID);
        }
        if (mutedList != null && mutedList.size() > 0) {
            for (String mutedUserId : mutedList) {
                statusUserList.remove(mutedUserId);
            }
        }

        int count = statusUserList.size() - 1;

        int currentPosition = statusUserList.indexOf(currentUserId);
        String userId = "";
        if (fromLeftToRight) {
            if (currentPosition == 0) {
                AppLogger.d(TAG, "loadNextProfile:  no previous users");
                finish();
                return;
            }
            position = currentPosition - 1;


            try {
                userId = statusUserList.get(position);
            } catch (Exception e) {
                AppLogger.e(TAG, "loadNextProfile: ", e);

            }

        } else {
            if (currentPosition == count) {
                AppLogger.d(TAG, "loadNextProfile: no next users");

                finish();
                return;
            }
            position = currentPosition + 1;


            try {
                userId = statusUserList.get(position);
            } catch (Exception e) {
                AppLogger.e(TAG, "loadNextProfile: ", e);
            }

        }

        if (userId == null || userId.isEmpty()) {

            finish();
            return;
        }
        pausePlayer();

        // Starts this same activity for the chosen user with "user_id" and both status flags
        // false, then finishes this one. The transition animation follows the swipe direction.
        Intent intent = new Intent(FeedStatusActivity.this, this.getClass());
        intent.putExtra("my_status", false);
        intent.putExtra("my_status_single", false);
        intent.putExtra("user_id", userId);
        startActivity(intent);

        if (fromLeftToRight) {
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        } else {
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        finish();
    }

    /**
     * The argument is a status id. Posts an "sc_see_status" event carrying the current user id and
     * that status id. If building the JSON fails, the partly filled object is still posted.
     */
    public void setChangeStatus(String position) {
        EventMessage message1 = new EventMessage("sc_see_status");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", SessionManager.getInstance(this).getCurrentUserID());
            jsonObject.put("statusId", position);

        } catch (JSONException e) {
            AppLogger.e(TAG, "", e);
        }
        AppLogger.e(TAG, "setChangeStatus" + jsonObject);

        message1.setMessageObject(jsonObject);
        EventBus.getDefault().post(message1);
    }


    /**
     * Returning false leaves the long press unconsumed, so the normal click handling can still
     * run.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;




            // Reads the current item only. currentIndex must be valid here, or get throws.
            case R.id.iv_delete:
                StatusItem statusItem = wallstatus.getStatus().get(currentIndex);

                break;


        }
    }

    /**
     * While the reply container is visible, back resumes the story and video instead of closing
     * the screen.
     */
    @Override
    public void onBackPressed() {
        if (statusReplyContainer != null && statusReplyContainer.getVisibility() == View.VISIBLE) {
            resumeStories();
            resumePlayer();

        } else {
            super.onBackPressed();
        }
    }

    /**
     * Pauses story and video while the options menu is open. onPanelClosed resumes them.
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        pauseStoryView();
        pausePlayer();

        return super.onMenuOpened(featureId, menu);
    }



    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_status_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppLogger.d(TAG, "onOptionsItemSelected: currentUserId: " + currentUserId);

        // The current item is read before the switch, so an invalid currentIndex throws for any
        // menu item. Mute and unmute only pause playback here.
        StatusItem statusItem = wallstatus.getStatus().get(currentIndex);
        String statusId = statusItem.getStatusId();


        switch (item.getItemId()) {
            case R.id.menu_status_mute:

                pauseStoryView();
                pausePlayer();
                return true;
            case R.id.menu_status_unmute:
                pauseStoryView();
                pausePlayer();
                return true;


        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
        resumeStories();
        resumePlayer();
    }
}
