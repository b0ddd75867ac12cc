/*
 * Routes a view click to one of 25 static handlers on adapters or the video-trim activity, chosen
 * by an integer kind fixed at construction. A caller builds one listener per row with the row
 * position, the object the handler needs and a kind code. onClick then casts the stored target to
 * the type that kind expects and calls the handler with it, the position and the clicked view. All
 * three fields are final, so a listener's route never changes once it is set on a view.
 */
package com.chat.pickzon.app.new_ui.videoeditor.activity;

import android.view.View;

import com.chat.pickzon.app.new_ui.views.activitys.adsboost.adapters.BoostAdsAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.ChatTextAdapterWithClick;
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.CoinProducActionListner;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.GiftAdapterWithClick;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.LiveStreamCommentAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.LiveStreamFriendListAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.LiveUserAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.TopGifter3Adapter;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.MainSearchAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.adapter.SpotifyAudioAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.adapter.SpotifyLatestSongAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.adapter.SpotifySavedSongsAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.ChatListAdapterRefreshed;
import com.chat.pickzon.app.new_ui.views.adapter.ChatSpaceAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.ImagePreviewAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.ImageSelectedAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.MessagetAdapterWithClick;
import com.chat.pickzon.app.new_ui.views.adapter.SearchAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.SendMessageSelectedAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.TagUserAdapter;

import chatmodel.ChatMessage;
import app.pages.PageFollowingAdapter;
import pageadapter.PageInviteAdapter;
import app.pages.PageRequestAdapter;
import app.pages.PageSuggestionAdapter;

/**
 * Click listener that forwards a click to the handler selected by {@code kind}, passing the
 * stored {@code target} and row {@code position} along with the clicked view.
 */
public final class ClickDispatchListener implements View.OnClickListener {

  /**
   * Row index passed through unchanged as the handler's position argument.
   */
  public final int position;
  /**
   * Object the handler acts on; its runtime type must match the cast chosen by kind, otherwise
   * onClick throws ClassCastException. For most kinds it is the adapter or activity that owns the
   * handler, but kind 18 expects a ChatMessage.
   */
  public final Object target;
  /**
   * Selects the handler: the KIND_ constants 0 to 23 each have their own case, and any other
   * value, for example 24 or -1, goes to the page-suggestion handler in the default branch.
   */
  public final int kind;

  /**
   * Stores the three values; the order of assignment does not matter because the fields are
   * independent.
   */
  public ClickDispatchListener(int position, Object target, int kind) {
    this.kind = kind;
    this.position = position;
    this.target = target;
  }

  /**
   * Same result as the other constructor with target first, so callers can pass arguments in
   * either order; both overloads can exist because (int, Object, int) and (Object, int, int) are
   * distinct signatures.
   */
  public ClickDispatchListener(Object target, int position, int kind) {
    this.target = target;
    this.position = position;
    this.kind = kind;
  }

  @Override
  public final void onClick(View v) {
    // Each case returns right after its call, so exactly one handler runs per click.
    switch (kind) {
      case KIND_TRIM_VIDEO_ACTIVITY_HANDLE_ITEM:
        TrimVideoActivity.handleItemClick((TrimVideoActivity) target, position, v);
        return;
      case KIND_BOOST_ADS_ON_RADIO_CLICKED:
        BoostAdsAdapter.onRadioClicked((BoostAdsAdapter) target, position, v);
        return;
      case KIND_CHAT_TEXT_OPEN_PROFILE:
        ChatTextAdapterWithClick.openProfile((ChatTextAdapterWithClick) target, position, v);
        return;
      // This handler takes position before the target, unlike most of the others.
      case KIND_COIN_PRODUCT_ADAPTER_BUTTON_CLICK:
        CoinProducActionListner.handleButtonClick(position, (CoinProducActionListner) target, v);
        return;
      case KIND_GIFT_DISPATCH_ROW_ZERO:
        GiftAdapterWithClick.dispatchRowClickZero((GiftAdapterWithClick) target, position, v);
        return;
      case KIND_TOP_GIFTER_3_CLICK:
        TopGifter3Adapter.onTopGifter3Click((TopGifter3Adapter) target, position, v);
        return;
      case KIND_LIVE_USER_CLICK:
        LiveUserAdapter.onLiveUserClick((LiveUserAdapter) target, position, v);
        return;
      case KIND_LIVE_STREAM_COMMENT_PROFILE_CLICK:
        LiveStreamCommentAdapter.onCommentProfileClick(
            (LiveStreamCommentAdapter) target, position, v);
        return;
      case KIND_LIVE_STREAM_FRIEND_ITEM_CLICK:
        LiveStreamFriendListAdapter.onFriendItemClick(
            (LiveStreamFriendListAdapter) target, position, v);
        return;
      case KIND_MAIN_SEARCH_ITEM_CLICK:
        MainSearchAdapter.handleItemClick((MainSearchAdapter) target, position, v);
        return;
      case KIND_SPOTIFY_FEATURED_HEADER_CLICK:
        // The handler is declared on a nested view holder class but still receives the outer
        // adapter as its target.
        SpotifyAudioAdapter.FeaturedHeaderViewHolder.handleClick(
            (SpotifyAudioAdapter) target, position, v);
        return;
      case KIND_SPOTIFY_SEARCH_SONG_CLICK:
        SpotifyLatestSongAdapter.SearchSongViewHolder.onViewClick(
            (SpotifyLatestSongAdapter) target, position, v);
        return;
      case KIND_SPOTIFY_DELETE_SONG_CLICKED:
        SpotifySavedSongsAdapter.deleteSongClicked((SpotifySavedSongsAdapter) target, position, v);
        return;
      case KIND_CHAT_SPACE_USER_PIC_CLICK:
        ChatSpaceAdapter.handleUserPicClick((ChatSpaceAdapter) target, position, v);
        return;
      case KIND_IMAGE_PREVIEW_CLICK:
        ImagePreviewAdapter.onPreviewClick((ImagePreviewAdapter) target, position, v);
        return;
      case KIND_CHAT_LIST_OPEN_PROFILE:
        ChatListAdapterRefreshed.openProfile((ChatListAdapterRefreshed) target, position, v);
        return;
      case KIND_IMAGE_SELECTED_CLICK:
        ImageSelectedAdapter.onImageClick((ImageSelectedAdapter) target, position, v);
        return;
      case KIND_SEARCH_OPEN_PAGE_CLICK:
        SearchAdapter.onOpenPageClick((SearchAdapter) target, position, v);
        return;
      // Here the target is a message object rather than an adapter, and position again comes
      // first.
      case KIND_SEND_MESSAGE_FORWARD_CLICK:
        SendMessageSelectedAdapter.forwardClickSecond(position, (ChatMessage) target, v);
        return;
      case KIND_MESSAGE_VIDEO_CLICK:
        MessagetAdapterWithClick.handleVideoClick((MessagetAdapterWithClick) target, position, v);
        return;
      case KIND_TAG_USER_CLICK:
        TagUserAdapter.handleTagClick((TagUserAdapter) target, position, v);
        return;
      case KIND_PAGE_INVITE_ADAPTER_OPEN_GROUP_DETAILS:
        PageInviteAdapter.openGroupDetails((PageInviteAdapter) target, position, v);
        return;
      case KIND_PAGE_FOLLOWING_ADAPTER_ON_DELETE_CLICK:
        PageFollowingAdapter.onDeleteClick((PageFollowingAdapter) target, position, v);
        return;
      case KIND_PAGE_REQUEST_ADAPTER_OPEN_GROUP_DETAILS:
        PageRequestAdapter.openGroupDetails((PageRequestAdapter) target, position, v);
        return;
      // Acts as the page-suggestion route for every kind outside 0 to 23, so target must then be a
      // PageSuggestionAdapter or the cast throws.
      default:
        PageSuggestionAdapter.openGroupDetails((PageSuggestionAdapter) target, position, v);
        return;
    }
  }

  /**
   * Route codes for kind; switch case labels require distinct compile-time constants, and each
   * value is tied to the handler in its matching case.
   */
  private static final int KIND_TRIM_VIDEO_ACTIVITY_HANDLE_ITEM = 0;
  private static final int KIND_BOOST_ADS_ON_RADIO_CLICKED = 1;
  private static final int KIND_CHAT_TEXT_OPEN_PROFILE = 2;
  private static final int KIND_COIN_PRODUCT_ADAPTER_BUTTON_CLICK = 3;
  private static final int KIND_GIFT_DISPATCH_ROW_ZERO = 4;
  private static final int KIND_TOP_GIFTER_3_CLICK = 5;
  private static final int KIND_LIVE_USER_CLICK = 6;
  private static final int KIND_LIVE_STREAM_COMMENT_PROFILE_CLICK = 7;
  private static final int KIND_LIVE_STREAM_FRIEND_ITEM_CLICK = 8;
  private static final int KIND_MAIN_SEARCH_ITEM_CLICK = 9;
  private static final int KIND_SPOTIFY_FEATURED_HEADER_CLICK = 10;
  private static final int KIND_SPOTIFY_SEARCH_SONG_CLICK = 11;
  private static final int KIND_SPOTIFY_DELETE_SONG_CLICKED = 12;
  private static final int KIND_CHAT_SPACE_USER_PIC_CLICK = 13;
  private static final int KIND_IMAGE_PREVIEW_CLICK = 14;
  private static final int KIND_CHAT_LIST_OPEN_PROFILE = 15;
  private static final int KIND_IMAGE_SELECTED_CLICK = 16;
  private static final int KIND_SEARCH_OPEN_PAGE_CLICK = 17;
  private static final int KIND_SEND_MESSAGE_FORWARD_CLICK = 18;
  private static final int KIND_MESSAGE_VIDEO_CLICK = 19;
  private static final int KIND_TAG_USER_CLICK = 20;
  private static final int KIND_PAGE_INVITE_ADAPTER_OPEN_GROUP_DETAILS = 21;
  private static final int KIND_PAGE_FOLLOWING_ADAPTER_ON_DELETE_CLICK = 22;
  /**
   * Highest listed code; the next value, 24, and anything else fall through to the default route.
   */
  private static final int KIND_PAGE_REQUEST_ADAPTER_OPEN_GROUP_DETAILS = 23;
}
