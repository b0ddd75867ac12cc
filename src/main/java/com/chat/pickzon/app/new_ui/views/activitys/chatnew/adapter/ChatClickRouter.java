/*
 * Routes one View click to a static handler on one of many adapters or view holders, chosen by an
 * integer kind fixed at construction. Each constructor stores an owner, a position and two more
 * objects in final fields. onClick casts owner, extra and data to the types that kind's handler
 * expects, then passes them with the clicked view. Because the fields are typed Object, each kind
 * must be paired with objects of the matching types; otherwise the cast throws ClassCastException
 * when the view is clicked, not when the router is built.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.app.Simpleclasses.VideoItem;
import com.chat.pickzon.app.new_ui.model_class.Contact;
import com.chat.pickzon.app.new_ui.model_class.FriendProfile;
import com.chat.pickzon.app.new_ui.model_class.FeedPost;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.ChatMessageAdapter.ChatItemClickListener;
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.PaymentOptionAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.SearchPeopleAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.SearchPeopleAdapter2;
import com.chat.pickzon.app.new_ui.views.activitys.page.adapter.WallPostAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter2;
import com.chat.pickzon.app.new_ui.views.adapter.WatchVideoAdapter;

import java.util.ArrayList;

import app.billing.AgencyPayDetail;
import app.chat.model2.FeedsUsersChatPayload;
import search.UserSearchPayload;
import app.page.suggested.FriendSuggested;

/**
 * Shared click listener; {@link #kind} selects which holder's click handler receives the stored arguments.
 */
public final class ChatClickRouter implements View.OnClickListener {

    /**
     * First argument for most handlers. Depending on the kind it is an adapter, a view holder, a
     * payment detail or a click listener.
     */
    public final Object owner;
    public final int position;
    /**
     * The meaning of data and extra changes with the kind. For WALL_POST_ADAPTER, extra holds the
     * PostViewHolder and data the FeedPost. For the chat-row kinds 0 to 4, extra holds the holder
     * and data the FeedsUsersChatPayload.
     */
    public final Object data;
    public final Object extra;
    public final int kind;

    /**
     * The listener argument goes into extra and the holder into data, so the parameter names do
     * not match the fields they fill.
     */
    public ChatClickRouter(Object owner,
                                   int position, Object listener,
                                   RecyclerView.ViewHolder typeHolder, int typeId) {
        this.owner=owner;
        this.position = position;
        this.extra = listener;
        this.data = typeHolder;
        this.kind=typeId;
    }

    /**
     * Same mapping as the constructor above, but the int position is the third argument and the
     * holder may be any Object.
     */
    public ChatClickRouter(Object owner,
                                   Object listener, int position, Object typeHolder, int typeId) {
        this.owner=owner;
        this.extra = listener;
        this.position = position;
        this.data = typeHolder;
        this.kind=typeId;
    }



    /**
     * The two Object parameters keep their own field names here. Overloads with the same argument
     * count are told apart only by where the int position sits, so moving an int argument in a
     * call can silently select another constructor.
     */
    public ChatClickRouter(Object owner, Object extra, Object data, int position, int typeId) {
        this.owner=owner;
        this.extra = extra;
        this.data = data;
        this.position = position;
        this.kind=typeId;
    }

    /**
     * Sets kind to PAYMENT_OPTION_ADAPTER, so the stored types always match the casts in the
     * payment case of onClick.
     */
    public ChatClickRouter(int position, AgencyPayDetail owner,
                                   PaymentOptionAdapter.PaymentViewHolder listener,
                                   PaymentOptionAdapter payload) {
        this.kind = Type.PAYMENT_OPTION_ADAPTER;
        this.position = position;
        this.owner = owner;
        this.extra = listener;
        this.data = payload;
    }

    @Override
    public void onClick(View v) {
        // The order of the case labels does not affect matching. The default sits among the cases
        // but runs only for kinds that match no label.
        switch (kind) {
            case Type.PAYMENT_OPTION_ADAPTER:
                com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.PaymentOptionAdapter
                        .onRowClicked(position,
                                (AgencyPayDetail) owner,
                                (PaymentOptionAdapter.PaymentViewHolder) extra,
                                (PaymentOptionAdapter) data,
                                v);
                break;
            // Each handler takes its arguments in its own order: here the position comes third,
            // after the adapter and the FriendSuggested item.
            case Type.SEARCH_PEOPLE_ADAPTER:
                  com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.SearchPeopleAdapter
                          .bindFollowClick((SearchPeopleAdapter)owner,
                                  (FriendSuggested) extra,
                                  position,
                                  (SearchPeopleAdapter.PeopleViewHolder) data,
                                  v);
                break;
            case Type.SEARCH_PEOPLE_ADAPTER2:
                com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.SearchPeopleAdapter2
                        .onFollowClick((com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.
                                        SearchPeopleAdapter2)owner,
                                (UserSearchPayload) extra,
                                position,
                                (SearchPeopleAdapter2.SearchPeopleViewHolder) data,
                                v);
                break;
            case Type.WALL_POST_ADAPTER:
                // For this kind, the holder comes from extra and the FeedPost from data, the
                // reverse of the adapter kinds around it.
                com.chat.pickzon.app.new_ui.views.activitys.page.adapter.WallPostAdapter.PostViewHolder
                        .bindShareUserAction(
                                (com.chat.pickzon.app.new_ui.views.activitys.page.adapter.WallPostAdapter) owner,
                                (WallPostAdapter.PostViewHolder) extra,
                                (FeedPost) data,
                                position,
                                v);
                break;

            case Type.FRIEND_SUGGESTION_ADAPTER_FRIEND_VIEW_HOLDER:
                 com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter
                         .onRemoveClicked((FriendSuggestionAdapter)owner,
                                 position,
                                 (Contact) extra,
                                 (FriendSuggestionAdapter.FriendViewHolder) data,
                                 v);
                break;
            case Type.FRIEND_SUGGESTION_ADAPTER2:
                com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter2
                        .onCardRemoveClick((com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter2) owner,
                                position,
                                (FriendProfile) extra,
                                (FriendSuggestionAdapter2.FriendViewHolder) data,
                                v);
                break;

            case Type.PROFILE_FEEDS_ADAPTER:
                 com.chat.pickzon.app.new_ui.views.adapter.ProfileFeedsAdapter2
                         .dispatchBtnClick((com.chat.pickzon.app.new_ui.views.adapter.ProfileFeedsAdapter2) owner,
                                 position,
                                 (FeedPost) extra,
                                 (com.chat.pickzon.app.new_ui.views.adapter.ProfileFeedsAdapter2.ProfileViewHolder) data,
                                 v);

                break;

            // The owner is the adapter's OnItemClickListener, not an adapter.
            case Type.WATCH_VIDEE_ADAPTER:
                WatchVideoAdapter.WatchViewHolder
                        .forwardSoundClick(
                                (WatchVideoAdapter.OnItemClickListener)owner,
                                position,
                                (VideoItem) extra,
                                (WatchVideoAdapter. WatchViewHolder) data,
                                v);
                break;
            // The String and ArrayList<String> casts for the three about-text kinds are unchecked.
            // The list's element types are only checked when the handler reads an element.
            case Type.WALL_POST_VIEW_HOLDER:
                 com.chat.pickzon.app.new_ui.views.viewholder.WallPostViewHolder
                         .toggleAboutText((com.chat.pickzon.app.new_ui.views.viewholder.WallPostViewHolder)owner,
                                 (String) extra,
                                 (ArrayList<String>) data,
                                 position,
                                 v);
                break;

            case Type.FEED_POST_VIEW_HOLDER:
                 com.chat.pickzon.app.new_ui.views.viewholder.FeedPostViewHolder
                         .expandAboutText((com.chat.pickzon.app.new_ui.views.viewholder.FeedPostViewHolder)owner,
                                 (String) extra,
                                 (ArrayList<String>) data,
                                 position,
                                 v);

                break;
            // Any kind outside 0 to 14, for example 15 or -1, reaches
            // FeedPostViewHolder2.onAboutTextClick. A wrong kind therefore shows up as a
            // ClassCastException there, unless the owner really is a FeedPostViewHolder2.
            default:
                 com.chat.pickzon.app.new_ui.views.viewholder.FeedPostViewHolder2
                         .onAboutTextClick((com.chat.pickzon.app.new_ui.views.viewholder.FeedPostViewHolder2)owner,
                                 (String) extra,
                                 (ArrayList<String>) data,
                                 position,
                                 v);
                break;
            // Kinds 0 to 4 share one argument layout: a ChatItemClickListener owner, the row
            // holder in extra, the position, and the FeedsUsersChatPayload in data.
            case Type.DOCUMENTRECEIVERVIEWHOLDER:
                DocumentReceiverViewHolder.onDocumentClick(
                        (ChatItemClickListener) owner,
                        (DocumentReceiverViewHolder) extra,
                        position,
                        (FeedsUsersChatPayload) data,
                        v);
                break;

            case Type.RECEIVEDCONTACTSVIEWHOLDER:
                ReceivedContactViewHolder.onContactReceivedClick(
                        (ChatItemClickListener) owner,
                        (ReceivedContactViewHolder) extra,
                        position,
                        (FeedsUsersChatPayload) data,
                        v);
                break;
            case Type.RECEIVEDIMAGEVIEWHOLDER:
                ReceivedImageViewHolder.invokeSelectAllClick(
                        (ChatItemClickListener) owner,
                        (ReceivedImageViewHolder) extra,
                        position,
                        (FeedsUsersChatPayload) data,
                        v);
                break;

            case Type.RECEIVERREPLYVIEWHOLDER:
                ReceiverReplyViewHolder.onReplyLayoutClick(
                        (ChatItemClickListener) owner,
                        (ReceiverReplyViewHolder) extra,
                        position,
                        (FeedsUsersChatPayload) data,
                        v);
                break;
            // This last label has no break and needs none, since the switch ends here. A case
            // added after it would need a break here first.
            case Type.RECEIVEDMEDIAVIEWHOLDER:
                ReceivedMediaViewHolder.onBindLayoutClick(
                        (ChatItemClickListener) owner,
                        (ReceivedMediaViewHolder) extra,
                        position,
                        (FeedsUsersChatPayload) data,
                        v);

        }
        }



    /**
     * Each value from 0 to 14 is used by exactly one constant. A new kind needs an unused value
     * and its own case in onClick; otherwise clicks of that kind go to the default handler.
     */
    public static final class Type {


        public static final int SEARCH_PEOPLE_ADAPTER = 6;
        public static final int PAYMENT_OPTION_ADAPTER = 5;
        public static final int RECEIVEDMEDIAVIEWHOLDER = 4;
        public static final int RECEIVERREPLYVIEWHOLDER = 3;

        public static final int RECEIVEDIMAGEVIEWHOLDER = 2;

        public static final int RECEIVEDCONTACTSVIEWHOLDER = 0;
        public static final int DOCUMENTRECEIVERVIEWHOLDER = 1;


        public static final int SEARCH_PEOPLE_ADAPTER2 = 7;
        public static final int WALL_POST_ADAPTER = 8;

        public static final int FRIEND_SUGGESTION_ADAPTER_FRIEND_VIEW_HOLDER = 9;
        public static final int FRIEND_SUGGESTION_ADAPTER2 = 10;
        public static final int PROFILE_FEEDS_ADAPTER = 11;
        public static final int WATCH_VIDEE_ADAPTER = 12;

        public static final int WALL_POST_VIEW_HOLDER=13;
        public static final int FEED_POST_VIEW_HOLDER = 14;

    }


}
