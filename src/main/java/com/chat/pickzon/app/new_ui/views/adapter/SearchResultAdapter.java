/*
 * Shows a list of PageStatus entries as RecyclerView rows and opens PageDetail when a row is
 * tapped. onCreateViewHolder inflates page_list_row, and PageViewHolder looks up its five child
 * views once. onBindViewHolder fills those views for each position: a Glide image, the page name,
 * the description and a verification badge. It also attaches a click listener that sends the row's
 * position back into handleItemClick. The context and data fields are shared by binding and
 * clicking, and both can be swapped through setters.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.model2.PageStatus;
import com.bumptech.glide.request.RequestOptions;
import unnamed.UiHelpers;

public final class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.PageViewHolder> {
    /**
     * May be null. Binding then skips the image load, but a row tap throws at the checkNotNull in
     * onItemClick.
     */
    private Context context;
    private ArrayList<PageStatus> data;
    private final RequestOptions requestOptions = new RequestOptions();

    public SearchResultAdapter(Context context, ArrayList<PageStatus> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.context = context;
        this.data = data;
    }

    /**
     * Builds the PageDetail intent from the item at position i. It passes the page id under
     * "pageid" and marks the origin with "from" set to "pageSearch".
     */
    private static final void onItemClick(SearchResultAdapter adapter, int i, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intent intent = new Intent(adapter.context, PageDetail.class);
        // i is the position captured when the row was bound, and it is looked up in whatever list
        // data holds at tap time. For example, a row bound at 3 reads data.get(3) even if the list
        // was replaced after binding.
        intent.putExtra("pageid", adapter.data.get(i).getId());
        intent.putExtra("from", "pageSearch");
        Context context = adapter.context;
        // Throws NullPointerException if the context was cleared through setContext(null).
        Intrinsics.checkNotNull(context);
        context.startActivity(intent);
    }

    // Entry point for the click listener created in onBindViewHolder
    public static void handleItemClick(SearchResultAdapter adapter, int i, View view) {
        onItemClick(adapter, i, view);
    }

    public final Context getContext() {
        return this.context;
    }

    public final ArrayList<PageStatus> getData() {
        return this.data;
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public final RequestOptions getRequestOptions() {
        return this.requestOptions;
    }

    @Override
    @SuppressLint("ResourceType")
    public void onBindViewHolder(PageViewHolder pageViewHolder, int i) {
        Intrinsics.checkNotNullParameter(pageViewHolder, "holder");
        Context context = this.context;
        // With no context, Glide is not called, so a recycled row's image view keeps whatever
        // drawable it showed before.
        if (context != null) {
            // The placeholder drawable is shown until the images value has loaded; Glide loads
            // into the holder's page_pic view.
            Glide.with(context).load(this.data.get(i).getImages()).placeholder(R.drawable.ic_profile_placeholder).into(pageViewHolder.getUser_pic());
        }
        pageViewHolder.getPage_name().setText(this.data.get(i).getPageName());
        Log.i("pagelist after", "" + this.data.get(i).getImages());
        pageViewHolder.getMessage().setText(this.data.get(i).getDescription());
        // The lambda captures the bind-time position, so each rebind replaces the listener with
        // one for the new position.
        pageViewHolder.getMainlayout().setOnClickListener(view -> handleItemClick(this, i, view));
        // Only a value of exactly 1 shows the badge; null, 0 or any other number hides it. Both
        // branches set visibility because recycled holders keep the state from their previous row.
        // GONE also removes the badge from layout.
        Integer v = this.data.get(i).getverify();
        if (v != null && v.intValue() == 1) {
            pageViewHolder.getVerifyImageView().setVisibility(View.VISIBLE);
        } else {
            pageViewHolder.getVerifyImageView().setVisibility(View.GONE);
        }
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every inflated row must contain the five ids that PageViewHolder looks up, or the holder
        // constructor fails.
        View v = UiHelpers.inflateLayoutFromParent(viewGroup, "parent", R.layout.page_list_row, viewGroup, false);
        Log.i("search_size", "" + this.data.size());
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new PageViewHolder(v);
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * Replaces only the reference; getItemCount, binding and later taps all read the new list.
     */
    public final void setData(ArrayList<PageStatus> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.data = arrayList;
    }

    /**
     * The casts require page_name and message to be TextViews, page_pic and verifyImageView to be
     * ImageViews, and mainlayout to be a RelativeLayout. A missing id fails the not-null check,
     * and a wrong type throws ClassCastException.
     */
    public static final class PageViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mainlayout;
        private TextView message;
        private TextView page_name;
        private ImageView user_pic;
        private ImageView verifyImageView;

        public PageViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.page_name);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.page_name)");
            this.page_name = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.page_pic);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.page_pic)");
            this.user_pic = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.mainlayout);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.mainlayout)");
            this.mainlayout = (RelativeLayout) findViewById3;
            View findViewById4 = view.findViewById(R.id.message);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.message)");
            this.message = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.verifyImageView);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.verifyImageView)");
            this.verifyImageView = (ImageView) findViewById5;
        }

        public final RelativeLayout getMainlayout() {
            return this.mainlayout;
        }

        public final TextView getMessage() {
            return this.message;
        }

        public final TextView getPage_name() {
            return this.page_name;
        }

        public final ImageView getUser_pic() {
            return this.user_pic;
        }

        public final ImageView getVerifyImageView() {
            return this.verifyImageView;
        }

        /**
         * Each setter rejects null through checkNotNullParameter, and later binding writes into
         * the replacement view.
         */
        public final void setMainlayout(RelativeLayout relativeLayout) {
            Intrinsics.checkNotNullParameter(relativeLayout, "<set-?>");
            this.mainlayout = relativeLayout;
        }

        public final void setMessage(TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.message = textView;
        }

        public final void setPage_name(TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.page_name = textView;
        }

        public final void setUser_pic(ImageView imageView) {
            Intrinsics.checkNotNullParameter(imageView, "<set-?>");
            this.user_pic = imageView;
        }

        public final void setVerifyImageView(ImageView imageView) {
            Intrinsics.checkNotNullParameter(imageView, "<set-?>");
            this.verifyImageView = imageView;
        }
    }
}
