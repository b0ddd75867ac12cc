/*
 * Receives the outcome of a sound download started from a SpotifyFragment. Either way it first
 * closes the progress dialog. On failure it logs the error and shows a toast. On success the
 * fragment's fromType picks the next step: "1" hands the sound's name, URL, thumbnail, id and the
 * fragment's shared timestamp back to the calling activity and finishes it, while "0" stores the
 * sound as the fragment's selectedSound and asks whether to trim it. Any other fromType, null
 * included, ends after the dialog is dismissed.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.chat.pickzon.R;
import com.chat.pickzon.app.utils.AppLogger;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import kotlin.jvm.internal.Intrinsics;
import app.model.SongInfo;

public final class SoundDownloadCallback implements OnDownloadListener {
    public final String soundId;
    public final ProgressDialog progressDialog;
    public final String soundUrl;
    public final String soundName;
    public final String imageThumb;
    public final SpotifyFragment fragment;

    @Override
    public final void onError(Error downloadError) {
        Intrinsics.checkNotNullParameter(downloadError, "error");
        // The dialog closes and the user is told that the download failed.
        progressDialog.dismiss();
        AppLogger.d("sound_download_error", String.valueOf(downloadError));
        // The dialog's context is used because the callback holds no other Context.
        Toast.makeText(progressDialog.getContext(), "Sound download failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onDownloadComplete() {
        progressDialog.dismiss();
        SpotifyFragment spotifyFragment = this.fragment;
        if (this.soundUrl != null) {
            spotifyFragment.getClass();
            Intrinsics.checkNotNullParameter(this.soundUrl, "<set-?>");
        }
        // areEqual accepts a null fromType, which matches neither branch.
        if (Intrinsics.areEqual(spotifyFragment.fromType, "1")) {
            Intent intent = new Intent();
            intent.putExtra("isSelected", "yes");
            intent.putExtra("sound_name", this.soundName);
            intent.putExtra("sound_url", this.soundUrl);
            intent.putExtra("imagethumb", this.imageThumb);
            intent.putExtra("sound_id", this.soundId);
            intent.putExtra("timestamp", SpotifyFragment.currentTimeStamp);
            // The result must be set before finish() for the caller to receive it.
            spotifyFragment.requireActivity().setResult(Activity.RESULT_OK, intent);
            spotifyFragment.requireActivity().finish();
        } else if (Intrinsics.areEqual(spotifyFragment.fromType, "0")) {
            SpotifyFragment spotifyFragment2 = this.fragment;
            String url = this.soundUrl;
            // On the "0" path a null URL or name throws NullPointerException before any dialog
            // appears.
            Intrinsics.checkNotNull(url);
            String id = this.soundId;
            Intrinsics.checkNotNull(this.soundName);
            String thumb = this.imageThumb;
            String timeStamp = SpotifyFragment.currentTimeStamp;
            // selectedSound is set before the dialog is built, so it holds this sound whichever
            // button is pressed or if the dialog is cancelled.
            spotifyFragment2.selectedSound = new SongInfo(url, "", id, "", this.soundName, thumb, timeStamp);
            SpotifyFragment hostFragment = this.fragment;
            String name = this.soundName;
            String pickedId = this.soundId;
            String pickedUrl = this.soundUrl;
            hostFragment.getClass();
            Context requireContext = hostFragment.requireContext();
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext, R.style.AlertDialogTheme);
            // setCancelable(true) lets back or an outside tap close the dialog with neither
            // action; the positive button passes the dialog and sound name to openTrimEditor.
            builder.setTitle("Do you want to trim Audio?").setCancelable(true).setPositiveButton("Trim Audio", (dialog, which) -> hostFragment.openTrimEditor(dialog, name));
            // Choosing not to trim is handled by SoundPickClickListener, which gets the name, URL,
            // thumbnail, id and host fragment.
            builder.setNegativeButton("Use without trim", new SoundPickClickListener(name, pickedUrl, this.imageThumb, pickedId, hostFragment));
            AlertDialog create = builder.create();
            create.show();
            // getButton returns null until the dialog has been shown, so these calls must follow
            // show().
            create.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
            create.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
        }
    }

    public SoundDownloadCallback(ProgressDialog progressDialog, String soundUrl, SpotifyFragment fragment, String soundName, String imageThumb, String soundId) {
        this.progressDialog = progressDialog;
        this.soundUrl = soundUrl;
        this.fragment = fragment;
        this.soundName = soundName;
        this.imageThumb = imageThumb;
        this.soundId = soundId;
    }
}
