/*
 * A RecyclerView adapter for TopGifter rows. Binding fills in the name, the coin count in two text
 * views, a PK logo when isLivePK is 1, and a profile image and badge through MediaHelpers. A tap
 * on a row checks permissions through the hosting AppHomeScreenActivty and then opens
 * GoLivePreviewActivity, using either a PK room pair or a single room. The three gifter avatars
 * each open ProfileActivity with the user id of the gifter at index 0, 1 or 2. The context must be
 * an AppHomeScreenActivty, because the row-tap handler casts to it.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLivePreviewActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.UiHelpers;
import app.live.model.TopGifter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class TopLiveUsersAdapter extends
    RecyclerView.Adapter<TopLiveUsersAdapter.TopLiveUsersViewHolder> {

  private final Context context;

  /**
   * Final. getItemCount and every handler index into this same list.
   */
  private final ArrayList<TopGifter> listLiveUsers;

  public TopLiveUsersAdapter(Context context,
      ArrayList<TopGifter> listLiveUsers) {
    super();
    Intrinsics.checkNotNullParameter(context, "context");

    Intrinsics.checkNotNullParameter(listLiveUsers, "listLiveUsers");
    this.context = context;
    this.listLiveUsers = listLiveUsers;
  }

  /**
   * Reads the gifter at index 0, so the row's gifter list needs at least one entry.
   */
  private static void openFirstGifterProfile(TopLiveUsersAdapter adapter, int position, View view) {
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    Intent intent = new Intent(adapter.context, ProfileActivity.class);
    intent.putExtra("followed_Id",
        adapter.listLiveUsers.get(position).getGifters().get(0).getUserId());
    adapter.context.startActivity(intent);
  }

  /**
   * Reads the gifter at index 1, so the row's gifter list needs at least two entries.
   */
  private static void openSecondGifterProfile(TopLiveUsersAdapter adapter, int position, View view) {
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    Intent intent = new Intent(adapter.context, ProfileActivity.class);
    intent.putExtra("followed_Id",
        adapter.listLiveUsers.get(position).getGifters().get(1).getUserId());
    adapter.context.startActivity(intent);
  }

  /**
   * Reads the gifter at index 2, so the row's gifter list needs at least three entries.
   */
  private static void openThirdGifterProfile(TopLiveUsersAdapter adapter, int position, View view) {
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    Intent intent = new Intent(adapter.context, ProfileActivity.class);
    intent.putExtra("followed_Id",
        adapter.listLiveUsers.get(position).getGifters().get(2).getUserId());
    adapter.context.startActivity(intent);
  }

  // Opens the live preview; for a PK room the id pair is ordered with this user's room first
  private static void openLiveRoom(TopLiveUsersAdapter adapter, int position, View view) {
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    // The cast throws if the context is not an AppHomeScreenActivty. If the check returns false,
    // nothing opens.
    if (((AppHomeScreenActivty) adapter.context).checkAndRequestPermisssions(false)) {
      // Only the value 1 takes the PK path. Any other value opens a single room.
      if (adapter.listLiveUsers.get(position).isLivePK() == 1) {
        String pkRoomId = adapter.listLiveUsers.get(position).getPKRoomId();
        // Throws if the PK room id is null.
        Intrinsics.checkNotNull(pkRoomId);
        // Splits on every comma with no limit. The next step reads index 1, so the id needs at
        // least two parts.
        List list = StringsKt.split(pkRoomId, new String[]{","}, false, 0);
        // For "A,B" with userId B, roomIds becomes "B,A". With userId A, or any other id, the
        // original "A,B" string is used unchanged.
        String roomIds = Intrinsics.areEqual(adapter.listLiveUsers.get(position).getUserId(), list.get(1))
            ? (String) list.get(1) + "," + (String) list.get(0)
            : adapter.listLiveUsers.get(position).getPKRoomId().toString();
        // The PK intent carries livePkId, userProfile, roomIds, roomId, from = "home" and viewType
        // 2.
        Intent intent = new Intent(adapter.context, GoLivePreviewActivity.class);
        intent.putExtra("livePkId", adapter.listLiveUsers.get(position).getLivePKId());
        intent.putExtra("userProfile", adapter.listLiveUsers.get(position).getProfilePic());
        intent.putExtra("roomIds", roomIds);
        intent.putExtra("roomId", adapter.listLiveUsers.get(position).getUserId());
        intent.putExtra("from", "home");
        intent.putExtra("viewType", 2);
        adapter.context.startActivity(intent);
      } else {
        // The non-PK intent carries only roomId, userProfile and viewType 3.
        adapter.context.startActivity(new Intent(adapter.context, GoLivePreviewActivity.class)
            .putExtra("roomId", adapter.listLiveUsers.get(position).getUserId())
            .putExtra("userProfile", adapter.listLiveUsers.get(position).getProfilePic())
            .putExtra("viewType", 3));
      }
    }
  }

  @Override
  public TopLiveUsersViewHolder onCreateViewHolder(ViewGroup viewGroup,
      int i) {
    View view = UiHelpers.inflateLayoutFromParent(viewGroup, "viewGroup",
        R.layout.item_top_live_users, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(view, "view");
    return new TopLiveUsersViewHolder(view);
  }

  @Override
  public void onBindViewHolder(TopLiveUsersViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "viewHolder");

    // A coin count of 0 hides the clLeader layout, and any other count shows it.
    if (listLiveUsers.get(position).getCoins() == 0) {
      ((LinearLayout) holder.itemView
          .findViewById(R.id.clLeader)).setVisibility(View.GONE);
    } else {
      ((LinearLayout) holder.itemView
          .findViewById(R.id.clLeader)).setVisibility(View.VISIBLE);
    }
    // Both visibilities are set because recycled holders would otherwise keep the PK logo from an
    // earlier row.
    if (listLiveUsers.get(position).isLivePK() == 1) {
      ((ImageView) holder.itemView
          .findViewById(R.id.ivPKLogo)).setVisibility(View.VISIBLE);
    } else {
      ((ImageView) holder.itemView
          .findViewById(R.id.ivPKLogo)).setVisibility(View.GONE);
    }
    ((TextView) holder.itemView
        .findViewById(R.id.tvName)).setText(listLiveUsers.get(position).getPickzonId());

    ((TextView) holder.itemView
        .findViewById(R.id.tvCoins)).setText(
        String.valueOf(listLiveUsers.get(position).getCoins()));
    ((TextView) holder.itemView
        .findViewById(R.id.tvCoins2)).setText(
        String.valueOf(listLiveUsers.get(position).getCoins()));
    ((CircleImageView) holder.itemView
        .findViewById(R.id.topGifter1))
        .setOnClickListener(v -> openFirstGifterProfile(this, position, v));
    ((CircleImageView) holder.itemView
        .findViewById(R.id.topGifter2))
        .setOnClickListener(v -> openSecondGifterProfile(this, position, v));
    ((CircleImageView) holder.itemView
        .findViewById(R.id.topGifter3))
        .setOnClickListener(v -> openThirdGifterProfile(this, position, v));

    ((LinearLayout) holder.itemView
        .findViewById(R.id.gifterLayout)).setVisibility(View.GONE);
    ((LinearLayout) holder.itemView
        .findViewById(R.id.clLeader)).setVisibility(View.GONE);
    ((ConstraintLayout) holder.itemView
        .findViewById(R.id.coinlayout)).setVisibility(View.VISIBLE);
    // The row's profile picture is loaded into ivUserPic with the "userProfileStatus" argument.
    MediaHelpers.loadSmallProfileImage(holder.itemView
            .getContext(), listLiveUsers.get(position).getProfilePic(),
        (ImageView) holder.itemView.findViewById(
            R.id.ivUserPic), "userProfileStatus");
    // The celebrity value is passed straight to the badge helper, with no check on its value here.
    MediaHelpers.setUserBadgeStatus(listLiveUsers.get(position).getCelebrity(),
        (CircleImageView) holder.itemView.findViewById(R.id.imgBadge));

    // The position is fixed into the row listener when the row is bound.
    holder.itemView.setOnClickListener(v -> openLiveRoom(this, position, v));

  }

  /**
   * Public static entry points that each call the matching private handler with the same
   * arguments.
   */
  public static void onSecondGifterClick(TopLiveUsersAdapter adapter, int position, View view) {
    openSecondGifterProfile(adapter, position, view);
  }

  public static void onFirstGifterClick(TopLiveUsersAdapter adapter, int position, View view) {
    openFirstGifterProfile(adapter, position, view);
  }

  public static void onLiveUserClick(TopLiveUsersAdapter adapter, int position, View view) {
    openLiveRoom(adapter, position, view);
  }

  public static void onThirdGifterClick(TopLiveUsersAdapter adapter, int position, View view) {
    openThirdGifterProfile(adapter, position, view);
  }

  public final Context getContext() {
    return context;
  }

  public final ArrayList<TopGifter> getListLiveUsers() {
    return listLiveUsers;
  }

  /**
   * Has no fields, so every bind looks up its views through itemView.findViewById.
   */
  public static final class TopLiveUsersViewHolder extends
      RecyclerView.ViewHolder {

    public TopLiveUsersViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
    }
  }

  /**
   * Counts the entries in the same list that the click handlers index into.
   */
  @Override
  public int getItemCount() {
    return listLiveUsers.size();
  }
}
