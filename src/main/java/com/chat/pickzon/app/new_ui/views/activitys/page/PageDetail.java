/*
 * Shows one page's header, contact lines and a two-tab pager of its posts and videos, and carries
 * out the page and post actions that its listeners, dialogs and observers call back into. onCreate
 * builds the views, wires listeners that each hold this activity and an index, and starts the
 * first details load. Replies come back through LiveData observers or callbacks into the static
 * handlers, which write this activity's fields and views. The string fields hold the last loaded
 * details with null turned into an empty string, so every handler can test them with isEmpty.
 * backIntent packs the follow and block state into the result, and it must run before finish for
 * the caller to receive it.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.dialog.ConfirmDialog2;
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse;
import com.chat.pickzon.app.new_ui.model_class.PageUploadedLocation;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.TagFriendPostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.page.activities.LikelistActivity;
import com.chat.pickzon.app.new_ui.views.fragment.CommentBottomSheetFragment;
import com.chat.pickzon.app.utils.MyExoPlayer;
import com.chat.pickzon.app.utils.PlayerEventListener;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import callbacks.VideoCallback;
import java.util.List;
import com.chat.pickzon.core.SessionManager;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import app.model2.PageDetails;
import app.model2.PageDetailsResponse;
import kotlin.jvm.internal.Ref;
import okhttp3.ResponseBody;
import userinfo.GetUserinfoModel;

/**
 * One page: header (cover, picture, name, category, followers), follow and invite buttons, about
 * and contact lines, and the page's posts and videos in two tabs. Opened with the "pageid" extra;
 * the result sent back (isLike, isBlock, userId, coverurl, profileurl) lets a list patch its row.
 */
public final class PageDetail extends AppCompatActivity implements VideoCallback {

    /**
     * Id of the page from the "pageid" extra; it may be null, and loadPageDetails then skips the
     * request.
     */
    private String pageid;
    private String from;
    /**
     * These detail strings start empty and are only set through valueOf, so they are never null
     * and handlers can call isEmpty on them directly.
     */
    private String pagename_value = "";
    private String profile_image_value = "";
    private String cover_image_value = "";
    private String pagediscription_value = "";
    private String pagecategory_value = "";
    private String email_value = "";
    private String websitevalue = "";
    private String phonevalue = "";
    private String companytypevalue = "";
    private String ownername = "";
    private String locationame = "";
    /**
     * User id of the page's owner, compared with the signed-in user in isOwner to decide what the
     * menu and invite button show.
     */
    private String userId_2 = "";
    /**
     * Block and follow states as 1 or 0, sent back to the caller as strings by backIntent.
     */
    private int isBlock;
    private int isLike;
    /**
     * Stored by setUpdateCommentPosition; nothing else in this class reads it.
     */
    private int updateCommentPosition;
    /**
     * Last successful details response; it is replaced only when status is 1 and the result is not
     * null.
     */
    private PageDetailsResponse pagedetailModel;

    /**
     * One player shared by every video in the posts, so starting one video pauses the one before
     * it.
     */
    public MyExoPlayer mMyExoPlayer;
    public VideoCallback videoCallBack;
    /**
     * Public so code outside this class can set it; it may stay null, and each use here checks for
     * null before notifying.
     */
    public RecyclerView.Adapter<?> postItemAdapter;
    /**
     * Posts shown by the adapter; the delete, block and follow handlers change this list and then
     * notify postItemAdapter.
     */
    public ArrayList<FeedPost2> allWallPost = new ArrayList<>();

    private SocialFeedRepository feedsViewModel;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView toolbarTxt;
    private ImageView coverImage;
    private ImageView profileImage;
    private TextView pageNameTxt;
    private TextView pageCategoryTxt;
    private TextView likecount_txt;
    private TextView like_btn;
    private TextView message_btn;
    private TextView aboutTxt;
    private TextView emailTxt;
    private TextView websiteTxt;
    private TextView phoneTxt;
    private TextView locationTxt;
    private View noInternetLayout;
    private ProgressBar progress_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_detail);
        pageid = getIntent().getStringExtra("pageid");
        from = getIntent().getStringExtra("from");
        mMyExoPlayer = new MyExoPlayer();
        videoCallBack = this;
        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        initPageUpdate();
        setupNetworkChangeListener();
        setupTabs();
        loadPageDetails();
    }

    /**
     * Looks up the header views and gives each tappable one a listener that holds this activity
     * and an index; the index passed with each listener decides which handler that listener
     * reaches.
     */
    private void initPageUpdate() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        toolbarTxt = findViewById(R.id.toolbarTxt);
        coverImage = findViewById(R.id.coverImage);
        profileImage = findViewById(R.id.profileImage);
        pageNameTxt = findViewById(R.id.pageNameTxt);
        pageCategoryTxt = findViewById(R.id.pageCategoryTxt);
        likecount_txt = findViewById(R.id.likecount_txt);
        like_btn = findViewById(R.id.like_btn);
        message_btn = findViewById(R.id.message_btn);
        aboutTxt = findViewById(R.id.aboutTxt);
        emailTxt = findViewById(R.id.emailTxt);
        websiteTxt = findViewById(R.id.websiteTxt);
        phoneTxt = findViewById(R.id.phoneTxt);
        locationTxt = findViewById(R.id.locationTxt);
        progress_bar = findViewById(R.id.progress_bar);

        findViewById(R.id.backicon).setOnClickListener(new PageDetailClickListener(this, 0));
        like_btn.setOnClickListener(new PageDetailClickListener(this, 1));
        message_btn.setOnClickListener(new PageDetailClickListener(this, 2));
        findViewById(R.id.kabadots).setOnClickListener(new PageDetailClickListener(this, 3));
        coverImage.setOnClickListener(new PageDetailActionListener(this, 0));
        profileImage.setOnClickListener(new PageDetailActionListener(this, 1));
        likecount_txt.setOnClickListener(new PageDetailActionListener(this, 2));
        findViewById(R.id.share_btn).setOnClickListener(new PageDetailActionListener(this, 3));
        websiteTxt.setOnClickListener(new PageDetailActionListener(this, 4));
        emailTxt.setOnClickListener(new PageDetailOptionListener(this, 0));
        phoneTxt.setOnClickListener(new PageDetailOptionListener(this, 1));
        locationTxt.setOnClickListener(new PageDetailOptionListener(this, 2));
        aboutTxt.setOnClickListener(new PageDetailOptionListener(this, 3));
        pageNameTxt.setOnClickListener(new PageDetailOptionListener(this, 4));
        toolbarTxt.setOnClickListener(new PageDetailToolbarListener(this, 1));
        pageCategoryTxt.setOnClickListener(new PageDetailToolbarListener(this, 3));
        findViewById(R.id.toolbar).setOnClickListener(new PageDetailToolbarListener(this, 4));
        // Pulling down reloads the details; loadPageDetails or its reply stops the spinner again.
        swipeRefreshLayout.setOnRefreshListener(this::loadPageDetails);
    }

    /**
     * The no-internet bar is looked up here because onPageDetailsLoaded shows it when a load
     * returns null.
     */
    private void setupNetworkChangeListener() {
        noInternetLayout = findViewById(R.id.noInternetLayout);
        findViewById(R.id.retryTxt).setOnClickListener(new PageDetailToolbarListener(this, 0));
        findViewById(R.id.closeNoInternet).setOnClickListener(new PageDetailToolbarListener(this, 2));
    }

    /**
     * Tab 0 is the posts fragment and tab 1 the videos fragment; getItemCount and the mediator's
     * labels use the same 0 and 1 order.
     */
    private void setupTabs() {
        ViewPager2 viewPager = findViewById(R.id.viewpager);
        TabLayout tabLayout = findViewById(R.id.tablayout);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return position == 0 ? new PageFeedFragment() : new PageAllVideosFragment();
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(position == 0 ? "Posts" : "Videos")).attach();
    }

    /**
     * A null page id still has to stop the refresh spinner, otherwise a swipe would leave it
     * turning.
     */
    private void loadPageDetails() {
        if (pageid == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        progress_bar.setVisibility(View.VISIBLE);
        // Each call observes the LiveData returned for this request, and its reply goes to
        // onPageDetailsLoaded.
        feedsViewModel.getpagedetail(pageid).observe(this, response -> onPageDetailsLoaded(this, response));
    }

    /**
     * Fills the header from page/get-page-details. A blocked page asks whether to unblock it.
     */
    public static void onPageDetailsLoaded(PageDetail activity, PageDetailsResponse response) {
        // The loader and the spinner stop before any checks, so they close on success, on failure
        // and on a null reply alike.
        activity.progress_bar.setVisibility(View.GONE);
        activity.swipeRefreshLayout.setRefreshing(false);
        // A null response is treated as no connection: the bar with retry shows and the header
        // keeps what it had.
        if (response == null) {
            activity.noInternetLayout.setVisibility(View.VISIBLE);
            return;
        }
        activity.noInternetLayout.setVisibility(View.GONE);
        PageDetails page = response.getResult();
        // A status other than 1 or a missing result shows the server's message, when there is one,
        // and keeps the old header and fields.
        if (response.getStatus() != 1 || page == null) {
            if (response.getMessage() != null) {
                Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        activity.pagedetailModel = response;
        // The page name falls back to getName when getPageName is null; if both are null the field
        // becomes "".
        activity.pagename_value = valueOf(page.getPageName() != null ? page.getPageName() : page.getName());
        activity.pagecategory_value = valueOf(page.getCategory());
        activity.pagediscription_value = valueOf(page.getDescription());
        activity.email_value = valueOf(page.getEmailId());
        activity.websitevalue = valueOf(page.getWebsiteLink());
        activity.phonevalue = valueOf(page.getPhone());
        activity.companytypevalue = valueOf(page.getCompanyType());
        activity.ownername = valueOf(page.getTitle());
        activity.cover_image_value = valueOf(page.getCoverImages());
        activity.profile_image_value = valueOf(page.getImages());
        activity.userId_2 = valueOf(page.getUserId());
        activity.isBlock = page.getIsBlock();
        // A null isLike counts as not following, so setLike later shows "Follow".
        activity.isLike = page.getIsLike() != null ? page.getIsLike() : 0;
        PageUploadedLocation location = page.getPageUploadedLocation();
        activity.locationame = location != null ? valueOf(location.getLocationName()) : "";
        // Fields are set before onPageDetailsClick because that method reads them, not the
        // response, for most of its text.
        onPageDetailsClick(activity, response, null);
        // A page the user has blocked is still shown, with a dialog that offers to unblock it.
        if (activity.isBlock == 1) {
            activity.checkPageBlocked("You blocked this page.", 1);
        }
    }

    /**
     * Shows the loaded details; the view is the tapped header view, or null on a load.
     */
    public static void onPageDetailsClick(PageDetail activity, PageDetailsResponse response, View view) {
        PageDetails page = response.getResult();
        activity.toolbarTxt.setText(activity.pagename_value);
        activity.pageNameTxt.setText(activity.pagename_value);
        activity.pageCategoryTxt.setText(activity.pagecategory_value);
        // The follower count is passed through valueOf, so a null count shows as " followers"
        // rather than failing.
        activity.likecount_txt.setText(valueOf(page.getCountFollower()) + " followers");
        activity.aboutTxt.setText(activity.pagediscription_value);
        activity.emailTxt.setText(activity.email_value);
        activity.websiteTxt.setText(activity.websitevalue);
        activity.phoneTxt.setText(activity.phonevalue);
        activity.locationTxt.setText(activity.locationame);
        activity.setLike(activity.isLike);
        // Only the owner sees the invite button, because isOwner compares the page's user id with
        // the signed-in user.
        activity.message_btn.setVisibility(activity.isOwner() ? View.VISIBLE : View.GONE);
        Glide.with(activity).load(activity.cover_image_value).into(activity.coverImage);
        // The profile picture gets a placeholder while it loads or when the URL is empty; the
        // cover has none.
        Glide.with(activity).load(activity.profile_image_value)
                .placeholder(R.drawable.ic_profile_placeholder).into(activity.profileImage);
    }

    /**
     * Turns null into "" so later isEmpty tests and setText calls never meet null.
     */
    private static String valueOf(String value) {
        return value == null ? "" : value;
    }

    private boolean isOwner() {
        // False when the owner id is null, so an unloaded page never counts as owned.
        return userId_2 != null && userId_2.equals(SessionManager.getInstance(this).getCurrentUserID());
    }

    /**
     * isLike 1 shows "Following", 0 shows "Follow".
     */
    public void setLike(int isLike) {
        this.isLike = isLike;
        like_btn.setText(isLike == 1 ? "Following" : "Follow");
    }

    // Follow or unfollow the page (page/follow-page); FollowStateObserver restyles the buttons.
    public static void onFollowClick(PageDetail activity, View view) {
        // The request asks for the opposite of the current state: with isLike 1 it sends "0" to
        // unfollow, with 0 it sends "1" to follow.
        String action = activity.isLike == 1 ? "0" : "1";
        LoaderUtils.loadDialog(activity, true, activity.getResources().getString(R.string.please_wait_msg));
        // FollowStateObserver gets the same action string, so it knows which state the request
        // asked for.
        activity.feedsViewModel.pagefollowAPI(activity.pageid, Integer.parseInt(action))
                .observe(activity, new FollowStateObserver(action, activity));
        activity.likecount_txt.setEnabled(false);
    }

    // Back.
    public static void onBackClick(PageDetail activity, View view) {
        // backIntent runs before finish so the result is set while the activity can still deliver
        // it.
        activity.backIntent();
        activity.finish();
    }

    // Invite friends to follow the page.
    public static void onInviteClick(PageDetail activity, View view) {
        Intent intent = new Intent(activity, TagFriendPostActivity.class);
        intent.putExtra("from", "pageInvite");
        intent.putExtra("pageid", activity.pageid);
        // Request code 101 marks the invite screen's reply when it comes back to this activity.
        activity.startActivityForResult(intent, 101);
    }

    // The page menu; PageMenuClickListener acts on the titles.
    public static void showPageMenu(PageDetail activity, View view) {
        // Items are added by title only, with no ids, so PageMenuClickListener must match on these
        // exact strings; renaming one here means renaming it there too.
        PopupMenu popupMenu = new PopupMenu(activity, view);
        if (activity.isOwner()) {
            popupMenu.getMenu().add("Edit");
            popupMenu.getMenu().add("Delete");
            popupMenu.getMenu().add("Make Sub-Admin");
            popupMenu.getMenu().add("SubAdmin List");
            popupMenu.getMenu().add("Block List");
            popupMenu.getMenu().add("Verify Page");
        } else {
            popupMenu.getMenu().add("Block");
            popupMenu.getMenu().add("Report");
        }
        popupMenu.setOnMenuItemClickListener(new PageMenuClickListener(activity));
        popupMenu.show();
    }

    // Cover picture full screen.
    public static void onCoverImageClick(PageDetail activity, View view) {
        activity.openImage(activity.cover_image_value);
    }

    // Profile picture full screen.
    public static void onProfileImageClick(PageDetail activity, View view) {
        activity.openImage(activity.profile_image_value);
    }

    // Followers of the page.
    public static void onFollowersClick(PageDetail activity, View view) {
        Intent intent = new Intent(activity, LikelistActivity.class);
        intent.putExtra("pageid", activity.pageid);
        intent.putExtra("userId", activity.userId_2);
        intent.putExtra("from", "page");
        activity.startActivity(intent);
    }

    // Share the page link.
    public static void onShareClick(PageDetail activity, View view) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The shared text is a fixed link base followed by the page id, offered through the system
        // chooser.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://www.social-app.example/page/" + activity.pageid);
        activity.startActivity(Intent.createChooser(sendIntent, "Send to"));
    }

    // Website.
    public static void onWebsiteClick(PageDetail activity, View view) {
        // An empty website does nothing, since valueOf turned a missing one into "".
        if (!activity.websitevalue.isEmpty()) {
            String url = activity.websitevalue.startsWith("http") ? activity.websitevalue : "https://" + activity.websitevalue;
            // With no app to open the link, the exception is caught and the tap does nothing.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    // E-mail.
    public static void onEmailClick(PageDetail activity, View view) {
        if (!activity.email_value.isEmpty()) {
            try {
                // ACTION_SENDTO with a mailto address limits the choice to e-mail apps.
                activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.email_value)));
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    // Phone.
    public static void onPhoneClick(PageDetail activity, View view) {
        if (!activity.phonevalue.isEmpty()) {
            try {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.phonevalue)));
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    // Location on a map.
    public static void onLocationClick(PageDetail activity, View view) {
        if (!activity.locationame.isEmpty()) {
            // The place name is encoded and passed as a geo query at 0,0, so a map app searches
            // for the name; spaces in the name become %20.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(activity.locationame))));
        }
    }

    // About text: full or two lines.
    public static void onAboutClick(PageDetail activity, View view) {
        // Toggles the about text: two lines expand to no limit, and any other limit, including the
        // layout's starting one, collapses to two lines.
        activity.aboutTxt.setMaxLines(activity.aboutTxt.getMaxLines() == 2 ? Integer.MAX_VALUE : 2);
    }

    // Page name: the owner edits the page.
    public static void onPageNameClick(PageDetail activity, View view) {
        // Only the owner is sent to the edit screen; for anyone else the tap does nothing.
        if (activity.isOwner()) {
            Intent intent = new Intent(activity, CreatePage.class);
            intent.putExtra("from", "edit");
            intent.putExtra("pageid", activity.pageid);
            activity.startActivity(intent);
        }
    }

    // Toolbar title: reload.
    public static void onToolbarTitleClick(PageDetail activity, View view) {
        activity.loadPageDetails();
    }

    // Category: pages in the same category.
    public static void onCategoryClick(PageDetail activity, View view) {
        // The category text becomes the search keyword, so the search screen lists pages matching
        // it.
        Intent intent = new Intent(activity, PageSearchActivity.class);
        intent.putExtra("keyword", activity.pagecategory_value);
        activity.startActivity(intent);
    }

    // Toolbar: nothing beyond the views on it.
    public static void onToolbarClick(PageDetail activity, View view) {
    }

    // Shows or hides the loader while a background step runs.
    public static void showProgress(boolean show, PageDetail activity) {
        activity.progress_bar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // No-internet bar: retry.
    public static void onRetryClick(PageDetail activity, View view) {
        activity.loadPageDetails();
    }

    // No-internet bar: close.
    public static void onCloseNoInternetClick(PageDetail activity, View view) {
        activity.noInternetLayout.setVisibility(View.GONE);
    }

    /**
     * Opens the picture in any app that views images; an empty URL or no such app leaves the
     * screen as it is.
     */
    private void openImage(String url) {
        if (url != null && !url.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "image/*");
            try {
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the follow and block states as strings, for example isLike 1 as "1", together with the
     * owner id and both picture URLs, so the caller can update its row.
     */
    public void backIntent() {
        Intent intent = new Intent();
        intent.putExtra("isLike", String.valueOf(isLike));
        intent.putExtra("isBlock", String.valueOf(isBlock));
        intent.putExtra("userId", userId_2);
        intent.putExtra("coverurl", cover_image_value);
        intent.putExtra("profileurl", profile_image_value);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onBackPressed() {
        backIntent();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Pausing here stops a post video from playing on after the screen is hidden.
        super.onPause();
        pausePlayer();
    }

    @Override
    protected void onDestroy() {
        // The shared player is released before the activity is destroyed so it does not keep its
        // resources.
        if (mMyExoPlayer != null) {
            mMyExoPlayer.releasePlayer();
        }
        super.onDestroy();
    }

    public void pausePlayer() {
        // Pauses only while something plays, so a call with nothing playing changes nothing.
        if (mMyExoPlayer != null && mMyExoPlayer.isPlaying()) {
            mMyExoPlayer.pausePlayer();
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside, so only its buttons close it;
     * DeletePageDialogListener gets the dialog, the caller's from value and this activity.
     */
    public void showDeleteAlert(String message, String from) {
        ConfirmDialog2 confirmDialog = new ConfirmDialog2();
        confirmDialog.setMessage(message);
        confirmDialog.setCancelable(false);
        confirmDialog.setPositiveButtonText("Delete");
        confirmDialog.setNegativeButtonText("Cancel");
        confirmDialog.setCustomDialogCloseListener(new DeletePageDialogListener(confirmDialog, from, this));
        confirmDialog.show(getSupportFragmentManager(), "Delete Page!");
    }

    /**
     * Deletes the page (DELETE through ApiRequestUtils.passDeletePage); the reply goes to
     * onDeletePageResponse.
     */
    public void deletepage() {
        // The loader stays until onDeletePageResponse closes it.
        LoaderUtils.loadDialog(this, true, getResources().getString(R.string.please_wait_msg));
        ApiClient.Call_Api_DELETE(this, ApiRequestUtils.passDeletePage(pageid), null, new PageDetailResponseCallback(this, 0));
    }

    public static void onDeletePageResponse(PageDetail activity, String response) {
        // The loader closes first so it goes away even when the reply is not JSON.
        LoaderUtils.cancel_dialog();
        try {
            JSONObject json = new JSONObject(response);
            Toast.makeText(activity, json.optString("message"), Toast.LENGTH_SHORT).show();
            // On status 1 the page list opens and this screen finishes, because the page no longer
            // exists; any other status leaves the user here with the message.
            if (json.optInt("status") == 1) {
                activity.startActivity(new Intent(activity, PageList.class));
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // A picture download's reply: the message, when there is one.
    public static void onDownloadImageResponse(PageDetail activity, String response) {
        try {
            Toast.makeText(activity, new JSONObject(response).optString("message"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // A follow reply read as JSON (status 1 follows).
    public static void onFollowResponse(PageDetail activity, String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("status") == 1) {
                // A successful reply flips the stored state, so 0 becomes 1 and the button shows
                // "Following".
                activity.setLike(activity.isLike == 1 ? 0 : 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // A reply that only carries a message.
    public static void showResponseMessage(PageDetail activity, String response) {
        try {
            Toast.makeText(activity, new JSONObject(response).optString("message"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null body is ignored; otherwise its text is read once with string and shown as a message.
     */
    public static void onDetailResponse(PageDetail activity, ResponseBody body) {
        if (body == null) {
            return;
        }
        try {
            showResponseMessage(activity, body.string());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void BlockAlert(String message, boolean isSave) {
        ConfirmDialog2 confirmDialog = new ConfirmDialog2();
        confirmDialog.setMessage(message);
        confirmDialog.setCancelable(false);
        // isSave picks the positive label, "OK" when true and "Yes" when false;
        // BlockDialogListener gets the same flag.
        confirmDialog.setPositiveButtonText(isSave ? "OK" : "Yes");
        confirmDialog.setNegativeButtonText("Cancel");
        confirmDialog.setCustomDialogCloseListener(new BlockDialogListener(confirmDialog, isSave, this));
        confirmDialog.show(getSupportFragmentManager(), "Page Block!");
    }

    /**
     * isRemove 1 offers to unblock the page; either answer is handled by StatusDialogListener.
     */
    public void checkPageBlocked(String message, int isRemove) {
        ConfirmDialog2 confirmDialog = new ConfirmDialog2();
        confirmDialog.setMessage(message);
        confirmDialog.setCancelable(false);
        // With isRemove 1 the positive button reads "Unblock"; any other value gives a plain "Ok".
        confirmDialog.setPositiveButtonText(isRemove == 1 ? "Unblock" : "Ok");
        confirmDialog.setNegativeButtonText("Cancel");
        confirmDialog.setCustomDialogCloseListener(new StatusDialogListener(confirmDialog, isRemove, this));
        confirmDialog.show(getSupportFragmentManager(), "Page Block!");
    }

    /**
     * Blocks (or unblocks) the page (page/block); BlockResponseObserver shows the outcome.
     */
    public void blockPostVideo(String pageId, boolean isFinish) {
        LoaderUtils.loadDialog(this, true, getResources().getString(R.string.please_wait_msg));
        // The request is keyed by the signed-in user's phone number from the session together with
        // the page id.
        String msisdn = SessionManager.getInstance(this).getPhoneNumberOfCurrentUser();
        // BlockResponseObserver gets isFinish, which it uses to decide what follows the reply.
        feedsViewModel.blockPageById(msisdn, pageId).observe(this, new BlockResponseObserver(isFinish, this));
    }

    /**
     * The report dialog cannot be cancelled by tapping outside, so close and submit are the only
     * ways out.
     */
    public void reportPage(String pageId) {
        Dialog reportDialog = new Dialog(this);
        reportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        reportDialog.setCancelable(false);
        reportDialog.setContentView(R.layout.report_custom_layout);
        EditText description = reportDialog.findViewById(R.id.description);
        reportDialog.findViewById(R.id.close).setOnClickListener(view -> onDialogClick(reportDialog, view));
        reportDialog.findViewById(R.id.submit).setOnClickListener(view -> sendPageReport(description, reportDialog, this, pageId, view));
        reportDialog.show();
    }

    public static void onDialogClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogViewClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    // Sends the page report (page/report-page) when the text is not empty.
    public static void sendPageReport(EditText input, Dialog dialog, PageDetail activity, String pageId, View view) {
        // The text is trimmed first, so a report of only spaces counts as empty, shows a hint and
        // keeps the dialog open.
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(activity, "Please enter report", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog closes before the request, and the server's reply is shown later through
        // showMessage.
        dialog.dismiss();
        String msisdn = SessionManager.getInstance(activity).getPhoneNumberOfCurrentUser();
        activity.feedsViewModel.sharePageReport(msisdn, pageId, text).observe(activity, body -> showMessage(activity, body));
    }

    // Sends a post report written in the report dialog.
    public static void submitPostReport(EditText input, Dialog dialog, PageDetail activity, FeedPost2 post, View view) {
        // Same rules as sendPageReport, but the report is tied to the post's id instead of the
        // page.
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(activity, "Please enter report", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.dismiss();
        String msisdn = SessionManager.getInstance(activity).getPhoneNumberOfCurrentUser();
        activity.feedsViewModel.shareWallReport(msisdn, String.valueOf(post.getId()), text).observe(activity, body -> showMessage(activity, body));
    }

    /**
     * Reads the body as JSON into ErrorResponse and shows only its message; a null body or a null
     * message shows nothing.
     */
    private static void showMessage(PageDetail activity, ResponseBody body) {
        if (body == null) {
            return;
        }
        try {
            ErrorResponse response = new com.google.gson.Gson().fromJson(body.string(), ErrorResponse.class);
            if (response != null && response.getMessage() != null) {
                Toast.makeText(activity, response.getMessage(), Toast.LENGTH_LONG).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // A pick from the page's options dialog: 0 edit, 1 share, anything else report.
    public static void handleDialogItem(PageDetail activity, int value) {
        // The view argument is null here, which is fine since these handlers do not read it; 0
        // still reaches the edit screen only for the owner.
        if (value == 0) {
            onPageNameClick(activity, null);
        } else if (value == 1) {
            onShareClick(activity, null);
        } else {
            activity.reportPage(activity.pageid);
        }
    }

    /**
     * Reports a post from a dialog built here, with the same empty-text rule and request as
     * submitPostReport.
     */
    public void reportPostVideo(FeedPost2 post) {
        Dialog reportDialog = new Dialog(this);
        reportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        reportDialog.setCancelable(false);
        reportDialog.setContentView(R.layout.report_custom_layout);
        EditText description = reportDialog.findViewById(R.id.description);
        reportDialog.findViewById(R.id.close).setOnClickListener(view -> reportDialog.dismiss());
        reportDialog.findViewById(R.id.submit).setOnClickListener(view -> {
            String text = description.getText().toString().trim();
            if (text.isEmpty()) {
                Toast.makeText(this, "Please enter report", Toast.LENGTH_SHORT).show();
                return;
            }
            reportDialog.dismiss();
            String msisdn = SessionManager.getInstance(this).getPhoneNumberOfCurrentUser();
            feedsViewModel.shareWallReport(msisdn, String.valueOf(post.getId()), text).observe(this, body -> showMessage(this, body));
        });
        reportDialog.show();
    }

    public void deletePostVideo(FeedPost2 post, int position) {
        String msisdn = SessionManager.getInstance(this).getPhoneNumberOfCurrentUser();
        // The post is removed only when the server answers with status 1; the message is shown in
        // either case.
        feedsViewModel.deleteSavePost(msisdn, String.valueOf(post.getId())).observe(this, body -> {
            if (body == null) {
                return;
            }
            try {
                JSONObject json = new JSONObject(body.string());
                // The position is bounds-checked because the list may have shrunk between the tap
                // and the reply; for example, position 5 in a list of 5 skips the removal.
                if (json.optInt("status") == 1 && position >= 0 && position < allWallPost.size()) {
                    allWallPost.remove(position);
                    if (postItemAdapter != null) {
                        // notifyItemRemoved refreshes just the removed row instead of redrawing
                        // the whole list.
                        postItemAdapter.notifyItemRemoved(position);
                    }
                }
                Toast.makeText(this, json.optString("message"), Toast.LENGTH_LONG).show();
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        });
    }

    public void savePost(FeedPost2 post) {
        String msisdn = SessionManager.getInstance(this).getPhoneNumberOfCurrentUser();
        feedsViewModel.savePostData(msisdn, String.valueOf(post.getId())).observe(this, body -> {
            // The saved flag is set once the observer fires, without reading the body; showMessage
            // then shows the server's text if there is any.
            post.setIsSave(1);
            showMessage(this, body);
        });
    }

    public void unSavePost(FeedPost2 post) {
        String msisdn = SessionManager.getInstance(this).getPhoneNumberOfCurrentUser();
        feedsViewModel.removeSavePost(msisdn, String.valueOf(post.getId())).observe(this, body -> {
            // Clears the saved flag once the observer fires, in the same way savePost sets it.
            post.setIsSave(0);
            showMessage(this, body);
        });
    }

    public void updateLike(FeedPost2 post, String action) {
        String msisdn = SessionManager.getInstance(this).getPhoneNumberOfCurrentUser();
        // action must be a numeric string such as "1" or "0", because it is parsed with
        // Integer.parseInt when the reply arrives.
        feedsViewModel.updateLikeData(msisdn, String.valueOf(post.getId()), action).observe(this, body -> {
            if (body != null) {
                // The post's like state changes only when a body arrives, and then all rows are
                // redrawn.
                post.setIsLike(Integer.parseInt(action));
                if (postItemAdapter != null) {
                    postItemAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void loadCommentFragment(FeedPost2 post) {
        // A post with no user info is treated as someone else's post.
        boolean isOwnPost = post.getUserInfo() != null
                && com.chat.pickzon.app.new_ui.utils.AppUtils.isOwnPost(post.getUserInfo().getId());
        new CommentBottomSheetFragment(String.valueOf(post.getId()), "", null, isOwnPost)
                .show(getSupportFragmentManager(), "dialog");
    }

    public void setUpdateCommentPosition(int position) {
        updateCommentPosition = position;
    }

    public void sendCommentMessage(String postId, String comment) {
        String msisdn = SessionManager.getInstance(this).getPhoneNumberOfCurrentUser();
        // A null page id is sent as "", so the comment request always carries a string.
        feedsViewModel.sendCommentInPost(msisdn, postId, "", comment, "", pageid == null ? "" : pageid)
                .observe(this, body -> showMessage(this, body));
    }

    /**
     * A tapped @mention: the user's profile.
     */
    public void getMsisdnId(String tag) {
        // Every "@" is removed and the rest trimmed, so "@name " becomes "name" before the lookup.
        String msisdn = tag.replace("@", "").trim();
        feedsViewModel.getMsisdnId(msisdn).observe(this, response -> {
            // A reply with a payload opens that user's profile; any other reply shows that the
            // user was not found.
            if (response != null && response.getPayload() != null) {
                Intent intent = new Intent(this, ProfileActivity.class);
                intent.putExtra("followed_Id", response.getPayload().getUserId());
                startActivity(intent);
            } else {
                Toast.makeText(this, "Currently User Does't exit.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Follows the page that wrote a post; isMainAdapter tells the post's own author from a shared
     * post's author.
     */
    public void Follow_page(int position, FeedPost2 post, String id, boolean isMainAdapter) {
        Integer follow = post.getIsFollow();
        // A null follow state counts as not following, so the request asks to follow (1); a post
        // already followed (1) sends 0.
        int isFollow = follow != null && follow == 1 ? 0 : 1;
        // FollowObserver gets the flag, the page id and the position, which it needs to pick
        // updateMainFollowed or updateSharedFollowed.
        feedsViewModel.pagefollowAPI(id, isFollow).observe(this, new FollowObserver(isMainAdapter, this, id, position));
    }

    /**
     * Every post whose author id matches gets the new state, since one author can have several
     * posts in the list.
     */
    public void updateMainFollowed(String id, int followStatus) {
        for (FeedPost2 post : allWallPost) {
            if (post.getUserInfo() != null && id.equals(post.getUserInfo().getId())) {
                post.setIsFollow(followStatus);
            }
        }
        if (postItemAdapter != null) {
            postItemAdapter.notifyDataSetChanged();
        }
    }

    public void updateSharedFollowed(String id, int position) {
        // The index is checked against the list size, then only the shared post's follow state is
        // set, always to 1.
        if (position >= 0 && position < allWallPost.size()) {
            FeedPost2 shared = allWallPost.get(position).getSharedWallData();
            if (shared != null) {
                shared.setIsFollow(1);
            }
        }
        if (postItemAdapter != null) {
            postItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Page 1 of the hashtag's posts in the saved-post viewer (onPagePostsLoaded).
     */
    public void Get_HashTag_WallPost(String hashtag) {
        // The list is kept in a holder so the reply lambda can add to it; it starts empty for each
        // call.
        Ref.ObjectRef<ArrayList<FeedPost2>> postList = new Ref.ObjectRef<>();
        postList.element = new ArrayList<>();
        // Only page 1 of the hashtag's posts is asked for.
        feedsViewModel.gethastagPosts(hashtag, 1).observe(this, response -> onPagePostsLoaded(postList, this, hashtag, response));
    }

    public static void onPagePostsLoaded(Ref.ObjectRef postList, PageDetail activity, String hashtag, LegacyFeedResponse response) {
        // A null or failed reply, or one with no posts, leaves the screen as it is and opens
        // nothing.
        if (response == null || response.getStatus() != 1 || response.getWallPost() == null || response.getWallPost().isEmpty()) {
            return;
        }
        ArrayList<FeedPost2> posts = (ArrayList<FeedPost2>) postList.element;
        posts.addAll(response.getWallPost());
        Intent intent = new Intent(activity, SavePostActivity.class);
        // The viewer gets the collected posts and starts at the first one; the position is sent as
        // the string "0".
        intent.putParcelableArrayListExtra("wallData", posts);
        intent.putExtra("call_page", "hashtag");
        intent.putExtra("hashvalue", hashtag);
        intent.putExtra("position", "0");
        intent.putExtra("noti_type", "");
        activity.startActivity(intent);
    }

    /** Opens the given hashtag posts in the saved-post viewer, from the first one. */
    public void viewHastagPosts(ArrayList<FeedPost2> posts, String hashtag) {
        Intent intent = new Intent(this, SavePostActivity.class);
        intent.putParcelableArrayListExtra("wallData", posts);
        intent.putExtra("call_page", "hashtag");
        intent.putExtra("hashvalue", hashtag);
        intent.putExtra("position", 0);
        startActivity(intent);
    }

    /**
     * A post's media slider reports its video: a prepared one plays in the given view through this
     * screen's player (sound as the feed setting says); otherwise the player pauses.
     */
    @Override
    public void onClick(boolean isPrepared, SimpleExoPlayer player, PlayerView playerView, String url, int position, List<String> postPathList) {
        // Any video that is playing stops first, so an unprepared report still pauses the player.
        if (mMyExoPlayer.isPlaying()) {
            mMyExoPlayer.pausePlayer();
        }
        if (!isPrepared) {
            return;
        }
        // The view is made visible before the player is attached so the video has a surface to
        // draw on.
        playerView.setVisibility(View.VISIBLE);
        mMyExoPlayer.loadPlayerNew(this, 1, playerView, new PlayerEventListener() {
            @Override
            public void onVideoChanged(boolean playWhenReady, boolean isPlaying) {
            }

            @Override
            public void onStartPlaying() {
            }

            @Override
            public void onError() {
                // On a playback error the player stops and releases; the next prepared video
                // builds it again through loadPlayerNew.
                mMyExoPlayer.pauseStopPlayer();
                mMyExoPlayer.releasePlayer();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            }
        });
        playerView.setUseController(true);
        // The media source is built from the URL and set after loadPlayerNew, since it needs the
        // player that call prepares.
        mMyExoPlayer.setMediaSource(mMyExoPlayer.getMediaSourceFromUrl(this, url));
        // Sound follows the session's feed video setting, so a user who muted feed videos hears
        // nothing here either.
        if (SessionManager.getInstance(this).getIsFeedsVideoSound()) {
            mMyExoPlayer.unMutePlayer();
        } else {
            mMyExoPlayer.mutePlayer();
        }
        mMyExoPlayer.play();
    }

    public String getPageid() {
        return pageid;
    }

    public String getFrom() {
        return from;
    }

    public String getPagename_value() {
        return pagename_value;
    }

    public String getProfile_image_value() {
        return profile_image_value;
    }

    public String getCover_image_value() {
        return cover_image_value;
    }

    public String getPagediscription_value() {
        return pagediscription_value;
    }

    public String getPagecategory_value() {
        return pagecategory_value;
    }

    public String getEmail_value() {
        return email_value;
    }

    public String getWebsitevalue() {
        return websitevalue;
    }

    public String getPhonevalue() {
        return phonevalue;
    }

    public String getCompanytypevalue() {
        return companytypevalue;
    }

    public String getOwnername() {
        return ownername;
    }

    public String getLocationame() {
        return locationame;
    }

    /** Blocks one post (feed/block-post) and drops it from the list when the server agrees. */
    public void blockPost(FeedPost2 post) {
        String msisdn = SessionManager.getInstance(this).getPhoneNumberOfCurrentUser();
        // The request uses the signed-in user's phone number and the post id as a string.
        feedsViewModel.blockSavePost(msisdn, String.valueOf(post.getId())).observe(this, body -> {
            if (body == null) {
                return;
            }
            try {
                JSONObject json = new JSONObject(body.string());
                if (json.optInt("status") == 1) {
                    // The post object itself is removed, not an index, so a change in the list's
                    // order before the reply does not matter.
                    allWallPost.remove(post);
                    if (postItemAdapter != null) {
                        postItemAdapter.notifyDataSetChanged();
                    }
                }
                Toast.makeText(this, json.optString("message"), Toast.LENGTH_LONG).show();
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        });
    }

    public String getUserId_2() {
        return userId_2;
    }

    public int getIsBlock() {
        return isBlock;
    }

    /**
     * Lets other classes change the stored block state, which backIntent later sends back to the
     * caller.
     */
    public void setIsBlock(int isBlock) {
        this.isBlock = isBlock;
    }

    public int getIsLike() {
        return isLike;
    }

    public PageDetailsResponse getPagedetailModel() {
        return pagedetailModel;
    }

    public TextView getLike_btn() {
        return like_btn;
    }

    public TextView getMessage_btn() {
        return message_btn;
    }

    public TextView getLikecount_txt() {
        return likecount_txt;
    }
}
