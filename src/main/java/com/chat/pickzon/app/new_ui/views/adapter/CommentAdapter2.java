/*
 * Fills each row of a RecyclerView with one CommentReply that belongs to a single parent
 * FeedComment. Each row shows the author's name, time, text, avatar, like count and badge. The
 * adapter also wires taps that expand the text, open the like list, open a page or profile, reply,
 * and delete or like the reply. The delete-or-like icon and the reply link both report through a
 * CommentActionListener, which every bind copies into a static field; CommentReplyClickListener
 * reads that same field. The list, the parent comment and positionMain are read again when a tap
 * happens, so the setters change what later taps open or send.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.CommentReply;
import com.chat.pickzon.app.new_ui.model_class.FeedComment;
import com.chat.pickzon.app.new_ui.model_class.UserProfile4;
import com.chat.pickzon.app.new_ui.utils.AppUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.new_ui.views.activitys.ShowViewLikeUserListActivity;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail;
import com.chat.pickzon.app.new_ui.views.fragment.CommentBottomSheetFragment;
import com.chat.pickzon.core.SessionManager;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.UiHelpers;

public final class CommentAdapter2 extends RecyclerView.Adapter<CommentAdapter2.CommentViewHolder> {
    @Nullable
    private FragmentActivity activity;
    @NotNull
    private ArrayList<CommentReply> commentList;

    @NotNull
    private FeedComment commentmain;
    public static final CommentAdapter2.Companion Companion;
    @NotNull
    private CommentBottomSheetFragment feedsComment;

    @Nullable
    private static CommentAdapter2.CommentActionListener mClickListener;
    @NotNull
    private final CommentAdapter2.CommentActionListener btnlistener;

    /**
     * Passed as positionMain in every onBtnClick call. The setter changes the value sent by later
     * taps without any rebinding.
     */
    private int positionMain;

    public final int getPositionMain() {
        return this.positionMain;
    }

    public final void setPositionMain(int positionMain) {
        this.positionMain = positionMain;
    }

    public CommentAdapter2(@Nullable FragmentActivity activity, @NotNull ArrayList<CommentReply> commentList, @NotNull CommentBottomSheetFragment feedsComment,
                           @NotNull FeedComment commentmain, int positionMain, @NotNull CommentAdapter2.CommentActionListener btnlistener) {
        super();
        this.activity = activity;
        this.commentList = commentList;
        this.feedsComment = feedsComment;
        this.commentmain = commentmain;
        this.positionMain = positionMain;
        this.btnlistener = btnlistener;
    }

    @NotNull
    public final ArrayList<CommentReply> getCommentList() {
        return this.commentList;
    }

    @NotNull
    public final FeedComment getCommentmain() {
        return this.commentmain;
    }

    @Nullable
    public final FragmentActivity getActivity() {
        return this.activity;
    }

    public final void setActivity(@Nullable FragmentActivity activity) {
        this.activity = activity;
    }

    @NotNull
    public final CommentAdapter2.CommentActionListener getBtnlistener() {
        return this.btnlistener;
    }

    @NotNull
    @Override
    public CommentAdapter2.CommentViewHolder onCreateViewHolder(@NotNull final ViewGroup parent, int i) {
        // Every row uses the row_feeds_comment_reply layout. The holder looks up its child views
        // once, in its constructor.
        View v = UiHelpers.inflateLayoutFromParent(parent, "parent", R.layout.row_feeds_comment_reply, parent, false);
        CommentAdapter2.CommentViewHolder vh = new CommentAdapter2.CommentViewHolder(v);
        return vh;
    }

    public final void setFeedsComment(@NotNull CommentBottomSheetFragment feedsComment) {
        this.feedsComment = feedsComment;
    }

    @NotNull
    public final CommentBottomSheetFragment getFeedsComment() {
        return this.feedsComment;
    }

    /**
     * Replaces the backing list without notifying the RecyclerView. The caller must issue the
     * notify call itself, or else rows and getItemCount fall out of step.
     */
    public final void setCommentList(ArrayList<CommentReply> commentList) {
        this.commentList = commentList;
    }

    public final void setCommentmain(FeedComment commentmain) {
        this.commentmain = commentmain;
    }

    @Override
    public void onBindViewHolder(@NotNull final CommentAdapter2.CommentViewHolder holder,
                                 int position) {
        // Captured for the icon and reply listeners. Its id is the one sent to onBtnClick from the
        // icon tap.
        final CommentReply comment = this.commentList.get(position);

        // Set Data to Text View
        if (this.commentList.get(position).getUserInfo() == null) {
            holder.getUsername_child().setText("");
        } else {
            // Its mean any user is Page Owner
            Integer isPage = this.commentList.get(position).getUserInfo().getIsPage();
            if (isPage != null && isPage == 1) {
                holder.getUsername_child().setText(this.commentList.get(position).getUserInfo().getFirstName());
            } else {
                holder.getUsername_child().setText(this.commentList.get(position).getUserInfo().getTiktokname());
            }
        }


        Log.d("tag", "");
        // set Time date Text view
        holder.getTimeTextView_child().setVisibility(View.VISIBLE);

        // Comments longer than 120 characters are cut short with a "View More" link
        if (this.commentList.get(position).getComment().length() > 120) {
            if (this.commentList.get(position).getReplyTo() != null) {
                holder.getReplyatrate().setVisibility(View.VISIBLE);

                SpannableStringBuilder ss = new SpannableStringBuilder();

                //first set spannable
                String mention = "@" + this.commentList.get(position).getReplyTo() + " ";
                SpannableString sB = new SpannableString(mention);
                // The first color spans the whole mention, including its trailing space. For a
                // replyTo of "x" the mention is "@x ", so the span covers 0..3. The comment body
                // then gets its own span with a second color.
                sB.setSpan(new ForegroundColorSpan(-16776961), 0, mention.length(), 0);
                ss.append(sB);

                //second set spannable
                String commentText = this.commentList.get(position).getComment();
                sB = new SpannableString(commentText);
                sB.setSpan(new ForegroundColorSpan(-16777216), 0, commentText.length(), 0);
                ss.append(sB);

                holder.getReplyatrate().setText(ss, TextView.BufferType.SPANNABLE);
                // Clears the plain message view so that a recycled row does not keep the text of
                // an earlier reply.
                holder.getMessage_child().setText("");
            } else {
                holder.getReplyatrate().setVisibility(View.GONE);
                TextView messageView = holder.getMessage_child();
                String commentText = this.commentList.get(position).getComment();
                String shortText = commentText.substring(0, 120);
                // The short text is HTML-encoded before the markup is appended. Characters such as
                // < or & in the comment therefore show literally and are not read as tags by
                // Html.fromHtml.
                messageView.setText(Html.fromHtml(TextUtils.htmlEncode(shortText).concat("...<font color='blue'> <u>View More</u></font>")));
            }

        } else {
            if (this.commentList.get(position).getReplyTo() != null) {
                holder.getReplyatrate().setVisibility(View.VISIBLE);

                SpannableStringBuilder ss = new SpannableStringBuilder();

                //first set spannable
                String mention = "@" + this.commentList.get(position).getReplyTo() + " ";
                SpannableString sB = new SpannableString(mention);
                sB.setSpan(new ForegroundColorSpan(-16776961), 0, mention.length(), 0);
                ss.append(sB);

                //second set spannable
                String commentText = this.commentList.get(position).getComment();
                sB = new SpannableString(commentText);
                sB.setSpan(new ForegroundColorSpan(-16777216), 0, commentText.length(), 0);
                ss.append(sB);

                holder.getReplyatrate().setText(ss, TextView.BufferType.SPANNABLE);
                holder.getMessage_child().setText("");
            } else {
                holder.getReplyatrate().setVisibility(View.GONE);
                holder.getMessage_child().setText(this.commentList.get(position).getComment());
            }
        }

        // Toggle between the full and the shortened comment
        holder.getMessage_child().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (holder.getMessage_child().getText().toString().contains("View More")) {
                    holder.getMessage_child().setText(commentList.get(position).getComment());
                } else if (commentList.get(position).getComment().length() > 120) {
                    TextView messageView = holder.getMessage_child();
                    String commentText = commentList.get(position).getComment();
                    String shortText = commentText.substring(0, 120);
                    messageView.setText(Html.fromHtml(TextUtils.htmlEncode(shortText).concat("...<font color='blue'> <u>View More</u></font>")));
                } else {
                    holder.getMessage_child().setText(commentList.get(position).getComment());
                }

            }
        });

        // Click Like
        holder.getTxtLikeCount().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The like count is a string and goes through Integer.parseInt. The like list
                // opens only when the count is non-null and above zero. The intent carries the
                // reply id, the author's fromId (or null) and the wall post id.
                if (commentList.get(position).getCommentLikeCount() != null && Integer.parseInt(commentList.get(position).getCommentLikeCount()) > 0) {
                    Intent intent = new Intent(activity, ShowViewLikeUserListActivity.class);
                    intent.putExtra("page_type", "commentType");
                    intent.putExtra("from", "commentType");
                    intent.putExtra("commentId", commentList.get(position).getId());
                    UserProfile4 userInfo = commentList.get(position).getUserInfo();
                    intent.putExtra("msiden", userInfo != null ? userInfo.getFromId() : null);
                    // This check passes whenever feedsComment is non-null.
                    if (feedsComment instanceof CommentBottomSheetFragment) {
                        intent.putExtra("wallpostId", feedsComment.getWallPostId());
                    }

                    if (activity != null) {
                        activity.startActivity(intent);
                    }
                }

            }
        });


        holder.getTimeTextView_child().setText(this.commentList.get(position).getFeedTime());
        // The avatar is loaded only when user info exists and the picture string is non-null and
        // non-empty. The string first goes through AppUtils.getValidImage.
        if (this.commentList.get(position).getUserInfo() != null && this.commentList.get(position).getUserInfo().getProfilePic() != null && !"".equals(this.commentList.get(position).getUserInfo().getProfilePic())) {
            MediaHelpers.loadSmallProfileImage(activity,
                    AppUtils.getValidImage(this.commentList.get(position).getUserInfo().getProfilePic()),
                    holder.getUser_pic_child(), "likefrom");
        } else {
            ImageView
                    userPicView = holder.getUser_pic_child();
            Drawable
                    placeholder;
            // The break skips the null assignment once a drawable is found. The placeholder stays
            // null only if there is no activity or no resources, and then the image is cleared so
            // a recycled row does not keep an old avatar.
            fetch_resources:
            {
                if (activity != null) {
                    Resources resources = this.activity.getResources();
                    if (resources != null) {
                        placeholder = resources.getDrawable(R.drawable.ic_profile_placeholder);
                        break fetch_resources;
                    }
                }

                placeholder = null;
            }
            userPicView.setImageDrawable(placeholder);
        }

        UserProfile4 commentUser = this.commentList.get(position).getUserInfo();
        // Compares the current user's ID with the author's fromId. With no user info, the
        // comparison is against null and so counts as someone else's reply.
        if (SessionManager.getInstance(activity).getCurrentUserID().equals(commentUser != null ? commentUser.getFromId() : null)) {
            // Its meaan user only show delete button on it
            ImageView deleteView = holder.getDelete_comment_child();
            // On the user's own reply, the shared icon view becomes a grey-tinted delete icon and
            // the reply link is hidden.
            Drawable deleteIcon = AppUtils.changeDrawableColor(this.activity, R.drawable.ic_delete,
                    this.activity.getResources().getColor(R.color.grey_400));
            deleteView.setImageDrawable(deleteIcon);
            holder.getDelete_comment_child().setVisibility(View.VISIBLE);
            holder.getTxtreply_child().setVisibility(View.GONE);


            // A count of "3" shows "3 like", and "0" hides the count. A null count leaves the
            // view's visibility as it was, which may come from the row's earlier binding.
            if (this.commentList.get(position).getCommentLikeCount() != null) {
                if (Integer.parseInt(this.commentList.get(position).getCommentLikeCount()) > 0) {
                    holder.getTxtLikeCount().setVisibility(View.VISIBLE);
                    String string = this.commentList.get(position).getCommentLikeCount() + " like";
                    holder.getTxtLikeCount().setText(string);
                } else {
                    holder.getTxtLikeCount().setVisibility(View.GONE);
                }
            }
        } else {
            // For another user's reply, both the icon view and the reply link are shown. The icon
            // itself is chosen further down, from isLike.
            holder.getDelete_comment_child().setVisibility(View.VISIBLE);
            holder.getTxtreply_child().setVisibility(View.VISIBLE);

            Log.d("tag", "comments likess ada " + this.commentList.get(position).getCommentLikeCount());
            if (this.commentList.get(position).getCommentLikeCount() != null) {
                if (Integer.parseInt(this.commentList.get(position).getCommentLikeCount()) > 0) {
                    holder.getTxtLikeCount().setVisibility(View.VISIBLE);
                    String string = this.commentList.get(position).getCommentLikeCount() + " like";
                    holder.getTxtLikeCount().setText(string);
                } else {
                    holder.getTxtLikeCount().setVisibility(View.GONE);
                }
            }
        }

        // Publishes this adapter's listener to the static field. Both the icon handler below and
        // CommentReplyClickListener read it through Companion.
        mClickListener = this.btnlistener;
        // Handel Comment like deiklit
        holder.getDelete_comment_child().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (Companion.getMClickListener() != null) {
                    UserProfile4 clickedUser = commentList.get(position).getUserInfo();
                    if (SessionManager.getInstance(activity).getCurrentUserID().equals(clickedUser != null ? clickedUser.getFromId() : null)) {
                        CommentAdapter2.CommentActionListener listener = Companion.getMClickListener();
                        if (listener != null) {
                            listener.onBtnClick(position, comment, view, comment.getId(), commentmain, positionMain, false);
                        }
                    } else {
                        if (commentList.get(position).getIsLike() == 0) {
                            ImageView likeView = holder.getDelete_comment_child();
                            Drawable likeIcon = AppUtils.changeDrawableColor(activity, R.drawable.ic_favourite,
                                    activity.getResources().getColor(R.color.red));
                            likeView.setImageDrawable(likeIcon);

                        } else if (commentList.get(position).getIsLike() == 1) {
                            ImageView likeView = holder.getDelete_comment_child();
                            Drawable unlikeIcon = AppUtils.changeDrawableColor(activity, R.drawable.ic_unfavorite,
                                    activity.getResources().getColor(R.color.graymain));
                            likeView.setImageDrawable(unlikeIcon);
                        }
                        CommentAdapter2.CommentActionListener listener = Companion.getMClickListener();
                        if (listener != null) {
                            listener.onBtnClick(position, comment, view, comment.getId(), commentmain, positionMain, true);
                        }
                    }
                }
            }
        });

        // Sets the icon at bind time from the model: isLike 1 gives the red favourite and 0 the
        // grey unfavorite. Any other value leaves whatever icon the view already held.
        if (!SessionManager.getInstance(activity).getCurrentUserID().equals(commentUser != null ? commentUser.getFromId() : null)) {

            // Any User Like Comment
            if (this.commentList.get(position).getIsLike() == 1) {
                ImageView
                        likeView = holder.getDelete_comment_child();
                Drawable
                        likeIcon = AppUtils.changeDrawableColor(this.activity, R.drawable.ic_favourite, this.activity.getResources().getColor(R.color.red));
                likeView.setImageDrawable(likeIcon);
            } else if (this.commentList.get(position).getIsLike() == 0) {
                ImageView
                        likeView = holder.getDelete_comment_child();
                Drawable
                        unlikeIcon = AppUtils.changeDrawableColor(this.activity, R.drawable.ic_unfavorite, this.activity.getResources().getColor(R.color.graymain));
                likeView.setImageDrawable(unlikeIcon);
            }
        }
        //Reply Comment
        holder.getTxtreply_child().setOnClickListener(new CommentReplyClickListener(position, comment, this));

        // user picture click
        holder.getUser_pic_child().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Integer isPage = commentList.get(position).getUserInfo() != null ? commentList.get(position).getUserInfo().getIsPage() : null;
                if (isPage != null && isPage == 1) {
                    Intent pageIntent = new Intent(activity, PageDetail.class);
                    UserProfile4 userInfo = commentList.get(position).getUserInfo();
                    pageIntent.putExtra("pageid", userInfo != null ? userInfo.getId() : null);
                    if (activity != null) {
                        activity.startActivity(pageIntent);
                    }

                } else {
                    Intent profileIntent = new Intent(activity, ProfileActivity.class);
                    UserProfile4 userInfo = commentList.get(position).getUserInfo();
                    profileIntent.putExtra("followed_Id", userInfo != null ? userInfo.getId() : null);
                    if (activity != null) {
                        activity.startActivity(profileIntent);
                    }

                }
            }
        });

        // user name click
        holder.getUsername_child().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Integer isPage = commentList.get(position).getUserInfo() != null ? commentList.get(position).getUserInfo().getIsPage() : null;
                if (isPage != null && isPage == 1) {
                    Intent pageIntent = new Intent(activity, PageDetail.class);
                    UserProfile4 userInfo = commentList.get(position).getUserInfo();
                    pageIntent.putExtra("pageid", userInfo != null ? userInfo.getId() : null);
                    if (activity != null) {
                        activity.startActivity(pageIntent);
                    }

                } else {
                    Intent profileIntent = new Intent(activity, ProfileActivity.class);
                    UserProfile4 userInfo = commentList.get(position).getUserInfo();
                    profileIntent.putExtra("followed_Id", userInfo != null ? userInfo.getId() : null);
                    if (activity != null) {
                        activity.startActivity(profileIntent);
                    }

                }
            }
        });
        // A celebrity value above zero shows the verify icon and passes the value to MediaHelpers
        // to choose the badge. A null or non-positive value hides the icon.
        Integer celebrity = commentList.get(position).getUserInfo() != null ? commentList.get(position).getUserInfo().getCelebrity() : null;
        if (celebrity != null && celebrity > 0) {
            holder.getVerifyImageView_child().setVisibility(View.VISIBLE);
            Integer badgeStatus = commentList.get(position).getUserInfo().getCelebrity();
            MediaHelpers.setUserBadgeStatus(badgeStatus, holder.getVerifyImageView_child());
        } else {
            holder.getVerifyImageView_child().setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return this.commentList.size();
    }


    /**
     * Returns the first non-null fragment in the activity's support FragmentManager, cast to
     * CommentBottomSheetFragment, or null if there is none. It needs a non-null activity, and the
     * first non-null fragment must be of that type or the cast throws.
     */
    public final CommentBottomSheetFragment getVisibleFragment() {
        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();

        for (Fragment fragment : fragments) {
            if (fragment != null) {
                return (CommentBottomSheetFragment) fragment;
            }
        }

        return null;
    }

    static {
        Companion = new CommentAdapter2.Companion();
    }

    /**
     * Holds one row's child views, looked up once per inflated view. Each field is null if the
     * layout lacks that id.
     */
    public static final class CommentViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        private ImageView delete_comment_child;
        @Nullable
        private RelativeLayout childLayout;
        @Nullable
        private ImageView verifyImageView_child;
        @Nullable
        private ImageView user_pic_child;
        @Nullable
        private TextView username_child;
        @Nullable
        private TextView timeTextView_child;
        @Nullable
        private TextView message_child;

        @Nullable
        private TextView replyatrate;
        @Nullable
        private TextView txtreply_child;
        @Nullable
        private TextView txtLikeCount;

        @Nullable
        public final ImageView getDelete_comment_child() {
            return this.delete_comment_child;
        }

        public final void setDelete_comment_child(@Nullable ImageView delete_comment_child) {
            this.delete_comment_child = delete_comment_child;
        }


        @Nullable
        public final RelativeLayout getChildLayout() {
            return this.childLayout;
        }

        public final void setChildLayout(@Nullable RelativeLayout childLayout) {
            this.childLayout = childLayout;
        }


        @Nullable
        public final ImageView getVerifyImageView_child() {
            return this.verifyImageView_child;
        }

        public final void setVerifyImageView_child(@Nullable ImageView verifyImageView_child) {
            this.verifyImageView_child = verifyImageView_child;
        }

        @Nullable
        public final ImageView getUser_pic_child() {
            return this.user_pic_child;
        }

        public final void setUser_pic_child(@Nullable ImageView user_pic_child) {
            this.user_pic_child = user_pic_child;
        }

        @Nullable
        public final TextView getUsername_child() {
            return this.username_child;
        }

        public final void setUsername_child(@Nullable TextView username_child) {
            this.username_child = username_child;
        }

        @Nullable
        public final TextView getTimeTextView_child() {
            return this.timeTextView_child;
        }

        public final void setTimeTextView_child(@Nullable TextView timeTextView_child) {
            this.timeTextView_child = timeTextView_child;
        }

        @Nullable
        public final TextView getMessage_child() {
            return this.message_child;
        }

        public final void setMessage_child(@Nullable TextView message_child) {
            this.message_child = message_child;
        }

        @Nullable
        public final TextView getReplyatrate() {
            return this.replyatrate;
        }

        public final void setReplyatrate(@Nullable TextView replyatrate) {
            this.replyatrate = replyatrate;
        }


        @Nullable
        public final TextView getTxtreply_child() {
            return this.txtreply_child;
        }

        public final void setTxtreply_child(@Nullable TextView txtreply_child) {
            this.txtreply_child = txtreply_child;
        }

        @Nullable
        public final TextView getTxtLikeCount() {
            return this.txtLikeCount;
        }

        public final void setTxtLikeCount(@Nullable TextView txtLikeCount) {
            this.txtLikeCount = txtLikeCount;
        }


        /**
         * The time field is looked up under the id timeViewTextView_child.
         */
        public CommentViewHolder(@NotNull View view) {
            super(view);
            username_child = view.findViewById(R.id.username_child);
            user_pic_child = view.findViewById(R.id.user_pic_child);

            message_child = view.findViewById(R.id.message_child);
            replyatrate = view.findViewById(R.id.replyatrate);
            timeTextView_child = view.findViewById(R.id.timeViewTextView_child);
            childLayout = view.findViewById(R.id.childLayout);
            delete_comment_child = view.findViewById(R.id.delete_comment_child);
            verifyImageView_child = view.findViewById(R.id.verifyImageView_child);
            txtreply_child = view.findViewById(R.id.txtreply_child);
            txtLikeCount = view.findViewById(R.id.txtLikeCount);

        }
    }

    /**
     * Static accessor pair for mClickListener. Its constructor is private, so only the static
     * initializer creates the single Companion.
     */
    public static final class Companion {
        @Nullable
        public final CommentAdapter2.CommentActionListener getMClickListener() {
            return CommentAdapter2.mClickListener;
        }

        public final void setMClickListener(@Nullable CommentAdapter2.CommentActionListener listener) {
            CommentAdapter2.mClickListener = listener;
        }

        private Companion() {
        }
    }

    public interface CommentActionListener {
        /**
         * isLikeAction is true only when the icon is tapped on another user's reply. A tap on the
         * icon of the user's own reply and a tap on the reply link both send false.
         */
        void onBtnClick(int position, @NotNull CommentReply commentReply, @NotNull View v, @NotNull String id, @NotNull FeedComment commentmain, int positionMain, boolean isLikeAction);
    }
}
