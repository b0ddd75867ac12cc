/*
 * Receives the token response and stores the token on the fragment and globally. It then asks
 * SpotifyViewModel for a playlist's tracks, using the session's song country code, and hands each
 * loaded result to the fragment's onToplistLoaded. A status other than 1 shows a "Token missing"
 * toast, while status 1 without a payload does nothing.
 */
package unnamed;

import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.viewmodel.SpotifyViewModel;
import com.chat.pickzon.core.SessionManager;

import kotlin.jvm.internal.Intrinsics;

import app.model.SpotifyTokenModel;

public final class SpotifyTokenObserver implements Observer {
    public final SpotifyFragment fragment;

    public SpotifyTokenObserver(SpotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SpotifyTokenModel response = (SpotifyTokenModel) obj;
        Intrinsics.checkNotNullParameter(response, "response");
        // Boxing the status and comparing it with 1 is true only when the status equals 1.
        if (Integer.valueOf(response.getStatus()).equals(1)) {
            if (response.getPayload() != null) {
                SpotifyFragment spotifyFragment = this.fragment;
                String token = response.getPayload().getToken();
                Intrinsics.checkNotNullParameter(token, "<set-?>");
                // The token is kept both on the fragment and globally in PickzonAppUtils.
                spotifyFragment.spotifyToken = token;
                PickzonAppUtils.INSTANCE.setGlobalspotifyToken(response.getPayload().getToken());
                // The country code and the language "en" are passed with the token in the playlist
                // request below.
                String userCountryCodeForSong = SessionManager.getInstance(spotifyFragment.requireContext()).getUserCountryCodeForSong();
                Intrinsics.checkNotNullExpressionValue(userCountryCodeForSong, "getInstance(requireConte\u2026)).userCountryCodeForSong");
                // The provider is scoped to the fragment, so repeated calls reuse the same view
                // model for it.
                SpotifyViewModel spotifyViewModel = new ViewModelProvider(spotifyFragment).get(SpotifyViewModel.class);
                // The fragment's view is the lifecycle owner here, so the observer stays active
                // only as long as the fragment's view.
                spotifyViewModel.getSpotifyTrackPlaylist(spotifyFragment.spotifyToken, "37i9dQZF1DXcBWIGoYBM5M", userCountryCodeForSong, "en", spotifyFragment.clipLimit, 0).observe(spotifyFragment.getViewLifecycleOwner(), spotifyFragment::onToplistLoaded);
                return;
            }
            return;
        }
        // Reached for any status other than 1, even when a payload is present.
        Toast.makeText(this.fragment.requireContext(), "Token missing", Toast.LENGTH_SHORT).show();
    }
}
