/*
 * Turns a category-list response body into rows of the fragment's category list. The body is
 * parsed as JSON. When its status is "1" and a payload is present, each category item becomes a
 * SpotifyTrack holding an id, a name and an image url, and is appended to SpotifyFragment's static
 * featureSongs list. That whole list is then handed to the fragment's category adapter, which is
 * attached to the category recycler. A failed status or malformed JSON hides the fragment's header
 * and shows an "Error" toast. The fragment's header, adapter and recycler must be set before a
 * value arrives, or a Kotlin uninitialized-property exception is thrown.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SpotifyTrack;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.fragment.SpotifyTopAdapter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SpotifyCategoriesObserver implements Observer {
    public final SpotifyFragment fragment;

    public SpotifyCategoriesObserver(SpotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        JSONArray albums;
        RecyclerView recyclerView;
        SpotifyTopAdapter spotifyTopAdapter;
        SpotifyTopAdapter spotifyTopAdapter2;
        // A null body skips all parsing and shows nothing; the cast assumes every observed value
        // is a ResponseBody.
        ResponseBody responseBody = (ResponseBody) obj;
        try {
            if (responseBody != null) {
                try {
                    // string() reads the whole body; an IOException here is only printed, with no
                    // toast and no change to the header.
                    JSONObject json = new JSONObject(responseBody.string());
                    // optString turns a numeric status into text, so both 1 and "1" pass; a
                    // missing or different status falls to the error branch below.
                    if (json.has("status") && json.optString("status").equals("1")) {
                        if (json.optJSONObject("payload") != null) {
                            albums = json.optJSONObject("payload").optJSONObject("categories").optJSONArray("items");
                            View header = this.fragment.spotifyHeader;
                            if (header == null) {
                                // This call itself throws, so the throw null after it is never
                                // reached and only ends the branch.
                                Intrinsics.throwUninitializedPropertyAccessException("spotifyHeader");
                                throw null;
                            }
                            // The header is shown before the items are read, even if the items
                            // array turns out to be empty.
                            header.setVisibility(View.VISIBLE);
                            int length = albums.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject category = albums.optJSONObject(i);
                                // Every field starts at its declared default.
                                SpotifyTrack spotifyTrack = new SpotifyTrack();
                                String id = category.optString("id");
                                Intrinsics.checkNotNullExpressionValue(id, "objectt.optString(\"id\")");
                                spotifyTrack.setId(id);
                                String name = category.optString("name");
                                Intrinsics.checkNotNullExpressionValue(name, "objectt.optString(\"name\")");
                                spotifyTrack.setCategoryName(name);
                                JSONArray icons = category.optJSONArray("icons");
                                if (icons.length() > 0) {
                                    int iconCount = icons.length();
                                    // Each icon overwrites the image, so the last one wins: with
                                    // three icons the track keeps the third url.
                                    for (int j = 0; j < iconCount; j++) {
                                        String iconUrl = icons.optJSONObject(j).optString("url");
                                        Intrinsics.checkNotNullExpressionValue(iconUrl, "iconObj.optString(\"url\")");
                                        spotifyTrack.setImage(iconUrl);
                                    }
                                }
                                // featureSongs is appended to and not cleared here, so each
                                // emission adds its categories to any already in the list.
                                SpotifyFragment.featureSongs.add(spotifyTrack);
                            }
                            SpotifyFragment spotifyFragment = this.fragment;
                            spotifyTopAdapter2 = spotifyFragment.categoryAdapter;
                            if (spotifyTopAdapter2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
                                throw null;
                            }
                            // The adapter gets the whole shared list, not just this response's
                            // items.
                            spotifyTopAdapter2.setData(SpotifyFragment.featureSongs);
                            recyclerView = spotifyFragment.categoryRecycler;
                            if (recyclerView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("categoryRecycler");
                                throw null;
                            }
                            spotifyTopAdapter = spotifyFragment.categoryAdapter;
                            if (spotifyTopAdapter != null) {
                                recyclerView.setAdapter(spotifyTopAdapter);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
                            throw null;
                        }
                        // Status "1" with no payload returns without touching the header or
                        // showing a toast.
                        return;
                    }
                    View header = this.fragment.spotifyHeader;
                    if (header != null) {
                        header.setVisibility(View.GONE);
                        Toast.makeText(this.fragment.requireContext(), "Error", Toast.LENGTH_SHORT).show();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("spotifyHeader");
                        throw null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            // Malformed JSON takes the same error path as a failed status: the header is hidden
            // and an error toast is shown.
            e.printStackTrace();
            View header = this.fragment.spotifyHeader;
            if (header != null) {
                header.setVisibility(View.GONE);
            }
            Toast.makeText(this.fragment.requireContext(), "Error", Toast.LENGTH_SHORT).show();
        }
    }
}
