/*
 * Holds typed references to the views of the fragment_go_live_preview layout so screen code can
 * reach each widget by field instead of looking it up by id. An inflate or bind overload returns
 * an instance, and every overload funnels into one of two ViewDataBinding helpers with the same
 * layout resource. The constructor takes every view reference in one fixed order and stores it in
 * a final field. Controllers then read these fields, such as the WebRTC renderers, the OpenGL
 * surface, the comment and gifter lists and the text counters, to drive the live screen. A binding
 * never swaps its views afterwards: showing, hiding or retexting a widget changes that same view
 * object.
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
 * Abstract, so instances come from the data binding library's concrete subclass through the static
 * inflate and bind methods below, not from new. Each public final field points at one view of the
 * inflated hierarchy, and the reference stays fixed for the life of the binding.
 */
public abstract class GoLivePreviewBinding2 extends ViewDataBinding {

    public final TextView LiketextView;
    /**
     * One of four WebRTC SurfaceViewRenderer fields, along with PKhost2cameraViewRenderer,
     * cameraViewRenderer and pipViewRenderer. Under the WebRTC library's rules, a renderer must be
     * initialised with an EGL context before it draws frames, and it should be released when the
     * screen is torn down.
     */
    public final org.webrtc.SurfaceViewRenderer PKcameraViewRenderer;
    public final org.webrtc.SurfaceViewRenderer PKhost2cameraViewRenderer;
    public final ImageView Pkhost1Image;
    public final ImageView Pkhost2Image;
    /**
     * An SVGA player view, which shows nothing until an animation is loaded into it and started.
     */
    public final SVGAImageView animationView;
    public final LinearLayout bottonSendBtn;
    public final View cameraDivider;
    public final View cameraDividerHorizontal;
    public final org.webrtc.SurfaceViewRenderer cameraViewRenderer;
    public final ConstraintLayout clBottom;
    public final ConstraintLayout clBottomComment;
    public final ConstraintLayout clComment;
    public final ConstraintLayout clFlyContainer;
    public final ConstraintLayout clHeader;
    public final ConstraintLayout clHost1;
    public final ConstraintLayout clHost2;
    public final ConstraintLayout clLeader;
    public final ConstraintLayout clMain;
    public final ConstraintLayout clOptions;
    public final LinearLayout clOptionsPk;
    public final ConstraintLayout clProfileDetail;
    public final ConstraintLayout clProfileDetailHost2;
    public final ConstraintLayout clRandomSearch;
    public final ConstraintLayout clTimer;
    public final ConstraintLayout clVideo1;
    public final ConstraintLayout clVideo2;
    public final ConstraintLayout clViewPk;
    public final ProgressBar coinProgressbar;
    public final LinearLayout coinll1;
    public final LinearLayout coinll2;
    /**
     * A Lottie view, which likewise needs a composition set before it shows anything.
     */
    public final com.airbnb.lottie.LottieAnimationView firstTimeImage;
    /**
     * One of five GifImageView fields, along with gifWinner1, gifWinner2, gifWinnerExit and
     * startPkBoxing, each of which plays whatever GIF drawable is set on it.
     */
    public final pl.droidsonroids.gif.GifImageView gifLineColors;
    public final pl.droidsonroids.gif.GifImageView gifWinner1;
    public final pl.droidsonroids.gif.GifImageView gifWinner2;
    public final pl.droidsonroids.gif.GifImageView gifWinnerExit;
    public final ImageView imageNetwork;
    public final CircleImageView imgProfileOwn;
    public final CircleImageView imgView;
    public final androidx.appcompat.widget.AppCompatImageView ivArrowDown;
    public final androidx.appcompat.widget.AppCompatImageView ivCancel;
    public final androidx.appcompat.widget.AppCompatImageView ivCancelDialog;
    public final CircleImageView ivCoin;
    public final CircleImageView ivCoinHost1;
    public final CircleImageView ivCoinHost2;
    public final androidx.appcompat.widget.AppCompatImageView ivEdit;
    public final androidx.appcompat.widget.AppCompatImageView ivFilter;
    public final androidx.appcompat.widget.AppCompatImageView ivFilterPk;
    public final androidx.appcompat.widget.AppCompatImageView ivFlash;
    public final androidx.appcompat.widget.AppCompatImageView ivFlashPk;
    public final CircleImageView ivFollow;
    public final CircleImageView ivFollowHost1;
    public final CircleImageView ivFollowHost2;
    public final androidx.appcompat.widget.AppCompatImageView ivFriendReq;
    public final androidx.appcompat.widget.AppCompatImageView ivGoLive;
    /**
     * Typed as the app's SmallBangView rather than a plain image view, so any of that class's own
     * methods can be called on this field without a cast.
     */
    public final SmallBangView ivLike;
    public final androidx.appcompat.widget.AppCompatImageView ivMore;
    public final androidx.appcompat.widget.AppCompatImageView ivMute;
    public final androidx.appcompat.widget.AppCompatImageView ivMuteAudio;
    public final androidx.appcompat.widget.AppCompatImageView ivMuteAudioHost1;
    public final androidx.appcompat.widget.AppCompatImageView ivMuteAudioHost2;
    public final ImageView ivPKLogo;
    public final ImageView ivPKLogoTimer;
    public final androidx.appcompat.widget.AppCompatImageView ivPickzon;
    public final androidx.appcompat.widget.AppCompatImageView ivPk;
    public final CircleImageView ivProfileHost1;
    public final CircleImageView ivProfileHost2;
    public final CircleImageView ivRedDotHost1;
    public final CircleImageView ivRedDotHost2;
    public final androidx.appcompat.widget.AppCompatImageView ivSendIcon;
    public final androidx.appcompat.widget.AppCompatImageView ivSendIconNew;
    public final androidx.appcompat.widget.AppCompatImageView ivShare;
    public final androidx.appcompat.widget.AppCompatImageView ivSwitchCamera;
    public final androidx.appcompat.widget.AppCompatImageView ivSwitchCameraPk;
    public final ImageView likeImageViewId;
    public final RelativeLayout llRoot;
    public final LinearLayout llViews;
    /**
     * messageEdit and messageEditNew are two separate input fields, each with its own send icon
     * and gift label, so text typed in one is not seen by the other.
     */
    public final EditText messageEdit;
    public final EditText messageEditNew;
    public final org.webrtc.SurfaceViewRenderer pipViewRenderer;
    public final FrameLayout publisherContainer;
    public final RelativeLayout relHost1Image;
    public final RelativeLayout relHost2Image;
    public final RelativeLayout relSendMessage;
    public final RelativeLayout relativeRvComments;
    /**
     * One of five RecyclerView fields, along with rvFilters, rvFriendsList, rvRequests and
     * rvTopGifters. Each shows nothing until a layout manager and an adapter are attached to it.
     */
    public final RecyclerView rvComments;
    public final RecyclerView rvFilters;
    public final RecyclerView rvFriendsList;
    public final RecyclerView rvRequests;
    public final RecyclerView rvTopGifters;
    public final RelativeLayout sendMessageLayout;
    public final pl.droidsonroids.gif.GifImageView startPkBoxing;
    /**
     * Under the platform's GLSurfaceView rules, setRenderer must be called once before the view is
     * attached to a window, and the host's onPause and onResume have to be forwarded to it.
     */
    public final GLSurfaceView surfaceView;
    public final TextView tvCoinCount;
    public final TextView tvCoinCountHost1;
    public final TextView tvCoinCountHost2;
    public final TextView tvCoinUser1;
    public final TextView tvCoinUser2;
    public final TextView tvConnecting;
    public final TextView tvConnectingHost1;
    public final TextView tvConnectingHost2;
    public final TextView tvFriendReqCount;
    public final TextView tvFriends;
    public final TextView tvName;
    public final TextView tvNameHost1;
    public final TextView tvNameHost2;
    public final TextView tvRandom;
    public final TextView tvSendGift;
    public final TextView tvSendGiftNew;
    public final TextView tvTimer;
    public final TextView tvViews;
    public final CircleImageView verfiybadge;
    public final View viewBgProgress;

    /**
     * Arguments are positional and follow the field order exactly, so adding or moving a view
     * means changing this signature and the matching call that passes the views together. Two
     * arguments of the same type, such as tvNameHost1 and tvNameHost2, can be swapped by mistake
     * without any compile error.
     */
    public GoLivePreviewBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView LiketextView, org.webrtc.SurfaceViewRenderer PKcameraViewRenderer,
        org.webrtc.SurfaceViewRenderer PKhost2cameraViewRenderer, ImageView Pkhost1Image, ImageView Pkhost2Image, SVGAImageView animationView, LinearLayout bottonSendBtn, View cameraDivider,
        View cameraDividerHorizontal, org.webrtc.SurfaceViewRenderer cameraViewRenderer, ConstraintLayout clBottom, ConstraintLayout clBottomComment, ConstraintLayout clComment,
        ConstraintLayout clFlyContainer, ConstraintLayout clHeader, ConstraintLayout clHost1, ConstraintLayout clHost2, ConstraintLayout clLeader, ConstraintLayout clMain,
        ConstraintLayout clOptions, LinearLayout clOptionsPk, ConstraintLayout clProfileDetail, ConstraintLayout clProfileDetailHost2, ConstraintLayout clRandomSearch,
        ConstraintLayout clTimer, ConstraintLayout clVideo1, ConstraintLayout clVideo2, ConstraintLayout clViewPk, ProgressBar coinProgressbar, LinearLayout coinll1, LinearLayout coinll2,
        LottieAnimationView firstTimeImage, GifImageView gifLineColors, GifImageView gifWinner1, GifImageView gifWinner2, GifImageView gifWinnerExit, ImageView imageNetwork,
        CircleImageView imgProfileOwn, CircleImageView imgView, AppCompatImageView ivArrowDown, AppCompatImageView ivCancel, AppCompatImageView ivCancelDialog, CircleImageView ivCoin,
        CircleImageView ivCoinHost1, CircleImageView ivCoinHost2, AppCompatImageView ivEdit, AppCompatImageView ivFilter, AppCompatImageView ivFilterPk, AppCompatImageView ivFlash,
        AppCompatImageView ivFlashPk, CircleImageView ivFollow, CircleImageView ivFollowHost1, CircleImageView ivFollowHost2, AppCompatImageView ivFriendReq, AppCompatImageView ivGoLive,
        SmallBangView ivLike, AppCompatImageView ivMore, AppCompatImageView ivMute, AppCompatImageView ivMuteAudio, AppCompatImageView ivMuteAudioHost1, AppCompatImageView ivMuteAudioHost2,
        ImageView ivPKLogo, ImageView ivPKLogoTimer, AppCompatImageView ivPickzon, AppCompatImageView ivPk, CircleImageView ivProfileHost1, CircleImageView ivProfileHost2,
        CircleImageView ivRedDotHost1, CircleImageView ivRedDotHost2, AppCompatImageView ivSendIcon, AppCompatImageView ivSendIconNew, AppCompatImageView ivShare,
        AppCompatImageView ivSwitchCamera, AppCompatImageView ivSwitchCameraPk, ImageView likeImageViewId, RelativeLayout llRoot, LinearLayout llViews, EditText messageEdit,
        EditText messageEditNew, org.webrtc.SurfaceViewRenderer pipViewRenderer, FrameLayout publisherContainer, RelativeLayout relHost1Image, RelativeLayout relHost2Image,
        RelativeLayout relSendMessage, RelativeLayout relativeRvComments, RecyclerView rvComments, RecyclerView rvFilters, RecyclerView rvFriendsList, RecyclerView rvRequests,
        RecyclerView rvTopGifters, RelativeLayout sendMessageLayout, GifImageView startPkBoxing, GLSurfaceView surfaceView, TextView tvCoinCount, TextView tvCoinCountHost1,
        TextView tvCoinCountHost2, TextView tvCoinUser1, TextView tvCoinUser2, TextView tvConnecting, TextView tvConnectingHost1, TextView tvConnectingHost2, TextView tvFriendReqCount,
        TextView tvFriends, TextView tvName, TextView tvNameHost1, TextView tvNameHost2, TextView tvRandom, TextView tvSendGift, TextView tvSendGiftNew, TextView tvTimer, TextView tvViews,
        CircleImageView verfiybadge, View viewBgProgress) {
        // Java requires the super call to come first. It hands the base class the binding
        // component, the root view it will return from getRoot, and how many observable local
        // fields it must track.
        super(_bindingComponent, _root, _localFieldCount);
        // Each parameter shares its field's name, so the this. prefix is what makes the assignment
        // reach the field. Without it, the line would assign the parameter to itself and leave the
        // final field unassigned, which does not compile.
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
     * The usual entry point for inflating a fresh hierarchy. When attachToRoot is true, the new
     * view is added to root. When it is false, root only supplies layout parameters and the caller
     * adds the view later. The call passes a null binding component on to the four-argument form.
     */
    public static GoLivePreviewBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Deprecated because it takes an explicit binding component, so new code should call the
     * three-argument form.
     */
    @Deprecated
    public static GoLivePreviewBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates R.layout.fragment_go_live_preview and returns the binding
        // already typed as this class through its generic return, so no cast is needed here.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_go_live_preview, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment through the two-argument form. With a null parent,
     * the layout parameters declared on the layout's top element are not applied until the caller
     * adds the view to a container.
     */
    public static GoLivePreviewBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    /**
     * Deprecated for the same reason as the four-argument inflate: it takes an explicit component.
     */
    @Deprecated
    public static GoLivePreviewBinding2 inflate(LayoutInflater inflater, Object component) {
        // Passes null as the parent and false for attachToRoot together, since there is no parent
        // to attach to.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_go_live_preview, null, false, component);
    }

    /**
     * Wraps a view that has already been inflated from this same layout, for example one created
     * by another inflater, instead of inflating a new one. It passes a null component on to the
     * two-argument form.
     */
    public static GoLivePreviewBinding2 bind(View view) {
        return bind(view, null);
    }

    /**
     * Deprecated component-taking variant; callers should prefer bind(View).
     */
    @Deprecated
    public static GoLivePreviewBinding2 bind(View view, Object component) {
        // The base bind helper is declared to return a general ViewDataBinding, so the explicit
        // cast narrows it. The layout id tells the library which binding class to build for the
        // view.
        return (GoLivePreviewBinding2)bind(component, view, R.layout.fragment_go_live_preview);
    }
}
