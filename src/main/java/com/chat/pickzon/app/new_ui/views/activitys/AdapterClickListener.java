/*
 * Routes one click from a list row to one of sixteen row handlers, or, for any other kind, to the
 * album folder handling at the end, chosen by the kind tag fixed at construction. Each instance
 * carries the handler's receiver as target, an extra argument as data, and the row position
 * captured when the listener was made. The casts in each branch succeed only when the caller built
 * the listener with objects of the types that branch expects. Two branches do their work in place:
 * a single-choice selection in a media grid, and turning a tapped album folder into a page change
 * on its host screen.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.app.activity.CallbackDispatcher;
import com.luck.picture.lib.PictureSelectorPreviewWeChatStyleActivity;

import mediaadapter.AlbumFolderAdapter;
import mediaadapter.MediaGridAdapter;
import mediamodel.MediaItem;
import mediamodel.MediaSelection;

public final class AdapterClickListener
        implements View.OnClickListener {
    /**
     * Selects the onClick branch; values 0 to 15 have their own case, and every other value,
     * negative ones included, falls to the default album folder branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Row index as it was when the listener was created; it is not refreshed if the list shifts
     * afterwards, unlike the live adapter position read in the default branch.
     */
    public final int position;
    public final Object data;

    /**
     * Both constructors fill the same fields and differ only in whether position or data comes
     * second, so either argument order at a call site stores the same values.
     */
    public AdapterClickListener(Object target, int position, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.data = data;
    }

    public AdapterClickListener(Object target, Object data, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        int position = this.position;
        int kind = this.kind;
        Object data = this.data;
        Object target = this.target;
        // A kind whose target or data is not of the types cast in its branch throws
        // ClassCastException before the handler runs.
        switch (kind) {
            case 0:
                com.chat.pickzon.app.new_ui.views.activitys.FeedNotificationActivityNew.lambda$null$5((com.chat.pickzon.app.new_ui.views.activitys.FeedNotificationActivityNew) target, (String) data, position, v);
                return;
            case 1:
                // Here, as in kinds 3, 11 and 14, target is not the adapter: it holds the payload,
                // view holder or feed item, and data holds the adapter.
                com.chat.pickzon.app.new_ui.views.activitys.Job.adapter.JobSuggestionAdapter.lambda$bind$3((com.chat.pickzon.app.new_ui.views.activitys.Job.SuggestedJobPayload) target, (com.chat.pickzon.app.new_ui.views.activitys.Job.adapter.JobSuggestionAdapter) data, position, v);
                return;
            case 2:
                com.chat.pickzon.app.new_ui.views.activitys.Seller.adapter.SellerPostAdapter.lambda$setOnViewHolderClick$1((com.chat.pickzon.app.new_ui.views.activitys.Seller.adapter.SellerPostAdapter) target, position, (app.model4.PostResult) data, v);
                return;
            case 3:
                com.chat.pickzon.app.new_ui.views.activitys.feed.CommentAdapter2.lambda$bind$3((com.chat.pickzon.app.new_ui.views.activitys.feed.CommentAdapter2.CommentViewHolder) target, (com.chat.pickzon.app.new_ui.views.activitys.feed.CommentAdapter2) data, position, v);
                return;
            case 4:
                com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.FilterAdapter.lambda$onBindViewHolder$0((com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.FilterAdapter) target, position, (com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.FilterAdapter.FilterViewHolder) data, v);
                return;
            case 5:
                com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.AgencyPkAdapter.PkViewHolder.lambda$bind$1((com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.AgencyPkAdapter) target, position, (com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.AgencyPkAdapter.PkViewHolder) data, v);
                return;
            case 6:
                com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.SearchPageAdapter.lambda$onBindViewHolder$1((com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.SearchPageAdapter) target, position, (app.pagesearch.PagesearchPayload) data, v);
                return;
            case 7:
                com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.SearchPeopleAdapter.lambda$onBindViewHolder$3((com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.SearchPeopleAdapter) target, position, (app.page.suggested.FriendSuggested) data, v);
                return;
            case 8:
                com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.RecentSearchAdapter.lambda$onBindViewHolder$1((com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.RecentSearchAdapter) target, position, (app.search.model.SearchHistoryPayload) data, v);
                return;
            case 9:
                com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.PageSearchAdapter.lambda$onBindViewHolder$1((com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.PageSearchAdapter) target, position, (app.page.suggested.PageSuggested) data, v);
                return;
            case 10:
                com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.SearchPeopleAdapter2.lambda$onBindViewHolder2$3((com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.SearchPeopleAdapter2) target, position, (search.UserSearchPayload) data, v);
                return;
            case 11:
                com.chat.pickzon.app.new_ui.views.adapter.CommentAdapter2.lambda$bind$3((com.chat.pickzon.app.new_ui.views.adapter.CommentAdapter2.CommentViewHolder) target, (com.chat.pickzon.app.new_ui.views.adapter.CommentAdapter2) data, position, v);
                return;
            case 12:
                com.chat.pickzon.app.new_ui.views.adapter.PostMediaSliderAdapter.lambda$onMusicButtonClick$0((com.chat.pickzon.app.new_ui.views.adapter.PostMediaSliderAdapter) target, position, (com.chat.pickzon.app.new_ui.views.adapter.PostMediaSliderAdapter.PostMediaViewHolder) data, v);
                return;
            case 13:
                com.chat.pickzon.app.new_ui.views.adapter.AdapterActions.ListingActions.lambda$onListMenuClick$4((com.chat.pickzon.app.new_ui.views.adapter.AdapterActions) target, position, (com.chat.pickzon.app.new_ui.model_class.FeedPost2) data, v);
                return;
            case 14:
                com.chat.pickzon.app.new_ui.views.adapter.PostAdapter.lambda$bind$4((app.model3.FeedItem) target, (com.chat.pickzon.app.new_ui.views.adapter.PostAdapter) data, position, v);
                return;
            case 15:
                {
                    // Single selection: uncheck every entry, check the clicked one, then notify the listener
                    MediaGridAdapter gridAdapter = (MediaGridAdapter) target;
                    MediaSelection selection = (MediaSelection) data;
                    // With no listener set, the click changes nothing, not even the check marks.
                    if (gridAdapter.listener != null) {
                        int size = gridAdapter.items.size();
                        // Every listed item is cleared first, so the passed selection is the only
                        // item this click leaves checked; for example, with A checked and B
                        // clicked, A is cleared and B is set.
                        for (int i = 0; i < size; i++) {
                            gridAdapter.items.get(i).checked = false;
                        }
                        selection.checked = true;
                        // The full refresh redraws every row, since any of them may have lost its
                        // check mark.
                        gridAdapter.notifyDataSetChanged();
                        // The listener gets the captured position, not the current adapter
                        // position, along with the selection's flag, id, name and content.
                        gridAdapter.listener.onItemClick(position, selection.flag, selection.id, selection.name, selection.content);
                    }
                    return;
                }
            default:
                {
                    AlbumFolderAdapter folderAdapter = (AlbumFolderAdapter) target;
                    RecyclerView.ViewHolder holder = (AlbumFolderAdapter.AlbumViewHolder) data;
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is
                    // unbound or its position is pending, and such clicks are ignored.
                    if (folderAdapter.listener != null && holder.getAdapterPosition() >= 0) {
                        AlbumFolderAdapter.OnItemClickListener listener = folderAdapter.listener;
                        int adapterPosition = holder.getAdapterPosition();
                        // The item is looked up by the captured position, while the holder's live
                        // position is used only when L is true below.
                        MediaItem item = folderAdapter.getItem(position);
                        // The listener must be a CallbackDispatcher whose host is the preview
                        // activity; any other listener type throws ClassCastException here.
                        PictureSelectorPreviewWeChatStyleActivity activity = (PictureSelectorPreviewWeChatStyleActivity) ((CallbackDispatcher) listener).host;
                        int ignored = PictureSelectorPreviewWeChatStyleActivity.j0;
                        // Nothing moves unless J is set, the item exists, and M accepts the item's
                        // folder name together with Z.
                        if (activity.J != null && item != null && activity.M(item.folderName, activity.Z)) {
                            // With L false, the index comes from the item, less one when Y is set,
                            // so index 5 gives 4 with Y and 5 without; with L true, the holder's
                            // live adapter position is used instead.
                            int i = !activity.L ? activity.Y ? item.index - 1 : item.index : adapterPosition;
                            activity.J.setCurrentItem(i);
                        }
                    }
                    return;
                }
        }
    }
}
