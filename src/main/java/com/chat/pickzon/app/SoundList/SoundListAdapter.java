/*
 * Binds a list of sound items into cards that show a thumbnail, a name and an optional
 * description, and reports taps to a listener set through OnItemClickCallBack. The adapter keeps
 * two list references. songsList is the source the filter searches, and datalist_filter is what
 * binding and the item count read. Both start as the constructor's list, and each filter result
 * replaces datalist_filter. clickedPostion records the last tapped row so only that row shows its
 * done button and spinner.
 */
package com.chat.pickzon.app.SoundList;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.github.ybq.android.spinkit.SpinKitView;

import de.hdodenhof.circleimageview.CircleImageView;

import helpers.StringUtils;

import java.util.ArrayList;

import com.bumptech.glide.request.transition.Transition;

public final class SoundListAdapter extends RecyclerView.Adapter<SoundListAdapter.SongViewHolder> implements Filterable {
    /**
     * The filter searches this list in both of its branches, so it is never narrowed by an earlier
     * query.
     */
    private ArrayList<SoundItem> songsList;
    /**
     * Holds the parent RecyclerView passed to onCreateViewHolder, not a row, and it is handed to
     * the listener callbacks. It stays null until the first holder is created.
     */
    private View DataView;
    public Context context;


    /**
     * Compared without case to "yes" on every bind to show or hide the delete icon on all rows at
     * once, so it must not be null.
     */
    private String isSavedSong;

    /**
     * getItemCount and every bind read this list, and row callbacks index into it. publishResults
     * replaces it with the filtered list, or with songsList itself when the query is empty.
     */
    ArrayList<SoundItem> datalist_filter;


    /**
     * -1 means no row is selected. A tap stores the row index and refreshes every row, so the
     * previously selected row hides its done button and spinner.
     */
    private int clickedPostion = -1;

    /**
     * Both list fields point at dataList itself, so the caller's later changes to it show up until
     * a non-empty filter swaps datalist_filter.
     */
    public SoundListAdapter(Context context, ArrayList<SoundItem> dataList, String isSavedSong) {
        this.context = context;

        this.isSavedSong = isSavedSong;


        this.songsList = dataList;
        datalist_filter = dataList;
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup view, int i) {
        View playVideosSubLayout = androidx.activity.result.OutlinedCalls.inflate(view, R.layout.item_sound_layout, view, false);
        // Keeping the parent here lets the click callbacks pass the list view rather than the
        // tapped row.
        DataView = view;

        return new SongViewHolder(playVideosSubLayout);
    }

    @Override
    public void onBindViewHolder(SongViewHolder videoViewHolder, int i) {


        videoViewHolder.sound_name.setText(datalist_filter.get(i).sound_name);
        videoViewHolder.description_txt.setText(datalist_filter.get(i).description);

        if (isSavedSong.equalsIgnoreCase("yes")) {
            videoViewHolder.ivDelete.setVisibility(View.VISIBLE);
        } else {
            videoViewHolder.ivDelete.setVisibility(View.GONE);
        }

        // Hidden again on every bind because holders are recycled and a previous row may have made
        // it visible.
        videoViewHolder.description_txt.setVisibility(View.GONE);


        // The name is split on hyphens. A non-empty first part replaces the title, and a non-empty
        // second part, trimmed, becomes the description; later parts are ignored. For "Beat -
        // Remix - v2" the title is "Beat " and the description is "Remix". For "-x" the empty
        // first part keeps "-x" as the title, and "x" is shown below it.
        if (datalist_filter.get(i).sound_name.contains("-")) {
            String str = datalist_filter.get(i).sound_name;
            String[] arrOfStr = str.split("[-]", 0);
            int count = 0;
            for (String a : arrOfStr) {
                count = count + 1;
                if (count == 1)
                    if (a != null && !a.isEmpty())
                        videoViewHolder.sound_name.setText(a);

                if (count == 2) {
                    if (a != null && !a.isEmpty()) {
                        videoViewHolder.description_txt.setVisibility(View.VISIBLE);
                        videoViewHolder.description_txt.setText(a.trim());
                    }
                }
            }
        }
        // A thumbnail is loaded from its URL only when the helper classifies it as "photo", with
        // the song drawable as a placeholder; otherwise the drawable is shown directly.
        String fileType = MediaHelpers.getFileTypeFromURL(datalist_filter.get(i).thum);
        if (fileType.equals("photo")) {

            Glide.with(context).asBitmap().load(datalist_filter.get(i).thum)
                    .placeholder(context.getResources().getDrawable(R.drawable.song_png))
                    .into(videoViewHolder.sound_imageView);
        } else {

            Glide
                    .with(context)
                    .load(R.drawable.song_png)
                    .into(videoViewHolder.sound_imageView);


        }

        if (clickedPostion == i) {
            videoViewHolder.done.setVisibility(View.VISIBLE);
            videoViewHolder.loading_progress.setVisibility(View.VISIBLE);
        } else {
            videoViewHolder.done.setVisibility(View.GONE);
            videoViewHolder.loading_progress.setVisibility(View.GONE);
        }

        // The handler uses the index i from bind time. click must already be set through
        // OnItemClickCallBack, or the tap throws.
        videoViewHolder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedPostion = i;
                notifyDataSetChanged();
                click.useSongItemCLick(DataView, i);

            }
        });
        videoViewHolder.done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values come from the filtered list, so they match the row the user sees.
                click.doneSongItemClick(i, DataView, datalist_filter.get(i).id, datalist_filter.get(i).sound_name, datalist_filter.get(i).acc_path);
            }
        });

        videoViewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //delete from saved songs
                click.deletSongItemClick(i, datalist_filter.get(i).id);
            }
        });

        StringUtils.logMessage(new StringBuilder(" song id "), datalist_filter.get(i).id, "TAG");

    }

    @Override
    public int getItemCount() {
        return datalist_filter.size();
    }


    public final class SongViewHolder extends RecyclerView.ViewHolder {
        CircleImageView sound_imageView;
        TextView sound_name, description_txt;
        CardView cardview;
        TextView done;
        SpinKitView loading_progress;
        ImageView ivDelete;

        public SongViewHolder(View view) {
            super(view);

            done = view.findViewById(R.id.done);
            sound_name = view.findViewById(R.id.sound_name);
            description_txt = view.findViewById(R.id.description_txt);
            cardview = view.findViewById(R.id.cardview);
            sound_imageView = view.findViewById(R.id.sound_imageView);
            loading_progress = view.findViewById(R.id.loading_progress);
            ivDelete = view.findViewById(R.id.ivDelete);
        }
    }

    /**
     * Receives all three row actions and stays null until OnItemClickCallBack is called.
     */
    SongItemClickListener click;

    public void OnItemClickCallBack(SongItemClickListener click) {

        this.click = click;
    }

    public interface SongItemClickListener {
        void useSongItemCLick(View view, int n);

        void doneSongItemClick(int position, View view, String song_id, String songName, String accPath);

        void deletSongItemClick(int position, String songId);
    }


    //filter
    @Override
    public Filter getFilter() {
        // An empty query restores the full list. Otherwise it keeps names that contain the query,
        // ignoring case. performFiltering runs off the UI thread and only builds the result;
        // datalist_filter is assigned in publishResults.
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                ArrayList<SoundItem> result;
                if (charString.isEmpty()) {

                    result = songsList;
                } else {

                    ArrayList<SoundItem> filteredList = new ArrayList<>();
                    for (SoundItem countryPasserList : songsList) {

                        // Both sides are lowercased, so the query "rock" matches "Soft Rock".
                        if (countryPasserList.sound_name.toLowerCase().contains(charString.toLowerCase())) {

                            filteredList.add(countryPasserList);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread and assigns the filtered list before the refresh.
                datalist_filter = (ArrayList<SoundItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
