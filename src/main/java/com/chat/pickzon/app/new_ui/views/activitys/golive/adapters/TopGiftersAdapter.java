/*
 * A RecyclerView adapter that shows the profile picture of each LiveUserDetail in a circular
 * image. A tap passes the whole LiveUserDetail at that position to CommentListener.onClickProfile,
 * and the listener decides what happens next. The holder stores no views, so every bind looks up
 * imgProfile again.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.UiHelpers;
import app.live.model.LiveUserDetail;

import callbacks.CommentListener;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TopGiftersAdapter extends
    RecyclerView.Adapter<TopGiftersAdapter.TopGiftersViewHolder> {

  /**
   * Final and never reassigned. getItemCount and binding read this same list instance.
   */
  private final ArrayList<LiveUserDetail> listLiveUsers;

  public CommentListener getListners() {
    return this.listners;
  }

  private final CommentListener listners;

  public TopGiftersAdapter(
      ArrayList<LiveUserDetail> listLiveUsers,
      CommentListener listners) {
    super();
    Intrinsics.checkNotNullParameter(listLiveUsers, "listLiveUsers");
    Intrinsics.checkNotNullParameter(listners, "listners");
    this.listLiveUsers = listLiveUsers;
    this.listners = listners;
  }

  /**
   * Only delegates to the listener; no navigation happens in this class.
   */
  private static void openGifterProfile(TopGiftersAdapter adapter, int position, View view) {
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    CommentListener listners = adapter.listners;
    Object user = adapter.listLiveUsers.get(position);
    Intrinsics.checkNotNullExpressionValue(user, "listLiveUsers.get(position)");
    // The item is read as an Object and cast back to LiveUserDetail before it is handed over.
    listners.onClickProfile((LiveUserDetail) user);
  }

  public ArrayList<LiveUserDetail> getListLiveUsers() {
    return listLiveUsers;
  }

  @Override
  public TopGiftersViewHolder onCreateViewHolder(
      ViewGroup viewGroup, int i) {
    View view = UiHelpers.inflateLayoutFromParent(viewGroup, "viewGroup",
        R.layout.item_rv_top_gifters,
        viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(view, "view");
    return new TopGiftersViewHolder(view);
  }


  @Override
  public void onBindViewHolder(
      TopGiftersViewHolder viewHolder, int i) {
    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

    // Glide is scoped to the row's own context and loads the picture into the imgProfile view
    // found on every bind.
    Glide.with(viewHolder.itemView.getContext())
        .load(listLiveUsers.get(i).getProfilePic()).into(
            (CircleImageView) viewHolder.itemView
                .findViewById(R.id.imgProfile));

    // The listener keeps this bind's position i.
    viewHolder.itemView
        .setOnClickListener(v -> onGifterClick(this, i, v));
  }

  /**
   * A public static entry point that does the same as tapping a row.
   */
  public static void onGifterClick(TopGiftersAdapter adapter, int position, View view) {
    openGifterProfile(adapter, position, view);
  }

  /**
   * Has no fields; onBindViewHolder uses itemView directly.
   */
  public static final class TopGiftersViewHolder extends
      RecyclerView.ViewHolder {

    public TopGiftersViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
    }
  }

  @Override
  public int getItemCount() {
    return listLiveUsers.size();
  }
}
