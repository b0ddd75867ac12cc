/*
 * Forwards a row or item click to a static handler chosen by the fixed route number, passing the
 * stored owner, item and position along with the clicked view. The stored values are plain
 * Objects, so each route casts them to the types its handler needs. The roles vary by route, and
 * some routes carry a holder or adapter in the item slot. A listener built with types that do not
 * match its route throws ClassCastException only when clicked.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.app.new_ui.model_class.Friend;
import com.chat.pickzon.app.new_ui.views.activitys.Job.SuggestedJobPayload;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.MallAllUsersChatDetail;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.activitys.feed.CommentAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedCollageAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.GroupSuggestionAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.PageSearchAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.RecentSearchAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.SearchPageAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.ListingAdapter2;
import com.chat.pickzon.app.new_ui.views.adapter.UserListAdapter;
import com.chat.pickzon.app.new_ui.views.fragment.FeedNotificationDashFragment;

import app.pagesearch.PagesearchPayload;

import app.search.model.SearchHistoryPayload;

import app.page.suggested.GroupSuggested;
import app.page.suggested.PageSuggested;

// Shared item click listener; routeId selects the owner's handler for the clicked position.
public final class AdapterItemClickListener implements View.OnClickListener {
   public final Object owner;
   public final Object item;
   public final int position;
   public final int routeId;

   /**
    * Takes the position before the item; both constructors fill the same four fields, so only the
    * argument order differs.
    */
   public AdapterItemClickListener(RecyclerView.Adapter adapter, int position, Object item, int routeId) {
      this.routeId = routeId;
      this.owner = adapter;
      this.position = position;
      this.item = item;
   }

   /**
    * Takes the item before the position, the reverse of the adapter constructor.
    */
   public AdapterItemClickListener(Object owner, Object item, int position, int routeId) {
      this.routeId = routeId;
      this.owner = owner;
      this.item = item;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      int route = this.routeId;
      Object item = this.item;
      int position = this.position;
      Object owner = this.owner;
      switch(route) {
      case 0:
         // Route 0 passes the item ahead of the owner.
         JobSuggestionAdapter.onApplyJobClick((SuggestedJobPayload)item, (JobSuggestionAdapter)owner, position, view);
         break;
      case 1:
         // Here the owner is the activity and the item slot holds its hint adapter.
         MallAllUsersChatDetail.HintAdapter.sendHintMessage((MallAllUsersChatDetail)owner, (MallAllUsersChatDetail.HintAdapter)item, position, view);
         break;
      case 2:
         FeedsUserChatListDetail.ChatListAdapter.onHintClick((FeedsUserChatListDetail)owner, (FeedsUserChatListDetail.ChatListAdapter)item, position, view);
         break;
      case 3:
         FeedCollageAdapter.PostHeaderViewHolder.handleLinkClick((FeedCollageAdapter)owner, (FeedCollageAdapter.PostHeaderViewHolder)item, position, view);
         break;
      case 4:
         // Route 4 reverses the usual roles: the owner is the comment view holder and the item is
         // the adapter.
         CommentAdapter.onMessageClick((CommentAdapter.CommentViewHolder)owner, (CommentAdapter)item, position, view);
         break;
      case 5:
         // Routes 5, 6, 7, 9 and 10 pass the position before the item; the remaining routes pass
         // it after the item.
         SearchPageAdapter.onLinearClick((SearchPageAdapter)owner, position, (PagesearchPayload)item, view);
         break;
      case 6:
         GroupSuggestionAdapter.handleGroupClick((GroupSuggestionAdapter)owner, position, (GroupSuggested)item, view);
         break;
      case 7:
         RecentSearchAdapter.handleNameClick((RecentSearchAdapter)owner, position, (SearchHistoryPayload)item, view);
         break;
      case 8:
         // The only route whose handler receives no view.
         PageSearchAdapter.onPageClick((PageSearchAdapter)owner, (PageSuggested)item, position);
         break;
      case 9:
         ListingAdapter2.onWishlistClick((ListingAdapter2)owner, position, (ListingAdapter2.ListingViewHolder)item, view);
         break;
      case 10:
         UserListAdapter.dispatchBlockClick((UserListAdapter)owner, position, (Friend)item, view);
         break;
      // Route 11 and any other unlisted number land here, with the item cast to a String.
      default:
         FeedNotificationDashFragment.showDeleteConfirm((FeedNotificationDashFragment)owner, (String)item, position, view);
      }

   }
}
