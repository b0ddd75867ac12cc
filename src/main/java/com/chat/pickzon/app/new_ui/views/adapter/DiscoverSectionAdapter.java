/*
 * Shows the Discover sections as a vertical list whose rows each hold their own horizontal
 * thumbnail list. datalist keeps every section, while shown is what the list displays; getFilter
 * swaps shown and rebinds. Each outer bind builds a fresh inner VideoAdapter for its section, and
 * both levels report taps through the one SectionItemClickListener given to the constructor.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.VideoItem;
import com.chat.pickzon.app.new_ui.model_class.TitledList;

import java.util.ArrayList;

/**
 * Discover sections: a title with a "more" link and a horizontal row of video thumbnails. Taps go
 * to the listener with tag "more" (the section title) or "viewmore" (the video's position in its
 * section). getFilter narrows the sections by title.
 */
public class DiscoverSectionAdapter extends RecyclerView.Adapter<DiscoverSectionAdapter.SectionHolder> implements Filterable {

    public interface SectionItemClickListener {
        void onItemClick(ArrayList items, int position, String tag, String title);
    }

    private final Context context;
    private final ArrayList<TitledList> datalist;
    /**
     * Starts as the same list object as datalist; after a filter with an empty query it is that
     * object again, otherwise a new list of matching sections.
     */
    private ArrayList<TitledList> shown;
    private final SectionItemClickListener listener;

    public DiscoverSectionAdapter(Context context, ArrayList<TitledList> datalist, SectionItemClickListener listener) {
        this.context = context;
        this.datalist = datalist;
        this.shown = datalist;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SectionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_section, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SectionHolder holder, int position) {
        TitledList section = shown.get(position);
        holder.title.setText(section.title);
        // The position is captured at bind time and is the index in shown, so under a filter it
        // can differ from the section's index in datalist.
        holder.more.setOnClickListener(v -> listener.onItemClick(section.arrayList, position, "more", section.title));
        // A new layout manager and inner adapter are made on every bind, so a recycled row never
        // keeps the previous section's videos.
        holder.videos.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.videos.setAdapter(new VideoAdapter(section));
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<TitledList> result = new ArrayList<>();
                // A null constraint counts as an empty query, which shows every section.
                String query = constraint == null ? "" : constraint.toString().toLowerCase();
                for (TitledList section : datalist) {
                    // Matching is a case-insensitive substring test: the query "mus" keeps "Top
                    // Music" but drops "Dance"; a section with a null title is dropped by any
                    // non-empty query.
                    if (query.isEmpty() || (section.title != null && section.title.toLowerCase().contains(query))) {
                        result.add(section);
                    }
                }
                FilterResults results = new FilterResults();
                // An empty query hands back datalist itself rather than the copied result.
                results.values = query.isEmpty() ? datalist : result;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because performFiltering only ever stores an ArrayList of
                // TitledList.
                shown = (ArrayList<TitledList>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    static final class SectionHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView more;
        final RecyclerView videos;

        SectionHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.section_title);
            more = itemView.findViewById(R.id.section_more);
            videos = itemView.findViewById(R.id.section_videos);
        }
    }

    /**
     * Inner so that it can use the outer context and listener; one instance per bound section.
     */
    private final class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final TitledList section;

        VideoAdapter(TitledList section) {
            this.section = section;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_video, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            VideoItem item = section.arrayList.get(position);
            ImageView thumb = holder.itemView.findViewById(R.id.video_thumb);
            Glide.with(context).load(item.thum).into(thumb);
            // The tap sends the whole section list and the video's index in it, with the section
            // title.
            holder.itemView.setOnClickListener(v -> listener.onItemClick(section.arrayList, position, "viewmore", section.title));
        }

        @Override
        public int getItemCount() {
            // A section whose list is null shows an empty row.
            return section.arrayList == null ? 0 : section.arrayList.size();
        }
    }
}
