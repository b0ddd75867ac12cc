/*
 * Binds a list of FeedItem records into full-height RecyclerView pages, each showing counts, user,
 * sound, description, like state and follow state, and routes taps to one OnItemClickListener.
 * onCreateViewHolder inflates a page and FeedViewHolder looks up its views once; onBindViewHolder
 * fills those views from the item at that position and then calls bind, which attaches the click
 * handlers. Most taps pass the position, the item and the tapped view to the listener, while
 * follow and comment taps may show a toast instead.
 */
package com.chat.pickzon.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chat.pickzon.R;
import com.chat.pickzon.core.SessionManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.model3.FeedItem;

import java.util.List;

public final class HomeFeedAdapter extends RecyclerView.Adapter<HomeFeedAdapter.FeedViewHolder> {
    Context context;
     List<FeedItem> resultList;
    RecyclerView recyclerView;

    /**
     * Receives every routed tap; it is set once in the constructor and handed to each holder
     * through bind.
     */
    private OnItemClickListener listener;

    public HomeFeedAdapter(Context appContext, List<FeedItem> resultArrayList, RecyclerView recyclerVie, OnItemClickListener mListener) {
        this.context = appContext;
        this.resultList = resultArrayList;
        this.recyclerView = recyclerVie;
        this.listener = mListener;
    }

    @Override
    public void onBindViewHolder(final HomeFeedAdapter.FeedViewHolder holder, final int position) {
        try {
            final FeedItem clip_item = resultList.get(position);
            // Marking the holder non-recyclable keeps RecyclerView from reusing it for another
            // position, so state set in only some branches, such as the follow label hidden with
            // GONE or the tag text left unchanged, does not leak onto other items.
            holder.setIsRecyclable(false);
            holder.bind(position, clip_item, listener);
            // The follow control is hidden on the signed-in user's own items, found by comparing
            // the session's user ID with the item's fb_id; otherwise a follow_status of 1 shows
            // the following label in the dark primary color and any other value shows the follow
            // label in white.
            if (!SessionManager.getInstance(context).getCurrentUserID().equals(clip_item.getFb_id())) {
                if (resultList.get(position).getFollow_status() == 1) {
                    holder.followTextView.setText(context.getString(R.string.following_text));
                    holder.followTextView.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                } else {
                    holder.followTextView.setText(context.getString(R.string.follow));
                    holder.followTextView.setTextColor(context.getResources().getColor(R.color.white));
                }
            } else {
                holder.followTextView.setVisibility(View.GONE);
            }
            // Counts are shown unformatted through String.valueOf, so a view count of 1200 appears
            // as "1200".
            holder.view_txt.setText(String.valueOf(resultList.get(position).getCount().getView()));
            holder.username.setText("@" + resultList.get(position).getUserInfo().getTiktokname());
            holder.like_txt.setText(String.valueOf(resultList.get(position).getCount().getLikeCount()));

            holder.comment_txt.setText(String.valueOf(resultList.get(position).getCount().getVideoCommentCount()));
            // Only the first sound entry is read. A name that is null, empty or the literal text
            // "null" falls back to the uploader's first name, so soundname "null" with firstName
            // "X" shows "original sound - X". An empty sound list throws here, and the catch below
            // ends binding for this row.
            if (!(resultList.get(position).getSound().get(0).getSoundname() == null) && !resultList.get(position).getSound().get(0).getSoundname().equals("") && !resultList.get(position).getSound().get(0).getSoundname().equals("null")) {
                holder.sound_name.setText("original sound - "+resultList.get(position).getSound().get(0).getSoundname());

            } else {
                holder.sound_name.setText("original sound - "+resultList.get(position).getUserInfo().getFirstName());
            }
            // Selecting the TextView is what lets marquee ellipsizing scroll a long sound name.
            holder.sound_name.setSelected(true);
            // The description row collapses with GONE when the text is null or empty, so no blank
            // line is left.
            if (resultList.get(position).getDescription() != null && !resultList.get(position).getDescription().equalsIgnoreCase("")) {
                holder.desc_txt.setVisibility(View.VISIBLE);
                holder.desc_txt.setText(resultList.get(position).getDescription());

            } else {
                holder.desc_txt.setVisibility(View.GONE);
            }
            // A liked value of 1 shows the red heart; any other value shows the plain heart.
            if (resultList.get(position).getLiked() == 1) {
                holder.like_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_heart_red));
            } else {
                holder.like_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_heart));
            }
            // With no section the tag view keeps whatever text it already holds.
            if (resultList.get(position).getSection() != null) {
                holder.tag_txt.setText(String.valueOf(resultList.get(position).getSection()));
            }

            // Picasso shows the placeholder until the profile picture arrives; a null URL skips
            // the request and sets the placeholder directly.
            if (resultList.get(position).getUserInfo().getProfilePic() != null) {
                RequestCreator requestCreator = Picasso.get().load(resultList.get(position).getUserInfo().getProfilePic());
                requestCreator.placeholder(context.getResources().getDrawable(R.drawable.ic_profile_placeholder));
                requestCreator.into(holder.user_pic, null);
            } else {
                holder.user_pic.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_profile_placeholder));
            }

            // Sound artwork repeats the sound-name test. A usable name loads the sound thumbnail,
            // and nothing is loaded when thum is null; otherwise the uploader's profile picture
            // stands in. Glide decodes to a Bitmap and the custom target copies it into
            // sound_image once it is ready.
            if (!(resultList.get(position).getSound().get(0).getSoundname() == null) && !resultList.get(position).getSound().get(0).getSoundname().equals("") && !resultList.get(position).getSound().get(0).getSoundname().equals("null")) {
                if (resultList.get(position).getSound().get(0).getThum() != null) {
                    Glide.with(context).asBitmap()
                            .load(resultList.get(position).getSound().get(0).getThum())
                            .placeholder(context.getResources().getDrawable(R.drawable.ic_round_music))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {

                                    holder.sound_image.setImageBitmap(bitmap);

                                }
                            });
                }

            } else {
                Glide.with(context).asBitmap()
                        .load(resultList.get(position).getUserInfo().getProfilePic())
                        .placeholder(context.getResources().getDrawable(R.drawable.ic_round_music))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {

                                holder.sound_image.setImageBitmap(bitmap);

                            }
                        });

            }
        } catch (Exception e) {
            // Any exception above, such as missing counts, user info or sound entries, is caught
            // and passed to logDebug, leaving the row partly bound instead of crashing the list.
            androidx.activity.result.OutlinedCalls.logDebug("Value", e, "Error");
        }
    }

    @NonNull
    @Override
    public HomeFeedAdapter.FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the root element's layout attributes, so MATCH_PARENT
        // is set in both directions here, which makes each item fill the RecyclerView like a page.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_layout, null);
        v.setLayoutParams(new RecyclerView.LayoutParams(((ViewGroup.LayoutParams.MATCH_PARENT)),
                ViewGroup.LayoutParams.MATCH_PARENT));

        return new FeedViewHolder(v);
    }

    public int getItemCount() {
        // The list is held by reference from the constructor, so changes the caller makes appear
        // on screen only after the adapter is notified.
        return resultList.size();

    }

    /**
     * Holds the view references for one page; bind runs on every onBindViewHolder call and
     * installs handlers that capture that bind's position and item.
     */
    public final class FeedViewHolder extends RecyclerView.ViewHolder {
        TextView view_txt, username, like_txt, comment_txt, sound_name;
        TextView downloadCountTextView;
        TextView shareCountTextView;
        TextView tag_txt,desc_txt,btShowMore;
        ImageView user_pic , menu_imageView,comment_image,varified_btn;
        ImageView sound_image, like_image;
        LinearLayout like_layout, download_layout, shared_layout, comment_layout;
        ImageButton sendcomment_btn;
        LinearLayout clip_layout, menu_layout,sound_image_layout;
        TextView followTextView;



        public FeedViewHolder(View itemView) {
            super(itemView);
            view_txt = itemView.findViewById(R.id.view_txt);
            username = itemView.findViewById(R.id.username);
            user_pic = itemView.findViewById(R.id.user_pic);
            sound_name = itemView.findViewById(R.id.sound_name);

            sound_image = itemView.findViewById(R.id.sound_image);
            followTextView = itemView.findViewById(R.id.followTextView);
            btShowMore = itemView.findViewById(R.id.btShowMore);
            like_image = itemView.findViewById(R.id.like_image);
            like_txt = itemView.findViewById(R.id.like_txt);
            tag_txt = itemView.findViewById(R.id.tag_txt);


                menu_imageView = itemView.findViewById(R.id.menu_btn);
            desc_txt = itemView.findViewById(R.id.desc_txt);

            comment_image = itemView.findViewById(R.id.comment_image);
            comment_txt = itemView.findViewById(R.id.comment_txt);
            sound_image_layout = itemView.findViewById(R.id.sound_image_layout);
            // The toggle reads its own label: "More" in any letter case expands the description to
            // unlimited lines and switches the label to "Less", and any other label collapses it
            // to one line and switches back to "More".
            btShowMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(btShowMore.getText().toString().equalsIgnoreCase("More")){
                        desc_txt.setMaxLines(Integer.MAX_VALUE);
                        btShowMore.setText("Less");
                    }
                    else{
                        desc_txt.setMaxLines(1);
                        btShowMore.setText("More");
                    }
                }
            });

        }

        /**
         * Each handler captures the position and item from this call; calling bind again replaces
         * them, because a View keeps only one click listener.
         */
        public void bind(final int position, final FeedItem item, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, item,v);
                }
            });

            followTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A follow_status of 1 means the user is already followed, so a toast is shown
                    // and the listener is not called.
                    if (item.getFollow_status() == 1) {
                        Toast.makeText(context, context.getString(R.string.alreay_following), Toast.LENGTH_LONG).show();
                    } else {
                        listener.onItemClick(position,item, v);
                    }
                }
            });

            username.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, item,v);
                }
            });
            user_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, item,v);
                }
            });

            like_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, item,v);
                }
            });


            comment_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     // Comments are routed only when commenttype is non-null and not 1; both null
                     // and 1 show the not-allowed toast. The null check must come first, because
                     // comparing a null Integer with 1 would throw when it is unboxed.
                     Integer comment_status =item.getCommenttype();
                            if(comment_status != null) {
                                if (item.getCommenttype() == 1) {
                                    Toast.makeText(context, context.getString(R.string.not_allow_comment), Toast.LENGTH_LONG).show();
                                } else {
                                    listener.onItemClick(position, item, v);
                                }
                            }
                                else{
                                Toast.makeText(context, context.getString(R.string.not_allow_comment), Toast.LENGTH_LONG).show();
                            }
                            }
            });

            sound_image_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, item,v);
                }
            });
            sound_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, item,v);
                }
            });

            menu_imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onItemClick(position, item,v);
                }

            });

            tag_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, item,v);
                }
            });

        }
    }

    /**
     * A single callback serves every tap, and v is the view that was tapped, so an implementation
     * can branch on its id to tell like, comment, follow, profile, sound, menu and tag taps apart.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, FeedItem item, View v);
    }
}
