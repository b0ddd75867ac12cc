/*
 * Shows feed items as thumbnail rows in a RecyclerView, with ListAdapter diffing submitted lists
 * through FeedDiffCallback. Each bind loads the item's thumbnail with Glide when a context is set,
 * shows its view count and wires the thumbnail and menu icon to this adapter's
 * OnFeedActionListener. Each bind also copies that listener into the static mClickListener, which
 * the static dispatchContainerClick and dispatchBtnClick read. Those methods therefore reach
 * whichever adapter bound a row most recently. Companion reads and replaces the same static field.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.chat.pickzon.R;
import app.model3.FeedItem;
import com.chat.pickzon.core.SessionManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.request.RequestOptions;
import unnamed.UiHelpers;

public final class FeedsAdapter extends ListAdapter<FeedItem, StoryViewHolder> {

    /**
     * Shared by all instances and reassigned on every bind. Rows bound here deliver clicks to their
     * own adapter's listener; this shared copy serves the static dispatch methods.
     */
    private static OnFeedActionListener mClickListener;

    /**
     * Single holder for static access to mClickListener, built once with a null marker through its
     * public constructor.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * May be null; binding then skips the Glide load but still sets text and click handlers. It
     * can be swapped through setContext.
     */
    private Context context;

    /**
     * Checked non-null in the constructor, and it receives every click from rows this adapter
     * binds.
     */
    private final OnFeedActionListener btnlistener;

    public interface OnFeedActionListener {
        void onBtnClick(int position, FeedItem data);
        void onContainerClick(int position, FeedItem data);
    }


    /**
     * Created empty and applied as the request manager's default options on every bind.
     */
    private final RequestOptions requestOptions;

    public FeedsAdapter(Context context, OnFeedActionListener btnlistener) {
        // ListAdapter needs the item callback at construction to diff each list passed to it.
        super(new FeedDiffCallback());
        Intrinsics.checkNotNullParameter(btnlistener, "btnlistener");
        this.context = context;
        this.btnlistener = btnlistener;
        this.requestOptions = new RequestOptions();
    }

    @Override
    public StoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = UiHelpers.inflateLayoutFromParent(parent, "parent", R.layout.row_profile_feeds, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new StoryViewHolder(v);
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onBindViewHolder(StoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // getItem reads the list most recently submitted to ListAdapter, so position must lie
        // within that list's current size.
        FeedItem item = getItem(position);
        // Click handlers below call this adapter's own listener.
        mClickListener = btnlistener;
        if (context != null) {
            RequestManager glide = Glide.with(context);
            glide.applyDefaultRequestOptions(requestOptions);
            // The placeholder drawable shows in the image view until the thumbnail from getThum()
            // arrives.
            RequestBuilder<Drawable> requestBuilder = (RequestBuilder<Drawable>)
                    ((RequestBuilder<Drawable>) glide.load(item.getThum())
                            .placeholder(context.getResources().getDrawable(R.drawable.place_holder_image)));
            requestBuilder.into(holder.getStories_bg_imageview());
        }

        holder.getProgress_bar().setVisibility(View.GONE);
        // Position and item are captured at bind time, so the handler receives those values, not
        // the row's position when it is tapped.
        holder.getStories_bg_imageview().setOnClickListener(view -> btnlistener.onContainerClick(position, item));

        holder.getViewRelative().setVisibility(View.VISIBLE);

        holder.getView_txt().setText(item.getCount().getViewCount());
        if (item.getFb_id().equals(SessionManager.getInstance(context).getCurrentUserID())) {
            holder.getMenuImageView().setVisibility(View.GONE);
        } else {
            holder.getMenuImageView().setVisibility(View.GONE);
        }

        // A menu tap reports to onBtnClick with the same captured position and item.
        holder.getMenuImageView().setOnClickListener(view -> btnlistener.onBtnClick(position, item));
    }

    /**
     * Static counterpart of the menu click. It reads the shared listener when called and does
     * nothing while it is null, so it only takes effect after some adapter has bound a row or
     * Companion has set a listener.
     */
    private static final void onBindViewHolder$lambda_2(int position, FeedItem item, View view) {
        OnFeedActionListener listener = FeedsAdapter.mClickListener;
        if (listener != null && listener != null) {
            Intrinsics.checkNotNullExpressionValue(item, "item");
            listener.onBtnClick(position, item);
        }
    }

    /**
     * Entry points for callers holding a position and item but no adapter. Both go through the
     * shared listener; this one ends in onContainerClick and the next in onBtnClick.
     */
    public static void dispatchContainerClick(int position, FeedItem item, View view) {
        onBindViewHolder$lambda_1(position, item, view);
    }

    public static void dispatchBtnClick(int position, FeedItem item, View view) {
        onBindViewHolder$lambda_2(position, item, view);
    }

    private static final void onBindViewHolder$lambda_1(int position, FeedItem item, View view) {
        OnFeedActionListener listener = FeedsAdapter.mClickListener;
        if (listener != null) {
            Intrinsics.checkNotNullExpressionValue(item, "item");
            listener.onContainerClick(position, item);
        }
    }

    public final Context getContext() {
        return this.context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final OnFeedActionListener getBtnlistener() {
        return this.btnlistener;
    }

    public final RequestOptions getRequestOptions() {
        return this.requestOptions;
    }

    /**
     * Rows are matched by id; a matched row is rebound only when equals reports a difference, so
     * FeedItem.equals decides which updates redraw.
     */
    public static final class FeedDiffCallback extends DiffUtil.ItemCallback<FeedItem> {
        @Override
        public boolean areItemsTheSame(FeedItem oldItem, FeedItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // areEqual counts two null ids as equal, so items without ids all match one another.
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(FeedItem oldItem, FeedItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.equals(newItem);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final OnFeedActionListener getMClickListener() {
            return FeedsAdapter.mClickListener;
        }

        /**
         * A listener set here is what the static dispatch methods call until the next bind
         * overwrites it.
         */
        public final void setMClickListener(OnFeedActionListener listener) {
            FeedsAdapter.mClickListener = listener;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
