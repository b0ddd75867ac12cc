/*
 * Runs one live screen for either the broadcasting host or a viewer, driven by two asynchronous
 * sources: the WebRTC client's callbacks for video and the SocketManager LiveData observers for
 * everything else. onCreate reads the intent extras and works out the role and roomId, then init
 * wires the views, the adapters and the three socket observers. Nothing is joined until
 * onSocketConnect sees a live connection, and a host's screen joins only after goLive sets isLive.
 * Requests leave through postEvent, and every reply passes through handleSocketEvent, which parses
 * the first argument as JSON and updates the shared lists and views by event name. Many steps sit
 * in static methods that take the activity and reach its private fields directly.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.CoinsDataList;
import com.chat.pickzon.app.new_ui.model_class.CoinsDataPayload;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.CommentAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.FilterAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.GiftAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.GiftCountAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.SeenUsersAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.TopGiftersAdapter;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.controller.Model.Api_call.ApiClient;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.socket.SocketManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;

import api.ApiService;
import app.billing.UserCoinModel;
import app.golive.binding.GoLivePreviewBinding;
import app.live.model.FilterModel;
import app.live.model.GetCommentsGoLive;
import app.live.model.GetLiveUserCountResponse;
import app.live.model.GetUserDataResponse;
import app.live.model.LiveStatusModel;
import app.live.model.LiveUserDetail;
import app.live.model.SendCommentResponse;
import app.live.model.SendGiftModel;
import callbacks.CommentListener;
import callbacks.FriendListener;
import callbacks.GiftListener;
import io.antmedia.webrtcandroidframework.IWebRTCListener;
import io.antmedia.webrtcandroidframework.WebRTCClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The live screen. viewType 1: the host's pre-live camera preview, then their own live (publish);
 * viewType 2: a PK pair (roomIds "host1,host2", livePkId) watched as a viewer; viewType 3: one
 * host's live (roomId) watched as a viewer. Video goes over WebRTC; comments, likes, gifts,
 * viewers, kick, block and the end of the live are socket events: requests are posted on EventBus
 * as EventMessage, replies come back from SocketManager as EventData.
 */
public class GoLivePreviewActivity extends BaseActivity implements IWebRTCListener, CommentListener, GiftListener, FriendListener {
    /**
     * Every WebRTC client here, publisher and players alike, connects to this one endpoint; the
     * stream id given to init picks which stream.
     */
    private static final String WEBRTC_URL = "wss://live.broadcast.example/WebRTCAppEE/websocket";

    public GoLivePreviewBinding binding;
    /**
     * Built once in init. goLive puts it in publish mode for the host and startPlaying puts it in
     * play mode for roomId; finishLive and onDestroy stop it.
     */
    private WebRTCClient webRTCClient;
    /** A PK pair's second host, played beside the first. */
    private WebRTCClient opponentClient;
    private int viewType = 1;
    private boolean isHost;
    /**
     * Set only by goLive. Until then a host's onSocketConnect returns early, and a back press
     * sends no end-live event.
     */
    private boolean isLive;
    private boolean fromHome;
    /**
     * Holds the host's own user id, a viewer's roomId extra, or, for a PK pair without that extra,
     * the first id in roomIds. Every socket request is scoped to it.
     */
    private String roomId;
    private String roomIds;
    private String livePkId;
    private String from;
    private String userProfile;
    /**
     * The comment page sent with every getComments request.
     */
    private int pageNumber = 1;
    /**
     * Reset to 1 whenever the viewers sheet opens. A reply that arrives while it is 1 replaces
     * listJoinUsers instead of adding to it.
     */
    private int pageNumberJoinUsers = 1;
    private boolean audioMuted;
    /**
     * The quantity and gift chosen in the gift sheet. showGiftSheet resets them, and sendGift
     * posts nothing while no gift id is set.
     */
    private int selectedGiftCount = 1;
    private String selectedGiftId;
    /**
     * The user acted on by the kick, block and report sheet, set from a comment, a profile tap or
     * the viewers sheet.
     */
    private LiveUserDetail selectedUser;
    private CommentAdapter commentAdapter;
    private TopGiftersAdapter topGiftersAdapter;
    private SeenUsersAdapter seenUsersAdapter;
    private final ArrayList<LiveUserDetail> listTopGifters = new ArrayList<>();
    private final ArrayList<LiveUserDetail> listJoinUsers = new ArrayList<>();
    private final ArrayList<CoinsDataPayload> listGifts = new ArrayList<>();
    /**
     * The fixed gift quantities offered in the gift sheet, filled in init as 1, 9, 99, 199 and
     * 999.
     */
    private final ArrayList<Integer> listCounts = new ArrayList<>();
    private final ArrayList<FilterModel> listFilters = new ArrayList<>();
    private BottomSheetDialog giftBottomSheet;
    private BottomSheetDialog usersBottomSheet;
    private BottomSheetDialog blockBottomSheet;
    /** The gift sheet's coin balance; the previous sheet's observer goes when a new sheet opens. */
    private LiveData<UserCoinModel> userCoins;
    /** The socket event the observer held before this screen: it is handed over first and is not this live's. */
    private EventData earlierEvent;
    /**
     * Bound to the main looper, so posted and delayed view changes run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is shown, so a long live does not dim
        // or lock the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_go_live_preview);
        Intent intent = getIntent();
        viewType = intent.getIntExtra("viewType", 1);
        fromHome = intent.getBooleanExtra("FromHome", false);
        livePkId = intent.getStringExtra("livePkId");
        from = intent.getStringExtra("from");
        roomIds = intent.getStringExtra("roomIds");
        userProfile = intent.getStringExtra("userProfile");
        // Only viewType 1 is the host; types 2 and 3 both watch. The host's room is named by their
        // own user id.
        isHost = viewType == 1;
        roomId = isHost ? SessionManager.getInstance(this).getCurrentUserID() : intent.getStringExtra("roomId");
        // For a PK link with roomIds "a,b" and no roomId extra, roomId becomes "a"; startPlaying
        // later plays "b" on the second renderer.
        if (viewType == 2 && roomId == null && roomIds != null) {
            roomId = roomIds.split(",")[0];
        }
        init();
    }

    private void init() {
        // The same client can publish or play. The mode is chosen only later, in its init call, so
        // here it just gets the two renderers.
        webRTCClient = new WebRTCClient(this, this);
        webRTCClient.setVideoRenderers(binding.pipViewRenderer, binding.cameraViewRenderer);
        commentAdapter = new CommentAdapter(this, this);
        binding.rvComments.setLayoutManager(new LinearLayoutManager(this));
        binding.rvComments.setAdapter(commentAdapter);
        topGiftersAdapter = new TopGiftersAdapter(listTopGifters, this);
        binding.rvTopGifters.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rvTopGifters.setAdapter(topGiftersAdapter);
        listCounts.add(1);
        listCounts.add(9);
        listCounts.add(99);
        listCounts.add(199);
        listCounts.add(999);
        if (userProfile != null) {
            Glide.with(this).load(userProfile).into(binding.imgProfileOwn);
        }
        binding.tvSendGift.setOnClickListener(new GoLivePreviewClickListener(0, this));
        binding.tvRandom.setOnClickListener(new GoLivePreviewClickListener(1, this));
        binding.llViews.setOnClickListener(new GoLivePreviewSecondClickListener(0, this));
        binding.ivMore.setOnClickListener(new GoLivePreviewSecondClickListener(1, this));
        binding.ivGoLive.setOnClickListener(v -> goLive());
        binding.ivSendIcon.setOnClickListener(v -> sendComment(binding.messageEdit));
        binding.ivSendIconNew.setOnClickListener(v -> sendComment(binding.messageEditNew));
        binding.ivLike.setOnClickListener(v -> likeLive());
        binding.ivSwitchCamera.setOnClickListener(v -> webRTCClient.switchCamera());
        binding.ivMute.setOnClickListener(v -> toggleMute());
        binding.ivCancel.setOnClickListener(v -> onBackPressed());
        // The filter strip toggles between shown and gone; setFilter hides it again after a
        // choice.
        binding.ivFilter.setOnClickListener(v -> binding.rvFilters.setVisibility(binding.rvFilters.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        binding.rvFilters.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rvFilters.setAdapter(new FilterAdapter(this, listFilters));
        binding.ivShare.setOnClickListener(v -> shareLive());
        if (isHost) {
            // Pre-live: the camera preview with its tools and the go-live button.
            binding.clOptions.setVisibility(View.VISIBLE);
            binding.ivGoLive.setVisibility(View.VISIBLE);
            binding.clBottomComment.setVisibility(View.GONE);
            binding.tvSendGift.setVisibility(View.GONE);
        } else {
            // Viewers see the connecting label, the PK panel only for viewType 2, and a gift list
            // fetched now so the gift sheet has items.
            binding.clOptions.setVisibility(View.GONE);
            binding.ivGoLive.setVisibility(View.GONE);
            binding.tvConnecting.setVisibility(View.VISIBLE);
            binding.clViewPk.setVisibility(viewType == 2 ? View.VISIBLE : View.GONE);
            getGiftsDetail();
        }
        // LiveData hands a new observer its latest value, so when the socket is already connected,
        // onSocketConnect runs right away. A host still in preview returns without joining.
        SocketManager.getInstance().onSocketConnect.observe(this, connected -> lambda$init$4(this, connected));
        // Captured before observing so handleSocketEvent can spot the replayed value by reference.
        // When nothing was held it is null, which matches no delivered event, since null events
        // are dropped before handling.
        earlierEvent = SocketManager.getInstance().onMessageObserver.getValue();
        SocketManager.getInstance().onMessageObserver.observe(this, event -> onSocketEvent(this, event));
        // This second source feeds handleSocketEvent only with top-gifter events;
        // onLeaderboardSocketEvent drops the rest.
        SocketManager.getInstance().onInitSocketListener.observe(this, event -> onLeaderboardSocketEvent(this, event));
    }

    // region socket requests
    private void postEvent(String eventName, JSONObject message) {
        // Posting only queues the request on the default EventBus and returns. Any answer arrives
        // later through the observers set in init, so no caller here waits for a reply.
        EventMessage eventMessage = new EventMessage();
        eventMessage.setEventName(eventName);
        eventMessage.setMessageObject(message);
        EventBus.getDefault().post(eventMessage);
    }

    private void joinRoom() {
        // The join flag is 1 for the host and 0 for a viewer; leaveRoom always sends 0.
        postEvent("sio_join_user_room", PickzonAppUtils.INSTANCE.returnJoinRoomGoLive(roomId, isHost ? 1 : 0));
    }

    private void leaveRoom() {
        postEvent("sio_leave_user_room", PickzonAppUtils.INSTANCE.returnJoinRoomGoLive(roomId, 0));
    }

    private void getLiveStatus() {
        // A live without a PK id sends an empty string rather than null.
        postEvent("sio_get_live_status", PickzonAppUtils.INSTANCE.returnLiveStatus(roomId, livePkId == null ? "" : livePkId));
    }

    private void getComments() {
        postEvent("sio_get_comment_message_list", PickzonAppUtils.INSTANCE.returnGetCommentsGoLive(roomId, pageNumber));
    }

    private void getUserInfo() {
        postEvent("sio_get_user_info", PickzonAppUtils.INSTANCE.returnRoomUserInfo(roomId));
    }

    private void getLiveUserCount() {
        postEvent("sio_get_live_join_user_count", PickzonAppUtils.INSTANCE.returnRoomUserInfo(roomId));
    }

    private void getTopGifters() {
        postEvent("sio_top_gifters", PickzonAppUtils.INSTANCE.returntopgift(roomId, 1));
    }

    private void getJoinUsers() {
        postEvent("sio_get_join_user_list", PickzonAppUtils.INSTANCE.returnJoinUserlIst(roomId, "", pageNumberJoinUsers));
    }

    private void likeLive() {
        // The tap animates the button at once; the flying heart appears only when the like event
        // comes back over the socket.
        postEvent("sio_like_live_broadcast", PickzonAppUtils.INSTANCE.returnLiveLikeGoLive(roomId, 1));
        PickzonAppUtils.INSTANCE.likeButtonAnimation(binding.ivLike);
    }

    private void sendComment(EditText editText) {
        // Trimmed text that ends up empty sends nothing. The boxes are cleared later, and only
        // when this user's own comment comes back.
        String comment = editText.getText().toString().trim();
        if (!comment.isEmpty()) {
            postEvent("sio_send_comment_message", PickzonAppUtils.INSTANCE.returnSendMessageGoLive(roomId, comment));
        }
    }

    private void sendGift() {
        if (selectedGiftId != null) {
            // Sends roomId, the gift id and the chosen count, so choosing gift g with count 99
            // sends one request for 99 of g.
            postEvent("sio_send_gift_pk", PickzonAppUtils.INSTANCE.returnSendGiftReq(roomId, selectedGiftId, selectedGiftCount));
        }
    }

    private void kickOut(LiveUserDetail user) {
        postEvent("sio_kick_out", PickzonAppUtils.INSTANCE.returnKickOutReq(roomId, user.getUserId()));
    }

    private void blockUser(LiveUserDetail user) {
        postEvent("sio_block_user", PickzonAppUtils.INSTANCE.returnKickOutReq(roomId, user.getUserId()));
    }

    private void endLive() {
        // Addressed by the current user id, which for a host equals roomId because onCreate sets
        // it that way.
        postEvent("sio_exit_go_live_host_user", PickzonAppUtils.INSTANCE.returnLiveLikeGoLive(SessionManager.getInstance(this).getCurrentUserID(), 2));
    }
    // endregion

    /** The host leaves the preview and goes live: publish the camera and open the room. */
    private void goLive() {
        // If the permission check fails, the host stays on the preview and can tap go-live again;
        // nothing is published or joined.
        if (!checkAndRequestPermisssions(true)) {
            return;
        }
        // Set before any socket call, because onSocketConnect returns early for a host that is not
        // yet live.
        isLive = true;
        binding.ivGoLive.setVisibility(View.GONE);
        binding.clOptions.setVisibility(View.GONE);
        binding.clBottomComment.setVisibility(View.VISIBLE);
        binding.tvConnecting.setVisibility(View.VISIBLE);
        webRTCClient.init(WEBRTC_URL, roomId, WebRTCClient.MODE_PUBLISH, "");
        webRTCClient.startStream();
        // An earlier connect event was turned away while isLive was false, so an already connected
        // socket is joined here. Otherwise the connect observer joins when the connection arrives.
        if (SocketManager.getInstance().isConnected()) {
            onSocketConnect(true);
        }
    }

    private void startPlaying() {
        webRTCClient.init(WEBRTC_URL, roomId, WebRTCClient.MODE_PLAY, "");
        webRTCClient.startStream();
        // A null roomIds yields no hosts, so only the main stream plays.
        String[] hosts = roomIds != null ? roomIds.split(",") : new String[0];
        // The second client is made only once, and only for a PK pair with two ids: roomIds "a,b"
        // plays "b" into the second host's renderer.
        if (viewType == 2 && hosts.length > 1 && opponentClient == null) {
            opponentClient = new WebRTCClient(this, this);
            opponentClient.setVideoRenderers(null, binding.PKhost2cameraViewRenderer);
            opponentClient.init(WEBRTC_URL, hosts[1], WebRTCClient.MODE_PLAY, "");
            opponentClient.startStream();
            handler.post(new GoLivePreviewThirdRunnable(4, this));
        }
    }

    void onSocketConnect(boolean connected) {
        // Both the delivered flag and the manager's current state must say connected, so a true
        // value delivered after a drop does nothing.
        if (!connected || !SocketManager.getInstance().isConnected()) {
            return;
        }
        if (isHost && !isLive) {
            return;
        }
        // Each connect posts the join and all the initial requests again. The replies update the
        // comments, viewer count, host info and top gifters.
        joinRoom();
        getLiveStatus();
        getComments();
        getUserInfo();
        getLiveUserCount();
        getTopGifters();
        // Playback starts only for a viewer and only when the client is not already streaming, so
        // a reconnect does not start a second play.
        if (!isHost && !webRTCClient.isStreaming()) {
            startPlaying();
        }
    }

    private void toggleMute() {
        audioMuted = !audioMuted;
        webRTCClient.setAudioEnabled(!audioMuted);
        // The mute icon is dimmed to half opacity while the microphone is off.
        binding.ivMute.setAlpha(audioMuted ? 0.5f : 1f);
    }

    private void shareLive() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // A PK link joins both host ids and the PK id with underscores, so roomIds "a,b" with PK
        // id "p" ends in "a_b_p". Any other live ends in roomId.
        String link = viewType == 2 && roomIds != null
                ? "https://www.socialapp.example/pkgolive/" + roomIds.replace(",", "_") + "_" + livePkId
                : "https://www.social.example/golive/" + roomId;
        share.putExtra(Intent.EXTRA_TEXT, link);
        startActivity(Intent.createChooser(share, "Share"));
    }

    private void getGiftsDetail() {
        // Runs asynchronously. A reply with status 1 and a payload replaces listGifts in place,
        // while a failed or empty reply keeps whatever the list already held.
        ApiClient.getClient().create(ApiService.class).getCoinsList(1).enqueue(new Callback<CoinsDataList>() {
            @Override
            public void onResponse(Call<CoinsDataList> call, Response<CoinsDataList> response) {
                CoinsDataList body = response.body();
                if (body != null && body.getStatus() == 1 && body.getPayload() != null) {
                    listGifts.clear();
                    listGifts.addAll(body.getPayload());
                }
            }

            @Override
            public void onFailure(Call<CoinsDataList> call, Throwable t) {
                AppLogger.e("golive", "gift list: " + t.getMessage());
            }
        });
    }

    public void setFilter(int position, FilterModel filterModel, View view) {
        binding.rvFilters.setVisibility(View.GONE);
        AppLogger.d("golive", "filter " + position + " " + filterModel.getName());
    }

    /** A viewer tapped in the viewers sheet: the actions on that user. */
    public void getUserDetail(String userId, LiveUserDetail item) {
        selectedUser = item;
        showBlockSheet();
    }

    public void openKeyboard() {
        // Focuses the top comment box before asking for the soft keyboard. Without an input
        // service, the keyboard request is skipped.
        binding.messageEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(binding.messageEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Whether the live window has focus (the keyboard popup asks). */
    public boolean getWindowBehavious() {
        return hasWindowFocus();
    }

    public void callImageShow() {
        // Hides the network image three seconds after the call.
        handler.postDelayed(() -> binding.imageNetwork.setVisibility(View.GONE), 3000);
    }

    // region socket replies
    private void handleSocketEvent(EventData event) {
        String name = event.getEventName();
        Object[] args = event.getObjectsArray();
        // Events without a name or arguments are ignored. Only the first argument is read, as JSON
        // text.
        if (name == null || args == null || args.length == 0) {
            return;
        }
        try {
            JSONObject response = new JSONObject(args[0].toString());
            Gson gson = new Gson();
            switch (name) {
                case "sio_get_comment_message_list": {
                    GetCommentsGoLive model = gson.fromJson(response.toString(), GetCommentsGoLive.class);
                    if (model != null && model.getStatus() == 1) {
                        commentAdapter.addListData(model.getPayload(), binding.rvComments, 1, true);
                    }
                    break;
                }
                case "sio_send_comment_message": {
                    SendCommentResponse model = gson.fromJson(response.toString(), SendCommentResponse.class);
                    if (model != null && model.getStatus() == 1) {
                        commentAdapter.addComment(model.getPayload(), binding.rvComments, true, false);
                        // The room's other comments and joins come as this event too: only one's own clears the boxes.
                        if (SessionManager.getInstance(this).getCurrentUserID().equals(model.getPayload().getUserId())) {
                            binding.messageEdit.setText("");
                            binding.messageEditNew.setText("");
                        }
                        handler.post(new GoLivePreviewRunnable(2, this));
                    } else if (model != null) {
                        Toast.makeText(this, model.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case "sio_get_join_user_list": {
                    GetCommentsGoLive model = gson.fromJson(response.toString(), GetCommentsGoLive.class);
                    if (model != null && model.getStatus() == 1) {
                        // A reply that arrives while the page is 1 replaces the list, so reopening
                        // the sheet does not repeat viewers.
                        if (pageNumberJoinUsers == 1) {
                            listJoinUsers.clear();
                        }
                        listJoinUsers.addAll(model.getPayload());
                        // The adapter is null while the viewers sheet is closed; the list still
                        // fills for the next time the sheet opens.
                        if (seenUsersAdapter != null) {
                            seenUsersAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                }
                case "sio_get_live_join_user_count": {
                    GetLiveUserCountResponse model = gson.fromJson(response.toString(), GetLiveUserCountResponse.class);
                    if (model != null && model.getStatus() == 1) {
                        binding.tvViews.setText(String.valueOf(model.getPayload().getLiveJoinUserCount()));
                    }
                    break;
                }
                case "sio_get_user_info": {
                    GetUserDataResponse model = gson.fromJson(response.toString(), GetUserDataResponse.class);
                    if (model != null && model.getStatus() == 1) {
                        binding.tvName.setText(model.getPayload().getName());
                        // Host info fills the name, the gifted coin total and the profile picture,
                        // replacing the picture loaded from the userProfile extra.
                        binding.tvCoinCount.setText(String.valueOf(model.getPayload().getGiftedCoins()));
                        Glide.with(this).load(model.getPayload().getProfilePic()).into(binding.imgProfileOwn);
                    }
                    break;
                }
                case "sio_top_gifters": {
                    GetCommentsGoLive model = gson.fromJson(response.toString(), GetCommentsGoLive.class);
                    if (model != null && model.getStatus() == 1) {
                        // Top gifters are replaced wholesale on every reply.
                        listTopGifters.clear();
                        listTopGifters.addAll(model.getPayload());
                        topGiftersAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                case "sio_like_live_broadcast":
                    PickzonAppUtils.INSTANCE.flyEmoji(R.drawable.ic_heart_icon_new, binding.clFlyContainer, this);
                    break;
                case "sio_send_gift_pk": {
                    SendGiftModel model = gson.fromJson(response.toString(), SendGiftModel.class);
                    // A successful gift shows the new gifted coin total and asks for top gifters
                    // again, whose reply redraws the gifter strip.
                    if (model != null && model.getStatus() == 1) {
                        binding.tvCoinCount.setText(String.valueOf(model.getPayload().getGiftedCoins()));
                        getTopGifters();
                    } else if (model != null) {
                        Toast.makeText(this, model.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case "sio_get_live_status":
                    // The status carries no room id: an earlier live's, handed over first, doesn't count.
                    if (event != earlierEvent) {
                        handleLiveResponse(this, response.toString());
                    }
                    break;
                case "sio_kick_out":
                case "sio_block_user":
                    // A viewer receiving either event closes the live at once; the host stays.
                    if (!isHost) {
                        finishLive();
                    }
                    break;
                case "sio_exit_go_live_host_user":
                    // The observer is handed the last event of any earlier live too: only this room's end counts.
                    if (!isHost && response.optJSONObject("payload") != null && roomId.equals(response.optJSONObject("payload").optString("roomId"))) {
                        Toast.makeText(this, "Live ended", Toast.LENGTH_SHORT).show();
                        finishLive();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AppLogger.e("golive", "socket reply " + name + ": " + e.getMessage());
        }
    }

    public static void handleLiveResponse(GoLivePreviewActivity activity, String response) {
        LiveStatusModel model = new Gson().fromJson(response, LiveStatusModel.class);
        // Only a viewer is sent away, and only by a status-1 reply whose payload reports isLive 0.
        // The host, and any other status, leave the screen open.
        if (model != null && model.getStatus() == 1 && model.getPayload() != null
                && model.getPayload().isLive() == 0 && !activity.isHost) {
            Toast.makeText(activity, "Live ended", Toast.LENGTH_SHORT).show();
            activity.finishLive();
        }
    }

    public static void onSocketEvent(GoLivePreviewActivity activity, EventData event) {
        // LiveData can hold null; null events are dropped here before handling.
        if (event != null) {
            activity.handleSocketEvent(event);
        }
    }

    public static void onLeaderboardSocketEvent(GoLivePreviewActivity activity, EventData event) {
        // The name match ignores case, so any casing of the top-gifter event is handled.
        if (event != null && "sio_top_gifters".equalsIgnoreCase(event.getEventName())) {
            activity.handleSocketEvent(event);
        }
    }

    public static void lambda$init$4(GoLivePreviewActivity activity, Boolean connected) {
        // A null connection value is ignored rather than treated as a disconnect.
        if (connected != null) {
            activity.onSocketConnect(connected);
        }
    }
    // endregion

    // region listeners of the adapters and of the stream
    @Override
    public void onClickComment(LiveUserDetail comment) {
        // Prefills a mention, so a commenter with id "sam" puts "@sam " in the box, and then the
        // keyboard opens.
        binding.messageEdit.setText("@" + comment.getPickzonId() + " ");
        openKeyboard();
    }

    @Override
    public void onClickProfile(LiveUserDetail comment) {
        selectedUser = comment;
        showBlockSheet();
    }

    @Override
    public void onGiftClick(CoinsDataPayload coinData) {
        // Each tap replaces the chosen gift; sendGift reads it when Send is pressed.
        selectedGiftId = coinData.getId();
    }

    @Override
    public void onCountClick(int count) {
        selectedGiftCount = count;
    }

    @Override
    public void onFriendClick(int position) {
        AppLogger.d("golive", "friend " + position);
    }

    @Override
    public void onPublishStarted(String streamId) {
        handler.post(new GoLivePreviewThirdRunnable(2, this));
    }

    @Override
    public void onPublishFinished(String streamId) {
        AppLogger.d("golive", "publish finished " + streamId);
    }

    @Override
    public void onPlayStarted(String streamId) {
        handler.post(new GoLivePreviewFirstRunnable(1, this));
    }

    @Override
    public void onPlayFinished(String streamId) {
        AppLogger.d("golive", "play finished " + streamId);
    }

    @Override
    public void onDisconnected(String streamId) {
        // A dropped stream brings back the connecting label.
        binding.tvConnecting.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String description, String streamId) {
        AppLogger.e("golive", "stream " + streamId + ": " + description);
    }
    // endregion

    // region sheets and dialogs
    private void showGiftSheet() {
        // A fresh sheet is built on every open, with new adapters over the shared gift and count
        // lists.
        giftBottomSheet = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_gifts_golive, null);
        RecyclerView rvGiftList = view.findViewById(R.id.rvGiftList);
        rvGiftList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvGiftList.setAdapter(new GiftAdapter(this, this, listGifts));
        RecyclerView rvGiftNumbers = view.findViewById(R.id.rvGiftNumbers);
        rvGiftNumbers.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvGiftNumbers.setAdapter(new GiftCountAdapter(this, this, listCounts));
        // The new sheet shows no gift chosen and the count 1.
        selectedGiftId = null;
        selectedGiftCount = 1;
        // removeObservers(this) drops only the observers this activity registered on the old
        // LiveData, so coin updates stop reaching the previous sheet's text view.
        if (userCoins != null) {
            userCoins.removeObservers(this);
        }
        userCoins = new ViewModelProvider(this).get(SocialFeedRepository.class).getusercoin();
        userCoins.observe(this, new CoinCountObserver(view.findViewById(R.id.tvCoins), this));
        // Send posts the gift and closes the sheet; the sheet's dismiss listener then clears
        // giftBottomSheet.
        view.findViewById(R.id.tvSend).setOnClickListener(v -> {
            sendGift();
            giftBottomSheet.dismiss();
        });
        giftBottomSheet.setContentView(view);
        giftBottomSheet.setOnDismissListener(d -> invokeBottomSheetDismiss(this, d));
        handler.post(new GoLivePreviewRunnable(0, this));
    }

    private void showUsersSheet() {
        usersBottomSheet = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_get_live_users, null);
        RecyclerView rvUsers = view.findViewById(R.id.rvGiftUsers);
        rvUsers.setLayoutManager(new LinearLayoutManager(this));
        // Each opening makes a new adapter over the shared listJoinUsers, so viewers already held
        // show at once.
        seenUsersAdapter = new SeenUsersAdapter(listJoinUsers);
        rvUsers.setAdapter(seenUsersAdapter);
        usersBottomSheet.setContentView(view);
        usersBottomSheet.setOnDismissListener(d -> relayUserBottomSheet(this, d));
        usersBottomSheet.show();
        // The page is reset after the sheet is shown, so the first reply replaces the list rather
        // than adding to it.
        pageNumberJoinUsers = 1;
        getJoinUsers();
    }

    private void showBlockSheet() {
        // Without a chosen user there is nothing to act on, so no sheet opens.
        if (selectedUser == null) {
            return;
        }
        blockBottomSheet = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_block_user, null);
        // Only the host can remove someone from the room.
        view.findViewById(R.id.clKickOut).setVisibility(isHost ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.clKickOut).setOnClickListener(v -> {
            kickOut(selectedUser);
            blockBottomSheet.dismiss();
        });
        view.findViewById(R.id.clBlockUser).setOnClickListener(v -> relayBlockUserSheet(this, v));
        view.findViewById(R.id.clReport).setOnClickListener(v -> showReportDialog());
        view.findViewById(R.id.clShare).setOnClickListener(v -> shareLive());
        blockBottomSheet.setContentView(view);
        blockBottomSheet.show();
    }

    private void showReportDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_report_go_live);
        EditText etReason = dialog.findViewById(R.id.etReason);
        dialog.findViewById(R.id.submitTextView).setOnClickListener(v -> relayReportSubmit(etReason, this, dialog, v));
        dialog.findViewById(R.id.cancelTextView).setOnClickListener(v -> onDialogClick(dialog, v));
        dialog.show();
    }

    public static void onDialogClick(Dialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static void relayReportSubmit(EditText etReason, GoLivePreviewActivity activity, Dialog dialog, View view) {
        String reason = etReason.getText().toString().trim();
        // An empty reason keeps the dialog open with a prompt, and nothing is posted.
        if (reason.isEmpty()) {
            Toast.makeText(activity, "Please enter a reason", Toast.LENGTH_SHORT).show();
            return;
        }
        // The report carries roomId and whether the reporter is the host, as 1 or 0. Both the
        // dialog and the user sheet close afterwards.
        activity.postEvent("sio_report_live_pk", PickzonAppUtils.INSTANCE.returnReportLivePk(activity.roomId, activity.isHost ? 1 : 0, reason));
        dialog.dismiss();
        if (activity.blockBottomSheet != null) {
            activity.blockBottomSheet.dismiss();
        }
    }

    public static void relayBottomDialog(GoLivePreviewActivity activity, View view) {
        activity.showGiftSheet();
    }

    public static void relayRandomSearch(GoLivePreviewActivity activity, View view) {
        // The random-search panel shows before the request goes out.
        activity.binding.clRandomSearch.setVisibility(View.VISIBLE);
        activity.postEvent("sio_play_random_pk", PickzonAppUtils.INSTANCE.returnRandomPkReq(5, 1));
    }

    public static void invokeBottomSheetDialog(GoLivePreviewActivity activity, View view) {
        activity.showUsersSheet();
    }

    public static void relayBlockUserView(GoLivePreviewActivity activity, View view) {
        activity.showBlockSheet();
    }

    public static void relayBlockUserSheet(GoLivePreviewActivity activity, View view) {
        // Block posts only when a user is chosen, but the sheet closes either way.
        if (activity.selectedUser != null) {
            activity.blockUser(activity.selectedUser);
        }
        if (activity.blockBottomSheet != null) {
            activity.blockBottomSheet.dismiss();
        }
    }

    public static void relayBlockUserFromCommentAlt(GoLivePreviewActivity activity, LiveUserDetail item, View view) {
        // Sets the target first, since relayBlockUserSheet blocks whoever selectedUser holds.
        activity.selectedUser = item;
        relayBlockUserSheet(activity, view);
    }

    public static void relayUserDetailFromComment(GoLivePreviewActivity activity, LiveUserDetail item, View view) {
        activity.onClickProfile(item);
    }

    public static void relayUserDetailSheet(GoLivePreviewActivity activity, LiveUserDetail item, View view) {
        activity.onClickProfile(item);
    }

    public static void invokeBottomSheetUserDetailWithComment(GoLivePreviewActivity activity, LiveUserDetail item, View view) {
        activity.onClickComment(item);
    }

    public static void invokeBottomSheetUserDetail(GoLivePreviewActivity activity, View view) {
        activity.showBlockSheet();
    }

    public static void invokeBottomSheetDismiss(GoLivePreviewActivity activity, DialogInterface dialog) {
        // Clearing the field lets relayBottomSheetDialogShow skip a sheet that was already
        // dismissed.
        activity.giftBottomSheet = null;
    }

    public static void relayUserBottomSheet(GoLivePreviewActivity activity, DialogInterface dialog) {
        // With the adapter cleared, later viewer-list replies only fill the list and refresh
        // nothing.
        activity.usersBottomSheet = null;
        activity.seenUsersAdapter = null;
    }

    public static void relayBottomSheetDialogShow(GoLivePreviewActivity activity) {
        // A dismissed or never-built sheet is null and skipped, and nothing is shown once the
        // activity is finishing.
        if (activity.giftBottomSheet != null && !activity.isFinishing()) {
            activity.giftBottomSheet.show();
        }
    }
    // endregion

    // region layout steps run through the runnables
    public static void handleKeyboardHeightChanged(GoLivePreviewActivity activity, int height, boolean isOpen, boolean appeared, PopupWindow popup, View all) {
        // The comment bar is lifted by the keyboard height while the keyboard is open (say 800 px)
        // and dropped back to 0 when it closes.
        relayBottomPadding(isOpen ? height : 0, activity);
    }

    public static void relayBottomPadding(int bottom, GoLivePreviewActivity activity) {
        activity.binding.clBottomComment.setPadding(0, 0, 0, bottom);
    }

    public static void relayBottomPaddingZero(GoLivePreviewActivity activity) {
        relayBottomPadding(0, activity);
    }

    public static void relayScrollComments(GoLivePreviewActivity activity) {
        // Scrolls to the newest comment at the bottom. An empty list is left alone, since position
        // -1 would be out of range.
        int count = activity.commentAdapter.getItemCount();
        if (count > 0) {
            activity.binding.rvComments.scrollToPosition(count - 1);
        }
    }

    public static void relayPlayStarted(GoLivePreviewActivity activity) {
        activity.binding.tvConnecting.setVisibility(View.GONE);
    }

    public static void invokePlayStarted(GoLivePreviewActivity activity) {
        // Unlike relayPlayStarted, this also brings up the comment bar.
        activity.binding.tvConnecting.setVisibility(View.GONE);
        activity.binding.clBottomComment.setVisibility(View.VISIBLE);
    }

    public static void invokeRestartStream(GoLivePreviewActivity activity) {
        // Restarting stops the stream first only when one is running, then starts it again on the
        // same client and mode.
        if (activity.webRTCClient.isStreaming()) {
            activity.webRTCClient.stopStream();
        }
        activity.webRTCClient.startStream();
    }

    /**
     * A connection restarts the stream and reruns the joins; a loss only shows the connecting
     * label.
     */
    public static void relayReinit(GoLivePreviewActivity activity, boolean connected) {
        if (connected) {
            invokeRestartStream(activity);
            activity.onSocketConnect(true);
        } else {
            activity.binding.tvConnecting.setVisibility(View.VISIBLE);
        }
    }

    public static void invokeLiveSetUp(GoLivePreviewActivity activity) {
        activity.binding.clViewPk.setVisibility(activity.viewType == 2 ? View.VISIBLE : View.GONE);
    }

    public static void relayLiveStreamInit(GoLivePreviewActivity activity) {
        activity.startPlaying();
    }

    public static void relayBoxingGif(GoLivePreviewActivity activity) {
        // Swaps the boxing animation for the PK logo.
        activity.binding.startPkBoxing.setVisibility(View.GONE);
        activity.binding.ivPKLogo.setVisibility(View.VISIBLE);
    }

    public static void relayAfterPkAttach(GoLivePreviewActivity activity) {
        activity.binding.startPkBoxing.setVisibility(View.VISIBLE);
        activity.handler.postDelayed(new GoLivePreviewSecondRunnable(1, activity), 4310);
    }

    public static void relayWinnerImageLoad(GoLivePreviewActivity activity) {
        activity.binding.gifWinner1.setVisibility(View.VISIBLE);
        activity.handler.postDelayed(new GoLivePreviewFirstRunnable(0, activity), 3000);
    }

    public static void relayWinnerImageNested(GoLivePreviewActivity activity) {
        activity.binding.gifWinner1.setVisibility(View.GONE);
        activity.binding.gifWinner2.setVisibility(View.GONE);
    }

    public static void relaySvgaLoad(GoLivePreviewActivity activity) {
        activity.binding.animationView.setVisibility(View.VISIBLE);
    }

    public static void relayPkLiveStream(GoLivePreviewActivity activity) {
        invokePkLiveStream(activity);
    }

    public static void invokePkLiveStream(GoLivePreviewActivity activity) {
        activity.binding.clViewPk.setVisibility(View.VISIBLE);
        activity.binding.clHost2.setVisibility(View.VISIBLE);
    }

    public static void relayPkAudienceData(GoLivePreviewActivity activity) {
        // PK info is asked for only when a PK id came with the intent.
        if (activity.livePkId != null) {
            activity.postEvent("sio_get_live_pk_info", PickzonAppUtils.INSTANCE.returnPkInfo(activity.livePkId));
        }
    }

    public static void relayAudiencePkStream(GoLivePreviewActivity activity) {
        relayPkAudienceData(activity);
        invokePkLiveStream(activity);
    }

    public static void invokeBackFromPk(GoLivePreviewActivity activity) {
        activity.binding.clViewPk.setVisibility(View.GONE);
        activity.binding.clHost2.setVisibility(View.GONE);
        activity.binding.ivPKLogo.setVisibility(View.GONE);
    }

    public static void invokePictureInPictureModeChanged(GoLivePreviewActivity activity) {
        activity.binding.clBottom.setVisibility(View.GONE);
        activity.binding.clHeader.setVisibility(View.GONE);
    }

    public static void relayPictureInPictureExit(GoLivePreviewActivity activity) {
        activity.handler.postDelayed(new GoLivePreviewThirdRunnable(0, activity), 300);
    }

    public static void relayPipExitDelayed(GoLivePreviewActivity activity) {
        relayPipExitFinished(activity);
    }

    public static void relayPipExitFinished(GoLivePreviewActivity activity) {
        activity.binding.clBottom.setVisibility(View.VISIBLE);
        activity.binding.clHeader.setVisibility(View.VISIBLE);
    }
    // endregion

    private void finishLive() {
        // Each client is stopped only if it is still streaming, then the activity finishes;
        // onDestroy repeats the same isStreaming checks.
        if (webRTCClient.isStreaming()) {
            webRTCClient.stopStream();
        }
        if (opponentClient != null && opponentClient.isStreaming()) {
            opponentClient.stopStream();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (webRTCClient != null && webRTCClient.isStreaming()) {
            webRTCClient.stopStream();
        }
        if (opponentClient != null && opponentClient.isStreaming()) {
            opponentClient.stopStream();
        }
        // The streams are stopped before super.onDestroy, so closing the screen by any path ends
        // publishing and playback.
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A live host sends end-live, a viewer leaves the room, and a host still in preview sends
        // nothing. Every path then stops the streams and finishes.
        if (isHost && isLive) {
            endLive();
        } else if (!isHost) {
            leaveRoom();
        }
        finishLive();
    }
}
