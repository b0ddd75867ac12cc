/*
 * Binds a list of feed comments to RecyclerView rows, each showing the author, the text clipped at
 * 100 characters, the time, a like count, a badge and an expandable list of replies drawn by
 * CommentAdapter2. onCreateViewHolder inflates a row and puts the sheet fragment into a static
 * slot, which callAdapter reads when it builds a reply adapter. onBindViewHolder fills each row
 * and attaches its click handlers. Taps on reply, like, delete and remove controls, and on child
 * reply rows, reach the caller through a static listener slot that is reset to this adapter's
 * listener before each call. The expand state is kept in each FeedComment item, so a recycled row
 * is restored when it is bound again.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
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
import com.chat.pickzon.app.new_ui.model_class.FeedComment;
import com.chat.pickzon.app.new_ui.model_class.CommentReply;
import com.chat.pickzon.app.new_ui.model_class.UserProfile4;
import com.chat.pickzon.app.new_ui.utils.AppUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.new_ui.views.activitys.ShowViewLikeUserListActivity;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail;
import com.chat.pickzon.app.new_ui.views.fragment.CommentBottomSheetFragment;
import com.chat.pickzon.core.SessionManager;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;

/**
 * One row per FeedComment. Which action icons a row shows depends on whether the signed-in user
 * wrote the comment, whether the author is a page, and whether the post belongs to the viewer.
 */
public final class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    /**
     * The single holder for the static listener accessors. Its constructor is private, so this is
     * the only instance.
     */
    public static final Companion Companion = new Companion();
    /**
     * May be null; several paths check this before they start an activity or load a drawable,
     * while others require it with Intrinsics.checkNotNull and throw when it is null.
     */
    private FragmentActivity activity;
    /**
     * Stored as the caller's own list, not a copy, and read by index on every bind and on every
     * tap.
     */
    private ArrayList<FeedComment> commentList;
    /**
     * Replaced on each callAdapter call, so it holds the reply adapter of the row bound or
     * expanded most recently.
     */
    private CommentAdapter2 commentReplyAdapter;
    /**
     * Static, so it is shared by every CommentAdapter instance. It is written in
     * onCreateViewHolder and read in callAdapter, which throws if it is still null.
     */
    private static CommentBottomSheetFragment CommentDialogFragment;
    /**
     * The caller's callbacks. Handlers copy it into the static mClickListener before they use that
     * slot.
     */
    private final CommentActionListener btnlistener;
    /**
     * When true, rows by other non-page users get the remove-all icon; see the isOwnPost block in
     * onBindViewHolder.
     */
    private boolean isOwnPost;
    /**
     * Supplies the wall post id for the likers screen, and is copied into the static
     * CommentDialogFragment whenever a holder is created.
     */
    private CommentBottomSheetFragment feedsComment;

    /**
     * Stores the arguments only; no views are touched until the RecyclerView asks for holders.
     */
    public CommentAdapter(boolean isOwnPost2, FragmentActivity activity2, ArrayList<FeedComment> commentList2, CommentBottomSheetFragment feedsComment2, CommentActionListener btnlistener2) {
        this.isOwnPost = isOwnPost2;
        this.activity = activity2;
        this.commentList = commentList2;
        this.feedsComment = feedsComment2;
        this.btnlistener = btnlistener2;
    }

    /**
     * Looks up every row view once, at creation. findViewById returns null for an id that is
     * missing from the layout, and the later checkNotNull calls on imgExpand and delete_comment
     * would then throw.
     */
    public static final class CommentViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView comment_recycler_view;
        private ImageView delete_comment;
        private ImageView delete_comment_all;
        private ImageView imgExpand;
        private LinearLayout linearChildReplies;
        private TextView message;
        private TextView timeTextView;
        private TextView txtLikeCount;
        private TextView txtTotalReplies;
        private TextView txtreply;
        private RelativeLayout upperlayout;
        private ImageView user_pic;
        private TextView username;
        private ImageView verifyImageView;

        public CommentViewHolder(View view) {
            super(view);
            this.username = (TextView) view.findViewById(R.id.username);
            this.user_pic = (ImageView) view.findViewById(R.id.user_pic);
            this.message = (TextView) view.findViewById(R.id.message);
            this.timeTextView = (TextView) view.findViewById(R.id.timeViewTextView);
            this.upperlayout = (RelativeLayout) view.findViewById(R.id.upperlayout);
            this.delete_comment = (ImageView) view.findViewById(R.id.delete_comment);
            this.delete_comment_all = (ImageView) view.findViewById(R.id.delete_comment_all);
            this.verifyImageView = (ImageView) view.findViewById(R.id.verifyImageView);
            this.txtreply = (TextView) view.findViewById(R.id.txtreply);
            this.txtLikeCount = (TextView) view.findViewById(R.id.txtLikeCount);
            this.linearChildReplies = (LinearLayout) view.findViewById(R.id.linearChildReplies);
            this.txtTotalReplies = (TextView) view.findViewById(R.id.txtTotalReplies);
            this.imgExpand = (ImageView) view.findViewById(R.id.imgExpand);
            this.comment_recycler_view = (RecyclerView) view.findViewById(R.id.comment_recycler_view);
        }

        public final TextView getUsername() {
            return this.username;
        }

        public final void setUsername(TextView textView) {
            this.username = textView;
        }

        public final ImageView getUser_pic() {
            return this.user_pic;
        }

        public final void setUser_pic(ImageView imageView) {
            this.user_pic = imageView;
        }

        public final TextView getMessage() {
            return this.message;
        }

        public final void setMessage(TextView textView) {
            this.message = textView;
        }

        public final TextView getTimeTextView() {
            return this.timeTextView;
        }

        public final void setTimeTextView(TextView textView) {
            this.timeTextView = textView;
        }

        public final RelativeLayout getUpperlayout() {
            return this.upperlayout;
        }

        public final void setUpperlayout(RelativeLayout relativeLayout) {
            this.upperlayout = relativeLayout;
        }

        public final ImageView getDelete_comment() {
            return this.delete_comment;
        }

        public final void setDelete_comment(ImageView imageView) {
            this.delete_comment = imageView;
        }

        public final ImageView getDelete_comment_all() {
            return this.delete_comment_all;
        }

        public final void setDelete_comment_all(ImageView imageView) {
            this.delete_comment_all = imageView;
        }

        public final ImageView getVerifyImageView() {
            return this.verifyImageView;
        }

        public final void setVerifyImageView(ImageView imageView) {
            this.verifyImageView = imageView;
        }

        public final TextView getTxtreply() {
            return this.txtreply;
        }

        public final void setTxtreply(TextView textView) {
            this.txtreply = textView;
        }

        public final TextView getTxtLikeCount() {
            return this.txtLikeCount;
        }

        public final void setTxtLikeCount(TextView textView) {
            this.txtLikeCount = textView;
        }

        public final LinearLayout getLinearChildReplies() {
            return this.linearChildReplies;
        }

        public final void setLinearChildReplies(LinearLayout linearLayout) {
            this.linearChildReplies = linearLayout;
        }

        public final TextView getTxtTotalReplies() {
            return this.txtTotalReplies;
        }

        public final void setTxtTotalReplies(TextView textView) {
            this.txtTotalReplies = textView;
        }

        public final ImageView getImgExpand() {
            return this.imgExpand;
        }

        public final void setImgExpand(ImageView imageView) {
            this.imgExpand = imageView;
        }

        public final RecyclerView getComment_recycler_view() {
            return this.comment_recycler_view;
        }

        public final void setComment_recycler_view(RecyclerView recyclerView) {
            this.comment_recycler_view = recyclerView;
        }
    }

    /**
     * Reads and writes the static mClickListener. Bound rows and reply rows all route their taps
     * through it.
     */
    public static final class Companion {

        private Companion() {
        }

        public final CommentActionListener getMClickListener() {
            return CommentAdapter.mClickListener;
        }

        public final void setMClickListener(CommentActionListener commentActionListener) {
            CommentAdapter.mClickListener = commentActionListener;
        }
    }

    /**
     * Builds a new CommentAdapter2 for one comment's replies and sets it on that row's nested
     * RecyclerView. The static CommentDialogFragment must already be set, which onCreateViewHolder
     * does before any bind can run; otherwise checkNotNull throws. The caller must set a layout
     * manager on the nested list first, as both call sites do.
     */
    public final void callAdapter(ArrayList<CommentReply> commentList, RecyclerView comment_recycler_view, FeedComment comment, int position) {
        FragmentActivity activity = this.activity;
        CommentBottomSheetFragment dialogFragment = CommentDialogFragment;
        Intrinsics.checkNotNull(dialogFragment);
        // Maps taps on child reply views by view id: delete_comment_child goes to
        // callBackReplyDelete and txtreply_child goes to callBackReply. A null view or any other
        // id is ignored. The position parameter here is the one CommentAdapter2 supplies, and it
        // hides the outer position.
        CommentAdapter2.CommentActionListener replyListener = new CommentAdapter2.CommentActionListener() {
            @Override
            public void onBtnClick(int position, CommentReply commentItem, View v, String nested_comment_id, FeedComment commentmain, int mainPosition, boolean dataisNested) {
                if (v != null && v.getId() == R.id.delete_comment_child) {
                    // Resets the shared slot to this adapter's listener, because another adapter
                    // may have written it since this row was bound.
                    CommentAdapter.Companion.setMClickListener(CommentAdapter.this.getBtnlistener());
                    if (CommentAdapter.Companion.getMClickListener() != null) {
                        CommentActionListener mClickListener = CommentAdapter.Companion.getMClickListener();
                        if (mClickListener != null) {
                            mClickListener.callBackReplyDelete(position, commentmain, v, nested_comment_id, commentItem, mainPosition, dataisNested);
                        }
                    }
                } else if (v != null && v.getId() == R.id.txtreply_child) {
                    CommentAdapter.Companion.setMClickListener(CommentAdapter.this.getBtnlistener());
                    if (CommentAdapter.Companion.getMClickListener() != null) {
                        CommentActionListener mClickListener2 = CommentAdapter.Companion.getMClickListener();
                        if (mClickListener2 != null) {
                            mClickListener2.callBackReply(position, commentmain, v, nested_comment_id, commentItem);
                        }
                    }
                }
            }
        };
        // The outer comment and its row position go to the reply adapter so that child callbacks
        // can name their parent.
        this.commentReplyAdapter = new CommentAdapter2(activity, commentList, dialogFragment, comment, position, replyListener);
        comment_recycler_view.setAdapter(this.commentReplyAdapter);
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewTypes) {
        // Inflates item_comment_layout for the row. The last argument, false, leaves attaching the
        // view to the RecyclerView.
        View v = (View) UiHelpers.inflateLayoutFromParent(parent, "parent", R.layout.item_comment_layout, parent, false);
        // Every holder creation overwrites the shared static slot, so when several adapters are in
        // use, the adapter that created a holder last decides which fragment callAdapter passes
        // on.
        CommentDialogFragment = this.feedsComment;
        return new CommentViewHolder(v);
    }

    public final FragmentActivity getActivity() {
        return this.activity;
    }

    public final void setActivity(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    public final boolean isOwnPost() {
        return this.isOwnPost;
    }

    public final void setOwnPost(boolean isOwnPost) {
        this.isOwnPost = isOwnPost;
    }

    public final ArrayList<FeedComment> getCommentList() {
        return this.commentList;
    }

    public final void setCommentList(ArrayList<FeedComment> arrayList) {
        this.commentList = arrayList;
    }

    public final CommentAdapter2 getCommentReplyAdapter() {
        return this.commentReplyAdapter;
    }

    public final void setCommentReplyAdapter(CommentAdapter2 commentAdapter2) {
        this.commentReplyAdapter = commentAdapter2;
    }

    public final CommentBottomSheetFragment getFeedsComment() {
        return this.feedsComment;
    }

    public final void setFeedsComment(CommentBottomSheetFragment commentBottomSheetFragment) {
        this.feedsComment = commentBottomSheetFragment;
    }

    public final CommentActionListener getBtnlistener() {
        return this.btnlistener;
    }

    @Override
    public void onBindViewHolder(final CommentViewHolder holder, final int position) {
        // All handlers below capture this bind-time position and read commentList at that index
        // when they are tapped.
        Object obj = this.commentList.get(position);
        final FeedComment commentItem = (FeedComment) obj;
        // Hidden first, because a recycled holder may still show the reply list from another
        // comment; the replies branch below shows it again when the item is expanded.
        holder.getComment_recycler_view().setVisibility(View.GONE);
        // getUserInfo() must be non-null here, because this line and the tap handlers for avatar
        // and name call it without a check. A page shows its first name, and any other author
        // shows the other name field.
        Integer isPage = this.commentList.get(position).getUserInfo().getIsPage();
        if (isPage != null && isPage.intValue() == 1) {
            holder.getUsername().setText(this.commentList.get(position).getUserInfo().getFirstName());
        } else {
            holder.getUsername().setText(this.commentList.get(position).getUserInfo().getTiktokname());
        }
        holder.getMessage().setText(this.commentList.get(position).getComment());
        // Forced visible on every bind, whatever state a recycled holder was left in.
        holder.getTimeTextView().setVisibility(View.VISIBLE);
        // Only comments longer than 100 chars are cut. A 150-char comment shows its first 100
        // chars plus "..." and an underlined blue "View More"; a 100-char comment is shown whole.
        // Only this truncated form goes through Html.fromHtml; those first 100 chars are escaped
        // first, so they show literally, as short or expanded text does.
        if (this.commentList.get(position).getComment().length() > 100) {
            TextView message = holder.getMessage();
            String substring = this.commentList.get(position).getComment().substring(0, 100);
            message.setText(Html.fromHtml(Html.escapeHtml(substring) + "...<font color='blue'> <u>View More</u></font>"));
        } else {
            holder.getMessage().setText(this.commentList.get(position).getComment());
        }
        // With one or more replies, the reply list is shown on each bind only if isExpandChild is
        // set. The inner size check is always true inside this branch, so the count
        // label is always shown here; 3 replies reads "3 Replies", and 1 reads "1 Replies".
        if (this.commentList.get(position).getCommentReplies() != null) {
            if (this.commentList.get(position).getCommentReplies().size() > 0) {
                holder.getComment_recycler_view().setVisibility(this.commentList.get(position).isExpandChild() ? View.VISIBLE : View.GONE);
                holder.getLinearChildReplies().setVisibility(View.VISIBLE);
                if (this.commentList.get(position).getCommentReplies().size() > 0) {
                    holder.getTxtTotalReplies().setVisibility(View.VISIBLE);
                    holder.getTxtTotalReplies().setText(this.commentList.get(position).getCommentReplies().size() + " Replies");
                } else {
                    holder.getTxtTotalReplies().setVisibility(View.GONE);
                }
                ImageView imgExpand = holder.getImgExpand();
                Intrinsics.checkNotNull(imgExpand);
                Context context = this.activity;
                Intrinsics.checkNotNull(context);
                Context context2 = this.activity;
                Intrinsics.checkNotNull(context2);
                // The arrow follows isExpandChild, as the list's visibility does, so the first
                // tap after a bind toggles the list from the state shown.
                imgExpand.setImageDrawable(AppUtils.changeDrawableColor(context, this.commentList.get(position).isExpandChild() ? R.drawable.picture_arrow_up : R.drawable.picture_arrow_down, context2.getResources().getColor(R.color.graymain)));
                // A new LinearLayoutManager on every bind; one layout manager cannot be shared by
                // two RecyclerViews, so the nested list of each row gets its own.
                LinearLayoutManager layout_Manager = new LinearLayoutManager(this.activity);
                RecyclerView comment_recycler_view = holder.getComment_recycler_view();
                comment_recycler_view.setLayoutManager(layout_Manager);
                ArrayList<CommentReply> commentReplies = this.commentList.get(position).getCommentReplies();
                RecyclerView comment_recycler_view2 = holder.getComment_recycler_view();
                callAdapter(commentReplies, comment_recycler_view2, commentItem, position);
            } else {
                // An empty reply list hides the expand container, the same as a null list.
                holder.getLinearChildReplies().setVisibility(View.GONE);
            }
        } else {
            holder.getLinearChildReplies().setVisibility(View.GONE);
            holder.getComment_recycler_view().setVisibility(View.GONE);
        }
        // Opens the likers screen only when the count is above zero. The count string is parsed
        // here without a null check, so this handler expects a numeric count on the item.
        holder.getTxtLikeCount().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (Integer.parseInt(commentList.get(position).getCommentLikeCount()) > 0) {
                    Intent intent = new Intent(activity, ShowViewLikeUserListActivity.class);
                    // The extras name the kind of list, the comment id, the author's from-id and,
                    // when the sheet is present, the wall post id.
                    intent.putExtra("page_type", "commentType");
                    intent.putExtra("from", "commentType");
                    intent.putExtra("commentId", commentList.get(position).getId());
                    UserProfile4 userInfo = commentList.get(position).getUserInfo();
                    intent.putExtra("msiden", userInfo != null ? userInfo.getFromId() : null);
                    // instanceof is false for null, so this also skips the wall post id when no
                    // sheet fragment was given.
                    if (feedsComment instanceof CommentBottomSheetFragment) {
                        intent.putExtra("wallpostId", feedsComment.getWallPostId());
                    }
                    Context context = activity;
                    if (context != null) {
                        context.startActivity(intent);
                    }
                }
            }
        });
        // The container is shown only for a non-empty reply list, so this handler normally runs
        // with replies present. The size check below handles a list that has become empty since
        // the bind, and getCommentReplies() must be non-null here.
        holder.getLinearChildReplies().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                LinearLayoutManager layout_Manager;
                // Toggles the reply list and records the state in the item, so the flag survives
                // scrolling and a rebind restores the same state.
                if (!commentList.get(position).isExpandChild()) {
                    if (commentList.get(position).getCommentReplies().size() > 0) {
                        holder.getComment_recycler_view().setVisibility(View.VISIBLE);
                        ImageView imgExpand = holder.getImgExpand();
                        Intrinsics.checkNotNull(imgExpand);
                        Context context = activity;
                        Intrinsics.checkNotNull(context);
                        Context context2 = activity;
                        Intrinsics.checkNotNull(context2);
                        imgExpand.setImageDrawable(AppUtils.changeDrawableColor(context, R.drawable.picture_arrow_up, context2.getResources().getColor(R.color.graymain)));
                        layout_Manager = new LinearLayoutManager(activity);
                        holder.getComment_recycler_view().setLayoutManager(layout_Manager);
                        // The flag is set before callAdapter, so a rebind that happens during the
                        // call already sees the expanded state.
                        commentList.get(position).setExpandChild(true);
                        ArrayList<CommentReply> commentReplies = commentList.get(position).getCommentReplies();
                        RecyclerView comment_recycler_view2 = holder.getComment_recycler_view();
                        callAdapter(commentReplies, comment_recycler_view2, commentItem, position);
                    } else {
                        // Nothing to show, so the flag is cleared to keep bind and tap in
                        // agreement.
                        commentList.get(position).setExpandChild(false);
                        holder.getComment_recycler_view().setVisibility(View.GONE);
                    }
                } else if (commentList.get(position).isExpandChild()) {
                    commentList.get(position).setExpandChild(false);
                    ImageView imgExpand2 = holder.getImgExpand();
                    Intrinsics.checkNotNull(imgExpand2);
                    Context context3 = activity;
                    Intrinsics.checkNotNull(context3);
                    Context context4 = activity;
                    Intrinsics.checkNotNull(context4);
                    imgExpand2.setImageDrawable(AppUtils.changeDrawableColor(context3, R.drawable.picture_arrow_down, context4.getResources().getColor(R.color.graymain)));
                    holder.getComment_recycler_view().setVisibility(View.GONE);
                }
            }
        });
        // Switches between the clipped and full text. The current mode is detected by finding
        // "View More" in the text shown, so a comment whose own text contains those words is
        // treated as clipped, and a tap sets its full text again.
        holder.getMessage().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (holder.getMessage().getText().toString().contains("View More")) {
                    holder.getMessage().setText(commentList.get(position).getComment());
                } else if (commentList.get(position).getComment().length() > 100) {
                    TextView message = holder.getMessage();
                    String substring = commentList.get(position).getComment().substring(0, 100);
                    message.setText(Html.fromHtml(Html.escapeHtml(substring) + "...<font color='blue'> <u>View More</u></font>"));
                } else {
                    holder.getMessage().setText(commentList.get(position).getComment());
                }
            }
        });
        holder.getTimeTextView().setText(this.commentList.get(position).getFeedTime());
        UserProfile4 userInfo = this.commentList.get(position).getUserInfo();
        // A null or empty picture gets the placeholder drawable. If activity is null the drawable
        // is cleared instead.
        if ((userInfo != null ? userInfo.getProfilePic() : null) == null || "".equals(userInfo != null ? userInfo.getProfilePic() : null)) {
            holder.getUser_pic().setImageDrawable(this.activity != null ? this.activity.getResources().getDrawable(R.drawable.ic_profile_placeholder) : null);
        } else {
            // A non-page author's picture goes through AppUtils.getValidImage; a page's picture
            // string is passed to the loader unchanged.
            Integer isPage2 = this.commentList.get(position).getUserInfo().getIsPage();
            if (isPage2 == null || isPage2.intValue() != 1) {
                FragmentActivity fragmentActivity = this.activity;
                Intrinsics.checkNotNull(fragmentActivity);
                UserProfile4 userInfo2 = this.commentList.get(position).getUserInfo();
                Intrinsics.checkNotNull(userInfo2);
                MediaHelpers.loadSmallProfileImage(fragmentActivity, AppUtils.getValidImage(userInfo2.getProfilePic()), holder.getUser_pic(), "likefrom");
            } else {
                FragmentActivity fragmentActivity2 = this.activity;
                Intrinsics.checkNotNull(fragmentActivity2);
                UserProfile4 userInfo3 = this.commentList.get(position).getUserInfo();
                Intrinsics.checkNotNull(userInfo3);
                MediaHelpers.loadSmallProfileImage(fragmentActivity2, userInfo3.getProfilePic(), holder.getUser_pic(), "likefrom");
            }
        }
        // Requires a non-null current user id, because equals is called on it. A null author or a
        // null from-id compares unequal, so such a comment counts as another user's.
        String currentUserID = SessionManager.getInstance(this.activity).getCurrentUserID();
        UserProfile4 userInfo4 = this.commentList.get(position).getUserInfo();
        // Another user's comment (not a page) shows the like/reply actions; otherwise the delete action is shown
        boolean isOtherUsersComment = false;
        // For a comment by another user that is not a page, the delete_comment view becomes the
        // like toggle: the reply action is shown, and the like label appears only for a count
        // above zero, for example "3 like". A non-numeric count makes parseInt throw.
        if (!currentUserID.equals(userInfo4 != null ? userInfo4.getFromId() : null)) {
            UserProfile4 userInfo5 = this.commentList.get(position).getUserInfo();
            Integer isPage3 = userInfo5 != null ? userInfo5.getIsPage() : null;
            boolean isPageComment = false;
            if (isPage3 != null && isPage3.intValue() == 1) {
                isPageComment = true;
            }
            if (!isPageComment) {
                isOtherUsersComment = true;
                holder.getDelete_comment().setVisibility(View.VISIBLE);
                holder.getTxtreply().setVisibility(View.VISIBLE);
                // A null like count hides the label in this branch and in the own/page branch
                // below.
                if (this.commentList.get(position).getCommentLikeCount() == null) {
                    holder.getTxtLikeCount().setVisibility(View.GONE);
                } else if (Integer.parseInt(this.commentList.get(position).getCommentLikeCount()) > 0) {
                    holder.getTxtLikeCount().setVisibility(View.VISIBLE);
                    holder.getTxtLikeCount().setText(this.commentList.get(position).getCommentLikeCount() + " like");
                } else {
                    holder.getTxtLikeCount().setVisibility(View.GONE);
                }
            }
        }
        // Own comment or page comment: the icon shows a grey delete glyph and the reply and
        // remove-all actions are hidden. For a page comment by someone else, the isLike block
        // below still replaces this icon with a heart.
        if (!isOtherUsersComment) {
            ImageView delete_comment = holder.getDelete_comment();
            Intrinsics.checkNotNull(delete_comment);
            Context context = this.activity;
            Intrinsics.checkNotNull(context);
            Context context2 = this.activity;
            Intrinsics.checkNotNull(context2);
            delete_comment.setImageDrawable(AppUtils.changeDrawableColor(context, R.drawable.ic_delete, context2.getResources().getColor(R.color.grey_400)));
            holder.getDelete_comment().setVisibility(View.VISIBLE);
            holder.getDelete_comment_all().setVisibility(View.GONE);
            holder.getTxtreply().setVisibility(View.GONE);
            // A null count is tested first, so parseInt runs only on a non-null string.
            if (this.commentList.get(position).getCommentLikeCount() != null && Integer.parseInt(this.commentList.get(position).getCommentLikeCount()) > 0) {
                holder.getTxtLikeCount().setVisibility(View.VISIBLE);
                holder.getTxtLikeCount().setText(this.commentList.get(position).getCommentLikeCount() + " like");
            } else {
                holder.getTxtLikeCount().setVisibility(View.GONE);
            }
        }
        // Together with the branch above, remove-all is visible only when the post is the viewer's
        // own and the comment is by another user who is not a page. Every other case ends hidden,
        // either here or in the own-or-page block.
        if (this.isOwnPost) {
            String currentUserID2 = SessionManager.getInstance(this.activity).getCurrentUserID();
            UserProfile4 userInfo6 = this.commentList.get(position).getUserInfo();
            if (!currentUserID2.equals(userInfo6 != null ? userInfo6.getFromId() : null)) {
                UserProfile4 userInfo7 = this.commentList.get(position).getUserInfo();
                Integer isPage4 = userInfo7 != null ? userInfo7.getIsPage() : null;
                boolean isPageComment2 = false;
                if (isPage4 != null && isPage4.intValue() == 1) {
                    isPageComment2 = true;
                }
                if (!isPageComment2) {
                    holder.getDelete_comment_all().setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.getDelete_comment_all().setVisibility(View.GONE);
        }
        // Overwritten on every bind. All adapters share this static slot, so each row's tap
        // handler resets it to its own adapter's listener before use.
        mClickListener = this.btnlistener;
        // Runs after the own-or-page block on purpose, so for any comment not by the signed-in
        // user the heart state wins over the delete glyph. isLike 1 gives a red filled heart, 0 a
        // grey outline, and any other value leaves the drawable set earlier.
        String currentUserID3 = SessionManager.getInstance(this.activity).getCurrentUserID();
        UserProfile4 userInfo8 = this.commentList.get(position).getUserInfo();
        if (!currentUserID3.equals(userInfo8 != null ? userInfo8.getFromId() : null)) {
            if (this.commentList.get(position).getIsLike() == 1) {
                ImageView delete_comment2 = holder.getDelete_comment();
                Intrinsics.checkNotNull(delete_comment2);
                Context context3 = this.activity;
                Intrinsics.checkNotNull(context3);
                Context context4 = this.activity;
                Intrinsics.checkNotNull(context4);
                delete_comment2.setImageDrawable(AppUtils.changeDrawableColor(context3, R.drawable.ic_favourite, context4.getResources().getColor(R.color.red)));
            } else if (this.commentList.get(position).getIsLike() == 0) {
                ImageView delete_comment3 = holder.getDelete_comment();
                Intrinsics.checkNotNull(delete_comment3);
                Context context5 = this.activity;
                Intrinsics.checkNotNull(context5);
                Context context6 = this.activity;
                Intrinsics.checkNotNull(context6);
                delete_comment3.setImageDrawable(AppUtils.changeDrawableColor(context5, R.drawable.ic_unfavorite, context6.getResources().getColor(R.color.graymain)));
            }
        }
        // Shown only on other users' non-page comments. It forwards the tap to onBtnClick with
        // fromChild false; the caller tells this action apart by the view passed in.
        holder.getTxtreply().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                CommentAdapter.Companion.setMClickListener(CommentAdapter.this.getBtnlistener());
                Companion companion = CommentAdapter.Companion;
                if (companion.getMClickListener() != null) {
                    CommentActionListener mClickListener = companion.getMClickListener();
                    if (mClickListener != null) {
                        mClickListener.onBtnClick(position, commentItem, v, false);
                    }
                }
            }
        });
        // A page author opens PageDetail with the id under "pageid", and anyone else opens
        // ProfileActivity with it under "followed_Id". The name handler below does the same.
        holder.getUser_pic().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Integer isPage = commentList.get(position).getUserInfo().getIsPage();
                if (isPage == null || isPage.intValue() != 1) {
                    Intent intent = new Intent(activity, ProfileActivity.class);
                    UserProfile4 userInfo = commentList.get(position).getUserInfo();
                    intent.putExtra("followed_Id", userInfo != null ? userInfo.getId() : null);
                    Context context = activity;
                    if (context != null) {
                        context.startActivity(intent);
                    }
                } else {
                    Intent intent2 = new Intent(activity, PageDetail.class);
                    UserProfile4 userInfo2 = commentList.get(position).getUserInfo();
                    intent2.putExtra("pageid", userInfo2 != null ? userInfo2.getId() : null);
                    Context context2 = activity;
                    if (context2 != null) {
                        context2.startActivity(intent2);
                    }
                }
            }
        });
        holder.getUsername().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Integer isPage = commentList.get(position).getUserInfo().getIsPage();
                if (isPage == null || isPage.intValue() != 1) {
                    Intent intent = new Intent(activity, ProfileActivity.class);
                    UserProfile4 userInfo = commentList.get(position).getUserInfo();
                    intent.putExtra("followed_Id", userInfo != null ? userInfo.getId() : null);
                    Context context = activity;
                    if (context != null) {
                        context.startActivity(intent);
                    }
                } else {
                    Intent intent2 = new Intent(activity, PageDetail.class);
                    UserProfile4 userInfo2 = commentList.get(position).getUserInfo();
                    intent2.putExtra("pageid", userInfo2 != null ? userInfo2.getId() : null);
                    Context context2 = activity;
                    if (context2 != null) {
                        context2.startActivity(intent2);
                    }
                }
            }
        });
        // Checks the author again at tap time and forwards only when the comment is not the
        // signed-in user's, which matches the only case where this icon is shown.
        holder.getDelete_comment_all().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                CommentAdapter.Companion.setMClickListener(CommentAdapter.this.getBtnlistener());
                Companion companion = CommentAdapter.Companion;
                if (companion.getMClickListener() != null) {
                    String currentUserID = SessionManager.getInstance(CommentAdapter.this.getActivity()).getCurrentUserID();
                    UserProfile4 userInfo = CommentAdapter.this.getCommentList().get(position).getUserInfo();
                    if (!currentUserID.equals(userInfo != null ? userInfo.getFromId() : null)) {
                        CommentActionListener mClickListener = companion.getMClickListener();
                        if (mClickListener != null) {
                            mClickListener.onBtnClick(position, commentItem, v, false);
                        }
                    }
                }
            }
        });
        // One view, two roles. On the user's own comment it forwards a delete request with
        // fromChild false. On anyone else's it flips the heart at once, based on the current
        // isLike, and forwards with fromChild true.
        holder.getDelete_comment().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                CommentAdapter.Companion.setMClickListener(CommentAdapter.this.getBtnlistener());
                Companion companion = CommentAdapter.Companion;
                if (companion.getMClickListener() != null) {
                    String currentUserID = SessionManager.getInstance(CommentAdapter.this.getActivity()).getCurrentUserID();
                    UserProfile4 userInfo = CommentAdapter.this.getCommentList().get(position).getUserInfo();
                    if (currentUserID.equals(userInfo != null ? userInfo.getFromId() : null)) {
                        CommentActionListener mClickListener = companion.getMClickListener();
                        if (mClickListener != null) {
                            mClickListener.onBtnClick(position, commentItem, v, false);
                        }
                    } else {
                        // Only the icon changes here; the item's isLike is not updated, so a later
                        // bind draws whatever value the item holds then. A value other than 0 or 1
                        // leaves the icon as it is but still forwards the tap.
                        if (CommentAdapter.this.getCommentList().get(position).getIsLike() == 0) {
                            ImageView delete_comment = holder.getDelete_comment();
                            Intrinsics.checkNotNull(delete_comment);
                            FragmentActivity activity = CommentAdapter.this.getActivity();
                            Context activity2 = CommentAdapter.this.getActivity();
                            Intrinsics.checkNotNull(activity2);
                            delete_comment.setImageDrawable(AppUtils.changeDrawableColor(activity, R.drawable.ic_favourite, activity2.getResources().getColor(R.color.red)));
                        } else if (CommentAdapter.this.getCommentList().get(position).getIsLike() == 1) {
                            ImageView delete_comment2 = holder.getDelete_comment();
                            Intrinsics.checkNotNull(delete_comment2);
                            FragmentActivity activity3 = CommentAdapter.this.getActivity();
                            Context activity4 = CommentAdapter.this.getActivity();
                            Intrinsics.checkNotNull(activity4);
                            delete_comment2.setImageDrawable(AppUtils.changeDrawableColor(activity3, R.drawable.ic_unfavorite, activity4.getResources().getColor(R.color.graymain)));
                        }
                        CommentActionListener mClickListener2 = companion.getMClickListener();
                        if (mClickListener2 != null) {
                            mClickListener2.onBtnClick(position, commentItem, v, true);
                        }
                    }
                }
            }
        });
        // The author's celebrity value must be non-null, or checkNotNull throws. A value above
        // zero is handed to MediaHelpers.setUserBadgeStatus, and the early return skips the hide;
        // zero or below hides the badge.
        UserProfile4 userInfo2 = this.commentList.get(position).getUserInfo();
        Integer valueOf = userInfo2 != null ? userInfo2.getCelebrity() : null;
        Intrinsics.checkNotNull(valueOf);
        if (valueOf.intValue() > 0) {
            UserProfile4 userInfo3 = this.commentList.get(position).getUserInfo();
            Integer valueOf2 = userInfo3 != null ? userInfo3.getCelebrity() : null;
            Intrinsics.checkNotNull(valueOf2);
            MediaHelpers.setUserBadgeStatus(valueOf2, holder.getVerifyImageView());
            return;
        }
        holder.getVerifyImageView().setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so commentList must not be null when the RecyclerView
        // asks.
        return this.commentList.size();
    }

    /**
     * Callbacks to the host. onBtnClick covers the row's own controls, and the other two are
     * called only through the reply adapter's listener in callAdapter.
     */
    public interface CommentActionListener {
        void callBackReply(int position, FeedComment commentItem, View view, String id, CommentReply commentReply);

        void callBackReplyDelete(int position, FeedComment commentItem, View view, String id, CommentReply commentReply, int childPosition, boolean fromChild);

        void onBtnClick(int position, FeedComment commentItem, View view, boolean fromChild);
    }

    /**
     * Static, so one slot serves every adapter instance and every reply adapter. It is written on
     * each bind and at the start of each tap handler.
     */
    private static CommentActionListener mClickListener;
}
