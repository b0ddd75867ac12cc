/*
 * Plays one user's stories full-screen in order, with a segmented progress bar, and moves to the
 * next or previous user in a list passed by intent. onCreate reads the current WallStatus, the
 * whole list and the position from the intent, binds the views, and fills mStoriesList through
 * prepareStoriesList. loadView then builds one image or player view per item and shows the item at
 * counter through setStoryView. The StoriesProgressView callbacks onNext, onPrev and onComplete
 * move counter and playedposition. The shared fields lastPlayPost, isPlayerPaused and
 * isGotoComment keep pause and resume consistent across touches, dialogs, other screens and
 * lifecycle callbacks.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.com.stackimageview.customviews.StackImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.model_class.StatusResponse;
import com.chat.pickzon.app.new_ui.model_class.StoryMedia;
import com.chat.pickzon.app.new_ui.model_class.WallStatus;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedSwipeListener;
import com.chat.pickzon.app.new_ui.views.fragment.StatusMessageDialogFragment;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.MyExoPlayer;
import com.chat.pickzon.app.utils.PlayerEventListener;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.socket.SocketManager;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.cache.CacheApplication;

import kotlinx.coroutines.Job;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.chat.pickzon.app.new_ui.views.fragment.CommentCountListener;

import io.github.armcha.autolink.AutoLinkItem;
import io.github.armcha.autolink.MODE_MENTION;
import io.github.armcha.autolink.AutoLinkTextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import jp.shts.android.storiesprogressview.StoriesProgressView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class DemoStatusPlayActivity extends AppCompatActivity
        implements StoriesProgressView.StoriesListener, CommentCountListener
 {

    Job job = null;
    boolean isGotoComment;
    static final int MIN_DISTANCE = 150;
    /**
     * Set when a link preview is found for the item on screen; the preview panel rlWebLink is only
     * made visible while this is true, and every navigation clears it.
     */
    boolean hasLinkInfo = false;
    /**
     * Set by each onPause and read by onRestart, which then relaunches this screen for the current
     * user unless the user had left for a comment or viewer screen.
     */
    boolean isappOn = false;
    Document docJsoup;
    /**
     * Index of the item on screen; mStoriesList, mediaPlayerArrayList and wallstatus.getStatus()
     * all use this same index, so the three lists must stay the same length and order.
     */
    private int counter = 0;
    /**
     * One entry per status item of the current user, holding the media URL with its server prefix
     * resolved, an "image/" or "video/" type, and the status id.
     */
    private ArrayList<StoryMedia> mStoriesList = new ArrayList<>();
    /**
     * Holds the view built for each item, at the same index as mStoriesList; views are reused when
     * an item is shown again.
     */
    private ArrayList<View> mediaPlayerArrayList = new ArrayList<>();
    /**
     * Tag list sent with a repost request.
     */
    private ArrayList<String> tagsRepost = new ArrayList<>();
    View reverse;
    ImageButton send_btn;
    RelativeLayout relmainColor;
    RelativeLayout relstatusMessage, countViewLayout;
    RelativeLayout main_layout, relComment, rlWebLink;
    TextView rePostTextview;
    TextView message_edit;
    AutoLinkTextView statusMessage, tags;
    private LinearLayout linearMain, sound_layout;
    ImageView ivUserProfile, ivWebLink;
    TextView tvProfileName, tvWebTitle, tvWebLink;
    ImageView iv_back, iv_menu_icon, verifyImageView;
    private StoriesProgressView storiesProgressView;
    /**
     * pressTime and limit separate a tap from a hold: a press that lasts longer than limit (500
     * ms) is treated as a hold to pause, not as a tap.
     */
    long pressTime = 0L;
    long limit = 500L;
    /**
     * Built in onCreate before loadView runs, because loadVideo makes every media source from it.
     */
    CacheDataSourceFactory cacheDataSourceFactory = null;
    /**
     * Player position saved when playback is interrupted; zero means the next READY state should
     * start a fresh progress segment, and a positive value means the segment is only being
     * resumed.
     */
    long lastPlayPost = 0L;
    /**
     * Duration of the last video that reached READY, taken from the player.
     */
    long realDurationMillis;
    WallStatus wallstatus;
    ArrayList<WallStatus> wallStatusList = null;
    SimpleExoPlayerView simpleExoPlayerView;
    /**
     * Index of the current user inside wallStatusList; it is parsed from a string extra and moved
     * by playedNextuserStatus.
     */
    int playedposition;
    /**
     * Points at this activity and is handed to the comment dialog so that getCommentCount is
     * called back here.
     */
    CommentCountListener updateCoommentCountNew;
    StackImageView stackImageView = null;
    TextView tv_my_status_view_count, only_Zero, soundTitle;
    TextView tv_status_uploaded_time;
    ImageView soundImg;
    private LinearLayout mVideoViewLayout;
    private MyExoPlayer mMyExoPlayer;
    /**
     * Set by pausePlayer and cleared by resumePlayer, so a resume that comes without a pause
     * before it does nothing.
     */
    private boolean isPlayerPaused = false;
    private SimpleExoPlayerView mExoPlayerView;
    private ProgressBar mProgressBar;
    private float x1;
    private float x2;
    FeedSwipeListener swipeListener;
    SocialFeedRepository feedsViewModel;
    AccountViewModel extraViewModel = null;
    SimpleCache simpleCache;

    public DemoStatusPlayActivity() {
        // Takes the shared video cache from the application class when the activity is
        // constructed, which is before onCreate wraps it in cacheDataSourceFactory.
        this.simpleCache = CacheApplication.simpleCache;
    }

    private void RepostStatus() {
        // Shows a blocking loader, then asks the repository to repost the current item by its
        // status id together with tagsRepost.
        LoaderUtils.loadDialog(this, true, "Reposting...");
        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        feedsViewModel.RepostStatus(wallstatus.getStatus().get(counter).getStatusId(), tagsRepost)
                .observe(this, new Observer<ErrorResponse>() {
                    public void onChanged(@Nullable ErrorResponse result) {
                        try {
                            // The loader is dismissed before the null check, so it also closes
                            // when the response is null.
                            LoaderUtils.cancel_dialog();
                            if (result != null) {
                                // Both outcomes resume the paused player and progress bar and show
                                // the server's message, so the story goes on whether the repost
                                // worked or not.
                                if (result.getStatus() == 1) {
                                    resumePlayer();
                                    storiesProgressView.resume();
                                    Toast.makeText(DemoStatusPlayActivity.this, result.getMessage().toString(), Toast.LENGTH_LONG).show();
                                } else {
                                    resumePlayer();
                                    storiesProgressView.resume();
                                    Toast.makeText(DemoStatusPlayActivity.this, result.getMessage().toString(), Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (Exception e) {
                            // A failure while handling the response only hides the spinner and
                            // logs the error.
                            mProgressBar.setVisibility(View.GONE);
                            Log.d("String", "value" + e);
                        }
                    }
                });
    }

    /**
     * Returns true only when the whole string matches a youtu.be, youtube.com or
     * youtube-nocookie.com form such as watch?v=, embed/, v/, e/, live/, shorts/ or user/.
     */
    public static boolean isYoutubeUrl(String youTubeURl) {
        boolean success = false;
        // The final group stops at &, #, ? or a newline and matches() needs the whole string, so
        // ".../watch?v=abc" matches but ".../watch?v=abc&t=5" does not.
        String pattern = "http(?:s)?:\\/\\/(?:m.)?(?:www\\.)?youtu(?:\\.be\\/|(?:be-nocookie|be)" +
                "\\.com\\/(?:watch|[\\w]+\\?(?:feature=[\\w]+.[\\w]+\\&)?v=|v\\/|e\\/|embed" +
                "\\/|live\\/|shorts\\/|user\\/(?:[\\w#]+\\/)+))([^&#?\\n]+)";

        try {
            // An empty string gives false. A null string throws inside the try, the exception is
            // caught, and the method returns false.
            if (!youTubeURl.isEmpty() && youTubeURl.matches(pattern)) {
                success = true;
            } else {
                success = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }

    /**
     * Splits the message on single spaces and returns true as soon as any word is a web URL by
     * Android's WEB_URL pattern.
     */
    private Boolean isvaludUrl(String message) {
        String[] words = message.split(" ");
        boolean isValid = false;
        for (String word : words) {
            Log.d("webLinkImgUrl  baseUrl", message);
            if (Patterns.WEB_URL.matcher(word).matches()) {
                isValid = true;
                break;
            }
            // Each non-URL word checked before the first URL clears hasLinkInfo.
            hasLinkInfo = false;
        }
        return isValid;
    }

    /**
     * Finds the first word that is a URL, fetches that page on a background thread, and fills the
     * preview panel with the page title, base URI and an icon.
     */
    private void checkLinkDetails(final String message) {
        try

        {
            // The leading space makes the first split element empty; an empty word never matches
            // the URL pattern, so only real words are tested.
            String[] words = (" " + message).split(" ");
            for (final String word : words) {
                if (Patterns.WEB_URL.matcher(word).matches()) {

                    // Marked before the fetch starts, so the panel can show once the UI update
                    // runs.
                    hasLinkInfo = true;

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String url = word;
                                if (!url.startsWith("http")) {
                                    url = "http://" + url;
                                }
                                // Jsoup.connect().get() is a blocking network call, which is why
                                // this runs on a separate thread and not on the main thread.
                                docJsoup = Jsoup.connect(url).get();

                                docJsoup.select("meta");
                                final String finalUrl = url;
                                // Views may only be changed on the main thread, so the results are
                                // posted back to it.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        String webLinkTitle = docJsoup.title();
                                        String webLink = docJsoup.baseUri();
                                        // The default icon is the favicon path under the page's
                                        // base URI; YouTube links replace it just below.
                                        String webLinkImgUrl = webLink + "/favicon.ico";

                                        tvWebTitle.setText(webLinkTitle);
                                        tvWebLink.setText(webLink);

                                        if (isYoutubeUrl(finalUrl)) {
                                            // YouTube pages use the video thumbnail, built from
                                            // the id that extractVideoId takes out of the URL.
                                            webLinkImgUrl = "https://img.youtube.com/vi/" + extractVideoId(finalUrl) + "/0.jpg";
                                            if (!webLinkImgUrl.isEmpty() && !isDestroyed()) {
                                                // isDestroyed() prevents Glide from starting a load
                                                // for an activity that has already been torn down
                                                // while the page was loading.
                                                RequestBuilder<Drawable> requestBuilder =
                                                        Glide.with(DemoStatusPlayActivity.this)
                                                                .load(webLinkImgUrl);

                                                float f = 0.5f;
                                                // The thumbnail(0.5f) call shows a half-size preview
                                                // first; override decodes at 150×150, DATA caches
                                                // the fetched bytes on disk, and the placeholder
                                                // shows until the image arrives.
                                                requestBuilder.thumbnail(f);
                                                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) requestBuilder.override(150, 150)).diskCacheStrategy(DiskCacheStrategy.DATA)).placeholder(R.drawable.ic_web_profile)).into(ivWebLink);
                                            }
                                        } else {
                                            if (!webLinkImgUrl.isEmpty() && !isDestroyed()) {
                                                RequestBuilder<Drawable> requestBuilder =
                                                        Glide.with(DemoStatusPlayActivity.this)
                                                                .load(webLinkImgUrl);

                                                float f = 0.5f;
                                                requestBuilder.thumbnail(f);
                                                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) requestBuilder.override(150, 150)).diskCacheStrategy(DiskCacheStrategy.DATA)).placeholder(R.drawable.ic_web_profile)).into(ivWebLink);
                                            }
                                        }

                                        // Both branches above build a non-empty image URL, so here
                                        // the panel appears only when it is hidden and hasLinkInfo
                                        // is still set.
                                        if (!webLinkImgUrl.isEmpty()) {
                                            if (rlWebLink.getVisibility() == View.GONE && hasLinkInfo) {
                                                rlWebLink.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            rlWebLink.setVisibility(View.GONE);
                                        }

                                    }
                                });
                            } catch (IOException e) {
                                // An I/O failure leaves hasLinkInfo as it was, but no UI update is
                                // posted, so the panel stays as it is.
                                e.printStackTrace();
                            } catch (NullPointerException e) {
                                hasLinkInfo = false;
                                e.printStackTrace();
                            } catch (Exception e) {
                                hasLinkInfo = false;
                                e.printStackTrace();
                            }
                        }
                    }).start();

                    // Only the first URL in the message is previewed; the words after it are not
                    // examined.
                    return;
                } else {
                    // A non-URL word before the first URL clears the flag.
                    hasLinkInfo = false;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Decrypts a stored story image into a temporary file under the app's pictures folder
    public static File decryptNew(String inputFile, ImageView imageView) throws IOException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {
        // Uses the application-wide context held in CoreController, so this static method works
        // without an activity instance.
        ContextWrapper cw = new ContextWrapper(CoreController.mcontext);
        // Output goes to a "Stories" folder under the app-specific external Pictures directory,
        // which is created on first use.
        File dir = new File(cw.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath(), "Stories");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File privateFile = new File(inputFile);
        FileInputStream fis = new FileInputStream(privateFile.getPath());
        // Every call writes the same temp.jpg in that folder; setStoryView decodes it and then
        // deletes it.
        File privateFile2 = new File(dir, "temp." + "jpg");
        FileOutputStream fos = null;
        CipherInputStream cis = null;
        try {
            fos = new FileOutputStream(privateFile2.getPath());

            // The AES key is derived by hashing the UTF-8 bytes of the passphrase with SHA-1 (20
            // bytes) and keeping the first 16 bytes, which makes a 128-bit key.
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            byte[] key;

            byte[] key32 = "YOUR_ENCRYPTION_KEY".getBytes("UTF-8");
            key = Arrays.copyOf(sha.digest(key32), 16);

            SecretKeySpec sks = new SecretKeySpec(key, "AES");

            // The bare "AES" transformation uses the provider's default mode and padding; it must
            // match the form in which the cached files were written, or decryption fails or gives
            // garbage.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, sks);
            cis = new CipherInputStream(fis, cipher);
            int b;
            // Decrypted bytes are copied in chunks of up to 8 bytes, and only the b bytes actually
            // read are written each time.
            byte[] d = new byte[8];
            while ((b = cis.read(d)) != -1) {
                fos.write(d, 0, b);
            }
            fos.flush();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } finally {
                try {
                    if (cis != null) {
                        cis.close();
                    }
                } finally {
                    fis.close();
                }
            }
        }
        // Returns a new File for the decrypted temp path; the caller checks that it exists before
        // decoding.
        return new File(privateFile2.getPath());
    }


    @Override
    public void onResume() {
        super.onResume();
        if (SocketManager.getInstance().isConnected) {
            loadInit();
        } else {
            PickzonAppUtils.callinitSocket(true);
        }


    }

    public static void loadInit() {
        PickzonAppUtils.callinitSocket(false);
    }

    private void deleteStatus() {
        // Shows a loader, then asks for the current item to be deleted, identified by the current
        // user's phone number and the item's status id.
        LoaderUtils.loadDialog(this, true, getResources().getString(R.string.please_wait_msg_delete));
        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        feedsViewModel.deleteFeedStatus(SessionManager.getInstance(this).getPhoneNumberOfCurrentUser(),
                        wallstatus.getStatus().get(counter).getStatusId())
                .observe(this, new Observer<ErrorResponse>() {
                    public void onChanged(@Nullable ErrorResponse result) {
                        try {
                            // Playback was paused by the menu handler before this request; only a
                            // successful delete resumes it and then leaves the screen through
                            // onBackPressed.
                            mProgressBar.setVisibility(View.GONE);
                            LoaderUtils.cancel_dialog();
                            if (result != null) {
                                if (result.getStatus() == 1) {
                                    Toast.makeText(DemoStatusPlayActivity.this, result.getMessage().toString(), Toast.LENGTH_LONG).show();
                                    resumePlayer();
                                    storiesProgressView.resume();
                                    onBackPressed();
                                } else {
                                    // When the delete fails, only the message is shown, and the
                                    // story stays paused.
                                    Toast.makeText(DemoStatusPlayActivity.this, result.getMessage().toString(), Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (Exception e) {
                            mProgressBar.setVisibility(View.GONE);
                            Log.d("String", "value" + e);
                        }
                    }
                });
    }

    /**
     * Shared by the video view and the tap zones: pressing pauses both the player and the progress
     * bar, and releasing resumes them.
     */
    private OnTouchListener onTouchListener = new OnTouchListener() {

        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // Action 0 is ACTION_DOWN. The press time and the player position are recorded
                // before pausing, so a later READY state does not restart the progress segment.
                case 0:
                    pressTime = System.currentTimeMillis();
                    if (mMyExoPlayer.isPlaying()) {
                        lastPlayPost = mMyExoPlayer.getExoPlayer().getCurrentPosition();
                    } else {
                        lastPlayPost = 0L;
                    }
                    storiesProgressView.pause();
                    pausePlayer();
                    // Returning false on down keeps the gesture going, so a click can still fire
                    // on release.
                    return false;
                case 1:
                    long now = System.currentTimeMillis();
                    storiesProgressView.resume();
                    resumePlayer();
                    // Action 1 is ACTION_UP. A hold longer than limit returns true and consumes
                    // the release, so the zone's skip or reverse click does not fire. For example,
                    // a press at 1000 ms released at 1700 ms lasts 700 ms, which is more than 500,
                    // so there is no skip.
                    if (limit < now - pressTime) {
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }
    };

    /**
     * Fills the header (avatar, name, badge) and mStoriesList from the user's status items, then
     * tells the progress bar how many segments to draw. Nothing is filled when userInfo is null.
     */
    private void prepareStoriesList(WallStatus storyStatusItem) {

        try {
            if (storyStatusItem.getUserInfo() != null) {

                if (storyStatusItem.getUserInfo().getProfile_pic() != null && !storyStatusItem.getUserInfo().getProfile_pic().equals("")) {
                    ((RequestBuilder) Glide.with(this)
                            .load(storyStatusItem.getUserInfo().getProfile_pic().trim().replace("./", "https://apps.storyapp.example/"))
                            .placeholder(R.drawable.ic_profile_placeholder)).into(ivUserProfile);
                } else {
                    ivUserProfile.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_placeholder));
                }
                // The viewer's own stories are labelled "Me" instead of showing the user's name.
                if (SessionManager.getInstance(this).getCurrentUserID().equals(storyStatusItem.getUserInfo().getId())) {
                    tvProfileName.setText("Me");
                } else {
                    tvProfileName.setText(storyStatusItem.getUserInfo().getTiktokname());
                }

                if (storyStatusItem.getUserInfo().getCelebrity() > 0) {
                    MediaHelpers.setUserBadgeStatus(storyStatusItem.getUserInfo().getCelebrity(), verifyImageView);
                } else {
                    verifyImageView.setVisibility(View.GONE);
                }

                for (int i = 0; storyStatusItem.getStatus().size() > i; i++) {
                    // Media type is decided from the file extension of the media path, for example
                    // "a.mp4" gives "mp4".
                    String mimeType =
                            getMimeType(Uri.parse(Objects.requireNonNull(storyStatusItem.getStatus()
                            ).get(i).getMedia().toString()));
                    // Only jpeg, jpg and png count as images; every other extension is treated as
                    // video. A null extension throws here, and the catch below then stops the
                    // loop, so the segment count is never set.
                    if (mimeType.equals("jpeg") || mimeType.equals("jpg") || mimeType.equals("png")) {
                        // The stored type gets an "image/" or "video/" prefix, for example
                        // "image/png"; loadView chooses the view kind by checking for these
                        // prefixes.
                        mStoriesList.add(new StoryMedia(storyStatusItem.getStatus().get(i).getMedia().toString().replace("./", "https://apps.storyapp.example/"), "image/" + mimeType, storyStatusItem.getStatus().get(i).getStatusId()));
                    } else {
                        mStoriesList.add(new StoryMedia(storyStatusItem.getStatus().get(i).getMedia().toString().replace("./", "https://apps.storyapp.example/"), "video/" + mimeType, storyStatusItem.getStatus().get(i).getStatusId()));

                    }
                }
                // One progress segment per collected item, matching the number of views loadView
                // will build.
                storiesProgressView.setStoriesCount(mStoriesList.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while preparing the list hides the spinner and leaves mStoriesList with
            // the items added so far.
            mProgressBar.setVisibility(View.GONE);
        }

    }

    public String getMimeType(Uri imageUri) {
        String extension = null;
        if ("content".equals(imageUri.getScheme())) {
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            extension = mimeTypeMap.getExtensionFromMimeType(getContentResolver().getType(imageUri));
        } else {
            extension = MimeTypeMap
                    .getFileExtensionFromUrl(Uri
                            .fromFile(new File(imageUri.getPath())).toString());
        }

        return extension;
    }


    private ImageView getImageView(int position) {
        ImageView imageView = new ImageView(this);
        // Image views fill the width and wrap their height inside the video container.
        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return imageView;
    }

    private SimpleExoPlayerView getVideoView(int position) {
        // Also stores the new view in simpleExoPlayerView, so after loadView that field refers to
        // the last video view created.
        simpleExoPlayerView = new SimpleExoPlayerView(this);
        return simpleExoPlayerView;
    }

    /**
     * Shows the item at the given index: seen-by avatars, like state, tags, repost label, sound,
     * message or link preview, and then either starts the video or loads the image. The parameter
     * shadows the counter field, and every listener created inside keeps this index.
     */
    private void setStoryView(int counter) {

        try {

            // When called on the main thread, runOnUiThread runs the block at once, so an
            // exception thrown inside it also reaches the outer catch.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Fresh lookup that shadows the field of the same name; this is the layout
                    // whose margins setClickabkeVieMargin changes.
                    LinearLayout linearMain = findViewById(R.id.linearMain);
                    stackImageView = findViewById(R.id.stackImageView);

                    // A fresh item starts at position zero, so the video's READY state will start
                    // its progress segment.
                    lastPlayPost = 0;

                    if (rlWebLink.getVisibility() == View.VISIBLE) {
                        rlWebLink.setVisibility(View.GONE);
                    }

                    // Tapping the avatar stack pauses everything, saves the position, and opens
                    // the viewer list; isGotoComment makes onRestart resume on return instead of
                    // relaunching.
                    stackImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            storiesProgressView.pause();
                            isGotoComment = true;
                            if (mMyExoPlayer.isPlaying()) {
                                lastPlayPost = mMyExoPlayer.getExoPlayer().getCurrentPosition();
                                pausePlayer();
                            } else {
                                lastPlayPost = 0;
                            }
                            Intent statuslikeIntent = new Intent(DemoStatusPlayActivity.this, ShowViewLikeUserListActivity.class);
                            statuslikeIntent.putExtra("page_type", "status");
                            statuslikeIntent.putExtra("statusId", wallstatus.getStatus().get(counter).getStatusId());
                            startActivity(statuslikeIntent);
                        }
                    });

                    // A positive view count shows the stack of seen-user avatars (only when
                    // seenUserInfo is present); with zero views the stack is hidden and the count
                    // text shrinks to 10sp.
                    if (wallstatus.getStatus().get(counter).getViewCount() > 0) {
                        stackImageView.setVisibility(View.VISIBLE);
                        only_Zero.setVisibility(View.GONE);
                        tv_my_status_view_count.setVisibility(View.VISIBLE);
                        if (wallstatus.getStatus().get(counter).getSeenUserInfo() != null) {
                            stackImageView.setCountDimen(2);
                            stackImageView.setCountBgColor(ContextCompat.getColor(DemoStatusPlayActivity.this, R.color.black));
                            stackImageView.setCountBorderColor(ContextCompat.getColor(DemoStatusPlayActivity.this, R.color.black));
                            stackImageView.setCountTextSize(14);
                            stackImageView.setImageLists(setImageResources(wallstatus, counter));
                        }
                    } else {
                        only_Zero.setVisibility(View.GONE);
                        stackImageView.setVisibility(View.GONE);
                        tv_my_status_view_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        tv_my_status_view_count.setVisibility(View.VISIBLE);
                    }

                    // isLike can be null, in which case the heart icon is left unchanged; 1 shows
                    // the filled red heart.
                    if (wallstatus.getStatus().get(counter).isLike() != null) {
                        if (wallstatus.getStatus().get(counter).isLike() == 1) {
                            send_btn.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_red));
                        } else {
                            send_btn.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart));
                        }
                    }

                    if (wallstatus.getStatus().get(counter).getTaguserInfo() != null && !wallstatus.getStatus().get(counter).getTaguserInfo().isEmpty()) {
                        tags.setVisibility(View.VISIBLE);
                        tags.addAutoLinkMode(MODE_MENTION.INSTANCE);
                        tags.setMentionModeColor(ContextCompat.getColor(DemoStatusPlayActivity.this, R.color.blue));
                        String textMessage = "";
                        // Builds a mention string from the tagged users' names. For example, names
                        // a and b give " @a  @b ", which trims to "@a  @b".
                        for (int x = 0, lenth = wallstatus.getStatus().get(counter).getTaguserInfo().size(); x < lenth; x++) {
                            if (wallstatus.getStatus().get(counter).getTaguserInfo().get(x).toString() != null) {
                                textMessage = textMessage + " @" + wallstatus.getStatus().get(counter).getTaguserInfo().get(x).getTiktokName() + " ";
                            }
                        }
                        tags.setText(textMessage.trim());

                        // Tapping a mention only shows its text in a toast.
                        tags.onAutoLinkClick(new Function1<AutoLinkItem, Unit>() {
                            @Override
                            public Unit invoke(AutoLinkItem autoLinkItem) {
                                Toast.makeText(DemoStatusPlayActivity.this, "" + autoLinkItem.getOriginalText(), Toast.LENGTH_SHORT).show();

                                return null;
                            }
                        });


                    } else {
                        tags.setVisibility(View.GONE);
                    }


                    // The repost label's visibility must be set before setClickabkeVieMargin runs
                    // below, because the bottom margin is chosen from it.
                    if (wallstatus.getStatus().get(counter).getTaggedStoryStatus() == 1) {
                        rePostTextview.setVisibility(View.VISIBLE);
                    } else {
                        rePostTextview.setVisibility(View.GONE);
                    }
                    // The sound row is hidden first and only shown when the item has a sound
                    // title. The marquee scrolls only while the text view is selected and on a
                    // single line.
                    sound_layout.setVisibility(View.GONE);
                    if (wallstatus.getStatus().get(counter).getSoundInfo() != null) {
                        if (wallstatus.getStatus().get(counter).getSoundInfo().getSoundTitle() != null) {
                            sound_layout.setVisibility(View.VISIBLE);
                            soundTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            soundTitle.setSelected(true);
                            soundTitle.setSingleLine(true);
                            soundTitle.setText(wallstatus.getStatus().get(counter).getSoundInfo().getSoundTitle());
                            Glide.with(DemoStatusPlayActivity.this).load(wallstatus.getStatus().get(counter).getSoundInfo().getSoundThumbUrl()).into(soundImg);
                        }
                    }


                    // When the trimmed message as a whole is a URL, the text is hidden and a link
                    // preview is fetched instead; otherwise the message is shown as auto-linked
                    // text.
                    if (wallstatus.getStatus().get(counter).getStatusMessage() != null && !wallstatus.getStatus().get(counter).getStatusMessage().isEmpty()) {
                        rlWebLink.setVisibility(View.GONE);
                        relstatusMessage.setVisibility(View.VISIBLE);
                        statusMessage.setText(wallstatus.getStatus().get(counter).getStatusMessage());
                        String myString = wallstatus.getStatus().get(counter).getStatusMessage().toString().trim();

                        if (Patterns.WEB_URL.matcher(myString).matches()) {
                            statusMessage.setVisibility(View.GONE);
                            setClickabkeVieMargin(true, linearMain);

                            try {
                                // executeOnExecutor with THREAD_POOL_EXECUTOR lets the preview
                                // fetch run in parallel instead of queuing behind other AsyncTasks
                                // on the serial executor.
                                new LinkPreviewTask(wallstatus.getStatus().get(counter).getStatusMessage()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        } else {
                            statusMessage.setVisibility(View.VISIBLE);
                            setClickabkeVieMargin(false, linearMain);
                        }
                    } else {
                        relstatusMessage.setVisibility(View.GONE);
                        setClickabkeVieMargin(false, linearMain);
                    }

                    // Callers empty mVideoViewLayout before calling this, so only the current
                    // item's view is attached when it is added here.
                    View contentView = mediaPlayerArrayList.get(counter);
                    mVideoViewLayout.addView(contentView);

                    if (contentView instanceof SimpleExoPlayerView) {
                        mExoPlayerView = (SimpleExoPlayerView) contentView;
                        mExoPlayerView.setOnTouchListener(onTouchListener);

                        // Each item that is shown reports a seen event to the server over the
                        // socket.
                        setChangeStatus(wallstatus.getStatus().get(counter).getStatusId());

                        loadVideo(counter);

                        // Counts up to 2 are shown as they are; larger counts are shown as "+"
                        // plus the count minus two, for example 5 gives "+3".
                        if (wallstatus.getStatus().get(counter).getViewCount() <= 2) {
                            tv_my_status_view_count.setText(String.valueOf(wallstatus.getStatus().get(counter).getViewCount()));
                        } else {
                            tv_my_status_view_count.setText("+" + String.valueOf(wallstatus.getStatus().get(counter).getViewCount() - 2));
                        }
                        tv_status_uploaded_time.setText(wallstatus.getStatus().get(counter).getStatusTime());
                    } else if (contentView instanceof ImageView) {
                        setChangeStatus(wallstatus.getStatus().get(counter).getStatusId());

                        if (wallstatus.getStatus().get(counter).getViewCount() <= 2) {
                            tv_my_status_view_count.setText(String.valueOf(wallstatus.getStatus().get(counter).getViewCount()));
                        } else {
                            tv_my_status_view_count.setText("+" + String.valueOf(wallstatus.getStatus().get(counter).getViewCount() - 2));
                        }
                        tv_status_uploaded_time.setText(wallstatus.getStatus().get(counter).getStatusTime());

                        final ImageView imageView = (ImageView) contentView;
                        mProgressBar.setVisibility(View.GONE);
                        // Image items pause any video still playing from the previous item.
                        pausePlayer();

                        // A locally cached encrypted copy is looked up by a name built from the
                        // media URL and status id; if it exists it is decrypted, otherwise the
                        // image is downloaded.
                        String fileName = MediaHelpers.getFileNameFromUrl(mStoriesList.get(counter).mediaUrl, wallstatus.getStatus().get(counter).getStatusId());
                        AppLogger.d("Yessssss ooooo", MediaHelpers.getStoriesPath().toString().concat("/" + fileName));
                        File file = new File(MediaHelpers.getStoriesPath().toString().concat("/" + fileName));
                        if (file.exists()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Decryption runs right here on the main thread, because
                                        // this block is already running on it.
                                        File myfile = decryptNew(file.toString(), imageView);
                                        if (myfile.exists()) {
                                            Bitmap imageBitmap = BitmapFactory.decodeFile(myfile.getPath());
                                            imageView.setImageBitmap(imageBitmap);
                                            // The decrypted temp file is deleted once the bitmap
                                            // is decoded, so only the encrypted copy stays on
                                            // disk.
                                            myfile.delete();
                                            mProgressBar.setVisibility(View.GONE);
                                            // Image items get a fixed 6 s segment starting at this
                                            // item's index.
                                            storiesProgressView.setStoryDuration(6000L);
                                            storiesProgressView.setVisibility(View.VISIBLE);
                                            storiesProgressView.startStories(counter);
                                        } else {
                                            Toast.makeText(DemoStatusPlayActivity.this, "Failed to load media...", Toast.LENGTH_SHORT).show();
                                            mProgressBar.setVisibility(View.GONE);
                                        }
                                    } catch (IOException e) {
                                        // A decryption failure is only logged; the progress bar is
                                        // not started for this item.
                                        e.printStackTrace();
                                    } catch (NoSuchAlgorithmException e) {
                                        e.printStackTrace();
                                    } catch (NoSuchPaddingException e) {
                                        e.printStackTrace();
                                    } catch (InvalidKeyException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            AppLogger.d("Yessssss", "Nooo Loaderrrr");

                            // Loaded as a Bitmap so the listener gets the pixels it needs to save
                            // a cached copy.
                            RequestBuilder<Bitmap> requestBuilder = Glide.with(DemoStatusPlayActivity.this)
                                    .asBitmap();

                            requestBuilder.load(mStoriesList.get(counter).mediaUrl);
                            requestBuilder.listener(new RequestListener<Bitmap>() {

                                @Override
                                public boolean onLoadFailed(GlideException e, Object obj, Target<Bitmap> target, boolean z) {
                                    Toast.makeText(DemoStatusPlayActivity.this, "Failed to load media...", Toast.LENGTH_SHORT).show();
                                    mProgressBar.setVisibility(View.GONE);
                                    // A failed load still starts a short 1 s segment, so the story
                                    // moves on by itself past the broken item.
                                    storiesProgressView.setStoryDuration(1000L);
                                    storiesProgressView.setVisibility(View.VISIBLE);
                                    storiesProgressView.startStories(counter);
                                    // Returning false lets Glide go on with its normal failure and
                                    // success handling for the target view.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap bitmap, Object obj, Target<Bitmap> target,
                                                               DataSource dataSource, boolean z) {
                                    mProgressBar.setVisibility(View.GONE);
                                    // A successful download starts the 6 s segment and saves the
                                    // bitmap under the same file name used for the local lookup,
                                    // in the "feedstatus/media" folder.
                                    storiesProgressView.setStoryDuration(6000L);
                                    storiesProgressView.setVisibility(View.VISIBLE);
                                    storiesProgressView.startStories(counter);

                                    String fileName = MediaHelpers.getFileNameFromUrl(mStoriesList.get(counter).mediaUrl, wallstatus.getStatus().get(counter).getStatusId());
                                    if (bitmap != null)
                                        MediaHelpers.imageCache.saveToCacheAndGetUri(bitmap, fileName, "feedstatus/media");
                                    return false;
                                }
                            });

                            requestBuilder.into(imageView);
                        }


                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception that reaches this catch closes the screen.
            finish();
        }
    }

    /**
     * Builds the avatar URL list for the seen-by stack, rewriting "./" paths to the server prefix;
     * the caller checks that seenUserInfo is not null first.
     */
    private ArrayList<Object> setImageResources(WallStatus statusResult, int counter) {
        ArrayList<Object> resources = new ArrayList<>();
        for (int j = 0; j < statusResult.getStatus().get(counter).getSeenUserInfo().size(); j++) {
            resources.add(statusResult.getStatus().get(counter).getSeenUserInfo().get(j).getProfile_pic().trim().replace("./", "https://apps.storyapp.example/"));
            Log.d("PrintAddImages", statusResult.getStatus().get(counter).getSeenUserInfo().get(j).getProfile_pic().trim().replace("./", "https://apps.storyapp.example/"));
        }
        Log.d("PrintAddImages", String.valueOf(resources.size()));
        return resources;
    }


    /**
     * Shows the player view fitted to the screen with a spinner, registers playback callbacks,
     * prepares a cache-backed progressive source for the item's URL, hides the controls and starts
     * playback.
     */
    private void loadVideo(int counter) {
        Log.d("Image", "status12345..video" + counter);
        mExoPlayerView.setVisibility(View.VISIBLE);
        mExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        mProgressBar.setVisibility(View.VISIBLE);

        mMyExoPlayer.loadPlayer(this, 1, mExoPlayerView, new PlayerEventListener() {
            @Override
            public void onCompleted() {
                lastPlayPost = 0;
                AppLogger.d("TAG", "#####onCompleted: ");
                Log.d("Image", "status12345.. video666......");
                // The end of a video skips the progress bar, which triggers onNext for the next
                // item.
                storiesProgressView.skip();
            }

            @Override
            public void onError() {
                // After an error only the spinner is hidden; the progress segment is not started,
                // so the story does not move on by itself from here.
                lastPlayPost = 0;
                AppLogger.d("TAG", "#####onError: ");

                if (mProgressBar != null) {
                    Log.d("Image", "status12345.. video555......");
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPlayerStateChanged(boolean play_when_ready, int playbackState) {
                Log.d("Image", "status12345..video888....");

                // The segment starts only on READY, once the player knows the duration; for
                // example, a 15000 ms video gets a 15 s segment at this item's index.
                if (playbackState == Player.STATE_READY) {
                    try {
                        AppLogger.d("TAG", "onPlayerStateChanged: start playing");
                        realDurationMillis = mMyExoPlayer.getExoPlayer().getDuration();
                        Log.d("milieecond", "realDurationMillis." + realDurationMillis);
                        long timeMs = mMyExoPlayer.getExoPlayer().getDuration();
                        long totalSeconds = timeMs / 1000L;
                        Log.d("totalSeconds", "realDurationMillis." + totalSeconds);

                        Log.d("lastPlayPost", String.valueOf(lastPlayPost));

                        // A positive lastPlayPost means playback is resuming after a pause, so the
                        // running segment is left alone instead of being restarted.
                        if (lastPlayPost <= 0) {
                            storiesProgressView.setStoryDuration(timeMs);
                            storiesProgressView.setVisibility(View.VISIBLE);
                            storiesProgressView.startStories(counter);
                            mProgressBar.setVisibility(View.GONE);
                        }
                        Log.d("timeMs", String.valueOf(timeMs));
                        Log.d("timeMs lastPlayPost", String.valueOf(lastPlayPost));
                    } catch (Exception e) {
                        Log.e("Error", "value" + e);
                    }
                }
            }

            @Override
            public void onStartPlaying() {
                lastPlayPost = 0;
                AppLogger.d("TAG", "#####onStartPlaying: ");
                Log.d("Image", "status12345.. video777......");
            }

            @Override
            public void onVideoChanged(boolean mTrackChanged, boolean load) {
                lastPlayPost = 0;
                AppLogger.d("TAG", "#####onVideoChanged: ");
            }

        });

        String videoUrl = mStoriesList.get(counter).mediaUrl.toString();
        // A single-entry array; the loop runs once and fills slot 0 from the factory that wraps
        // the shared cache.
        MediaSource[] mediaSource = new MediaSource[1];
        for (int i = 0; i < mediaSource.length; i++) {
            ProgressiveMediaSource.Factory mediaFactory = new ProgressiveMediaSource.Factory(cacheDataSourceFactory);

            mediaSource[0] = mediaFactory.createMediaSource(Uri.parse(videoUrl));
        }

        if (mMyExoPlayer != null) {
            mMyExoPlayer.getExoPlayer().prepare(mediaSource[0]);
        }

        mExoPlayerView.setUseController(false);

        // play only logs the value passed and starts the player; at this point realDurationMillis
        // still holds the last duration recorded.
        play(realDurationMillis);

    }

    // Notifies the server over the socket that the current user has seen this status
    public void setChangeStatus(String statusId) {
        // Builds an "sc_see_status" event carrying the current user id and the status id, and
        // posts it on the EventBus for the socket layer.
        EventMessage eventMessage = new EventMessage();
        eventMessage.setEventName("sc_see_status");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", SessionManager.getInstance(DemoStatusPlayActivity.this).getCurrentUserID());
            jsonObject.put("statusId", statusId);
        } catch (JSONException e) {
            AppLogger.e("TAG", "", e);
        }
        AppLogger.e("TAG", "setChangeStatus" + jsonObject);
        eventMessage.setMessageObject(jsonObject);
        EventBus.getDefault().post(eventMessage);
    }

    /**
     * Sends a like (1) or unlike (0) for the status. The send button handler has already updated
     * the icon and the local model, and the response is not inspected.
     */
    private void setStatus(String statusId, int like) {
        extraViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        extraViewModel.callStatusLike(statusId, like).observe(this, new Observer<StatusResponse>() {
            @Override
            public void onChanged(@Nullable StatusResponse statusLikeResponse) {
                try {


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("String", "value" + e);
                }


            }
        });
    }

    /**
     * Needs mStoriesList to be filled first: it chooses the owner or viewer controls, builds one
     * view per item, shows the item at counter, and connects the tap zones and buttons.
     */
    public void loadView() {
        
        // The owner sees the delete menu and the view count, and the comment button is hidden;
        // other users see the comment button instead.
        if (wallstatus.getUserInfo().getId().equals(SessionManager.getInstance(this).getCurrentUserID())) {
            iv_menu_icon.setVisibility(View.VISIBLE);
            relComment.setVisibility(View.INVISIBLE);
            countViewLayout.setVisibility(View.VISIBLE);
        } else {
            iv_menu_icon.setVisibility(View.GONE);
            relComment.setVisibility(View.VISIBLE);
            countViewLayout.setVisibility(View.GONE);
        }
        // Registers this activity for the progress bar's onNext, onPrev and onComplete callbacks.
        storiesProgressView.setStoriesListener(this);

        // Each item gets exactly one view, because prepareStoriesList always gives its type an
        // "image/" or "video/" prefix; this keeps the view list aligned with the item list.
        for (int i = 0; i < mStoriesList.size(); i++) {
            if (mStoriesList.get(i).mimeType.contains("video")) {
                mediaPlayerArrayList.add(getVideoView(i));
            } else if (mStoriesList.get(i).mimeType.contains("image")) {
                mediaPlayerArrayList.add(getImageView(i));
            }
        }

        setStoryView(counter);

        // bind reverse view
        View reverse = findViewById(R.id.reverse);
        reverse.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                isGotoComment = false;
                // reverse() makes the progress bar call onPrev; the touch listener decides whether
                // the tap counts as a click at all.
                storiesProgressView.reverse();
            }
        });
        reverse.setOnTouchListener(onTouchListener);

        // bind skip view
        View skip = findViewById(R.id.skip);
        skip.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                isGotoComment = false;
                // skip() makes the progress bar call onNext for the next item.
                storiesProgressView.skip();
            }
        });
        skip.setOnTouchListener(onTouchListener);

        iv_menu_icon.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                PopupMenu popup = new PopupMenu(DemoStatusPlayActivity.this, iv_menu_icon);
                popup.getMenuInflater().inflate(R.menu.popup_menu_status, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {

                        int i = item.getItemId();
                        // Delete first saves the position and pauses; deleteStatus resumes
                        // playback only if the delete succeeds.
                        if (i == R.id.delete) {
                            if (mMyExoPlayer.isPlaying()) {
                                lastPlayPost = mMyExoPlayer.getExoPlayer().getCurrentPosition();
                            } else {
                                lastPlayPost = 0;
                            }
                            storiesProgressView.pause();
                            pausePlayer();
                            deleteStatus();
                        }
                        return true;
                    }
                });

                popup.show();
            }
        });

        // Opens the viewer list for the current item; like the avatar stack, it sets isGotoComment
        // so playback resumes when the user comes back.
        tv_my_status_view_count.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                storiesProgressView.pause();
                isGotoComment = true;
                if (mMyExoPlayer.isPlaying()) {
                    lastPlayPost = mMyExoPlayer.getExoPlayer().getCurrentPosition();
                    pausePlayer();
                } else {
                    lastPlayPost = 0;
                }
                Intent statuslikeIntent = new Intent(DemoStatusPlayActivity.this, ShowViewLikeUserListActivity.class);
                statuslikeIntent.putExtra("page_type", "status");
                statuslikeIntent.putExtra("statusId", wallstatus.getStatus().get(counter).getStatusId());
                startActivity(statuslikeIntent);
            }
        });

        rlWebLink.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                isGotoComment = true;
                storiesProgressView.pause();
                pausePlayer();
                Uri uri;
                if (!tvWebLink.getText().toString().startsWith("http://") && !tvWebLink.getText().toString().startsWith("https://")) {
                    uri = Uri.parse("https://" + tvWebLink.getText().toString());
                } else {
                    uri = Uri.parse(tvWebLink.getText().toString());
                }
                Intent webIntent = new Intent("android.intent.action.VIEW", uri);
                startActivity(webIntent);
            }
        });

        countViewLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                storiesProgressView.pause();
                isGotoComment = true;
                if (mMyExoPlayer.isPlaying()) {
                    lastPlayPost = mMyExoPlayer.getExoPlayer().getCurrentPosition();
                    pausePlayer();
                } else {
                    lastPlayPost = 0;
                }
                Intent statuslikeIntent = new Intent(DemoStatusPlayActivity.this, ShowViewLikeUserListActivity.class);
                statuslikeIntent.putExtra("page_type", "status");
                statuslikeIntent.putExtra("statusId", wallstatus.getStatus().get(counter).getStatusId());
                startActivity(statuslikeIntent);
            }
        });

        iv_back.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // The back button behaves the same as the system back action.
                onBackPressed();
            }
        });

    }

    /**
     * Moves playedposition one step (forward when value is true) and relaunches this activity for
     * that user, with the whole list and the new position as a string extra, then finishes the
     * current one.
     */
    public void playedNextuserStatus(boolean value) {
        try {

            if (!value) {
                playedposition--;
            } else if (value) {
                playedposition++;
            }
            // Going back from the first user closes the screen.
            if (playedposition < 0) {
                finish();

            } else {
                wallstatus = new WallStatus();
                // Past the end of the list, get throws and the catch finishes the screen. For
                // example, with 4 users, position 3 plus one gives 4, and get(4) throws.
                wallstatus = wallStatusList.get(playedposition);
                Intent intent = new Intent(this, DemoStatusPlayActivity.class);
                intent.putExtra("Wallstatus", wallstatus);
                intent.putExtra("alldata", wallStatusList);
                intent.putExtra("playedposition", String.valueOf(playedposition));
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }



    }


    /**
     * Marks the player as paused so that a later resumePlayer takes effect.
     */
    private void pausePlayer() {
        if (mMyExoPlayer != null) {
            isPlayerPaused = true;
            mMyExoPlayer.pausePlayer();
        }
    }

    private void resumePlayer() {
        if (mMyExoPlayer != null && isPlayerPaused) {
            isPlayerPaused = false;
            mMyExoPlayer.resumePlayer();
        }
    }

    /**
     * Starts playback; any exception from the player is swallowed.
     */
    private void play(long duration) {
        try {
            Log.d("Image", "status12345." + duration);
            mMyExoPlayer.play();

        } catch (Exception e) {
        }
    }

    @Override
    public void getCommentCount(String count) {
        if (count.equals("0") && isGotoComment) {
            Log.d("COMCOMCOC", "OkOkk");
            isGotoComment = false;
            relComment.setVisibility(View.VISIBLE);
            storiesProgressView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    storiesProgressView.resume();
                }
            }, 50);
            if (isPlayerPaused) {
                resumePlayer();
            }
        }
    }


    @Override
    public void onNext() {
        Log.i("onnext", "true");
        hasLinkInfo = false;
        if (counter < mStoriesList.size() - 1) {
            // Only replaces the field's reference; the views actually shown come from
            // mediaPlayerArrayList.
            simpleExoPlayerView = new SimpleExoPlayerView(this);
        }
        // The progress bar is destroyed here and restarted from the new index by setStoryView once
        // the next item's media is ready.
        storiesProgressView.destroy();
        mVideoViewLayout.removeAllViews();
        storiesProgressView.setVisibility(View.INVISIBLE);
        pausePlayer();
        if (mMyExoPlayer != null) {
            mMyExoPlayer.pauseStopPlayer();
        }
        // Resetting the saved position makes the next video's READY state start a fresh segment.
        lastPlayPost = 0;
        mProgressBar.setVisibility(View.VISIBLE);
        setStoryView(++counter);
        if (rlWebLink.getVisibility() == View.VISIBLE) {
            rlWebLink.setVisibility(View.GONE);
        }

        Log.d("counter Next", String.valueOf(counter));
    }

    /**
     * Same teardown and advance as onNext, but without clearing hasLinkInfo, the saved position or
     * the link panel.
     */
    public void gotoNext() {
        simpleExoPlayerView = new SimpleExoPlayerView(this);
        storiesProgressView.destroy();
        mVideoViewLayout.removeAllViews();
        storiesProgressView.setVisibility(View.INVISIBLE);
        pausePlayer();
        if (mMyExoPlayer != null) {
            mMyExoPlayer.pauseStopPlayer();
        }
        mProgressBar.setVisibility(View.VISIBLE);
        setStoryView(++counter);
        Log.d("counter Next", String.valueOf(counter));
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (isGotoComment) {
            Log.d("COMCOMCOC", "OkOkk");
            isGotoComment = false;
            storiesProgressView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    storiesProgressView.resume();
                }
            }, 50);
            if (isPlayerPaused) {
                resumePlayer();
            }
        } else if (isappOn) {
            isappOn = false;
            wallstatus = wallStatusList.get(playedposition);
            Intent intent = new Intent(this, DemoStatusPlayActivity.class);
            intent.putExtra("Wallstatus", wallstatus);
            intent.putExtra("alldata", wallStatusList);
            intent.putExtra("playedposition", String.valueOf(playedposition));
            startActivity(intent);
            finish();
        }
    }

    /**
     * Replaces linearMain's layout parameters with full-size ones whose top margin is _50sdp. The
     * bottom margin is _180sdp or _150sdp in link mode, and _150sdp or _100sdp otherwise, the
     * larger one when the repost label is visible.
     */
    public void setClickabkeVieMargin(boolean islink, LinearLayout linearMain) {
        int margin45 = (int) getResources().getDimension(R.dimen._50sdp);
        int margin100 = (int) getResources().getDimension(R.dimen._100sdp);

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (islink) {
            lp2.setMargins(0, (int) getResources().getDimension(R.dimen._50sdp), 0, rePostTextview.getVisibility() == View.VISIBLE ? (int) getResources().getDimension(R.dimen._180sdp) : (int) getResources().getDimension(R.dimen._150sdp));
        } else {
            lp2.setMargins(0, margin45, 0, rePostTextview.getVisibility() == View.VISIBLE ? (int) getResources().getDimension(R.dimen._150sdp) : margin100);
        }
        linearMain.setLayoutParams(lp2);

    }

    /**
     * Returns the text after youtu.be/, v/, u/x/, embed/ or watch?v=, up to the first #, & or ?.
     * For example, ".../watch?v=abc&t=5" gives "abc". It returns an empty string when nothing
     * matches.
     */
    public static String extractVideoId(String ytUrl) {
        String vId = "";

        String pattern = ".*(?:youtu.be\\/|v\\/|u\\/\\w\\/|embed\\/|watch\\?v=)([^#\\&\\?]*).*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(ytUrl);

        if (matcher.matches()) {
            vId = matcher.group(1);
            Log.d("vIdvIdvIdvId", vId.toString());
        }
        return vId;
    }

    @Override
    public void onPrev() {
        hasLinkInfo = false;
        if ((counter - 1) < 0) {
            Log.d("PrintOooo", "IIIFFF");
            if (playedposition > 0) {
                playedNextuserStatus(false);
            } else {
                finish();
            }
        } else {
            Log.d("PrintOooo", "ELLLLSSEE");
            simpleExoPlayerView = new SimpleExoPlayerView(this);
            storiesProgressView.destroy();
            mVideoViewLayout.removeAllViews();
            storiesProgressView.setVisibility(View.INVISIBLE);
            pausePlayer();
            if (mMyExoPlayer != null) {
                mMyExoPlayer.pauseStopPlayer();
            }
            mProgressBar.setVisibility(View.VISIBLE);
            lastPlayPost = 0;
            setStoryView(--counter);
            Log.d("counter Previous", String.valueOf(counter));
            if (rlWebLink.getVisibility() == View.VISIBLE) {
                rlWebLink.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onPause() {
        // Each pause marks the app as having gone to the background and pauses the video.
        super.onPause();
        isappOn = true;
        pausePlayer();

    }


    @Override
    public void onStop() {
        super.onStop();

        // The player is fully stopped unless the user left for a comment or viewer screen, where
        // the paused state must survive so it can be resumed.
        if (!isGotoComment) {
            if (mMyExoPlayer != null) {
                mMyExoPlayer.pauseStopPlayer();
            }
        }
        pausePlayer();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_demo_status_play);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        final Intent intent = getIntent();
        wallstatus = new WallStatus();
        wallstatus = (WallStatus) intent.getParcelableExtra("Wallstatus");
        wallStatusList = new ArrayList<>();
        wallStatusList = intent.getParcelableArrayListExtra("alldata");
        // The position travels as a string extra; a missing or non-numeric value throws here.
        playedposition = Integer.parseInt(intent.getStringExtra("playedposition"));
        Log.d("PrintAll", String.valueOf(wallStatusList.size()));
        getSupportActionBar().hide();
        mMyExoPlayer = new MyExoPlayer();


        extraViewModel = new AccountViewModel();
        updateCoommentCountNew = this;
        mProgressBar = findViewById(R.id.simpleVideoProgressBar);
        send_btn = findViewById(R.id.send_btn);
        tags = findViewById(R.id.tags);
        soundTitle = findViewById(R.id.soundTitle);
        soundImg = findViewById(R.id.soundImg);
        rePostTextview = findViewById(R.id.rePostTextview);
        sound_layout = findViewById(R.id.sound_layout);

        mVideoViewLayout = findViewById(R.id.videoView);
        if (mMyExoPlayer != null) {
            // Calls release on the freshly created player wrapper before any media is loaded.
            mMyExoPlayer.releasePlayer();
        }
        storiesProgressView = findViewById(R.id.stories);
        iv_back = findViewById(R.id.iv_back);
        ivUserProfile = findViewById(R.id.iv_profile_icon);
        tvProfileName = findViewById(R.id.tv_profile_name);
        verifyImageView = findViewById(R.id.verify_mark_in_viewstatus);

        ivWebLink = findViewById(R.id.ivWebLink);
        tvWebTitle = findViewById(R.id.tvWebTitle);
        tvWebLink = findViewById(R.id.tvWebLink);
        rlWebLink = findViewById(R.id.rlWebLink);

        linearMain = findViewById(R.id.linearMain);

        tv_status_uploaded_time = findViewById(R.id.tv_status_uploaded_time);
        tv_my_status_view_count = findViewById(R.id.tv_my_status_view_count);

        only_Zero = findViewById(R.id.only_Zero);

        countViewLayout = findViewById(R.id.countViewLayout);

        relComment = findViewById(R.id.relComment);
        statusMessage = findViewById(R.id.statusMessage);
        relstatusMessage = findViewById(R.id.relstatusMessage);

        ApiRequestUtils.INSTANCE.setAutoLink(statusMessage);
        statusMessage.onAutoLinkClick(new Function1<AutoLinkItem, Unit>() {
            @Override
            public Unit invoke(AutoLinkItem autoLinkItem) {

                Uri uri = Uri.parse(autoLinkItem.getOriginalText());

                switch (autoLinkItem.getOriginalText()) {
                    case "PickZon":
                        Uri uri1 = Uri.parse("https://storyapp.example");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri1);
                        startActivity(intent);
                        break;

                    default:
                        if (!autoLinkItem.getOriginalText().startsWith("#")) {
                            String mString = autoLinkItem.getOriginalText().trim();
                            if (mString.startsWith("@") || mString.startsWith("http://") || mString.startsWith("https://")) {

                            } else {
                                Uri uri2 = Uri.parse("https://" + autoLinkItem.getOriginalText());
                                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
                                startActivity(intent2);
                            }
                        }
                        break;
                }
                return null;
            }
        });


        main_layout = findViewById(R.id.main_layout);
        iv_menu_icon = findViewById(R.id.iv_menu_icon);

        relmainColor = findViewById(R.id.relmainColor);


        // Tapping the avatar or the header opens the story owner's profile using their username,
        // first name and id.
        ivUserProfile.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent startcast = new Intent(DemoStatusPlayActivity.this,
                        ProfileActivity.class);
                startcast.putExtra("followed_msiden", wallstatus.getUserInfo().getUsername());
                startcast.putExtra("firstname", wallstatus.getUserInfo().getFirst_name());
                startcast.putExtra("userInfoFeed", (Parcelable) null);
                startcast.putExtra("followed_Id", wallstatus.getUserInfo().getId());
                startActivity(startcast);
            }

        });

        main_layout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent startcast = new Intent(DemoStatusPlayActivity.this,
                        ProfileActivity.class);
                startcast.putExtra("followed_msiden", wallstatus.getUserInfo().getUsername());
                startcast.putExtra("firstname", wallstatus.getUserInfo().getFirst_name());
                startcast.putExtra("userInfoFeed", (Parcelable) null);
                startcast.putExtra("followed_Id", wallstatus.getUserInfo().getId());
                startActivity(startcast);
            }
        });

        send_btn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                // Likes are toggled optimistically: the local model and the icon change first and
                // the request follows. Items with a null like state ignore the tap.
                if (wallstatus.getStatus().get(counter).isLike() != null) {
                    if (wallstatus.getStatus().get(counter).isLike() == 0) {
                        send_btn.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_red));
                        wallstatus.getStatus().get(counter).setLike(1);
                        MediaHelpers.flyEmoji(R.drawable.ic_heart_icon_new, DemoStatusPlayActivity.this);
                        setStatus(wallstatus.getStatus().get(counter).getStatusId(), 1);
                    } else {
                        wallstatus.getStatus().get(counter).setLike(0);
                        setStatus(wallstatus.getStatus().get(counter).getStatusId(), 0);
                        send_btn.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart));
                    }
                }
            }
        });

        // The story is paused while the confirmation is open. Yes triggers RepostStatus, which
        // resumes on its response; No resumes at once. The dialog cannot be cancelled, so one of
        // the two always runs.
        rePostTextview.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                storiesProgressView.pause();
                pausePlayer();
                new AlertDialog.Builder(DemoStatusPlayActivity.this)
                        .setTitle("Repost Story")
                        .setMessage("Do you want to share this story?")
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.yes,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        RepostStatus();
                                    }
                                })

                        .setNegativeButton(android.R.string.no,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        resumePlayer();
                                        storiesProgressView.resume();
                                    }
                                })

                        .setIcon(R.mipmap.ic_launcher)
                        .show();
            }
        });

        relComment.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Commenting needs a mutual follow (isFollowBack not 0); otherwise only a toast is
                // shown.
                if (wallstatus.getUserInfo().isFollowBack() == 0) {
                    Toast.makeText(DemoStatusPlayActivity.this, "You have to follow each other", Toast.LENGTH_SHORT).show();
                } else {
                    isGotoComment = true;
                    relComment.setVisibility(View.INVISIBLE);
                    if (mMyExoPlayer.isPlaying()) {
                        lastPlayPost = mMyExoPlayer.getExoPlayer().getCurrentPosition();
                    } else {
                        lastPlayPost = 0;
                    }
                    storiesProgressView.pause();
                    pausePlayer();
                    // The dialog gets the item's id and media URL, the owner id, and this activity
                    // as the count listener that resumes playback when the count comes back as
                    // "0".
                    String statusid = mStoriesList.get(counter).mediaId;
                    String imgurl = mStoriesList.get(counter).mediaUrl;
                    String wallstatusid = wallstatus.getUserInfo().getId();
                    StatusMessageDialogFragment dialogFragment = new StatusMessageDialogFragment(statusid, imgurl, wallstatusid, "", DemoStatusPlayActivity.this, updateCoommentCountNew);
                    dialogFragment.show(getSupportFragmentManager(), "dialog");
                }
            }
        });

        // Wraps the default HTTP source in the shared SimpleCache, so video bytes are read from
        // and written to the cache.
        cacheDataSourceFactory = new CacheDataSourceFactory(simpleCache, new DefaultDataSourceFactory(this, Util.getUserAgent(this, "exo")));

        prepareStoriesList(wallstatus);

        loadView();

    }

    @Override
    public void onComplete() {
        if (playedposition == wallStatusList.size()) {
            finish();
        } else if (playedposition < wallStatusList.size()) {
            playedNextuserStatus(true);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Releases playback and the progress bar's resources before the activity is torn down.
        if (mMyExoPlayer != null) {
            mMyExoPlayer.pauseStopPlayer();
        }
        storiesProgressView.destroy();
        super.onDestroy();
    }

    /**
     * Reads the duration metadata of a media URL in milliseconds as a string; it returns "0" when
     * reading fails and can return null when the key is missing.
     */
    public String getDuration(String url) {
        String duration = "0";
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(url);
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            Log.d("check", "click........." + duration + "....12");
        } catch (Exception e) {
        }
        return duration;
    }


    /**
     * Fetches the page title, base URI and an icon for the first URL in a message on a background
     * thread, then fills the preview panel on the main thread.
     */
    public final class LinkPreviewTask extends AsyncTask<String, Void, String> {
        String webLinkTitle = "";
        String webLink = "";
        String webLinkImgUrl = "";
        boolean isYouTube = false;
        /**
         * Keeps the item index from the moment the task was created, so results that arrive after
         * the user has moved on are ignored.
         */
        final int storyCounter = counter;

        String baseUrl, txtValue;

        public LinkPreviewTask(String txtValue) {
            this.baseUrl = txtValue;

        }

        @Override
        public String doInBackground(String... params) {

            try {
                // Prefixing a space gives an empty first word that never matches, the same way as
                // in checkLinkDetails.
                baseUrl = " " + baseUrl;
                String[] words = (baseUrl).split(" ");

                for (String word : words) {
                    if (Patterns.WEB_URL.matcher(word).matches()) {
                        Log.d("webLinkImgUrl  baseUrl1", baseUrl);
                        try {

                            if (!word.startsWith("http")) {
                                word = "https://" + word;
                            }
                            Log.d("webLinkImgUrl  baseUrl2", word);

                            docJsoup = Jsoup.connect(word).get();

                            docJsoup.select("meta");
                            webLinkTitle = docJsoup.title();
                            webLink = docJsoup.baseUri();
                            // The flag is set only if the same item is still on screen, so a late
                            // result cannot show a panel for another story.
                            if (storyCounter == counter) {
                                hasLinkInfo = true;
                            }


                            if (isYoutubeUrl(word)) {
                                // YouTube links use the video thumbnail; other pages use the
                                // favicon under their base URI.
                                webLinkImgUrl = "https://img.youtube.com/vi/" + extractVideoId(word) + "/0.jpg";
                                isYouTube = true;
                            } else {
                                webLinkImgUrl = webLink + "/favicon.ico";
                                isYouTube = false;
                            }
                            Log.d("webLinkImgUrl  url", webLinkImgUrl);
                            // Only the first URL is fetched, and any failure also ends the scan,
                            // leaving the image URL empty.
                            break;

                        } catch (IOException e) {
                            AppLogger.d("Paaaatern", "1");
                            e.printStackTrace();
                            break;

                        } catch (NullPointerException e) {
                            AppLogger.d("Paaaatern", "2");
                            hasLinkInfo = false;
                            e.printStackTrace();
                            break;

                        } catch (Exception e) {
                            AppLogger.d("Paaaatern", "3");
                            hasLinkInfo = false;
                            e.printStackTrace();
                            break;
                        }
                    } else {
                        // Non-URL words before the first URL clear the flag.
                        hasLinkInfo = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The title is passed to onPostExecute; it stays empty when no URL was found or the
            // fetch failed.
            return webLinkTitle;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Results for an item the user has already left are dropped.
            if (storyCounter != counter) {
                return;
            }

            Log.d("webLinkTitle  ", result);

            if (result != null) {
                tvWebTitle.setText(webLinkTitle);
                tvWebLink.setText(webLink);

                if (isYouTube) {
                    // isDestroyed() keeps Glide from loading into a torn-down activity; the image
                    // is drawn at 150×150 with a half-size preview and a placeholder.
                    if (!webLinkImgUrl.isEmpty() && webLinkImgUrl != null && !isDestroyed()) {
                        RequestBuilder<Drawable> requestBuilder =
                                Glide.with(DemoStatusPlayActivity.this)
                                        .load(webLinkImgUrl);

                        float f = 0.5f;
                        requestBuilder.thumbnail(f);
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) requestBuilder.override(150, 150)).diskCacheStrategy(DiskCacheStrategy.DATA)).placeholder(R.drawable.ic_web_profile)).into(ivWebLink);
                    }
                    Log.d("webLinkTitle ImgUrl", webLinkImgUrl);
                } else {
                    if (!webLinkImgUrl.isEmpty() && webLinkImgUrl != null && !isDestroyed()) {
                        RequestBuilder<Drawable> requestBuilder =
                                Glide.with(DemoStatusPlayActivity.this)
                                        .load(webLinkImgUrl);

                        float f = 0.5f;
                        requestBuilder.thumbnail(f);
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) requestBuilder.override(150, 150)).diskCacheStrategy(DiskCacheStrategy.DATA)).placeholder(R.drawable.ic_web_profile)).into(ivWebLink);
                    }
                }


                // The panel is shown only when an image URL was found and hasLinkInfo is still set
                // for this item; an empty image URL hides it.
                if (!webLinkImgUrl.isEmpty() && webLinkImgUrl != null) {
                    if (rlWebLink.getVisibility() == View.GONE && hasLinkInfo) {
                        rlWebLink.setVisibility(View.VISIBLE);
                    }
                } else {
                    rlWebLink.setVisibility(View.GONE);
                }


            }


        }
    }


}
