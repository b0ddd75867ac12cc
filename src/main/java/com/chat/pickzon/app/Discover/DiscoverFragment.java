/*
 * Fetches the first page of the discover API and builds one titled list of videos per section. The
 * sections are shown in a vertical RecyclerView whose adapter reads the same datalist instance. A
 * pull-to-refresh reruns the request, and each reply replaces the whole list. Taps come back
 * through onSectionItem, which opens either the tag list or the tapped video.
 */
package com.chat.pickzon.app.Discover;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.VideoItem;
import com.chat.pickzon.app.new_ui.model_class.TitledList;
import com.chat.pickzon.app.new_ui.views.activitys.TagVideosActivity;
import com.chat.pickzon.app.new_ui.views.activitys.WatchVideoActivity;
import com.chat.pickzon.app.new_ui.views.adapter.DiscoverSectionAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The discover tab of ClipsTabLayoutActivity: video sections from the discover API, as
 * DiscoverClipActivity shows them. "More" opens the section's tag videos, a thumbnail its video.
 */
public class DiscoverFragment extends Fragment {

    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place and then
     * announced with notifyDataSetChanged.
     */
    private final ArrayList<TitledList> datalist = new ArrayList<>();
    private DiscoverSectionAdapter adapter;
    private ProgressBar progress_bar;
    private TextView noDataTextView;
    private SwipeRefreshLayout swiperefresh;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        progress_bar = view.findViewById(R.id.simpleProgressBar);
        noDataTextView = view.findViewById(R.id.noDataTextView);
        // The shimmer placeholder is hidden; progress_bar marks loading instead.
        view.findViewById(R.id.shimmer_view_container).setVisibility(View.GONE);
        swiperefresh = view.findViewById(R.id.swiperefresh);
        swiperefresh.setOnRefreshListener(this::getApiData);
        RecyclerView recyclerView = view.findViewById(R.id.recylerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DiscoverSectionAdapter(getContext(), datalist, this::onSectionItem);
        recyclerView.setAdapter(adapter);
        getApiData();
        return view;
    }

    /**
     * Tag "more" opens the tag list named by the section title. Tag "viewmore" opens the video at
     * position in items, whose entries are cast to VideoItem. Any other tag is ignored.
     */
    private void onSectionItem(ArrayList items, int position, String tag, String title) {
        if ("more".equals(tag)) {
            Intent intent = new Intent(getActivity(), TagVideosActivity.class);
            intent.putExtra("tag_name", title);
            startActivity(intent);
        } else if ("viewmore".equals(tag)) {
            Intent intent = new Intent(getActivity(), WatchVideoActivity.class);
            intent.putExtra("video_id", ((VideoItem) items.get(position)).video_id);
            intent.putExtra("callProfilePage", "false");
            intent.putExtra("noti_type", "");
            startActivity(intent);
        }
    }

    private void getApiData() {
        progress_bar.setVisibility(View.VISIBLE);
        // Always asks for page 1, so a refresh reloads the first page rather than appending to the
        // list.
        ApiClient.Call_Api(getContext(), ApiUrls.discover + "?page=1", null, this::parseData);
    }

    // Same reply as DiscoverClipActivity reads: errNum "99" and a "result" array of sections.
    private void parseData(String res) {
        // The reply can arrive after the fragment is detached; its views are then left alone.
        if (!isAdded()) return;
        progress_bar.setVisibility(View.GONE);
        swiperefresh.setRefreshing(false);
        // Cleared before parsing, so a reply without errNum "99", without a result array, or one
        // that fails to parse ends with an empty list and the no-data text.
        datalist.clear();
        try {
            JSONObject jsonObject = new JSONObject(res);
            JSONArray sections = jsonObject.optJSONArray("result");
            if ("99".equals(jsonObject.optString("errNum")) && sections != null) {
                for (int j = 0; j < sections.length(); j++) {
                    JSONObject section = sections.optJSONObject(j);
                    TitledList titled = new TitledList();
                    titled.title = section.optString("section_name");
                    titled.arrayList = new ArrayList<>();
                    JSONArray videos = section.optJSONArray("sections_videos");
                    // A section without a sections_videos array becomes a section with no videos.
                    for (int k = 0; videos != null && k < videos.length(); k++) {
                        JSONObject video = videos.optJSONObject(k);
                        VideoItem item = new VideoItem();
                        item.video_id = video.optString("id");
                        // Every "./" in the relative media path is replaced by the media host's
                        // base address, which makes the path absolute.
                        item.video_url = video.optString("video").replace("./", "https://apps.media-host.example/");
                        item.thum = video.optString("thum").replace("./", "https://apps.media-host.example/");
                        // The animated preview falls back to the thumbnail.
                        item.gif = item.thum;
                        item.video_description = video.optString("description");
                        titled.arrayList.add(item);
                    }
                    datalist.add(titled);
                }
            }
        } catch (Exception e) {
            // Sections fully parsed before an error stay in the list.
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
        noDataTextView.setVisibility(datalist.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
