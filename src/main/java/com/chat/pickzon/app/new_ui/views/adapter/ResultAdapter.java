/*
 * Binds a list of FeedItem entries to full-size feed rows inflated from item_home_layout. Each row
 * shows counts, user name, sound label, description, like and follow state, a verification badge,
 * a tag and two images. onCreateViewHolder builds a ResultViewHolder that looks up its child views
 * once, and onBindViewHolder reads the item at the position and pushes its fields into those
 * views. Taps go through ResultViewHolder.bind to the single OnItemClickListener, which receives
 * the position, the item and the tapped view; follow and comment taps are filtered first and may
 * show a toast instead. Glide loads the profile picture directly and the sound thumbnail through
 * the two SimpleTarget classes, which write into the holder's sound image.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chat.pickzon.R;
import com.chat.pickzon.core.SessionManager;

import io.github.armcha.autolink.AutoLinkItem;
import io.github.armcha.autolink.AutoLinkTextView;
import io.github.armcha.autolink.MODE_URL;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import app.model3.ClipSound;
import app.model3.FeedItem;

public final class ResultAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<ResultAdapter.ResultViewHolder> {
    /**
     * Used for strings, drawables, the session lookup, Glide requests and launching link intents;
     * setContext only affects binds that happen afterwards.
     */
    private Context context;
    /**
     * Backing data for getItemCount and onBindViewHolder; setResultList only swaps the reference
     * and makes no notify call itself.
     */
    private List<? extends FeedItem> resultList;
    private androidx.recyclerview.widget.RecyclerView recyclerView;
    private final OnItemClickListener listener;

    /**
     * One callback serves every tappable control in a row, so the receiver tells actions apart by
     * the view argument; i is the adapter position captured when the row was bound.
     */
    public static interface OnItemClickListener {
        void onItemClick(int i, FeedItem videoData, View view);
    }

    public ResultAdapter(Context context, List<? extends FeedItem> resultList, androidx.recyclerview.widget.RecyclerView recyclerView, OnItemClickListener listener) {
        super();
        this.context = context;
        this.resultList = resultList;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    public final Context getContext() {
        return this.context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * Unchecked cast from the wildcard type; the same list object is returned, so changes through
     * it affect what the adapter binds.
     */
    public final List<FeedItem> getResultList() {
        return (List<FeedItem>) this.resultList;
    }

    public final void setResultList(List<? extends FeedItem> resultList) {
        this.resultList = resultList;
    }

    public final androidx.recyclerview.widget.RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public final void setRecyclerView(androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public ResultAdapter.ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root layout parameters from the XML, which is why
        // explicit parameters are set on the next line.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_layout, null);
        // MATCH_PARENT in both directions, so each item fills the whole RecyclerView.
        view.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The holder's constructor performs every findViewById lookup, so binding never searches
        // the view tree again.
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ResultAdapter.ResultViewHolder holder, int position) {
        // The whole bind runs inside one try, so any exception, for example an empty sound list
        // making get(0) throw, is logged and the remaining views keep whatever they showed before.
        try {
            FeedItem data = this.resultList.get(position);
            // Marking the holder non-recyclable keeps RecyclerView from putting it back in the
            // recycled pool, so a row's views are not handed to another position.
            holder.setIsRecyclable(false);
            // bind installs fresh click listeners that capture this position and item; they are
            // set before the field values below.
            holder.bind(position, data, this.listener);
            // Objects.equals tolerates null on either side; when the session user id equals the
            // item's fb_id the follow button is hidden, and two nulls also count as equal.
            if (Objects.equals(SessionManager.getInstance(this.context).getCurrentUserID(), data.fb_id)) {
                holder.getFollowTextView().setVisibility(View.GONE);
            } else {
                // Only follow_status 1 shows the following label on a green background; null or
                // any other value shows the follow label on red.
                Integer followStatus = this.resultList.get(position).getFollow_status();
                if (followStatus != null && followStatus == 1) {
                    holder.getFollowTextView().setText(this.context.getString(R.string.following_text));
                    holder.getFollowTextView().setBackground(this.context.getResources().getDrawable(R.drawable.round_green_bg));
                } else {
                    holder.getFollowTextView().setText(this.context.getString(R.string.follow));
                    holder.getFollowTextView().setBackground(this.context.getResources().getDrawable(R.drawable.round_red_bg));
                }
            }

            // Counts are rendered with String.valueOf, so a null count object throws here and
            // lands in the outer catch.
            holder.getView_txt().setText(String.valueOf(this.resultList.get(position).getCount().getView()));
            holder.getUsername().setText("@" + this.resultList.get(position).getUserInfo().getTiktokname());
            holder.getLike_txt().setText(String.valueOf(this.resultList.get(position).getCount().getLikeCount()));
            holder.getComment_txt().setText(String.valueOf(this.resultList.get(position).getCount().getVideoCommentCount()));
            // The sound name is used only when it is non-null, non-empty and not the literal text
            // "null"; for example a sound name of "null" makes the label "original sound - "
            // followed by the uploader's first name.
            if (((ClipSound) this.resultList.get(position).getSound().get(0)).getSoundname() != null
                    && !Objects.equals(((ClipSound) this.resultList.get(position).getSound().get(0)).getSoundname(), "")
                    && !Objects.equals(((ClipSound) this.resultList.get(position).getSound().get(0)).getSoundname(), "null")) {
                holder.getSound_name().setText("original sound - " + ((ClipSound) this.resultList.get(position).getSound().get(0)).getSoundname());
            } else {
                holder.getSound_name().setText("original sound - " + this.resultList.get(position).getUserInfo().getFirstName());
            }
            // A TextView runs a marquee ellipsis, if the layout sets one, only while it is
            // selected.
            holder.getSound_name().setSelected(true);
            // The case-insensitive comparison with an empty string is just an emptiness test; a
            // null or empty description hides the view entirely.
            if (this.resultList.get(position).getDescription() != null && !StringsKt.equals(this.resultList.get(position).getDescription(), "", true)) {
                holder.getDesc_txt().setVisibility(View.VISIBLE);
                // URL mode makes web addresses in the description clickable spans handled by the
                // listener registered below.
                holder.getDesc_txt().addAutoLinkMode(MODE_URL.INSTANCE);

                holder.getDesc_txt().setText(this.resultList.get(position).getDescription());
                AutoLinkTextView descText = holder.getDesc_txt();
                descText.onAutoLinkClick(new Function1<AutoLinkItem, Unit>() {
                    @Override
                    public Unit invoke(AutoLinkItem it) {
                        // The matched text is parsed as a URI and sent as an ACTION_VIEW intent;
                        // when no activity can handle it the error is logged and nothing else
                        // happens.
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(it.getOriginalText()));
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Log.e("Value", "Error" + e.getMessage());
                        }
                        return Unit.INSTANCE;
                    }
                });
            } else {
                holder.getDesc_txt().setVisibility(View.GONE);
            }

            // Collapse the description to one line once it has been laid out
            holder.getBtShowMore().post(new Runnable() {
                public final void run() {
                    // Posting defers the check until after layout, when getLineCount reflects the
                    // wrapped text. For example, a description wrapping to three lines is cut to
                    // one and the More button appears, while a one-line description hides the
                    // button.
                    int lines = holder.getDesc_txt().getLineCount();
                    Log.e("TAG", "liked==Hmeeee" + lines);
                    if (lines <= 1)
                        holder.getBtShowMore().setVisibility(View.GONE);
                    else {
                        holder.getDesc_txt().setMaxLines(1);
                        holder.getBtShowMore().setText(R.string.more);
                        holder.getBtShowMore().setVisibility(View.VISIBLE);
                    }
                }
            });
            // Only liked equal to 1 shows the red heart; null or any other value shows the plain
            // heart.
            Integer liked = this.resultList.get(position).getLiked();
            if (liked != null && liked == 1) {
                holder.getLike_image().setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_heart_red));
            } else {
                holder.getLike_image().setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_heart));
            }

            // Only celebrity equal to 1 shows the badge; the null checks cover a layout where
            // findViewById found no verifyImageView.
            Integer celebrity = data.getUserInfo().getCelebrity();
            if (celebrity != null && celebrity == 1) {
                ImageView verifyImageView = holder.getVerifyImageView();
                if (verifyImageView != null) {
                    verifyImageView.setVisibility(View.VISIBLE);
                }
            } else {
                ImageView verifyImageView = holder.getVerifyImageView();
                if (verifyImageView != null) {
                    verifyImageView.setVisibility(View.GONE);
                }
            }

            // The section is shown through its toString; when it is null tag_txt keeps the text it
            // already had.
            if (this.resultList.get(position).getSection() != null) {
                holder.getTag_txt().setText(this.resultList.get(position).getSection().toString());
            }

            // A non-null profile picture is loaded with a placeholder and a 100 ms crossfade;
            // otherwise the placeholder drawable is set directly.
            if (this.resultList.get(position).getUserInfo().getProfilePic() != null) {
                Glide.with(this.context)
                        .load(this.resultList.get(position).getUserInfo().getProfilePic())
                        .placeholder(this.context.getResources().getDrawable(R.drawable.ic_profile_placeholder))
                        .transition(DrawableTransitionOptions.withCrossFade(100))
                        .into(holder.getUser_pic());
            } else {
                holder.getUser_pic().setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_profile_placeholder));
            }

            // The same sound-name test as above chooses the thumbnail source. A usable name loads
            // the sound's own thumbnail, but only when that is non-null, and otherwise leaves
            // sound_image unchanged. Any other name loads the uploader's profile picture. Both
            // requests decode to a Bitmap and use a custom target rather than an ImageView.
            if (((ClipSound) this.resultList.get(position).getSound().get(0)).getSoundname() != null
                    && !Objects.equals(((ClipSound) this.resultList.get(position).getSound().get(0)).getSoundname(), "")
                    && !Objects.equals(((ClipSound) this.resultList.get(position).getSound().get(0)).getSoundname(), "null")) {
                if (((ClipSound) this.resultList.get(position).getSound().get(0)).getThum() != null) {
                    Glide.with(this.context).asBitmap()
                            .load(((ClipSound) this.resultList.get(position).getSound().get(0)).getThum())
                            .placeholder(this.context.getResources().getDrawable(R.drawable.ic_round_music))
                            .into(new SoundThumbBitmapTarget(holder));
                }
            } else {
                Glide.with(this.context).asBitmap()
                        .load(this.resultList.get(position).getUserInfo().getProfilePic())
                        .placeholder(this.context.getResources().getDrawable(R.drawable.ic_round_music))
                        .into(new SoundProfileBitmapTarget(holder));
            }

        } catch (Exception e) {
            // Any failure while binding is only logged, so a broken item shows a partly filled row
            // rather than crashing the list.
            Log.e("Value", "Error" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Item count comes straight from the current list, so a null list throws here.
        return this.resultList.size();
    }

    /**
     * Holds the child views of one row. The constructor fills only the fields it looks up, and the
     * toggle for the description's line limit lives here rather than in the adapter.
     */
    public final class ResultViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

        private TextView view_txt;
        private TextView username;
        private TextView comment_txt;
        private TextView sound_name;
        private TextView followTextView;
        private TextView shareCountTextView;
        private TextView downloadCountTextView;
        private TextView like_txt;
        private TextView tag_txt;
        private TextView btShowMore;
        private ImageButton sendcomment_btn;
        private ImageView user_pic;
        private ImageView menu_imageView;
        private ImageView verifyImageView;
        private ImageView sound_image;
        private ImageView comment_image;
        private ImageView varified_btn;
        private ImageView like_image;
        private LinearLayout menu_layout;
        private LinearLayout like_layout;
        private LinearLayout shared_layout;
        private LinearLayout comment_layout;
        private LinearLayout download_layout;
        private LinearLayout clip_layout;
        private LinearLayout sound_image_layout;

        private AutoLinkTextView desc_txt;

        /**
         * Each call replaces every listener, and the handlers use the position and item from the
         * most recent bind. Most taps forward unchanged to the listener.
         */
        public final void bind(int position, final FeedItem item, final OnItemClickListener listener) {
            this.itemView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    listener.onItemClick(position, item, it);
                }
            });
            // When follow_status is already 1, a toast is shown instead of forwarding, so the
            // listener only sees follow taps for users not yet followed.
            this.followTextView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    Integer followStatus = item.getFollow_status();
                    if (followStatus != null && followStatus == 1) {
                        Toast.makeText(context, context.getString(R.string.alreay_following), Toast.LENGTH_LONG).show();
                    } else {
                        listener.onItemClick(position, item, it);
                    }
                }
            });
            // Username, profile picture, like icon, sound layout, sound name, menu icon and tag
            // taps all forward with no checks.
            this.username.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    listener.onItemClick(position, item, it);
                }
            });
            this.user_pic.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    listener.onItemClick(position, item, it);
                }
            });
            this.like_image.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    listener.onItemClick(position, item, it);
                }
            });
            this.comment_image.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    // A null commenttype or a commenttype of 1 shows the comments-not-allowed
                    // toast; any other value, for example 0, forwards the tap.
                    if (item.getCommenttype() != null) {
                        if (item.getCommenttype() == 1)
                            Toast.makeText(context, context.getString(R.string.not_allow_comment), Toast.LENGTH_LONG).show();
                        else {
                            listener.onItemClick(position, item, it);
                        }

                    } else {
                        Toast.makeText(context, context.getString(R.string.not_allow_comment), Toast.LENGTH_LONG).show();
                    }
                }
            });
            this.sound_image_layout.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    listener.onItemClick(position, item, it);
                }
            });
            this.sound_name.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    listener.onItemClick(position, item, it);
                }
            });
            this.menu_imageView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    listener.onItemClick(position, item, it);
                }
            });
            this.tag_txt.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    listener.onItemClick(position, item, it);
                }
            });
        }

        /**
         * These accessors expose the child views so onBindViewHolder and the two bitmap targets
         * can fill them; the setters let a caller swap a view reference after construction.
         */
        public final TextView getView_txt() {
            return this.view_txt;
        }

        public final void setView_txt(TextView view_txt) {
            this.view_txt = view_txt;
        }

        public final TextView getUsername() {
            return this.username;
        }

        public final void setUsername(TextView username) {
            this.username = username;
        }

        public final TextView getSound_name() {
            return this.sound_name;
        }

        public final void setSound_name(TextView sound_name) {
            this.sound_name = sound_name;
        }

        public final TextView getFollowTextView() {
            return this.followTextView;
        }

        public final void setFollowTextView(TextView followTextView) {
            this.followTextView = followTextView;
        }

        public final TextView getShareCountTextView() {
            return this.shareCountTextView;
        }

        public final void setShareCountTextView(TextView shareCountTextView) {
            this.shareCountTextView = shareCountTextView;
        }

        public final TextView getDownloadCountTextView() {
            return this.downloadCountTextView;
        }

        public final void setDownloadCountTextView(TextView downloadCountTextView) {
            this.downloadCountTextView = downloadCountTextView;
        }

        public final TextView getBtShowMore() {
            return this.btShowMore;
        }

        public final void setBtShowMore(TextView btShowMore) {
            this.btShowMore = btShowMore;
        }

        public final ImageView getUser_pic() {
            return this.user_pic;
        }

        public final void setUser_pic(ImageView user_pic) {
            this.user_pic = user_pic;
        }

        public final ImageView getMenu_imageView() {
            return this.menu_imageView;
        }

        public final void setMenu_imageView(ImageView menu_imageView) {
            this.menu_imageView = menu_imageView;
        }

        public final ImageView getVerifyImageView() {
            return this.verifyImageView;
        }

        public final void setVerifyImageView(ImageView verifyImageView) {
            this.verifyImageView = verifyImageView;
        }

        public final ImageView getSound_image() {
            return this.sound_image;
        }

        public final void setSound_image(ImageView sound_image) {
            this.sound_image = sound_image;
        }

        public final ImageView getComment_image() {
            return this.comment_image;
        }

        public final void setComment_image(ImageView comment_image) {
            this.comment_image = comment_image;
        }

        public final ImageView getVarified_btn() {
            return this.varified_btn;
        }

        public final void setVarified_btn(ImageView varified_btn) {
            this.varified_btn = varified_btn;
        }

        public final ImageView getLike_image() {
            return this.like_image;
        }

        public final void setLike_image(ImageView like_image) {
            this.like_image = like_image;
        }

        public final TextView getLike_txt() {
            return this.like_txt;
        }

        public final void setLike_txt(TextView like_txt) {
            this.like_txt = like_txt;
        }

        public final TextView getTag_txt() {
            return this.tag_txt;
        }

        public final void setTag_txt(TextView tag_txt) {
            this.tag_txt = tag_txt;
        }

        public final TextView getComment_txt() {
            return this.comment_txt;
        }

        public final void setComment_txt(TextView comment_txt) {
            this.comment_txt = comment_txt;
        }

        public final AutoLinkTextView getDesc_txt() {
            return this.desc_txt;
        }

        public final void setDesc_txt(AutoLinkTextView desc_txt) {
            this.desc_txt = desc_txt;
        }

        public final LinearLayout getSound_image_layout() {
            return this.sound_image_layout;
        }

        public final void setSound_image_layout(LinearLayout sound_image_layout) {
            this.sound_image_layout = sound_image_layout;
        }

        public final ImageButton getSendcomment_btn() {
            return this.sendcomment_btn;
        }

        public final void setSendcomment_btn(ImageButton sendcomment_btn) {
            this.sendcomment_btn = sendcomment_btn;
        }

        public final LinearLayout getMenu_layout() {
            return this.menu_layout;
        }

        public final void setMenu_layout(LinearLayout menu_layout) {
            this.menu_layout = menu_layout;
        }

        public final LinearLayout getLike_layout() {
            return this.like_layout;
        }

        public final void setLike_layout(LinearLayout like_layout) {
            this.like_layout = like_layout;
        }

        public final LinearLayout getShared_layout() {
            return this.shared_layout;
        }

        public final void setShared_layout(LinearLayout shared_layout) {
            this.shared_layout = shared_layout;
        }

        public final LinearLayout getComment_layout() {
            return this.comment_layout;
        }

        public final void setComment_layout(LinearLayout comment_layout) {
            this.comment_layout = comment_layout;
        }

        public final LinearLayout getDownload_layout() {
            return this.download_layout;
        }

        public final void setDownload_layout(LinearLayout download_layout) {
            this.download_layout = download_layout;
        }

        public final LinearLayout getClip_layout() {
            return this.clip_layout;
        }

        public final void setClip_layout(LinearLayout clip_layout) {
            this.clip_layout = clip_layout;
        }

        /**
         * Each findViewById result is cast to the type the field expects; an id missing from the
         * layout leaves that field null.
         */
        public ResultViewHolder(View view) {
            super(view);
            View v = view.findViewById(R.id.view_txt);
            this.view_txt = ((TextView) v);
            v = view.findViewById(R.id.username);
            this.username = ((TextView) v);
            v = view.findViewById(R.id.user_pic);
            this.user_pic = ((ImageView) v);
            v = view.findViewById(R.id.sound_name);
            this.sound_name = ((TextView) v);
            v = view.findViewById(R.id.sound_image);
            this.sound_image = ((ImageView) v);
            v = view.findViewById(R.id.followTextView);
            this.followTextView = ((TextView) v);
            v = view.findViewById(R.id.btShowMore);
            this.btShowMore = ((TextView) v);
            v = view.findViewById(R.id.verifyImageView);
            this.verifyImageView = ((ImageView) v);
            v = view.findViewById(R.id.like_image);
            this.like_image = ((ImageView) v);
            v = view.findViewById(R.id.like_txt);
            this.like_txt = ((TextView) v);
            v = view.findViewById(R.id.tag_txt);
            this.tag_txt = ((TextView) v);
            v = view.findViewById(R.id.menu_imageView);
            this.menu_imageView = ((ImageView) v);
            v = view.findViewById(R.id.desc_txt);
            this.desc_txt = ((AutoLinkTextView) v);
            v = view.findViewById(R.id.comment_image);
            this.comment_image = ((ImageView) v);
            v = view.findViewById(R.id.comment_txt);
            this.comment_txt = ((TextView) v);
            // Wired once here rather than in bind, so it survives rebinding. Expansion depends on
            // the shown label matching "More" ignoring case: a match lifts the line limit and
            // switches the label to less, and any other label collapses back to one line.
            this.btShowMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    if (StringsKt.equals(btShowMore.getText().toString(), "More", true)) {
                        desc_txt.setMaxLines(Integer.MAX_VALUE);
                        btShowMore.setText(R.string.less);
                    } else {
                        desc_txt.setMaxLines(1);
                        btShowMore.setText(R.string.more);
                    }
                }
            });
            // This layout is the tap target for the sound thumbnail that bind wires to the
            // listener.
            v = view.findViewById(R.id.sound_image_layout);
            this.sound_image_layout = ((LinearLayout) v);
        }
    }
}
