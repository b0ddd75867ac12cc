/*
 * Abstract binding for the activity_go_live_leaderboard layout, holding its twenty views as public
 * final fields assigned once in the constructor. The views include a RecyclerView for the
 * leaderboard rows inside a SwipeRefreshLayout, three CircleImageView fields named topGifter1 to
 * topGifter3 and text and image views suffixed 1st. Instances come from the static inflate and
 * bind factories; the non-deprecated ones prime DataBindingUtil's default component, then delegate
 * with a null component to inflateInternal or bind for the leaderboard layout id.
 */
package app.golive.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.pickzon.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class GoLiveLeaderboardBinding extends ViewDataBinding {
  public final ConstraintLayout clBanner;

  public final ImageView ivBack;

  public final ImageView ivCrown;

  public final AppCompatImageView ivGift;

  public final ImageView ivGift1st;

  public final ImageView ivInfo;

  public final AppCompatImageView ivInfoBanner;

  public final AppCompatImageView ivRedHeart;

  public final CircleImageView ivUserProfile;

  public final LinearLayout linear;

  /**
   * A RecyclerView shows nothing until the caller gives it a LayoutManager and an adapter.
   */
  public final RecyclerView rvLeaderboard;

  /**
   * SwipeRefreshLayout keeps showing its spinner after a pull until setRefreshing(false) is
   * called, so whoever handles its OnRefreshListener must end it.
   */
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library and crops its image to a
   * circle.
   */
  public final CircleImageView topGifter1;

  public final CircleImageView topGifter2;

  public final CircleImageView topGifter3;

  public final TextView tvGiftCount1st;

  public final TextView tvName1st;

  public final TextView tvTitle;

  public final TextView tvTitleCard;

  public final CircleImageView verfiybadge;

  /**
   * Twenty view parameters in alphabetical field order; a subclass must pass them in this exact
   * order, since many share a type and a swap still compiles.
   */
  public GoLiveLeaderboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBanner, ImageView ivBack, ImageView ivCrown, AppCompatImageView ivGift,
      ImageView ivGift1st, ImageView ivInfo, AppCompatImageView ivInfoBanner,
      AppCompatImageView ivRedHeart, CircleImageView ivUserProfile, LinearLayout linear,
      RecyclerView rvLeaderboard, SwipeRefreshLayout swipeRefreshLayout,
      CircleImageView topGifter1, CircleImageView topGifter2, CircleImageView topGifter3,
      TextView tvGiftCount1st, TextView tvName1st, TextView tvTitle, TextView tvTitleCard,
      CircleImageView verfiybadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBanner = clBanner;
    this.ivBack = ivBack;
    this.ivCrown = ivCrown;
    this.ivGift = ivGift;
    this.ivGift1st = ivGift1st;
    this.ivInfo = ivInfo;
    this.ivInfoBanner = ivInfoBanner;
    this.ivRedHeart = ivRedHeart;
    this.ivUserProfile = ivUserProfile;
    this.linear = linear;
    this.rvLeaderboard = rvLeaderboard;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topGifter1 = topGifter1;
    this.topGifter2 = topGifter2;
    this.topGifter3 = topGifter3;
    this.tvGiftCount1st = tvGiftCount1st;
    this.tvName1st = tvName1st;
    this.tvTitle = tvTitle;
    this.tvTitleCard = tvTitleCard;
    this.verfiybadge = verfiybadge;
  }

  @Deprecated
  public static GoLiveLeaderboardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<GoLiveLeaderboardBinding>inflateInternal(inflater, R.layout.activity_go_live_leaderboard, root, attachToRoot, component);
  }

  public static GoLiveLeaderboardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // forces static initialization of the binder mapper
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static GoLiveLeaderboardBinding inflate(LayoutInflater inflater) {
    // forces static initialization of the binder mapper
    DataBindingUtil.getDefaultComponent();
    // Two-argument overload with a null parent, so the root is inflated unattached.
    return inflate(inflater, null);
  }

  @Deprecated
  public static GoLiveLeaderboardBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<GoLiveLeaderboardBinding>inflateInternal(inflater, R.layout.activity_go_live_leaderboard, null, false, component);
  }

  @Deprecated
  public static GoLiveLeaderboardBinding bind(View view, Object component) {
    // The view must be the root of the leaderboard layout; the cast fails if a binding of another
    // type comes back.
    return (GoLiveLeaderboardBinding)bind(component, view, R.layout.activity_go_live_leaderboard);
  }

  public static GoLiveLeaderboardBinding bind(View view) {
    // forces static initialization of the binder mapper
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }
}
