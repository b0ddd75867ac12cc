/*
 * Feeds a list of VideoItem rows into a RecyclerView, one row per item, each sized to fill the
 * list. onCreateViewHolder inflates one layout for every row. onBindViewHolder copies counts,
 * names, images and permission-based visibility from the item at that index into the holder's
 * views, then calls bind. bind routes each tappable control of the row to a single
 * OnItemClickListener, passing the row index, the item and the tapped view. Download, share and
 * comment taps are first checked against the item's type flags, and a toast is shown instead of
 * the callback when the action is not allowed.
 */
package com.chat.pickzon.app.Simpleclasses;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chat.pickzon.R;
import com.chat.pickzon.core.SessionManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public final class HomeVideoAdapter extends RecyclerView.Adapter<HomeVideoAdapter.HomeVideoViewHolder> {
    public Context context;
    private OnItemClickListener listener;

    /**
     * Kept as the same list object the caller passed in, so getItemCount and binding read whatever
     * that list holds at the time of each call.
     */
    private ArrayList<VideoItem> dataList;

    public HomeVideoAdapter(Context context, ArrayList<VideoItem> dataList, OnItemClickListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
    }

    /**
     * Looks up each child view once per inflated row, so binding reuses these references instead
     * of searching the layout again.
     */
    public final class HomeVideoViewHolder extends RecyclerView.ViewHolder {
        LinearLayout sound_image_layout, comment_layout, shared_layout, clip_layout,
                like_layout,download_layout;
        TextView view_txt, username, sound_name, like_txt, comment_txt, tag_txt, desc_txt;
        ImageView user_pic, sound_image, like_image, comment_image, varified_btn, follow_btn;
        TextView downloadCountTextView, shareCountTextView;
        EditText message_editsend;
        ImageButton sendcomment_btn;
        LinearLayout menu_layout;

        public HomeVideoViewHolder(View inflate) {
            super(inflate);
            view_txt = inflate.findViewById(R.id.view_txt);
            username = inflate.findViewById(R.id.username);
            user_pic = inflate.findViewById(R.id.user_pic);
            sound_name = inflate.findViewById(R.id.sound_name);
            sound_image = inflate.findViewById(R.id.sound_image);
            like_image = inflate.findViewById(R.id.like_image);
            like_txt = inflate.findViewById(R.id.like_txt);
            tag_txt = inflate.findViewById(R.id.tag_txt);
            desc_txt = inflate.findViewById(R.id.desc_txt);
            comment_image = inflate.findViewById(R.id.comment_image);
            comment_txt = inflate.findViewById(R.id.comment_txt);
            sound_image_layout = inflate.findViewById(R.id.sound_image_layout);
            menu_layout = inflate.findViewById(R.id.menu_layout);
            clip_layout = inflate.findViewById(R.id.clip_layout);
            like_layout = inflate.findViewById(R.id.like_layout);
            comment_layout = inflate.findViewById(R.id.comment_layout);
            shared_layout = inflate.findViewById(R.id.shared_layout);
            download_layout = inflate.findViewById(R.id.download_layout);
            downloadCountTextView = inflate.findViewById(R.id.downloadCountTextView);
            shareCountTextView = inflate.findViewById(R.id.shareCountTextView);
            message_editsend = inflate.findViewById(R.id.message_editsend);
            sendcomment_btn = inflate.findViewById(R.id.sendcomment_btn);
        }

        /**
         * Sets a new listener on every control each time it runs, so the captured position and
         * item come from the latest bind of this holder. Every route goes to the same callback,
         * which can tell the controls apart only by the view passed as v.
         */
        public void bind(final int position, final VideoItem item, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, item, v);
                }
            });

            user_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, item, v);
                }
            });

            clip_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, item, v);
                }
            });

            // Only downloadType 0 reaches the callback. Any other value or null shows the
            // not-allowed toast; for example, downloadType 2 shows the toast.
            download_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(item.downloadType!=null){
                        if(item.downloadType==0){
                            listener.onItemClick(position, item, v);
                        }else {
                            Toast.makeText(context,context.getString(R.string.not_allow_download),Toast.LENGTH_LONG).show();
                        }
                    }else{
                        Toast.makeText(context,context.getString(R.string.not_allow_download),Toast.LENGTH_LONG).show();
                    }

                }
            });

            username.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, item, v);
                }
            });

            // The typed text is stored on the item in currentcomment so the callback can read it
            // from item. Empty text skips the callback and leaves the box alone. Text of only
            // spaces is not empty and is sent. The box is cleared after the callback returns.
            sendcomment_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.currentcomment = "";
                    item.currentcomment = message_editsend.getText().toString();
                    if (!item.currentcomment.equals("")) {
                        listener.onItemClick(position, item, v);
                        message_editsend.setText("");
                    }
                }
            });

            like_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, item, v);
                }
            });
            // The rule here is the reverse of the download and share rules. commentType 1 or null
            // shows the toast, and any other value, including 0, reaches the callback.
            comment_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(item.commentType!=null){
                        if(item.commentType==1){
                            Toast.makeText(context,context.getString(R.string.not_allow_comment),Toast.LENGTH_LONG).show();
                        }else{
                            listener.onItemClick(position, item, v);
                        }
                    }else{
                        Toast.makeText(context,context.getString(R.string.not_allow_comment),Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Same rule as download: only shareType 0 calls back, and any other value or null
            // shows the not-allowed toast.
            shared_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(item.shareType!=null){
                        if(item.shareType==0){
                            listener.onItemClick(position, item, v);
                        }else{
                            Toast.makeText(context,context.getString(R.string.not_allow_share),Toast.LENGTH_LONG).show();
                        }
                    }else{
                        Toast.makeText(context,context.getString(R.string.not_allow_share),Toast.LENGTH_LONG).show();
                    }
                }
            });

            sound_image_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, item, v);
                }
            });
            sound_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, item, v);
                }
            });

            menu_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, item, v);
                }
            });

            tag_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, item, v);
                }
            });
        }
    }

    /**
     * One callback serves every action in a row, so its handler must branch on the view it
     * receives.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, VideoItem item, View v);
    }

    /**
     * All steps run inside one try block, in order. If a step throws, for example on a null liked,
     * like_count, video_comment_count or profile_pic, every later step is skipped and those views
     * keep whatever they already held.
     */
    @Override public void onBindViewHolder(HomeVideoAdapter.HomeVideoViewHolder viewHolder, final int i) {
        final VideoItem sc = dataList.get(i);

        // RecyclerView will not reuse this holder for another position while this flag is false.
        viewHolder.setIsRecyclable(false);

        try {
            viewHolder.bind(i, sc, listener);
            // String concatenation turns a null view into the text "null"; a view of 12 shows
            // "12".
            viewHolder.view_txt.setText("" + sc.view);
            viewHolder.username.setText("@" + sc.tiktokname);

            // A null sound_name, an empty one or the literal text "null" all fall back to
            // first_name. For example, sound_name "null" with first_name "X" shows "original sound
            // - X".
            if (sc.sound_name != null) {
                if (sc.sound_name.equals("") || sc.sound_name.equals("null")) {
                    viewHolder.sound_name.setText("original sound - " + sc.first_name);
                } else {
                    viewHolder.sound_name.setText("original sound - " + sc.sound_name);
                }
            } else {
                viewHolder.sound_name.setText("original sound - " + sc.first_name);
            }

            // A null download or share count leaves the text view unchanged rather than showing
            // zero.
            if (sc.download != null) {
                viewHolder.downloadCountTextView.setText(String.valueOf(sc.download));
            }

            if (sc.share != null) {
                viewHolder.shareCountTextView.setText(String.valueOf(sc.share));
            }

            // The visibility rules here match the tap checks in bind: download and share show only
            // for type 0, and comments hide for type 1 or a null type.
            if(sc.downloadType!=null && sc.downloadType==0){
                viewHolder.download_layout.setVisibility(View.VISIBLE);
            }else {
                viewHolder.download_layout.setVisibility(View.GONE);
            }


            if(sc.shareType!=null && sc.shareType==0){
                viewHolder.shared_layout.setVisibility(View.VISIBLE);
            }else{
                viewHolder.shared_layout.setVisibility(View.GONE);
            }


            if(sc.commentType==null || sc.commentType==1){
                viewHolder.comment_layout.setVisibility(View.GONE);
            }else{
                viewHolder.comment_layout.setVisibility(View.VISIBLE);
            }

            viewHolder.sound_name.setSelected(true);

            viewHolder.desc_txt.setText(sc.video_description);

            // The fallback case only copies profile_pic into sound_pic on the item and loads no
            // image into sound_image. Otherwise, a non-null sound_pic is loaded by Glide as a
            // bitmap with the music placeholder, and the bitmap is set on sound_image when it is
            // ready.
            if (sc.sound_name != null) {
                if (sc.sound_name.equals("") || sc.sound_name.equals("null")) {
                    sc.sound_pic = sc.profile_pic;
                } else {
                    if (sc.sound_pic != null) {
                        Glide.with(context).asBitmap().load(sc.sound_pic)
                                .placeholder(context.getResources().getDrawable(R.drawable.ic_round_music))
                                .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap image, Transition<? super Bitmap> transition) {
                                viewHolder.sound_image.setImageBitmap(image);
                            }
                        });
                    }
                }
            } else {
                sc.sound_pic = sc.profile_pic;
            }

            Log.e("TAg", "liked==Hmeeee" + sc.liked);
            // Only the exact string "1" shows the red heart; any other value shows the default
            // icon.
            if (sc.liked.equals("1")) {
                viewHolder.like_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_heart_red));
            } else {
                viewHolder.like_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_custome_favorite));
            }

            Log.e("TAg", "likjeCount==homeee" + sc.like_count + "  " + sc.video_comment_count);
            // intValue needs non-null counts; a like_count of 5 and a video_comment_count of 0
            // show "5" and "0".
            viewHolder.like_txt.setText(String.valueOf(sc.like_count.intValue()));
            viewHolder.comment_txt.setText(String.valueOf(sc.video_comment_count.intValue()));


            String getTagsData = sc.section;
            // A null section leaves tag_txt with its previous text.
            if (getTagsData != null) {
                viewHolder.tag_txt.setText(getTagsData);
            }
            // The menu shows only on another user's video: when the session user id equals the
            // item's fb_id, it is hidden.
            String currentUserId = SessionManager.getInstance(context).getCurrentUserID();
            String addedby = sc.fb_id;
            if (!currentUserId.equals(addedby)) {
                viewHolder.menu_layout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.menu_layout.setVisibility(View.GONE);
            }

            // Every "./" in profile_pic is replaced with a fixed base address, so relative paths
            // become absolute before loading.
            String imgpath = sc.profile_pic.replace("./", "https://apps.videochat.example/");

            // Picasso scales the picture to 100 by 100 pixels and shows the profile placeholder
            // until it loads; no completion callback is given.
            RequestCreator requestCreator = Picasso.get().load(imgpath);
            requestCreator.placeholder(context.getResources().getDrawable(R.drawable.ic_profile_placeholder));
            requestCreator.resize(100, 100);
            requestCreator.into(viewHolder.user_pic, null);
        } catch (Exception ex) {
            androidx.activity.result.OutlinedCalls.logDebug("Value", ex, "Error");
        }
    }

    /**
     * Inflates with no parent and then sets MATCH_PARENT in both dimensions explicitly, so each
     * row fills the list's width and height. viewType is ignored, and every row uses the same
     * layout.
     */
    @NonNull @Override
    public HomeVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_layout, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        return new HomeVideoViewHolder(view);
    }

    /**
     * Counts the shared dataList as it is when called, so rows added to it appear only after the
     * adapter is notified.
     */
    @Override public int getItemCount() {
        return dataList.size();
    }
}
