/*
 * Lists the Spotify playlists of one category in a two-column grid, using the id and title from
 * the launching intent. If PickzonAppUtils already holds a shared token, the list is requested at
 * once; otherwise a token is fetched through SpotifyViewModel first, and the list is requested
 * when it arrives. The result comes back through LiveData to onCategoryListChanged, which either
 * fills the adapter and registers this activity as its click listener, or clears the shared token
 * and shows an error message. Tapping a playlist opens SpotifySoundListActvity and closes this
 * screen.
 */
package com.chat.pickzon.app.new_ui.views.activitys.spotify.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.adapter.PlaylistCategoryAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.viewmodel.SpotifyViewModel;
import com.chat.pickzon.core.SessionManager;

import java.util.ArrayList;
import java.util.List;

import app.model.SpotifyCategoryPlayListModel;
import app.model.PlaylistItem;
import app.model.SpotifyTokenModel;

public final class SpotifySoundSubCategory extends AppCompatActivity implements PlaylistCategoryAdapter.CategoryClickListener {
    public RecyclerView spotifyRecycler;
    private GridLayoutManager layoutManager;
    private PlaylistCategoryAdapter spotifySubCategoryAdapter;
    public TextView tvCategoryTitle;
    private ImageView back_btn;
    /**
     * Collects items from every successful response, and the whole list is handed to the adapter
     * each time.
     */
    private final ArrayList<PlaylistItem> arrayList = new ArrayList<>();
    /**
     * Written only after a token fetch. Requests read the shared token in PickzonAppUtils, not
     * this field.
     */
    private String spotifyToken = "";
    private SpotifyViewModel spotifyViewModel;
    private String TAG = SpotifySoundSubCategory.class.getName();
    private int limit = 30;
    private String fromType = "";

    /**
     * Requests only the first page, at most limit (30) playlists from offset 0. The token is read
     * from the shared PickzonAppUtils, not from spotifyToken.
     */
    private final void getCategroylayList(String categoryId, String countryCode, boolean showLoader) {
        if (showLoader) {
            LoaderUtils.Show_loader(this, false, false);
        }
        // The provider is scoped to this activity and replaces the instance created in onCreate.
        this.spotifyViewModel = new ViewModelProvider(this).get(SpotifyViewModel.class);
        // Observing with this activity as owner ties delivery of results to its lifecycle.
        this.spotifyViewModel.getSpotifyCategorList(PickzonAppUtils.INSTANCE.getGlobalspotifyToken(), this.limit, 0, countryCode, categoryId).observe(this, model -> onCategoryListChanged(this, model));
    }

    private static final void onCategoryListChanged(SpotifySoundSubCategory spotifySoundSubCategory, SpotifyCategoryPlayListModel categoryPlaylistModel) {
        // A null result counts as a failure. Clearing the shared token makes onCreate fetch a new
        // token the next time this screen opens.
        if (categoryPlaylistModel == null) {
            PickzonAppUtils.INSTANCE.setGlobalspotifyToken("");
            SnackbarHelper.setMessageLongFinish(SnackbarHelper.setView(spotifySoundSubCategory), "Something went wrong, Please try later!", true);
            LoaderUtils.cancel_loader();
        } else if (Integer.valueOf(categoryPlaylistModel.getStatus()).equals(1)) {
            LoaderUtils.cancel_loader();
            categoryPlaylistModel.toString();
            // A success without a payload still hides the loader but shows no items.
            if (categoryPlaylistModel.getPayload() != null) {
                List<PlaylistItem> items = categoryPlaylistModel.getPayload().getPlaylists().getItems();
                spotifySoundSubCategory.arrayList.addAll(items);
                PlaylistCategoryAdapter playlistCategoryAdapter = spotifySoundSubCategory.spotifySubCategoryAdapter;
                playlistCategoryAdapter.setData(spotifySoundSubCategory.arrayList);
                // The adapter is attached on each successful response, after its data is set.
                spotifySoundSubCategory.getSpotifyRecycler().setAdapter(spotifySoundSubCategory.spotifySubCategoryAdapter);
                PlaylistCategoryAdapter playlistCategoryAdapter2 = spotifySoundSubCategory.spotifySubCategoryAdapter;
                playlistCategoryAdapter2.OnSongPlaylistItemClick(spotifySoundSubCategory);
            }
        } else {
            PickzonAppUtils.INSTANCE.setGlobalspotifyToken("");
            SnackbarHelper.setMessageLongFinish(SnackbarHelper.setView(spotifySoundSubCategory), "Something went wrong, Please try later!", true);
            LoaderUtils.cancel_loader();
        }
    }

    private static final void onBackClicked(SpotifySoundSubCategory spotifySoundSubCategory, View view) {
        spotifySoundSubCategory.onBackPressed();
    }

    public final String getSpotifyToken() {
        return this.spotifyToken;
    }

    public final RecyclerView getSpotifyRecycler() {
        return this.spotifyRecycler;
    }

    public final TextView getTvCategoryTitle() {
        return this.tvCategoryTitle;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The theme is set before super.onCreate so it applies to the views inflated afterward.
        setTheme(R.style.CustomTheme);
        super.onCreate(bundle);
        setContentView(R.layout.activity_spotify_sub_sound_category);
        this.spotifyViewModel = new SpotifyViewModel();
        View recyclerView = findViewById(R.id.spotifCategoryRecycler);
        setSpotifyRecycler((RecyclerView) recyclerView);
        View backButton = findViewById(R.id.back_btn);
        this.back_btn = (ImageView) backButton;
        View titleView = findViewById(R.id.tvCategoryTitle);
        setTvCategoryTitle((TextView) titleView);
        // Two columns per row.
        this.layoutManager = new GridLayoutManager(this, 2);
        getSpotifyRecycler().setLayoutManager(this.layoutManager);
        this.spotifySubCategoryAdapter = new PlaylistCategoryAdapter();
        // Falls back to "0" when the launching intent carries no fromType.
        String fromTypeExtra = getIntent().getStringExtra("fromType") != null ? getIntent().getStringExtra("fromType") : "0";
        this.fromType = fromTypeExtra;
        // Null if the launcher passed no id; it is forwarded to the request unchanged.
        String categoryId = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");

        getTvCategoryTitle().setText(title);
        // With a cached shared token the list loads at once. Without one, a token is
        // requested first and the list loads once it arrives.
        if (!TextUtils.isEmpty(PickzonAppUtils.INSTANCE.getGlobalspotifyToken())) {
            SessionManager sessionManager = SessionManager.getInstance(this);
            getCategroylayList(categoryId, sessionManager.getUserCountryCodeForSong(), true);
        } else {
            fetchSpotifyToken();
        }
        ImageView imageView = this.back_btn;
        imageView.setOnClickListener(v -> onBackClicked(this, v));
    }

    @Override
    public void onSongCategory(String id, String name) {
        // fromType comes from AddSpotifySoundActivity.Companion, not from this activity's field.
        // The title gains a suffix, so "Chill" becomes "Chill Playlist".
        Intent intent = new Intent(this, SpotifySoundListActvity.class);
        intent.putExtra("id", id);
        intent.putExtra("fromType", AddSpotifySoundActivity.Companion.getFromType());
        intent.putExtra("title", name.concat(" Playlist"));
        startActivity(intent);
        // Finishing removes this screen, so going back from the playlist skips it.
        finish();
    }

    private final void fetchSpotifyToken() {
        this.spotifyViewModel = new ViewModelProvider(this).get(SpotifyViewModel.class);
        this.spotifyViewModel.getToeknz().observe(this, new Observer<SpotifyTokenModel>() {
            @Override
            public void onChanged(SpotifyTokenModel spotifyTokenModel) {
                // Only status 1 with a payload goes on to load the list; any other token result
                // does nothing.
                if (Integer.valueOf(spotifyTokenModel.getStatus()).equals(1) && spotifyTokenModel.getPayload() != null) {
                    setSpotifyToken(spotifyTokenModel.getPayload().getToken());
                    PickzonAppUtils.INSTANCE.setGlobalspotifyToken(spotifyTokenModel.getPayload().getToken());
                    // Reads the category id from the intent again, because onCreate's local
                    // variable is not in scope here.
                    getCategroylayList(getIntent().getStringExtra("id"), SessionManager.getInstance(SpotifySoundSubCategory.this).getUserCountryCodeForSong(), true);
                }
            }
        });
    }

    // Entry points called by the generated listener classes.
    public static void dispatchBackClick(SpotifySoundSubCategory category, View view) {
        onBackClicked(category, view);
    }

    public static void dispatchCategoryList(SpotifySoundSubCategory category, SpotifyCategoryPlayListModel categoryPlaylistModel) {
        onCategoryListChanged(category, categoryPlaylistModel);
    }

    public final ArrayList<PlaylistItem> getArrayList() {
        return this.arrayList;
    }

    public final void setSpotifyRecycler(RecyclerView recyclerView) {
        this.spotifyRecycler = recyclerView;
    }

    public final void setSpotifyToken(String str) {
        this.spotifyToken = str;
    }

    public final void setTvCategoryTitle(TextView textView) {
        this.tvCategoryTitle = textView;
    }
}
