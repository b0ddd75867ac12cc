/*
 * Binds a feed row that holds a horizontal recycler strip under a header with a "see all" link,
 * taking the child views from the item view once in the constructor. initView hides the main
 * container, and a later onBind reveals the header, the container and the item view only when the
 * list it gets is non-empty, so the expected order is initView first, then onBind. onBind also
 * tags the item view with this holder, installs a horizontal layout manager and gives the see-all
 * link a handler that does nothing.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.TopLiveUsersAdapter;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.utils.AppLogger;

import java.util.ArrayList;

import app.live.model.LiveUserDetail;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class FriendSuggestionViewHolder2 extends RecyclerView.ViewHolder {
   /**
    * The item view, kept so onBind can tag it; onBind throws if it is null.
    */
   private View parent;
   private final RecyclerView friendSuggestionRecyclerView;
   private TextView txtSuggestionSeeAll;
   private RelativeLayout suggestionTextView;
   private LinearLayout linearMain;
   /**
    * Public and unset until setFeedsFragment2 runs; reading it through the getter before then
    * throws instead of returning null.
    */
   public FeedsFragment feedsFragment2;
   private TopLiveUsersAdapter feedClipHorizontalAdapter;

   public final RecyclerView getFriendSuggestionRecyclerView() {
      return this.friendSuggestionRecyclerView;
   }

   public final TextView getTxtSuggestionSeeAll() {
      return this.txtSuggestionSeeAll;
   }

   public final void setTxtSuggestionSeeAll(TextView txtSuggestionSeeAll) {
      this.txtSuggestionSeeAll = txtSuggestionSeeAll;
   }

   public final RelativeLayout getSuggestionTextView() {
      return this.suggestionTextView;
   }

   public final void setSuggestionTextView(RelativeLayout suggestionTextView) {
      this.suggestionTextView = suggestionTextView;
   }

   public final LinearLayout getLinearMain() {
      return this.linearMain;
   }

   public final void setLinearMain(LinearLayout linearMain) {
      this.linearMain = linearMain;
   }

   public final FeedsFragment getFeedsFragment2() {
      FeedsFragment feedsFragment2 = this.feedsFragment2;
      if(feedsFragment2 == null) {
         // This call always throws, naming the field, so the throw null after it is never reached.
         Intrinsics.throwUninitializedPropertyAccessException("feedsFragment2");
         throw null;
      }

      return feedsFragment2;
   }

   public final void setFeedsFragment2(@NotNull FeedsFragment feedsFragment2) {
      // Rejects a null fragment with an exception rather than storing it.
      Intrinsics.checkNotNullParameter(feedsFragment2, "<set-?>");
      this.feedsFragment2 = feedsFragment2;
   }

   public final TopLiveUsersAdapter getFeedClipHorizontalAdapter() {
      return this.feedClipHorizontalAdapter;
   }

   public final void setFeedClipHorizontalAdapter(TopLiveUsersAdapter feedClipHorizontalAdapter) {
      this.feedClipHorizontalAdapter = feedClipHorizontalAdapter;
   }

   /**
    * Preconditions: parent and txtSuggestionSeeAll must be non-null, and for a non-empty list
    * suggestionTextView and linearMain as well, or the checkNotNull calls throw
    * NullPointerException.
    */
   public final void onBind(int viewType, @NotNull ArrayList<LiveUserDetail> wallPostList, @NotNull Context context, Fragment fragment, String from) {
      Intrinsics.checkNotNullParameter(wallPostList, "wallPostList");
      Intrinsics.checkNotNullParameter(context, "context");
      View parent = this.parent;
      Intrinsics.checkNotNull(parent);
      // Tagging lets code that only has the item view get back to this holder through getTag.
      parent.setTag(this);
      AppLogger.d("initView " ,"onBind");
      RecyclerView recyclerView = this.friendSuggestionRecyclerView;
      if(recyclerView != null) {
         // The layout manager is replaced on every bind.
         recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
      }

      // A list with one or more items shows all three views; an empty list changes nothing, so a
      // row that initView hid stays hidden and a row already shown stays shown. For example, a
      // list of three users makes the container VISIBLE, while an empty list leaves it as it was.
      if(!wallPostList.isEmpty() && wallPostList.size() > 0) {
         RelativeLayout suggestionTextView = this.suggestionTextView;
         Intrinsics.checkNotNull(suggestionTextView);
         suggestionTextView.setVisibility(View.VISIBLE);
         LinearLayout linearMain = this.linearMain;
         Intrinsics.checkNotNull(linearMain);
         linearMain.setVisibility(View.VISIBLE);
         this.itemView.setVisibility(View.VISIBLE);
      }

      TextView seeAll = this.txtSuggestionSeeAll;
      Intrinsics.checkNotNull(seeAll);
      // A new listener is set on each bind, replacing any earlier one on this view.
      seeAll.setOnClickListener(FriendSuggestionViewHolder2::onSuggestionClick);
   }

   /**
    * Must run before onBind so the row starts hidden; calling it after onBind hides a row that had
    * already been shown.
    */
   public final void initView(int viewType, @NotNull ArrayList<LiveUserDetail> wallPostList, @NotNull Context context) {
      Intrinsics.checkNotNullParameter(wallPostList, "wallPostList");
      Intrinsics.checkNotNullParameter(context, "context");
      LinearLayout linearMain = this.linearMain;
      Intrinsics.checkNotNull(linearMain);
      // Hides the strip until onBind gets a non-empty list.
      linearMain.setVisibility(View.GONE);
   }

   // The "see all" click has no action
   public static final void onSuggestionClick(View view) {
   }

   public FriendSuggestionViewHolder2(@NotNull View itemView) {
      super(itemView);
      Intrinsics.checkNotNullParameter(itemView, "itemView");
      this.parent = itemView;
      View recyclerView = itemView.findViewById(R.id.friendSuggestionRecyclerView);
      // The recycler view lookup is checked and throws if the layout lacks that id; the three
      // other views are cast without a check and stay null when missing, which fails only later in
      // onBind or initView.
      Intrinsics.checkNotNullExpressionValue(recyclerView, "itemView.findViewById(R.\u2026ndSuggestionRecyclerView)");
      this.friendSuggestionRecyclerView = (RecyclerView)recyclerView;
      this.txtSuggestionSeeAll = (TextView)itemView.findViewById(R.id.txtSuggestionSeeAll);
      this.suggestionTextView = (RelativeLayout)itemView.findViewById(R.id.suggestionTextView);
      this.linearMain = (LinearLayout)itemView.findViewById(R.id.linearMain);
   }
}
