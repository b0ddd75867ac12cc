/*
 * Holds typed references to the views of the activity_go_live_preview layout so callers can reach
 * them without findViewById. The static inflate and bind factories hand the layout id to
 * ViewDataBinding, which inflates or tags the views and returns a binding cast to this type. That
 * binding is a concrete subclass, and its constructor passes each view into this class's
 * constructor, which stores it in a final field of the same name. After construction the fields
 * never change, so callers hold them for as long as the binding lives. The class runs no binding
 * logic of its own.
 */
package app.golive.binding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.hearlike.SmallBangView;
import com.opensource.svgaplayer.SVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.webrtc.SurfaceViewRenderer;

import pl.droidsonroids.gif.GifImageView;

/**
 * Abstract, so instances come only from a subclass constructor or from the factories below. The
 * fields mix stock Android widgets with third-party types: WebRTC renderers, Lottie, SVGA, GIF and
 * circular image views. The class only stores them; it never starts, stops or configures any of
 * them.
 */
public abstract class GoLivePreviewBinding extends ViewDataBinding {

    /**
     * Like every field below, NonNull is only a hint to tools: the constructor assigns the
     * argument with no null check.
     */
    @NonNull
    public final TextView LiketextView;

    /**
     * This is one of four WebRTC SurfaceViewRenderer fields, with PKhost2cameraViewRenderer,
     * cameraViewRenderer and pipViewRenderer. The binding never calls init or release on them, so
     * whoever draws video into them owns that lifecycle.
     */
    @NonNull
    public final SurfaceViewRenderer PKcameraViewRenderer;

    @NonNull
    public final SurfaceViewRenderer PKhost2cameraViewRenderer;

    @NonNull
    public final ImageView Pkhost1Image;

    @NonNull
    public final ImageView Pkhost2Image;

    /**
     * This is an SVGAImageView from the svgaplayer library. Nothing here loads or starts an
     * animation.
     */
    @NonNull
    public final SVGAImageView animationView;

    @NonNull
    public final LinearLayout bottonSendBtn;

    /**
     * Typed as plain View, like cameraDividerHorizontal and viewBgProgress, so only View methods
     * are available without a cast.
     */
    @NonNull
    public final View cameraDivider;

    @NonNull
    public final View cameraDividerHorizontal;

    @NonNull
    public final SurfaceViewRenderer cameraViewRenderer;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ConstraintLayout clBottomComment;

    @NonNull
    public final ConstraintLayout clComment;

    @NonNull
    public final ConstraintLayout clFlyContainer;

    @NonNull
    public final ConstraintLayout clHeader;

    @NonNull
    public final ConstraintLayout clHost1;

    @NonNull
    public final ConstraintLayout clHost2;

    @NonNull
    public final ConstraintLayout clLeader;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final ConstraintLayout clOptions;

    /**
     * It shares the cl prefix of the ConstraintLayout fields, but it is a LinearLayout. A cast to
     * ConstraintLayout would throw ClassCastException, and ConstraintLayout params set on its
     * children would not apply.
     */
    @NonNull
    public final LinearLayout clOptionsPk;

    @NonNull
    public final ConstraintLayout clProfileDetail;

    @NonNull
    public final ConstraintLayout clProfileDetailHost2;

    @NonNull
    public final ConstraintLayout clRandomSearch;

    @NonNull
    public final ConstraintLayout clTimer;

    @NonNull
    public final ConstraintLayout clVideo1;

    @NonNull
    public final ConstraintLayout clVideo2;

    @NonNull
    public final ConstraintLayout clViewPk;

    /**
     * This ProgressBar's range and progress are set entirely by the caller; the binding leaves
     * them as the layout defines them.
     */
    @NonNull
    public final ProgressBar coinProgressbar;

    @NonNull
    public final LinearLayout coinll1;

    @NonNull
    public final LinearLayout coinll2;

    /**
     * Despite the name, this is a Lottie animation view, so it plays compositions through
     * LottieAnimationView methods rather than just showing a bitmap.
     */
    @NonNull
    public final LottieAnimationView firstTimeImage;

    /**
     * This is one of five GifImageView fields, with the winner fields and startPkBoxing. These
     * come from the android-gif-drawable library, whose drawables should be recycled by the caller
     * when no longer shown.
     */
    @NonNull
    public final GifImageView gifLineColors;

    @NonNull
    public final GifImageView gifWinner1;

    @NonNull
    public final GifImageView gifWinner2;

    @NonNull
    public final GifImageView gifWinnerExit;

    @NonNull
    public final ImageView imageNetwork;

    /**
     * CircleImageView from the hdodenhof library crops its image to a circle. That library does
     * not support every ImageView scale type, so scaleType changes need care.
     */
    @NonNull
    public final CircleImageView imgProfileOwn;

    @NonNull
    public final CircleImageView imgView;

    /**
     * AppCompatImageView supports tinting through AppCompat on older platform versions. The many
     * iv fields of this type differ only by the view id they were bound from.
     */
    @NonNull
    public final AppCompatImageView ivArrowDown;

    @NonNull
    public final AppCompatImageView ivCancel;

    @NonNull
    public final AppCompatImageView ivCancelDialog;

    @NonNull
    public final CircleImageView ivCoin;

    @NonNull
    public final CircleImageView ivCoinHost1;

    @NonNull
    public final CircleImageView ivCoinHost2;

    @NonNull
    public final AppCompatImageView ivEdit;

    @NonNull
    public final AppCompatImageView ivFilter;

    @NonNull
    public final AppCompatImageView ivFilterPk;

    @NonNull
    public final AppCompatImageView ivFlash;

    @NonNull
    public final AppCompatImageView ivFlashPk;

    @NonNull
    public final CircleImageView ivFollow;

    @NonNull
    public final CircleImageView ivFollowHost1;

    @NonNull
    public final CircleImageView ivFollowHost2;

    @NonNull
    public final AppCompatImageView ivFriendReq;

    @NonNull
    public final AppCompatImageView ivGoLive;

    /**
     * Unlike most iv fields, this one is typed SmallBangView, so callers use that class's own API
     * and not ImageView methods.
     */
    @NonNull
    public final SmallBangView ivLike;

    @NonNull
    public final AppCompatImageView ivMore;

    @NonNull
    public final AppCompatImageView ivMute;

    @NonNull
    public final AppCompatImageView ivMuteAudio;

    @NonNull
    public final AppCompatImageView ivMuteAudioHost1;

    @NonNull
    public final AppCompatImageView ivMuteAudioHost2;

    @NonNull
    public final ImageView ivPKLogo;

    @NonNull
    public final ImageView ivPKLogoTimer;

    @NonNull
    public final AppCompatImageView ivPickzon;

    @NonNull
    public final AppCompatImageView ivPk;

    @NonNull
    public final CircleImageView ivProfileHost1;

    @NonNull
    public final CircleImageView ivProfileHost2;

    @NonNull
    public final CircleImageView ivRedDotHost1;

    @NonNull
    public final CircleImageView ivRedDotHost2;

    @NonNull
    public final AppCompatImageView ivSendIcon;

    @NonNull
    public final AppCompatImageView ivSendIconNew;

    @NonNull
    public final AppCompatImageView ivShare;

    @NonNull
    public final AppCompatImageView ivSwitchCamera;

    @NonNull
    public final AppCompatImageView ivSwitchCameraPk;

    @NonNull
    public final ImageView likeImageViewId;

    /**
     * The ll prefix does not match the type here: this is a RelativeLayout, while llViews below is
     * a LinearLayout.
     */
    @NonNull
    public final RelativeLayout llRoot;

    @NonNull
    public final LinearLayout llViews;

    /**
     * There are two separate EditText fields, messageEdit and messageEditNew. Text typed into one
     * is not mirrored into the other by anything in this class.
     */
    @NonNull
    public final EditText messageEdit;

    @NonNull
    public final EditText messageEditNew;

    @NonNull
    public final SurfaceViewRenderer pipViewRenderer;

    /**
     * The binding adds no children to this FrameLayout; any views it hosts are attached by the
     * caller.
     */
    @NonNull
    public final FrameLayout publisherContainer;

    @NonNull
    public final RelativeLayout relHost1Image;

    @NonNull
    public final RelativeLayout relHost2Image;

    @NonNull
    public final RelativeLayout relSendMessage;

    @NonNull
    public final RelativeLayout relativeRvComments;

    /**
     * This is the first of five RecyclerView fields. The binding sets no adapter or layout manager
     * on any of them, and a RecyclerView shows nothing until both are set.
     */
    @NonNull
    public final RecyclerView rvComments;

    @NonNull
    public final RecyclerView rvFilters;

    @NonNull
    public final RecyclerView rvFriendsList;

    @NonNull
    public final RecyclerView rvRequests;

    @NonNull
    public final RecyclerView rvTopGifters;

    @NonNull
    public final RelativeLayout sendMessageLayout;

    @NonNull
    public final GifImageView startPkBoxing;

    /**
     * A GLSurfaceView needs setRenderer before it is attached to a window, and onPause/onResume
     * forwarded from the host. The binding does neither.
     */
    @NonNull
    public final GLSurfaceView surfaceView;

    /**
     * These TextView fields start with the layout's text. Counts, names and the timer must be
     * written by the caller on the main thread.
     */
    @NonNull
    public final TextView tvCoinCount;

    @NonNull
    public final TextView tvCoinCountHost1;

    @NonNull
    public final TextView tvCoinCountHost2;

    @NonNull
    public final TextView tvCoinUser1;

    @NonNull
    public final TextView tvCoinUser2;

    @NonNull
    public final TextView tvConnecting;

    @NonNull
    public final TextView tvConnectingHost1;

    @NonNull
    public final TextView tvConnectingHost2;

    @NonNull
    public final TextView tvFriendReqCount;

    @NonNull
    public final TextView tvFriends;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNameHost1;

    @NonNull
    public final TextView tvNameHost2;

    @NonNull
    public final TextView tvRandom;

    @NonNull
    public final TextView tvSendGift;

    @NonNull
    public final TextView tvSendGiftNew;

    @NonNull
    public final TextView tvTimer;

    @NonNull
    public final TextView tvViews;

    /**
     * This is a CircleImageView; the field name is used exactly as the layout id spells it.
     */
    @NonNull
    public final CircleImageView verfiybadge;

    @NonNull
    public final View viewBgProgress;

    /**
     * The parameters must arrive in exactly this order from the subclass. Many share a type, such
     * as the ConstraintLayout or TextView runs. Swapping two of the same type still compiles but
     * silently wires each field to the other's view.
     */
    public GoLivePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView LiketextView, SurfaceViewRenderer PKcameraViewRenderer, SurfaceViewRenderer PKhost2cameraViewRenderer, ImageView Pkhost1Image, ImageView Pkhost2Image, SVGAImageView animationView, LinearLayout bottonSendBtn, View cameraDivider, View cameraDividerHorizontal, SurfaceViewRenderer cameraViewRenderer, ConstraintLayout clBottom, ConstraintLayout clBottomComment, ConstraintLayout clComment, ConstraintLayout clFlyContainer, ConstraintLayout clHeader, ConstraintLayout clHost1, ConstraintLayout clHost2, ConstraintLayout clLeader, ConstraintLayout clMain, ConstraintLayout clOptions, LinearLayout clOptionsPk, ConstraintLayout clProfileDetail, ConstraintLayout clProfileDetailHost2, ConstraintLayout clRandomSearch, ConstraintLayout clTimer, ConstraintLayout clVideo1, ConstraintLayout clVideo2, ConstraintLayout clViewPk, ProgressBar coinProgressbar, LinearLayout coinll1, LinearLayout coinll2, LottieAnimationView firstTimeImage, GifImageView gifLineColors, GifImageView gifWinner1, GifImageView gifWinner2, GifImageView gifWinnerExit, ImageView imageNetwork, CircleImageView imgProfileOwn, CircleImageView imgView, AppCompatImageView ivArrowDown, AppCompatImageView ivCancel, AppCompatImageView ivCancelDialog, CircleImageView ivCoin, CircleImageView ivCoinHost1, CircleImageView ivCoinHost2, AppCompatImageView ivEdit, AppCompatImageView ivFilter, AppCompatImageView ivFilterPk, AppCompatImageView ivFlash, AppCompatImageView ivFlashPk, CircleImageView ivFollow, CircleImageView ivFollowHost1, CircleImageView ivFollowHost2, AppCompatImageView ivFriendReq, AppCompatImageView ivGoLive, SmallBangView ivLike, AppCompatImageView ivMore, AppCompatImageView ivMute, AppCompatImageView ivMuteAudio, AppCompatImageView ivMuteAudioHost1, AppCompatImageView ivMuteAudioHost2, ImageView ivPKLogo, ImageView ivPKLogoTimer, AppCompatImageView ivPickzon, AppCompatImageView ivPk, CircleImageView ivProfileHost1, CircleImageView ivProfileHost2, CircleImageView ivRedDotHost1, CircleImageView ivRedDotHost2, AppCompatImageView ivSendIcon, AppCompatImageView ivSendIconNew, AppCompatImageView ivShare, AppCompatImageView ivSwitchCamera, AppCompatImageView ivSwitchCameraPk, ImageView likeImageViewId, RelativeLayout llRoot, LinearLayout llViews, EditText messageEdit, EditText messageEditNew, SurfaceViewRenderer pipViewRenderer, FrameLayout publisherContainer, RelativeLayout relHost1Image, RelativeLayout relHost2Image, RelativeLayout relSendMessage, RelativeLayout relativeRvComments, RecyclerView rvComments, RecyclerView rvFilters, RecyclerView rvFriendsList, RecyclerView rvRequests, RecyclerView rvTopGifters, RelativeLayout sendMessageLayout, GifImageView startPkBoxing, GLSurfaceView surfaceView, TextView tvCoinCount, TextView tvCoinCountHost1, TextView tvCoinCountHost2, TextView tvCoinUser1, TextView tvCoinUser2, TextView tvConnecting, TextView tvConnectingHost1, TextView tvConnectingHost2, TextView tvFriendReqCount, TextView tvFriends, TextView tvName, TextView tvNameHost1, TextView tvNameHost2, TextView tvRandom, TextView tvSendGift, TextView tvSendGiftNew, TextView tvTimer, TextView tvViews, CircleImageView verfiybadge, View viewBgProgress) {
        // The super call must come first. _localFieldCount tells ViewDataBinding how many
        // observable fields to track, and _root becomes the binding's root view.
        super(_bindingComponent, _root, _localFieldCount);
        // Every field is final, so each must be assigned exactly once in this constructor or
        // compilation fails. The order of the assignments themselves does not matter.
        this.LiketextView = LiketextView;
        this.PKcameraViewRenderer = PKcameraViewRenderer;
        this.PKhost2cameraViewRenderer = PKhost2cameraViewRenderer;
        this.Pkhost1Image = Pkhost1Image;
        this.Pkhost2Image = Pkhost2Image;
        this.animationView = animationView;
        this.bottonSendBtn = bottonSendBtn;
        this.cameraDivider = cameraDivider;
        this.cameraDividerHorizontal = cameraDividerHorizontal;
        this.cameraViewRenderer = cameraViewRenderer;
        this.clBottom = clBottom;
        this.clBottomComment = clBottomComment;
        this.clComment = clComment;
        this.clFlyContainer = clFlyContainer;
        this.clHeader = clHeader;
        this.clHost1 = clHost1;
        this.clHost2 = clHost2;
        this.clLeader = clLeader;
        this.clMain = clMain;
        this.clOptions = clOptions;
        this.clOptionsPk = clOptionsPk;
        this.clProfileDetail = clProfileDetail;
        this.clProfileDetailHost2 = clProfileDetailHost2;
        this.clRandomSearch = clRandomSearch;
        this.clTimer = clTimer;
        this.clVideo1 = clVideo1;
        this.clVideo2 = clVideo2;
        this.clViewPk = clViewPk;
        this.coinProgressbar = coinProgressbar;
        this.coinll1 = coinll1;
        this.coinll2 = coinll2;
        this.firstTimeImage = firstTimeImage;
        this.gifLineColors = gifLineColors;
        this.gifWinner1 = gifWinner1;
        this.gifWinner2 = gifWinner2;
        this.gifWinnerExit = gifWinnerExit;
        this.imageNetwork = imageNetwork;
        this.imgProfileOwn = imgProfileOwn;
        this.imgView = imgView;
        this.ivArrowDown = ivArrowDown;
        this.ivCancel = ivCancel;
        this.ivCancelDialog = ivCancelDialog;
        this.ivCoin = ivCoin;
        this.ivCoinHost1 = ivCoinHost1;
        this.ivCoinHost2 = ivCoinHost2;
        this.ivEdit = ivEdit;
        this.ivFilter = ivFilter;
        this.ivFilterPk = ivFilterPk;
        this.ivFlash = ivFlash;
        this.ivFlashPk = ivFlashPk;
        this.ivFollow = ivFollow;
        this.ivFollowHost1 = ivFollowHost1;
        this.ivFollowHost2 = ivFollowHost2;
        this.ivFriendReq = ivFriendReq;
        this.ivGoLive = ivGoLive;
        this.ivLike = ivLike;
        this.ivMore = ivMore;
        this.ivMute = ivMute;
        this.ivMuteAudio = ivMuteAudio;
        this.ivMuteAudioHost1 = ivMuteAudioHost1;
        this.ivMuteAudioHost2 = ivMuteAudioHost2;
        this.ivPKLogo = ivPKLogo;
        this.ivPKLogoTimer = ivPKLogoTimer;
        this.ivPickzon = ivPickzon;
        this.ivPk = ivPk;
        this.ivProfileHost1 = ivProfileHost1;
        this.ivProfileHost2 = ivProfileHost2;
        this.ivRedDotHost1 = ivRedDotHost1;
        this.ivRedDotHost2 = ivRedDotHost2;
        this.ivSendIcon = ivSendIcon;
        this.ivSendIconNew = ivSendIconNew;
        this.ivShare = ivShare;
        this.ivSwitchCamera = ivSwitchCamera;
        this.ivSwitchCameraPk = ivSwitchCameraPk;
        this.likeImageViewId = likeImageViewId;
        this.llRoot = llRoot;
        this.llViews = llViews;
        this.messageEdit = messageEdit;
        this.messageEditNew = messageEditNew;
        this.pipViewRenderer = pipViewRenderer;
        this.publisherContainer = publisherContainer;
        this.relHost1Image = relHost1Image;
        this.relHost2Image = relHost2Image;
        this.relSendMessage = relSendMessage;
        this.relativeRvComments = relativeRvComments;
        this.rvComments = rvComments;
        this.rvFilters = rvFilters;
        this.rvFriendsList = rvFriendsList;
        this.rvRequests = rvRequests;
        this.rvTopGifters = rvTopGifters;
        this.sendMessageLayout = sendMessageLayout;
        this.startPkBoxing = startPkBoxing;
        this.surfaceView = surfaceView;
        this.tvCoinCount = tvCoinCount;
        this.tvCoinCountHost1 = tvCoinCountHost1;
        this.tvCoinCountHost2 = tvCoinCountHost2;
        this.tvCoinUser1 = tvCoinUser1;
        this.tvCoinUser2 = tvCoinUser2;
        this.tvConnecting = tvConnecting;
        this.tvConnectingHost1 = tvConnectingHost1;
        this.tvConnectingHost2 = tvConnectingHost2;
        this.tvFriendReqCount = tvFriendReqCount;
        this.tvFriends = tvFriends;
        this.tvName = tvName;
        this.tvNameHost1 = tvNameHost1;
        this.tvNameHost2 = tvNameHost2;
        this.tvRandom = tvRandom;
        this.tvSendGift = tvSendGift;
        this.tvSendGiftNew = tvSendGiftNew;
        this.tvTimer = tvTimer;
        this.tvViews = tvViews;
        this.verfiybadge = verfiybadge;
        this.viewBgProgress = viewBgProgress;
    }

    /**
     * This passes a null binding component to the four-argument overload. When attachToRoot is
     * true, the inflated layout is added to root and the binding still wraps the layout's own root
     * view.
     */
    @NonNull
    public static GoLivePreviewBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * With a null root, LayoutInflater cannot resolve the layout_* attributes of the XML root
     * against a parent. The returned root view has no layout params until the caller adds it to a
     * parent.
     */
    public static GoLivePreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    /**
     * The view must be the root of an activity_go_live_preview layout. ViewDataBinding rejects a
     * view that is not a binding layout root instead of returning null.
     */
    @NonNull
    public static GoLivePreviewBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    /**
     * inflateInternal inflates the fixed layout id and returns the binding already cast to this
     * type. The component argument is cast to a DataBindingComponent inside it, so any other
     * non-null object fails.
     */
    @Deprecated
    public static GoLivePreviewBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_go_live_preview, root, attachToRoot, component);
    }

    /**
     * This is the same as the four-argument form with root fixed to null and attachToRoot fixed to
     * false.
     */
    @Deprecated
    public static GoLivePreviewBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_go_live_preview, null, false, component);
    }

    /**
     * This calls the static ViewDataBinding bind with the layout id to find or create the binding
     * for view. The explicit cast is needed because that method returns a plain ViewDataBinding.
     */
    @Deprecated
    public static GoLivePreviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (GoLivePreviewBinding) bind(component, view, R.layout.activity_go_live_preview);
    }
}
