/*
 * Lists the users who liked something, one row each with an avatar, a name line, an optional
 * second line, a verification badge and a follow button. Binding fills each row from a
 * CommentLike, choosing what to show by whether the item is a page, by its status and by whether
 * it is the signed-in user. Taps on the whole row and on the follow button both go to the
 * btnlistener given at construction with the row position, the item and the tapped view, while
 * taps on the avatar or the name open the profile screen directly. Each bind also stores this
 * adapter's listener in a static field that Companion exposes.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.CommentLike;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.core.SessionManager;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.UiHelpers;

public final class PostLikeAdapter extends RecyclerView.Adapter<PostLikeAdapter.PostLikeViewHolder> {
   /**
    * Single shared instance through which the static listener is read and written.
    */
   public static final PostLikeAdapter.Companion Companion = new PostLikeAdapter.Companion((DefaultConstructorMarker)null);
   @Nullable
   private Context activity;
   @NotNull
   private ArrayList<CommentLike> postLikeList;
   @NotNull
   private final PostLikeAdapter.PostLikeClickListener btnlistener;
   /**
    * Holds the listener of whichever adapter bound a row most recently. The row and follow-button
    * click handlers read btnlistener instead.
    */
   private static PostLikeAdapter.PostLikeClickListener mClickListener;

   public PostLikeAdapter(@Nullable Context activity, @NotNull ArrayList<CommentLike> postLikeList, @NotNull PostLikeAdapter.PostLikeClickListener btnlistener) {
      super();
      Intrinsics.checkNotNullParameter(postLikeList, "postLikeList");
      Intrinsics.checkNotNullParameter(btnlistener, "btnlistener");
      this.activity = activity;
      this.postLikeList = postLikeList;
      this.btnlistener = btnlistener;
   }

   @NotNull
   public final ArrayList<CommentLike> getPostLikeList() {
      return this.postLikeList;
   }

   public final void setPostLikeList(@NotNull ArrayList<CommentLike> postLikeList) {
      Intrinsics.checkNotNullParameter(postLikeList, "<set-?>");
      this.postLikeList = postLikeList;
   }

   @Nullable
   public final Context getActivity() {
      return this.activity;
   }

   public final void setActivity(@Nullable Context activity) {
      this.activity = activity;
   }

   @NotNull
   public final PostLikeAdapter.PostLikeClickListener getBtnlistener() {
      return this.btnlistener;
   }

   @Override
   @NotNull
   public PostLikeAdapter.PostLikeViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      View v = UiHelpers.inflateLayoutFromParent(parent, "parent", R.layout.item_like_layout, parent, false);
      Intrinsics.checkNotNullExpressionValue(v, "v");
      return new PostLikeAdapter.PostLikeViewHolder(v);
   }

   @Override
   public int getItemCount() {
      return this.postLikeList.size();
   }

   @Override
   public void onBindViewHolder(PostLikeAdapter.PostLikeViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Object item = this.postLikeList.get(position);
      Intrinsics.checkNotNullExpressionValue(item, "postLikeList.get(position)");
      CommentLike postLike = (CommentLike)item;
      // A page shows its first name as the name and the other name field on an always-visible
      // second line; for other users the roles swap. For example, a non-page user with a null or
      // empty first name gets a single line with the message hidden.
      if(postLike.getIsPage() == 1) {
         holder.getUsername().setText(postLike.getFirstName());
         holder.getMessage().setText(postLike.getTiktokname());
         holder.getMessage().setVisibility(View.VISIBLE);
      } else {
         // The message line starts GONE and is shown only for a non-empty first name, so a
         // recycled row never keeps an older user's text.
         holder.getUsername().setText(postLike.getTiktokname());
         holder.getMessage().setVisibility(View.GONE);
         String firstName = postLike.getFirstName();
         if(!(firstName == null || firstName.length() == 0)) {
            holder.getMessage().setVisibility(View.VISIBLE);
            holder.getMessage().setText(postLike.getFirstName());
         }
      }

      String profilePic = postLike.getProfilePic();
      // A picture is requested only when the path is non-null, not exactly the empty string, and a
      // context is present.
      if(profilePic != null && !StringsKt.equals(postLike.getProfilePic(), "", false)) {
         Context context = this.activity;
         if(context != null) {
            String picPath = postLike.getProfilePic();
            // Relative paths are resolved against the media host
            RequestManager requestManager = Glide.with(context);
            // Every "./" in the path, not only a leading one, is replaced by the media host
            // prefix, so "./uploads/a.jpg" becomes that prefix followed by "uploads/a.jpg"; the
            // placeholder shows while the image loads.
            RequestBuilder<Drawable> builder = requestManager.load(picPath != null ? StringsKt.replace(picPath, "./", "https://apps.media-host.example/", false) : null).placeholder(R.drawable.ic_profile_placeholder);
            builder.into(holder.getUser_pic());
         }
      } else {
         // Without a usable path the image is set explicitly, either to the placeholder from
         // resources or to null when there is no context, so a recycled row does not keep another
         // user's avatar.
         Drawable placeholder = null;
         ImageView userPic = holder.getUser_pic();
         Context context = this.activity;
         if(context != null) {
            Resources resources = context.getResources();
            if(resources != null) {
               placeholder = resources.getDrawable(R.drawable.ic_profile_placeholder);
            }
         }

         userPic.setImageDrawable(placeholder);
      }

      // Overwritten on every bind, so with several adapters alive the static field holds the
      // listener of whichever bound last.
      mClickListener = this.btnlistener;
      // The row tap passes the row layout as the view; btnlistener is final and checked non-null
      // in the constructor, so the null checks inside always pass.
      holder.getOpenPostLayout().setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            PostLikeAdapter.Companion companion = PostLikeAdapter.Companion;
            if(PostLikeAdapter.this.btnlistener != null) {
               PostLikeAdapter.PostLikeClickListener listener = PostLikeAdapter.this.btnlistener;
               if(listener != null) {
                  Intrinsics.checkNotNull(view);
                  listener.onBtnClick(position, postLike, view);
               }
            }

         }
      });
      // Avatar and name taps open the same profile screen with the same extras.
      holder.getUser_pic().setOnClickListener(v -> startProfile(this, postLike, v));
      holder.getUsername().setOnClickListener(v -> startProfileFromUsername(this, postLike, v));
      // Status 1 hides the follow button though its text is still set, a page hides it, and any
      // other case shows it with the status type as text; for example, a null status on a non-page
      // user shows the button. Each path sets the visibility, so a recycled row starts clean
      // before the own-user check below.
      Integer status = postLike.getStatus();
      if(status != null && status.intValue() == 1) {
         holder.getFollowUnFollowTextView().setVisibility(View.GONE);
         holder.getFollowUnFollowTextView().setText(postLike.getStatusType());
      } else if(postLike.getIsPage() == 1) {
         holder.getFollowUnFollowTextView().setVisibility(View.GONE);
      } else {
         holder.getFollowUnFollowTextView().setVisibility(View.VISIBLE);
         holder.getFollowUnFollowTextView().setText(postLike.getStatusType());
      }

      // Hides the button on the signed-in user's own row whatever the branches above chose, by
      // comparing the session's current user id with the item id using equals.
      if(SessionManager.getInstance(this.activity).getCurrentUserID().equals(postLike.getId())) {
         holder.getFollowUnFollowTextView().setVisibility(View.GONE);
      }

      // Same call as the row tap, but the view passed is the follow text view, which lets the
      // listener tell the two taps apart.
      holder.getFollowUnFollowTextView().setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            PostLikeAdapter.Companion companion = PostLikeAdapter.Companion;
            if(PostLikeAdapter.this.btnlistener != null) {
               PostLikeAdapter.PostLikeClickListener listener = PostLikeAdapter.this.btnlistener;
               if(listener != null) {
                  Intrinsics.checkNotNull(view);
                  listener.onBtnClick(position, postLike, view);
               }
            }

         }
      });
      // getCelebrity must be non-null, or checkNotNull throws; a value above 0 goes to the badge
      // helper, while 0 or below hides the badge.
      Integer celebrity = ((CommentLike)this.postLikeList.get(position)).getCelebrity();
      Intrinsics.checkNotNull(celebrity);
      if(celebrity.intValue() > 0) {
         celebrity = ((CommentLike)this.postLikeList.get(position)).getCelebrity();
         Intrinsics.checkNotNull(celebrity);
         MediaHelpers.setUserBadgeStatus(celebrity, holder.getVerifyImageView());
      } else {
         holder.getVerifyImageView().setVisibility(View.GONE);
      }

   }

   /**
    * Does nothing without a context; otherwise passes the id, converted with String.valueOf, and
    * the username as extras to the profile screen.
    */
   public static final void startProfile(PostLikeAdapter this$0, CommentLike post, View v) {
      if(this$0.activity == null) return;
      Intent intent = new Intent(this$0.activity, ProfileActivity.class);
      intent.putExtra("followed_Id", String.valueOf(post.getId()));
      intent.putExtra("followed_msiden", post.getUsername());
      Context context = this$0.activity;
      if(context != null) {
         context.startActivity(intent);
      }

   }

   /**
    * Builds the same intent and extras as startProfile, for taps on the name.
    */
   public static final void startProfileFromUsername(PostLikeAdapter this$0, CommentLike post, View v) {
      if(this$0.activity == null) return;
      Intent intent = new Intent(this$0.activity, ProfileActivity.class);
      intent.putExtra("followed_Id", String.valueOf(post.getId()));
      intent.putExtra("followed_msiden", post.getUsername());
      Context context = this$0.activity;
      if(context != null) {
         context.startActivity(intent);
      }

   }

   /**
    * Static accessor for the shared click listener.
    */
   public static final class Companion {
      /**
       * Reached only through the marker constructor, which creates the single Companion instance
       * above.
       */
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Returns null until some adapter has bound a row, then the listener of the most recent
       * binder.
       */
      public final PostLikeAdapter.PostLikeClickListener getMClickListener() {
         return PostLikeAdapter.mClickListener;
      }

      /**
       * Anything set here is replaced at the next bind of any adapter.
       */
      public final void setMClickListener(PostLikeAdapter.PostLikeClickListener listener) {
         PostLikeAdapter.mClickListener = listener;
      }
   }

   public interface PostLikeClickListener {
      /**
       * postLike is the bound item and view is the tapped view, either the row layout or the
       * follow text view.
       */
      void onBtnClick(int position, @Nullable CommentLike postLike, @Nullable View view);
   }

   /**
    * Child views of one row, looked up by id; each is null if the layout lacks that id.
    */
   public static final class PostLikeViewHolder extends RecyclerView.ViewHolder {
      @Nullable
      private TextView username;
      @Nullable
      private ImageView user_pic;
      @Nullable
      private TextView message;
      @Nullable
      private RelativeLayout upperlayout;
      @Nullable
      private TextView timeTextView;
      @Nullable
      private TextView followUnFollowTextView;
      @Nullable
      private RelativeLayout openPostLayout;
      @Nullable
      private ImageView verifyImageView;

      @Nullable
      public final TextView getUsername() {
         return this.username;
      }

      public final void setUsername(@Nullable TextView username) {
         this.username = username;
      }

      @Nullable
      public final ImageView getUser_pic() {
         return this.user_pic;
      }

      public final void setUser_pic(@Nullable ImageView user_pic) {
         this.user_pic = user_pic;
      }

      @Nullable
      public final TextView getMessage() {
         return this.message;
      }

      public final void setMessage(@Nullable TextView message) {
         this.message = message;
      }

      @Nullable
      public final RelativeLayout getUpperlayout() {
         return this.upperlayout;
      }

      public final void setUpperlayout(@Nullable RelativeLayout upperlayout) {
         this.upperlayout = upperlayout;
      }

      @Nullable
      public final TextView getTimeTextView() {
         return this.timeTextView;
      }

      public final void setTimeTextView(@Nullable TextView timeTextView) {
         this.timeTextView = timeTextView;
      }

      @Nullable
      public final TextView getFollowUnFollowTextView() {
         return this.followUnFollowTextView;
      }

      public final void setFollowUnFollowTextView(@Nullable TextView followUnFollowTextView) {
         this.followUnFollowTextView = followUnFollowTextView;
      }

      @Nullable
      public final RelativeLayout getOpenPostLayout() {
         return this.openPostLayout;
      }

      public final void setOpenPostLayout(@Nullable RelativeLayout openPostLayout) {
         this.openPostLayout = openPostLayout;
      }

      @Nullable
      public final ImageView getVerifyImageView() {
         return this.verifyImageView;
      }

      public final void setVerifyImageView(@Nullable ImageView verifyImageView) {
         this.verifyImageView = verifyImageView;
      }

      /**
       * onBindViewHolder calls into these views without null checks, so the layout must contain
       * every id it uses.
       */
      public PostLikeViewHolder(@NotNull View view) {
         super(view);
         Intrinsics.checkNotNullParameter(view, "view");
         this.username = (TextView)view.findViewById(R.id.username);
         this.user_pic = (ImageView)view.findViewById(R.id.imageView37);
         this.message = (TextView)view.findViewById(R.id.message);
         this.upperlayout = (RelativeLayout)view.findViewById(R.id.upperlayout);
         this.timeTextView = (TextView)view.findViewById(R.id.timeTextView);
         this.followUnFollowTextView = (TextView)view.findViewById(R.id.follow_unfollow_textView);
         this.openPostLayout = (RelativeLayout)view.findViewById(R.id.openPostLayout);
         this.verifyImageView = (ImageView)view.findViewById(R.id.verifyImageView);
      }
   }
}
