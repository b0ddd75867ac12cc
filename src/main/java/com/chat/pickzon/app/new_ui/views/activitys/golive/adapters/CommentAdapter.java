/*
 * Keeps an in-memory list of comment entries (LiveUserDetail) and binds each one to a row showing
 * a name and message line plus an avatar. The list is created empty here and owned by the adapter.
 * Entries arrive one at a time through addComment or as a page through addListData, and both
 * refresh every row with notifyDataSetChanged. Taps on a row or its avatar go through the static
 * click methods to CommentListener.onClickProfile with the entry at that position. getListComments
 * hands out the backing list itself, so edits made through it only show after a refresh such as
 * resetadater.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.adapters;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLivePreviewActivity;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;

import de.hdodenhof.circleimageview.CircleImageView;

import callbacks.CommentListener;

import app.live.model.LiveUserDetail;

import java.util.ArrayList;
import java.util.Objects;

public final class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    public CommentAdapter(CommentListener listeners, Activity activity) {
        super();
        this.listeners = listeners;
        this.activity = activity;
        this.listComments = new ArrayList<>();
    }

    public final void addComment(LiveUserDetail comment, RecyclerView rvComments, boolean scrollToEnd, boolean flag) {
        // The current user's own join notice is not listed; the list is only scrolled to its end
        if(comment.getUserId().equals(SessionManager.getInstance(CoreController.mcontext).getCurrentUserID()) && comment.getMessage().equals(" Joined")) {
            rvComments.scrollToPosition(this.listComments.size() - 1);
            return;
        }
        // New comments are appended at the end, so the newest is last. Adding one still rebinds
        // every row.
        this.listComments.add(comment);
        this.notifyDataSetChanged();
    }

    /**
     * Only a non-empty list for page 1 changes the contents, replacing all current comments. A
     * later page only logs the current size. An empty list does nothing, so the old comments stay.
     */
    public final void addListData(ArrayList<LiveUserDetail> list, RecyclerView rvComments, int page, boolean scrollToEnd) {
        if(list.size() > 0) {
            if(page == 1) {
                this.listComments.clear();
                this.listComments.addAll(list);
                AppLogger.d("autoupdate addListData 1", String.valueOf(this.listComments.size()));
                this.notifyDataSetChanged();
                if(!list.isEmpty()) {
                    // Scroll once the refreshed list has been laid out
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        // scrollToEnd and the list size are read when the delayed task runs, 150
                        // ms later, so comments added in between are included in the target
                        // position.
                        if(scrollToEnd) {
                            AppLogger.d("autoupdate addListData 2", String.valueOf(this.listComments.size()));
                            rvComments.scrollToPosition(this.listComments.size() - 1);
                        }
                    }, 150L);
                }
            }
            else {
                AppLogger.d("autoupdate addListData Else ", String.valueOf(this.listComments.size()));
            }
        }
    }

    /**
     * The position is the one captured at bind time, and the entry is fetched from the list at tap
     * time.
     */
    public static void onProfileImageClick(CommentAdapter adapter, int position, View view) {
        adapter.listeners.onClickProfile(adapter.listComments.get(position));
    }

    /** The name the shared click router uses for the avatar tap. */
    public static void onCommentAvatarClick(CommentAdapter adapter, int position, View view) {
        onProfileImageClick(adapter, position, view);
    }

    /**
     * A row tap does the same as an avatar tap: both pass the entry to onClickProfile.
     */
    public static void onItemClick(CommentAdapter adapter, int position, View view) {
        adapter.listeners.onClickProfile(adapter.listComments.get(position));
    }

    public final Activity getActivity() {
        return this.activity;
    }

    @Override
    public int getItemCount() {
        return this.listComments.size();
    }

    public final ArrayList<LiveUserDetail> getListComments() {
        return this.listComments;
    }

    public final CommentListener getListeners() {
        return this.listeners;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder viewHolder, int position) {
        // Objects.equals lets an entry with a null user id fall into the else branch instead of
        // throwing. Entries by the current session user are labelled "Me" rather than by their id.
        if(Objects.equals(this.listComments.get(position).getUserId(), SessionManager.getInstance(viewHolder.itemView.getContext()).getCurrentUserID())) {
            MediaHelpers.adJoinCommentMessage("Me", this.listComments.get(position).getMessage(), ((TextView)viewHolder.itemView.findViewById(R.id.tvUserName)), this.listComments.get(position).getCelebrity(), this.activity, this.listComments.get(position).getType());
        }
        else {
            // Other users are labelled with the entry's id from getPickzonId. The message,
            // celebrity flag, activity and type go to the same helper, together with the row's
            // tvUserName view.
            MediaHelpers.adJoinCommentMessage(this.listComments.get(position).getPickzonId(), this.listComments.get(position).getMessage(), ((TextView)viewHolder.itemView.findViewById(R.id.tvUserName)), this.listComments.get(position).getCelebrity(), this.activity, this.listComments.get(position).getType());
        }
        // The holder caches no views, so each bind looks up imgProfile and tvUserName by id again.
        Glide.with(viewHolder.itemView.getContext()).load(this.listComments.get(position).getProfilePic()).into(((CircleImageView)viewHolder.itemView.findViewById(R.id.imgProfile)));
        // The lambdas capture the position given to this bind call, not a position read at click
        // time.
        viewHolder.itemView.setOnClickListener(v -> onItemClick(this, position, v));
        ((CircleImageView)viewHolder.itemView.findViewById(R.id.imgProfile)).setOnClickListener(v -> onProfileImageClick(this, position, v));
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = unnamed.UiHelpers.inflateLayoutFromParent(viewGroup, "viewGroup", R.layout.item_rv_pk_comments, viewGroup, false);
        return new CommentViewHolder(view);
    }

    /**
     * Rebinds all rows, for example after the list returned by getListComments has been changed
     * directly.
     */
    public final void resetadater() {
        this.notifyDataSetChanged();
    }

    /**
     * Logs the list size, and logs it a second time when the list holds any entries.
     */
    public final void scrollreverse(RecyclerView rvComments, boolean reverse, Activity context) {
        AppLogger.d("autoupdate scrollreverse 1", String.valueOf(this.listComments.size()));
        if(this.listComments.isEmpty() ^ true && this.listComments.size() > 0) {
            boolean isPreview = this.activity instanceof GoLivePreviewActivity;
            AppLogger.d("autoupdate scrollreverse 2", String.valueOf(this.listComments.size()));
        }
    }

    public static final class CommentViewHolder extends RecyclerView.ViewHolder {
        public CommentViewHolder(View view) {
            super(view);
        }
    }

    private final CommentListener listeners;
    private final Activity activity;
    /**
     * Created once in the constructor and never replaced, so references obtained from
     * getListComments stay valid.
     */
    private final ArrayList<LiveUserDetail> listComments;
}
