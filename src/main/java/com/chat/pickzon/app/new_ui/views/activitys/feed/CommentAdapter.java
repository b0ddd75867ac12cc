/*
 * Binds a list of FeedComment objects to comment rows and nests a CommentAdapter2 list of replies
 * under each row that has any. onBindViewHolder compares each comment's author with the session
 * user and checks the author's page flag. From that it decides whether the row's icon acts as a
 * like toggle or a delete button, and whether the post-owner delete icon shows. Taps go to the
 * CommentClickListener given to the constructor, but through a static field that each bind and
 * each forwarded tap overwrites, so handlers (ReplyClickListener too) reach whichever adapter
 * touched it last. Reply expansion is stored on each FeedComment's expand flag, and the hosting
 * Context must be a CollageExpandActivity for a reply list to be built.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.CommentReply;
import com.chat.pickzon.app.new_ui.model_class.UserProfile4;
import com.chat.pickzon.app.new_ui.model_class.FeedComment;
import com.chat.pickzon.app.new_ui.utils.AppUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.new_ui.views.activitys.ShowViewLikeUserListActivity;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail;
import com.chat.pickzon.app.new_ui.views.fragment.CommentBottomSheetFragment;
import com.chat.pickzon.core.SessionManager;

import java.util.ArrayList;

public final class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    /**
     * Shared by every CommentAdapter instance and read by ReplyClickListener. It is set to
     * btnlistener on each bind and before each forwarded tap, so it holds the listener of
     * whichever adapter set it last.
     */
    private static CommentClickListener mClickListener;
    private static CommentBottomSheetFragment CommentDialogFragment;
    /**
     * True when the session user owns the post; only then can the post-owner delete icon appear on
     * other users' comments. A change shows at the next bind of each row.
     */
    private boolean isOwnPost;
    /**
     * Used for drawables, session lookups and starting activities. callAdapter casts it to
     * FragmentActivity and CollageExpandActivity, so any row with replies needs a
     * CollageExpandActivity here.
     */
    private Context activity;
    /**
     * removeAt mutates this list, and every click handler indexes it by the position captured at
     * bind time.
     */
    private ArrayList<FeedComment> commentList;
    private final CommentClickListener btnlistener;
    /**
     * Holds only the reply adapter most recently created by callAdapter, that is, the last row
     * bound or expanded, not one adapter per row.
     */
    private CommentAdapter2 commentReplyAdapter;

    /**
     * The single ListenerHolder instance, through which outside code reads and sets the static
     * listener.
     */
    public static final ListenerHolder Companion = new ListenerHolder();


    /**
     * Row callbacks. Delete and reply taps both reach onBtnClick with isLike false, so an
     * implementation must tell them apart by the view it receives; isLike true comes only from the
     * like toggle on another user's comment.
     */
    public interface CommentClickListener {
        void onLikeCallback();

        /**
         * position is the comment's index at bind time; view is the tapped icon or reply link.
         */
        void onBtnClick(int position, FeedComment comment, View view, boolean isLike);

        /**
         * Receives reply taps from nested reply rows: pos and reply belong to the child, comment
         * is the parent, and commentId is the id string CommentAdapter2 passes up.
         */
        void callBackReply(int pos, FeedComment comment, View view, String commentId, CommentReply reply);

        /**
         * Receives delete taps from nested reply rows; commentreplypos and flag are passed through
         * unchanged from CommentAdapter2's child and isDelete arguments.
         */
        void callBackReplyDelete(int position, FeedComment comment, View view, String commentId, CommentReply reply, int commentreplypos, boolean flag);
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, as RecyclerView requires; the holder then
        // looks up its views in this layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_layout, parent, false);
        return new CommentViewHolder(v);
    }

    /**
     * Removes the comment from the list and notifies the RecyclerView. The range change and full
     * refresh make later rows rebind, which matters because their click handlers captured their
     * old indices at bind time. An index outside the list throws IndexOutOfBoundsException from
     * ArrayList.remove.
     */
    public final void removeAt(int position) {
        this.commentList.remove(position);
        this.notifyItemRemoved(position);
        this.notifyItemRangeChanged(position, this.commentList.size());
        this.notifyDataSetChanged();
    }

    public CommentAdapter(boolean isOwnPost, Context activity, ArrayList<FeedComment> commentList, CommentClickListener btnlistener) {
        super();
        this.isOwnPost = isOwnPost;
        this.activity = activity;
        this.commentList = commentList;
        this.btnlistener = btnlistener;
    }

    public final Context getActivity() {
        return this.activity;
    }

    public final void setActivity(Context activity) {
        this.activity = activity;
    }

    public final ArrayList<FeedComment> getCommentList() {
        return this.commentList;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView; callers must call a notify
     * method afterwards for the rows to change.
     */
    public final void setCommentList(ArrayList<FeedComment> commentList) {
        this.commentList = commentList;
    }

    public final CommentClickListener getBtnlistener() {
        return this.btnlistener;
    }

    public final CommentAdapter2 getCommentReplyAdapter() {
        return this.commentReplyAdapter;
    }

    public final void setCommentReplyAdapter(CommentAdapter2 commentReplyAdapter) {
        this.commentReplyAdapter = commentReplyAdapter;
    }

    public final boolean isOwnPost() {
        return this.isOwnPost;
    }

    public final void setOwnPost(boolean isOwnPost) {
        this.isOwnPost = isOwnPost;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        // This object is captured by the click handlers below, while the handlers also re-read the
        // list by index, so both must still agree when a tap arrives.
        FeedComment comment = this.commentList.get(position);
        holder.getUsername().setText(this.commentList.get(position).getUserInfo().getTiktokname());
        holder.getMessage().setText(this.commentList.get(position).getComment());
        holder.getTimeTextView().setVisibility(View.VISIBLE);
        // Comments over 50 characters are cut to their first 50 and HTML-escaped, so user text is
        // not read as markup by Html.fromHtml. An ellipsis and a blue underlined View More follow.
        // Example: a 120-character comment shows characters 0 to 49 plus "... View More", and
        // onMessageClick toggles between this and the full text.
        if (this.commentList.get(position).getComment().length() > 50) {
            TextView message = holder.getMessage();
            String shortComment = TextUtils.htmlEncode(this.commentList.get(position).getComment().substring(0, 50));
            message.setText(Html.fromHtml(shortComment + "...<font color='blue'> <u>View More</u></font>"));
        } else {
            holder.getMessage().setText(this.commentList.get(position).getComment());
        }

        // The replies block shows only for a non-null, non-empty reply list; with 3 replies the
        // counter reads "3 Replies".
        if (this.commentList.get(position).getCommentReplies() != null) {
            if (this.commentList.get(position).getCommentReplies().size() > 0) {
                holder.getLinearChildReplies().setVisibility(View.VISIBLE);
                if (this.commentList.get(position).getCommentReplies().size() > 0) {
                    holder.getTxtTotalReplies().setVisibility(View.VISIBLE);
                    holder.getTxtTotalReplies().setText(this.commentList.get(position).getCommentReplies().size() + " Replies");
                } else {
                    holder.getTxtTotalReplies().setVisibility(View.GONE);
                }

                ImageView imgExpand = holder.getImgExpand();
                // The arrow and nested list follow the expanded flag; the down arrow marks the
                // collapsed state and onRepliesClick toggles it.
                boolean expanded = this.commentList.get(position).isExpandChild();
                imgExpand.setImageDrawable(AppUtils.changeDrawableColor(this.activity, expanded ? R.drawable.picture_arrow_up : R.drawable.picture_arrow_down, this.activity.getResources().getColor(R.color.graymain)));
                holder.getComment_recycler_view().setVisibility(expanded ? View.VISIBLE : View.GONE);
                // A new layout manager and a new CommentAdapter2 are made on every bind, even
                // while collapsed, so a recycled holder never keeps another comment's replies.
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.activity);
                holder.getComment_recycler_view().setLayoutManager(mLayoutManager);
                ArrayList<CommentReply> commentReplies = this.commentList.get(position).getCommentReplies();
                this.callAdapter(commentReplies, holder.getComment_recycler_view(), comment, position);
            } else {
                holder.getLinearChildReplies().setVisibility(View.GONE);
            }
        } else {
            holder.getLinearChildReplies().setVisibility(View.GONE);
        }
        // Listeners are reattached on every bind because holders are reused; each lambda captures
        // this bind's position.
        holder.getTxtLikeCount().setOnClickListener(v -> onLikeCountClick(this, position, v));
        holder.getLinearChildReplies().setOnClickListener(v -> onRepliesClick(this, position, holder, comment, v));
        holder.getMessage().setOnClickListener(v -> onMessageClick(holder, this, position, v));
        holder.getTimeTextView().setText(this.commentList.get(position).getFeedTime());

        // Page avatars load their URL as given, while other authors' URLs first go through
        // AppUtils.getValidImage. A null or empty URL gets the placeholder drawable, or no image
        // if the context or its resources are null.
        UserProfile4 picUser = this.commentList.get(position).getUserInfo();
        if (picUser != null && picUser.getProfilePic() != null && !picUser.getProfilePic().equals("")) {
            Integer isPage = this.commentList.get(position).getUserInfo().getIsPage();
            if (isPage == null || isPage.intValue() != 1) {
                MediaHelpers.loadSmallProfileImage(this.activity, AppUtils.getValidImage(picUser.getProfilePic()), holder.getUser_pic(), "likefrom");
            } else {
                MediaHelpers.loadSmallProfileImage(this.activity, picUser.getProfilePic(), holder.getUser_pic(), "likefrom");
            }
        } else {
            ImageView userPic = holder.getUser_pic();
            Resources resources;
            Drawable placeholder;
            if (this.activity != null && (resources = this.activity.getResources()) != null) {
                placeholder = resources.getDrawable(R.drawable.ic_profile_placeholder);
            } else {
                placeholder = null;
            }
            userPic.setImageDrawable(placeholder);
        }

        // Comments by other users (not pages) can be liked and replied to; own or page comments show the delete icon
        String currentUserID = SessionManager.getInstance(this.activity).getCurrentUserID();
        UserProfile4 commentUser = this.commentList.get(position).getUserInfo();
        if (!currentUserID.equals(commentUser != null ? commentUser.getFromId() : null)
                && !(commentUser != null && commentUser.getIsPage() != null && commentUser.getIsPage().intValue() == 1)) {
            holder.getDelete_comment().setVisibility(View.VISIBLE);
            holder.getTxtreply().setVisibility(View.VISIBLE);
            // Here the icon stays visible for the like toggle and the reply link shows. The like
            // count is hidden when null or zero, otherwise shown as, for example, "5 like".
            if (this.commentList.get(position).getCommentLikeCount() == null) {
                holder.getTxtLikeCount().setVisibility(View.GONE);
            } else if (Integer.parseInt(this.commentList.get(position).getCommentLikeCount()) > 0) {
                holder.getTxtLikeCount().setVisibility(View.VISIBLE);
                holder.getTxtLikeCount().setText(this.commentList.get(position).getCommentLikeCount() + " like");
            } else {
                holder.getTxtLikeCount().setVisibility(View.GONE);
            }
        } else {
            // For the session user's own comments and page comments, the icon is tinted as a
            // delete icon and the post-owner delete and the reply link are hidden. The like count
            // follows the same null/zero rule as the branch above.
            ImageView deleteComment = holder.getDelete_comment();
            deleteComment.setImageDrawable(AppUtils.changeDrawableColor(this.activity, R.drawable.ic_delete, this.activity.getResources().getColor(R.color.grey_400)));
            holder.getDelete_comment().setVisibility(View.VISIBLE);
            holder.getDelete_comment_all().setVisibility(View.GONE);
            holder.getTxtreply().setVisibility(View.GONE);
            if (this.commentList.get(position).getCommentLikeCount() != null
                    && Integer.parseInt(this.commentList.get(position).getCommentLikeCount()) > 0) {
                holder.getTxtLikeCount().setVisibility(View.VISIBLE);
                holder.getTxtLikeCount().setText(this.commentList.get(position).getCommentLikeCount() + " like");
            } else {
                holder.getTxtLikeCount().setVisibility(View.GONE);
            }
        }

        // For the post owner, the extra delete icon appears only on comments by other, non-page
        // authors. Own and page comments already had it hidden above, and for non-owners it is
        // always hidden.
        if (this.isOwnPost) {
            String ownerCheckUserID = SessionManager.getInstance(this.activity).getCurrentUserID();
            UserProfile4 ownerCheckUser = this.commentList.get(position).getUserInfo();
            if (!ownerCheckUserID.equals(ownerCheckUser != null ? ownerCheckUser.getFromId() : null)) {
                UserProfile4 pageCheckUser = this.commentList.get(position).getUserInfo();
                if (!(pageCheckUser != null && pageCheckUser.getIsPage() != null && pageCheckUser.getIsPage().intValue() == 1)) {
                    holder.getDelete_comment_all().setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.getDelete_comment_all().setVisibility(View.GONE);
        }

        // Refreshed here so ReplyClickListener, which reads only the static field, forwards to
        // this adapter's listener.
        mClickListener = this.btnlistener;
        // For any comment not by the session user, page comments included, the icon becomes a like
        // state: red filled for isLike 1, gray outline for 0. Any other isLike value keeps the
        // icon set by the branch above.
        String likeCheckUserID = SessionManager.getInstance(this.activity).getCurrentUserID();
        UserProfile4 likeCheckUser = this.commentList.get(position).getUserInfo();
        if (!likeCheckUserID.equals(likeCheckUser != null ? likeCheckUser.getFromId() : null)) {
            if (this.commentList.get(position).getIsLike() == 1) {
                ImageView deleteComment = holder.getDelete_comment();
                deleteComment.setImageDrawable(AppUtils.changeDrawableColor(this.activity, R.drawable.ic_favourite, this.activity.getResources().getColor(R.color.red)));
            } else if (this.commentList.get(position).getIsLike() == 0) {
                ImageView deleteComment = holder.getDelete_comment();
                deleteComment.setImageDrawable(AppUtils.changeDrawableColor(this.activity, R.drawable.ic_unfavorite, this.activity.getResources().getColor(R.color.graymain)));
            }
        }

        // Reply taps go through ReplyClickListener with this bind's position and comment.
        holder.getTxtreply().setOnClickListener(new ReplyClickListener(position, comment));
        holder.getUser_pic().setOnClickListener(v -> onUserPicClick(this, position, v));
        holder.getUsername().setOnClickListener(v -> onUsernameClick(this, position, v));
        // Post-owner delete: sends onBtnClick with isLike false after re-checking, at tap time,
        // that the comment is not by the session user.
        holder.getDelete_comment_all().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentAdapter.Companion.setMClickListener(CommentAdapter.this.getBtnlistener());
                if (CommentAdapter.Companion.getMClickListener() != null) {
                    String userID = SessionManager.getInstance(CommentAdapter.this.getActivity()).getCurrentUserID();
                    UserProfile4 userInfo = CommentAdapter.this.getCommentList().get(position).getUserInfo();
                    if (!userID.equals(userInfo != null ? userInfo.getFromId() : null)) {
                        CommentClickListener listener = CommentAdapter.Companion.getMClickListener();
                        if (listener != null) {
                            listener.onBtnClick(position, comment, view, false);
                        }
                    }
                }

            }
        });
        // On the session user's own comment this icon is a delete request (isLike false). On
        // anyone else's it is a like toggle: the icon flips at once from the current isLike (0
        // turns red, 1 turns gray), then onBtnClick is sent with isLike true. The model's isLike
        // is not changed here, so the next bind shows whatever the listener leaves in it.
        holder.getDelete_comment().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentAdapter.Companion.setMClickListener(CommentAdapter.this.getBtnlistener());
                if (CommentAdapter.Companion.getMClickListener() != null) {
                    String userID = SessionManager.getInstance(CommentAdapter.this.getActivity()).getCurrentUserID();
                    UserProfile4 userInfo = CommentAdapter.this.getCommentList().get(position).getUserInfo();
                    if (userID.equals(userInfo != null ? userInfo.getFromId() : null)) {
                        CommentClickListener listener = CommentAdapter.Companion.getMClickListener();
                        if (listener != null) {
                            listener.onBtnClick(position, comment, view, false);
                        }
                    } else {
                        if (CommentAdapter.this.getCommentList().get(position).getIsLike() == 0) {
                            ImageView deleteComment = holder.getDelete_comment();
                            deleteComment.setImageDrawable(AppUtils.changeDrawableColor(CommentAdapter.this.getActivity(), R.drawable.ic_favourite, CommentAdapter.this.getActivity().getResources().getColor(R.color.red)));
                        } else if (CommentAdapter.this.getCommentList().get(position).getIsLike() == 1) {
                            ImageView deleteComment = holder.getDelete_comment();
                            deleteComment.setImageDrawable(AppUtils.changeDrawableColor(CommentAdapter.this.getActivity(), R.drawable.ic_unfavorite, CommentAdapter.this.getActivity().getResources().getColor(R.color.graymain)));
                        }

                        CommentClickListener listener = CommentAdapter.Companion.getMClickListener();
                        if (listener != null) {
                            listener.onBtnClick(position, comment, view, true);
                        }
                    }
                }

            }
        });
        // The badge shows only for a celebrity value above 0; a missing author or a value of 0
        // hides it.
        UserProfile4 badgeUser = this.commentList.get(position).getUserInfo();
        Integer celebrity = badgeUser != null ? Integer.valueOf(badgeUser.getCelebrity()) : null;
        if (celebrity != null && celebrity.intValue() > 0) {
            MediaHelpers.setUserBadgeStatus(celebrity, holder.getVerifyImageView());
        } else {
            holder.getVerifyImageView().setVisibility(View.GONE);
        }

    }

    /**
     * Builds a CommentAdapter2 for one comment's replies, installs it on the nested list and also
     * stores it in commentReplyAdapter. Taps inside the reply list are routed by view id:
     * delete_comment_child goes to callBackReplyDelete, txtreply_child to callBackReply, and any
     * other or null view is ignored. The casts throw ClassCastException unless activity is a
     * CollageExpandActivity.
     */
    public final void callAdapter(ArrayList<CommentReply> commentList, RecyclerView comment_recycler_view, FeedComment comment, int position) {
        CommentAdapter2 replyAdapter = new CommentAdapter2((FragmentActivity) this.activity, commentList, (CollageExpandActivity) this.activity, comment, position, new CommentAdapter2.CommentActionListener() {
            @Override
            public void onBtnClick(int pos, CommentReply item, View v, String itemid, FeedComment commentmain, int child, boolean isDelete) {
                if (v != null && v.getId() == R.id.delete_comment_child) {
                    CommentAdapter.Companion.setMClickListener(CommentAdapter.this.getBtnlistener());
                    CommentClickListener listener = CommentAdapter.Companion.getMClickListener();
                    if (listener != null) {
                        listener.callBackReplyDelete(pos, commentmain, v, itemid, item, child, isDelete);
                    }
                } else if (v != null && v.getId() == R.id.txtreply_child) {
                    CommentAdapter.Companion.setMClickListener(CommentAdapter.this.getBtnlistener());
                    if (CommentAdapter.Companion.getMClickListener() != null) {
                        CommentClickListener listener = CommentAdapter.Companion.getMClickListener();
                        if (listener != null) {
                            listener.callBackReply(pos, commentmain, v, itemid, item);
                        }
                    }
                }

            }
        });
        this.commentReplyAdapter = replyAdapter;
        comment_recycler_view.setAdapter(replyAdapter);
    }

    @Override
    public int getItemCount() {
        return this.commentList.size();
    }

    /**
     * Opens the list of users who liked this comment only when the parsed count is above 0. The
     * wall post id is added only when the context is a CollageExpandActivity, and nothing starts
     * for a null context.
     */
    private static void onLikeCountClick(CommentAdapter adapter, int position, View view) {
        if (Integer.parseInt(adapter.commentList.get(position).getCommentLikeCount()) > 0) {
            Intent intent = new Intent(adapter.activity, ShowViewLikeUserListActivity.class);
            intent.putExtra("page_type", "commentType");
            intent.putExtra("from", "commentType");
            intent.putExtra("commentId", adapter.commentList.get(position).getId());
            UserProfile4 userInfo = adapter.commentList.get(position).getUserInfo();
            intent.putExtra("msiden", userInfo != null ? userInfo.getFromId() : null);
            if (adapter.activity instanceof CollageExpandActivity) {
                intent.putExtra("wallpostId", ((CollageExpandActivity) adapter.activity).getWallpostid());
            }

            Context context = adapter.activity;
            if (context != null) {
                context.startActivity(intent);
            }
        }

    }

    /**
     * Toggles the reply list and stores the result in the comment's expand flag, which
     * onBindViewHolder reads on later binds. Expanding with an empty reply list only clears the
     * flag and hides the list. Otherwise expanding rebuilds the layout manager and reply adapter,
     * and the arrow flips between up and down.
     */
    private static void onRepliesClick(CommentAdapter adapter, int position, CommentViewHolder holder, FeedComment comment, View view) {
        if (!adapter.commentList.get(position).isExpandChild()) {
            if (adapter.commentList.get(position).getCommentReplies().size() > 0) {
                holder.getComment_recycler_view().setVisibility(View.VISIBLE);
                ImageView imgExpand = holder.getImgExpand();
                imgExpand.setImageDrawable(AppUtils.changeDrawableColor(adapter.activity, R.drawable.picture_arrow_up, adapter.activity.getResources().getColor(R.color.graymain)));
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(adapter.activity);
                holder.getComment_recycler_view().setLayoutManager(mLayoutManager);
                adapter.commentList.get(position).setExpandChild(true);
                ArrayList<CommentReply> commentReplies = adapter.commentList.get(position).getCommentReplies();
                adapter.callAdapter(commentReplies, holder.getComment_recycler_view(), comment, position);
            } else {
                adapter.commentList.get(position).setExpandChild(false);
                holder.getComment_recycler_view().setVisibility(View.GONE);
            }
        } else if (adapter.commentList.get(position).isExpandChild()) {
            adapter.commentList.get(position).setExpandChild(false);
            ImageView imgExpand = holder.getImgExpand();
            imgExpand.setImageDrawable(AppUtils.changeDrawableColor(adapter.activity, R.drawable.picture_arrow_down, adapter.activity.getResources().getColor(R.color.graymain)));
            holder.getComment_recycler_view().setVisibility(View.GONE);
        }

    }

    /**
     * Toggles between the short and the full text. Shown text containing View More means the short
     * form is on screen, so the full comment replaces it. Otherwise a comment over 50 characters
     * is cut again, the same way as in onBindViewHolder.
     */
    private static void onMessageClick(CommentViewHolder holder, CommentAdapter adapter, int position, View view) {
        if (holder.getMessage().getText().toString().contains("View More")) {
            holder.getMessage().setText(adapter.commentList.get(position).getComment());
        } else if (adapter.commentList.get(position).getComment().length() > 50) {
            TextView message = holder.getMessage();
            String shortComment = TextUtils.htmlEncode(adapter.commentList.get(position).getComment().substring(0, 50));
            message.setText(Html.fromHtml(shortComment + "...<font color='blue'> <u>View More</u></font>"));
        } else {
            holder.getMessage().setText(adapter.commentList.get(position).getComment());
        }

    }

    /**
     * Opens ProfileActivity with followed_Id for a normal author, or PageDetail with pageid when
     * the author's page flag is 1; both pass the author's id.
     */
    private static void onUserPicClick(CommentAdapter adapter, int position, View view) {
        Integer isPage = adapter.commentList.get(position).getUserInfo().getIsPage();
        if (isPage == null || isPage.intValue() != 1) {
            Intent intent = new Intent(adapter.activity, ProfileActivity.class);
            UserProfile4 userInfo = adapter.commentList.get(position).getUserInfo();
            intent.putExtra("followed_Id", userInfo != null ? userInfo.getId() : null);
            Context context = adapter.activity;
            if (context != null) {
                context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(adapter.activity, PageDetail.class);
            UserProfile4 userInfo = adapter.commentList.get(position).getUserInfo();
            intent.putExtra("pageid", userInfo != null ? userInfo.getId() : null);
            Context context = adapter.activity;
            if (context != null) {
                context.startActivity(intent);
            }
        }

    }

    /**
     * Same routing as onUserPicClick, for taps on the name.
     */
    private static void onUsernameClick(CommentAdapter adapter, int position, View view) {
        Integer isPage = adapter.commentList.get(position).getUserInfo().getIsPage();
        if (isPage == null || isPage.intValue() != 1) {
            Intent intent = new Intent(adapter.activity, ProfileActivity.class);
            UserProfile4 userInfo = adapter.commentList.get(position).getUserInfo();
            intent.putExtra("followed_Id", userInfo != null ? userInfo.getId() : null);
            Context context = adapter.activity;
            if (context != null) {
                context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(adapter.activity, PageDetail.class);
            UserProfile4 userInfo = adapter.commentList.get(position).getUserInfo();
            intent.putExtra("pageid", userInfo != null ? userInfo.getId() : null);
            Context context = adapter.activity;
            if (context != null) {
                context.startActivity(intent);
            }
        }

    }

    /**
     * Caches the row's views once per inflated layout so binding avoids repeated lookups. Each id
     * must exist in item_comment_layout, or the matching field is null.
     */
    public final static class CommentViewHolder extends RecyclerView.ViewHolder {
        private TextView username;
        private ImageView user_pic;
        private RecyclerView comment_recycler_view;
        private TextView txtLikeCount;
        private TextView txtreply;
        private TextView message;
        private TextView timeTextView;
        private RelativeLayout upperlayout;
        private ImageView delete_comment;
        private ImageView delete_comment_all;
        private ImageView verifyImageView;
        private ImageView imgExpand;
        private TextView txtTotalReplies;
        private LinearLayout linearChildReplies;

        public final TextView getUsername() {
            return this.username;
        }

        public final void setUsername(TextView username) {
            this.username = username;
        }

        public final ImageView getUser_pic() {
            return this.user_pic;
        }

        public final void setUser_pic(ImageView user_pic) {
            this.user_pic = user_pic;
        }

        public final RecyclerView getComment_recycler_view() {
            return this.comment_recycler_view;
        }

        public final void setComment_recycler_view(RecyclerView comment_recycler_view) {
            this.comment_recycler_view = comment_recycler_view;
        }

        public final TextView getTxtLikeCount() {
            return this.txtLikeCount;
        }

        public final void setTxtLikeCount(TextView txtLikeCount) {
            this.txtLikeCount = txtLikeCount;
        }

        public final TextView getTxtreply() {
            return this.txtreply;
        }

        public final void setTxtreply(TextView txtreply) {
            this.txtreply = txtreply;
        }

        public final TextView getMessage() {
            return this.message;
        }

        public final void setMessage(TextView message) {
            this.message = message;
        }

        public final TextView getTimeTextView() {
            return this.timeTextView;
        }

        public final void setTimeTextView(TextView timeTextView) {
            this.timeTextView = timeTextView;
        }

        public final RelativeLayout getUpperlayout() {
            return this.upperlayout;
        }

        public final void setUpperlayout(RelativeLayout upperlayout) {
            this.upperlayout = upperlayout;
        }

        public final ImageView getDelete_comment() {
            return this.delete_comment;
        }

        public final void setDelete_comment(ImageView delete_comment) {
            this.delete_comment = delete_comment;
        }

        public final ImageView getDelete_comment_all() {
            return this.delete_comment_all;
        }

        public final void setDelete_comment_all(ImageView delete_comment_all) {
            this.delete_comment_all = delete_comment_all;
        }

        public final ImageView getVerifyImageView() {
            return this.verifyImageView;
        }

        public final void setVerifyImageView(ImageView verifyImageView) {
            this.verifyImageView = verifyImageView;
        }

        public final ImageView getImgExpand() {
            return this.imgExpand;
        }

        public final void setImgExpand(ImageView imgExpand) {
            this.imgExpand = imgExpand;
        }

        public final TextView getTxtTotalReplies() {
            return this.txtTotalReplies;
        }

        public final void setTxtTotalReplies(TextView txtTotalReplies) {
            this.txtTotalReplies = txtTotalReplies;
        }

        public final LinearLayout getLinearChildReplies() {
            return this.linearChildReplies;
        }

        public final void setLinearChildReplies(LinearLayout linearChildReplies) {
            this.linearChildReplies = linearChildReplies;
        }

        public CommentViewHolder(View view) {
            super(view);
                this.username = (TextView) view.findViewById(R.id.username);
                this.user_pic = (ImageView) view.findViewById(R.id.user_pic);
                this.comment_recycler_view = (RecyclerView) view.findViewById(R.id.comment_recycler_view);
                this.txtLikeCount = (TextView) view.findViewById(R.id.txtLikeCount);
                this.txtreply = (TextView) view.findViewById(R.id.txtreply);
                this.message = (TextView) view.findViewById(R.id.message);
                // The layout id for this view is timeViewTextView, which differs from the field
                // name.
                this.timeTextView = (TextView) view.findViewById(R.id.timeViewTextView);
                this.upperlayout = (RelativeLayout) view.findViewById(R.id.upperlayout);
                this.delete_comment = (ImageView) view.findViewById(R.id.delete_comment);
                this.delete_comment_all = (ImageView) view.findViewById(R.id.delete_comment_all);
                this.verifyImageView = (ImageView) view.findViewById(R.id.verifyImageView);
                this.imgExpand = (ImageView) view.findViewById(R.id.imgExpand);
                this.txtTotalReplies = (TextView) view.findViewById(R.id.txtTotalReplies);
                this.linearChildReplies = (LinearLayout) view.findViewById(R.id.linearChildReplies);
        }
    }

    /**
     * Gives access to the static listener field through the Companion instance; the private
     * constructor keeps Companion the only instance.
     */
    public static final class ListenerHolder {
        public final CommentClickListener getMClickListener() {
            return CommentAdapter.mClickListener;
        }

        public final void setMClickListener(CommentClickListener listener) {
            CommentAdapter.mClickListener = listener;
        }

        private ListenerHolder() {
        }
    }


}
