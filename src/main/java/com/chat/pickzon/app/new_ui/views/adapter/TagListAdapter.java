/*
 * Binds a TagDataClass list to tag_row rows in a RecyclerView and reports taps with the position,
 * the tag, the tapped view and the label main. Besides the per-instance btnlistener, it keeps a
 * static listener, reachable through Companion, that every bind overwrites. dispatchTagClick reads
 * that static one, so which listener it reaches depends on the order in which adapters last bound
 * rows.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.TagDataClass;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.UiHelpers;

/**
 * Shows each tag's section name in a row. Row clicks go straight to this instance's btnlistener.
 */
public final class TagListAdapter extends RecyclerView.Adapter<TagListAdapter.TagViewHolder> {

    /**
     * Sole static accessor for the shared listener field.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * This field is static, so all instances share it. Each bind overwrites it with that adapter's
     * btnlistener, so it holds the listener of whichever adapter bound a row last.
     */
    private static OnTagClickListener mClickListener;
    private final OnTagClickListener btnlistener;
    private Context context;
    private final RequestOptions requestOptions;
    /**
     * The caller's list is kept, not copied. setTaglist swaps it without notifying, so the caller
     * must notify the adapter after changing or replacing it.
     */
    private ArrayList<TagDataClass> taglist;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final OnTagClickListener getMClickListener() {
            return TagListAdapter.mClickListener;
        }

        public final void setMClickListener(OnTagClickListener onTagClickListener) {
            TagListAdapter.mClickListener = onTagClickListener;
        }
    }

    public interface OnTagClickListener {
        /**
         * Receives the adapter position, the bound tag, the clicked view and a source label, which
         * this adapter always sets to main.
         */
        void onBtnClick(int i, TagDataClass tagDataClass, View view, String str);
    }

    public static final class TagViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mainlayout;
        private TextView tagname;

        /**
         * Each view is looked up once per holder; if the row layout lacks the tagname or
         * mainlayout id, that field stays null.
         */
        public TagViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.tagname);
            this.tagname = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.mainlayout);
            this.mainlayout = (RelativeLayout) findViewById2;
        }

        public final RelativeLayout getMainlayout() {
            return this.mainlayout;
        }

        public final TextView getTagname() {
            return this.tagname;
        }

        public final void setMainlayout(RelativeLayout relativeLayout) {
            this.mainlayout = relativeLayout;
        }

        public final void setTagname(TextView textView) {
            this.tagname = textView;
        }
    }

    public TagListAdapter(Context context, ArrayList<TagDataClass> taglist, OnTagClickListener btnlistener) {
        this.context = context;
        this.taglist = taglist;
        this.btnlistener = btnlistener;
        this.requestOptions = new RequestOptions();
    }

    @Override
    public TagListAdapter.TagViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = UiHelpers.inflateLayoutFromParent(viewGroup, "parent", R.layout.tag_row, viewGroup, false);
        return new TagViewHolder(inflate);
    }

    public final void setTaglist(ArrayList<TagDataClass> arrayList) {
        this.taglist = arrayList;
    }

    @Override
    @SuppressLint("ResourceType")
    public void onBindViewHolder(TagListAdapter.TagViewHolder tagViewHolder, int i) {
        TagListAdapter.TagViewHolder viewHolder = tagViewHolder;
        // Re-published on every bind so the shared field holds the listener of the adapter that
        // bound last.
        mClickListener = this.btnlistener;
        // The click lambda captures the bound position i and this tag, so a row that moves without
        // being rebound still reports its old position. If btnlistener is null, taps do nothing.
        TagDataClass tagDataClass = this.taglist.get(i);
        TagDataClass tagDataClass2 = tagDataClass;
        viewHolder.getTagname().setText(this.taglist.get(i).getSectionname());
        viewHolder.getMainlayout().setOnClickListener(view -> {
            if (this.btnlistener != null) {
                this.btnlistener.onBtnClick(i, tagDataClass2, view, "main");
            }
        });
    }

    /**
     * Copies the static field into a local first, so the null check and the call use the same
     * listener even if another bind replaces it in between.
     */
    private static final void onBindViewHolder$lambda$0(int i, TagDataClass tagDataClass, View view) {
        OnTagClickListener onTagClickListener = mClickListener;
        if (onTagClickListener != null && onTagClickListener != null) {
            onTagClickListener.onBtnClick(i, tagDataClass, view, "main");
        }
    }

    // Entry point used by the row click listener set in onBindViewHolder.
    public static void dispatchTagClick(int i, TagDataClass tagDataClass, View view) {
        onBindViewHolder$lambda$0(i, tagDataClass, view);
    }

    @Override
    public int getItemCount() {
        // taglist must not be null, so setTaglist must never be given null while the adapter is
        // attached.
        return this.taglist.size();
    }

    public final OnTagClickListener getBtnlistener() {
        return this.btnlistener;
    }

    public final Context getContext() {
        return this.context;
    }

    public final RequestOptions getRequestOptions() {
        return this.requestOptions;
    }

    public final ArrayList<TagDataClass> getTaglist() {
        return this.taglist;
    }

    public final void setContext(Context context) {
        this.context = context;
    }
}
