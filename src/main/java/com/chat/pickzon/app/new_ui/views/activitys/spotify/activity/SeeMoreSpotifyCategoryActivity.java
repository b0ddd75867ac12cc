/*
 * Shows a full list of sound categories or featured albums, opened from a "see more" link.
 * onCreate reads the intent's "key" extra. "album" gives a vertical list of
 * SpotifyFragment.categorySongs titled Featured and registers this activity as the album callback.
 * Any other value gives a two-column grid of SpotifyFragment.featureSongs with no callback. Both
 * lists come from static fields on SpotifyFragment, so the screen shows whatever those fields hold
 * when it opens. Picking an album calls seeMoreAblum, which launches the sound list for that track
 * and closes this screen.
 */
package com.chat.pickzon.app.new_ui.views.activitys.spotify.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.viewmodel.SpotifyViewModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import unnamed.SpotifyFragment;

public final class SeeMoreSpotifyCategoryActivity extends AppCompatActivity implements SpotifyCategoryAdapter.SeeMoreListener {
    private ImageView back_btn;
    private final ArrayList<Object> categoryList = new ArrayList();
    private SpotifyCategoryAdapter categoryAdapter;
    /**
     * Copied from AddSpotifySoundActivity's companion in onCreate. seeMoreAblum reads the
     * companion again instead of using this copy.
     */
    private String fromType = "";
    private int limit = 50;
    /**
     * Set once in onCreate. The getter throws an uninitialized-property exception if it is read
     * before that.
     */
    public RecyclerView spotifCategoryRecycler;
    private TextView tvSeeMoreTitle;
    private final ArrayList<SpotifyTrack> arrayList = new ArrayList();
    private SpotifyViewModel spotifyViewModel;

    /**
     * Back button handler; it calls onBackPressed, so it behaves like the system back key.
     */
    private static final void onCreate$lambda$0(SeeMoreSpotifyCategoryActivity seeMoreSpotifyCategoryActivity, View view) {
        Intrinsics.checkNotNullParameter(seeMoreSpotifyCategoryActivity, "this$0");
        seeMoreSpotifyCategoryActivity.onBackPressed();
    }

    // Entry point for the back button's click listener.
    public static void onBackButtonClick(SeeMoreSpotifyCategoryActivity activity, View view) {
        onCreate$lambda$0(activity, view);
    }

    public final ArrayList<Object> getCategoryList() {
        return this.categoryList;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final void setLimit(int i) {
        this.limit = i;
    }

    public final RecyclerView getSpotifCategoryRecycler() {
        RecyclerView recyclerView = this.spotifCategoryRecycler;
        if (recyclerView != null) {
            return recyclerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("spotifCategoryRecycler");
        throw null;
    }

    public final void setSpotifCategoryRecycler(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "<set-?>");
        this.spotifCategoryRecycler = recyclerView;
    }

    public final ArrayList<SpotifyTrack> getArrayList() {
        return this.arrayList;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_see_more_spotify_category);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        this.spotifyViewModel = new SpotifyViewModel();
        this.fromType = AddSpotifySoundActivity.Companion.getFromType();
        View findViewById = findViewById(R.id.spotifCategoryRecycler);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.spotifCategoryRecycler)");
        setSpotifCategoryRecycler((RecyclerView) findViewById);
        View findViewById2 = findViewById(R.id.tvSeeMoreTitle);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById<TextView>(R.id.tvSeeMoreTitle)");
        this.tvSeeMoreTitle = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.back_btn);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.back_btn)");
        this.back_btn = (ImageView) findViewById3;
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent()");
        // The comparison is case-sensitive: "album" matches but "Album" does not. A missing extra
        // (null) also fails the match. Both of those cases land in the category grid.
        if (StringsKt.equals(intent.getStringExtra("key"), "album", false)) {
            TextView textView = this.tvSeeMoreTitle;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvSeeMoreTitle");
                throw null;
            }
            textView.setText("Featured");
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
            getSpotifCategoryRecycler().setLayoutManager(linearLayoutManager);
            this.categoryAdapter = new SpotifyCategoryAdapter("album");
            // Albums are backed by categorySongs, and the other branch uses featureSongs.
            this.categoryAdapter.setData(SpotifyFragment.categorySongs);
            SpotifyCategoryAdapter spotifyCategoryAdapter = this.categoryAdapter;
            if (spotifyCategoryAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
                throw null;
            }
            getSpotifCategoryRecycler().setAdapter(spotifyCategoryAdapter);
            SpotifyCategoryAdapter spotifyCategoryAdapter2 = this.categoryAdapter;
            if (spotifyCategoryAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
                throw null;
            }
            // Only this branch registers the activity as the adapter's see-more listener; category
            // mode sets no listener here.
            spotifyCategoryAdapter2.OnItemSeeMoreAblumCallback(this);
        } else {
            TextView textView = this.tvSeeMoreTitle;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvSeeMoreTitle");
                throw null;
            }
            textView.setText("Top  Category");
            // Two spans, vertical and not reversed, so categories appear two per row.
            GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 2, 1, false);
            getSpotifCategoryRecycler().setLayoutManager(gridLayoutManager2);
            this.categoryAdapter = new SpotifyCategoryAdapter("cat");
            this.categoryAdapter.setData(SpotifyFragment.featureSongs);
            SpotifyCategoryAdapter spotifyCategoryAdapter3 = this.categoryAdapter;
            if (spotifyCategoryAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
                throw null;
            }
            getSpotifCategoryRecycler().setAdapter(spotifyCategoryAdapter3);
        }
        // Runs in both modes, after the title, layout manager and adapter have been set.
        ImageView imageView = this.back_btn;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("back_btn");
            throw null;
        }
        imageView.setOnClickListener(v -> onBackButtonClick(this, v));
    }

    @Override
    public void seeMoreAblum(int position, ArrayList<SpotifyTrack> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "list");
        // Runs the interface's default implementation first, then this screen's own navigation.
        SpotifyCategoryAdapter.SeeMoreListener.SeeMoreListenerDefaults.seeMoreAblum(this, position, arrayList);
        Intent intent = new Intent(this, SpotifySoundListActvity.class);
        intent.putExtra("id", arrayList.get(position).getId());
        intent.putExtra("fromType", AddSpotifySoundActivity.Companion.getFromType());
        intent.putExtra("sound_url", arrayList.get(position).getMp3Url());
        // Example: a track named Chill gets the title "Chill Playlist".
        intent.putExtra("title", arrayList.get(position).getSoundName() + " Playlist");
        // Request code 12. Calling finish() right after removes this screen from the back stack,
        // so leaving the sound list does not return here.
        startActivityForResult(intent, 12);
        finish();
    }
}
