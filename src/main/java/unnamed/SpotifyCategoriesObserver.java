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

/**
 * Turns a raw category response body into SpotifyTrack items and binds them to the fragment's
 * category list and header.
 */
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
        ResponseBody responseBody = (ResponseBody) obj;
        try {
            if (responseBody != null) {
                try {
                    // ResponseBody.string() reads the whole body and closes it, so it can be read
                    // only once. A read failure goes to the IOException handler below and leaves
                    // the views unchanged.
                    JSONObject jSONObject = new JSONObject(responseBody.string());
                    // Only a status of exactly "1" counts as success. Any other value, or no
                    // status at all, hides the header and shows an error toast.
                    if (jSONObject.has("status") && jSONObject.optString("status").equals("1")) {
                        // A success status without a payload returns without touching the header
                        // or the list.
                        if (jSONObject.optJSONObject("payload") != null) {
                            albums = jSONObject.optJSONObject("payload").optJSONObject("categories").optJSONArray("items");
                            View view2 = this.fragment.spotifyHeader;
                            if (view2 == null) {
                                // A null here means the lateinit view was never assigned, so the
                                // access fails instead of continuing.
                                Intrinsics.throwUninitializedPropertyAccessException("spotifyHeader");
                                throw null;
                            }
                            view2.setVisibility(View.VISIBLE);
                            int length = albums.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject optJSONObject = albums.optJSONObject(i);
                                // Every field starts at its declared default.
                                SpotifyTrack spotifyTrack = new SpotifyTrack();
                                String optString = optJSONObject.optString("id");
                                Intrinsics.checkNotNullExpressionValue(optString, "objectt.optString(\"id\")");
                                spotifyTrack.setId(optString);
                                String optString2 = optJSONObject.optString("name");
                                Intrinsics.checkNotNullExpressionValue(optString2, "objectt.optString(\"name\")");
                                spotifyTrack.setCategoryName(optString2);
                                JSONArray optJSONArray = optJSONObject.optJSONArray("icons");
                                if (optJSONArray.length() > 0) {
                                    int length2 = optJSONArray.length();
                                    for (int i2 = 0; i2 < length2; i2++) {
                                        String optString3 = optJSONArray.optJSONObject(i2).optString("url");
                                        Intrinsics.checkNotNullExpressionValue(optString3, "iconObj.optString(\"url\")");
                                        spotifyTrack.setImage(optString3);
                                    }
                                }
                                // featureSongs is static on SpotifyFragment, so items are added to
                                // a list shared by the class rather than held by this fragment
                                // instance.
                                SpotifyFragment.featureSongs.add(spotifyTrack);
                            }
                            SpotifyFragment spotifyFragment8 = this.fragment;
                            spotifyTopAdapter2 = spotifyFragment8.categoryFragment;
                            if (spotifyTopAdapter2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("categoryFragment");
                                throw null;
                            }
                            spotifyTopAdapter2.setData(SpotifyFragment.featureSongs);
                            recyclerView = spotifyFragment8.categoryRecycler;
                            if (recyclerView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("categoryRecycler");
                                throw null;
                            }
                            spotifyTopAdapter = spotifyFragment8.categoryFragment;
                            if (spotifyTopAdapter != null) {
                                // The adapter is attached only after all items have been added to
                                // it.
                                recyclerView.setAdapter(spotifyTopAdapter);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("categoryFragment");
                            throw null;
                        }
                        return;
                    }
                    View view3 = this.fragment.spotifyHeader;
                    if (view3 != null) {
                        view3.setVisibility(View.GONE);
                        Toast.makeText(this.fragment.requireContext(), "Error", Toast.LENGTH_SHORT).show();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("spotifyHeader");
                        throw null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e2) {
            // Malformed JSON takes the same error path as a failed status: the header is hidden
            // and an error toast is shown.
            e2.printStackTrace();
            View view4 = this.fragment.spotifyHeader;
            if (view4 != null) {
                view4.setVisibility(View.GONE);
            }
            Toast.makeText(this.fragment.requireContext(), "Error", Toast.LENGTH_SHORT).show();
        }
    }
}
