/*
 * A RecyclerView adapter that shows one row per AngelListData entry, with a profile picture, a
 * name, an optional badge and a coin count. A tap on a row opens ProfileActivity for that entry's
 * user. The list can be replaced through setData, and getItemCount and binding then read the new
 * list. setData does not notify the RecyclerView, so the caller has to request a redraw.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;

import unnamed.UiHelpers;
import app.billing.AngelListData;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AngelListAdapter extends
    RecyclerView.Adapter<AngelListAdapter.AngelListViewHolder> {

  /**
   * Not final, because setData swaps in a whole new list. The constructor and setData both reject
   * null.
   */
  private ArrayList<AngelListData> data;

  private final Context context;

  public AngelListAdapter(Context context,
      ArrayList<AngelListData> data) {
    super();
    // These Kotlin null checks throw as soon as a null argument arrives, instead of failing later
    // inside binding.
    Intrinsics.checkNotNullParameter(context, "context");

    Intrinsics.checkNotNullParameter(data, "data");
    this.context = context;
    this.data = data;
  }

  /**
   * The user id of the tapped row goes into the "followed_Id" extra as text. The position comes
   * from bind time, so the tap reads whatever entry sits at that index when it fires.
   */
  private static void openUserProfile(AngelListAdapter adapter, int position, View view) {
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    Intent intent = new Intent(adapter.context, ProfileActivity.class);
    intent.putExtra("followed_Id", adapter.data.get(position).getUserId().toString().toString());
    Context context = adapter.context;
    if (context != null) {
      context.startActivity(intent);
    }
  }

  /**
   * Returns the list the adapter is drawing from, not a copy.
   */
  public ArrayList<AngelListData> getData() {
    return data;
  }

  /**
   * Replaces the backing list without calling any notify method.
   */
  public void setData(
      ArrayList<AngelListData> arrayList) {
    Intrinsics.checkNotNullParameter(arrayList, "<set-?>");

    this.data = arrayList;
  }

  public final Context getContext() {
    return context;
  }

  @Override
  public AngelListViewHolder onCreateViewHolder(
      ViewGroup viewGroup, int i) {
    // Inflates the angel_list_row layout against the RecyclerView parent for a new holder.
    View view = UiHelpers.inflateLayoutFromParent(viewGroup, "viewGroup",
        R.layout.angel_list_row,
        viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(view, "view");
    return new AngelListViewHolder(view);
  }

  @Override
  public void onBindViewHolder(AngelListViewHolder angelListViewHolder,
      int i) {
    Intrinsics.checkNotNullParameter(angelListViewHolder, "viewHolder");
    // Glide loads the picture asynchronously into the holder's image view, scoped to the adapter's
    // context.
    Glide.with(context).load(data.get(i).getProfilePic())
        .into(angelListViewHolder.getUser_pic());

    angelListViewHolder.getUsername()
        .setText((CharSequence) data.get(i).getPickzonId());
    // A celebrity value of 1 or more shows the badge; 0 or less hides it with GONE. Both branches
    // are needed because holders are recycled and would otherwise keep the previous row's
    // visibility.
    if (data.get(i).getCelebrity() > 0) {
      MediaHelpers.setUserBadgeStatus(data.get(i).getCelebrity(),
          angelListViewHolder.getVerifyImageView());
      angelListViewHolder.getVerifyImageView()
          .setVisibility(View.VISIBLE);
    } else {
      angelListViewHolder.getVerifyImageView()
          .setVisibility(View.GONE);
    }
    // Concatenating with an empty string turns the number into text. For example, 250 coins shows
    // as "250".
    angelListViewHolder.getCoinAmount().setText("" + data.get(i).getCoins());

    angelListViewHolder.itemView
        .setOnClickListener(v -> openUserProfile(this, i, v));
  }

  /**
   * A public static entry point that does the same as a row tap.
   */
  public static void onAngelClick(AngelListAdapter adapter, int position, View view) {
    openUserProfile(adapter, position, view);
  }

  /**
   * Looks up the four row views once, when the holder is created, so that binding does not search
   * the view tree again.
   */
  public static final class AngelListViewHolder
      extends RecyclerView.ViewHolder {
    private final TextView coinAmount;

    public final TextView getCoinAmount() {
      return this.coinAmount;
    }

    private final ImageView user_pic;

    public final ImageView getUser_pic() {
      return this.user_pic;
    }

    private final ImageView verifyImageView;

    public final ImageView getVerifyImageView() {
      return this.verifyImageView;
    }

    private final TextView username;

    public final TextView getUsername() {
      return this.username;
    }

    /**
     * Each lookup is null-checked, so a layout that lacks any of these ids fails when the holder
     * is built.
     */
    public AngelListViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      View findViewById = view.findViewById(R.id.coinAmount);
      Intrinsics.checkNotNullExpressionValue(findViewById,
          "view.findViewById(R.id.coinAmount)");
      this.coinAmount = (TextView) findViewById;
      View findViewById2 = view.findViewById(R.id.user_pic);
      Intrinsics.checkNotNullExpressionValue(findViewById2,
          "view.findViewById(R.id.user_pic)");
      this.user_pic = (ImageView) findViewById2;
      View findViewById3 = view
          .findViewById(R.id.verifyImageView);
      Intrinsics.checkNotNullExpressionValue(findViewById3,
          "view.findViewById(R.id.verifyImageView)");
      this.verifyImageView = (ImageView) findViewById3;
      View findViewById4 = view.findViewById(R.id.username);
      Intrinsics.checkNotNullExpressionValue(findViewById4,
          "view.findViewById(R.id.username)");
      this.username = (TextView) findViewById4;
    }
  }

  /**
   * Follows the current list, including one installed by setData.
   */
  @Override
  public int getItemCount() {
    return data.size();
  }

}
