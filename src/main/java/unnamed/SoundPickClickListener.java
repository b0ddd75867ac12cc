/*
 * Answers a dialog click by ending the hosting activity with the chosen sound as its result. The
 * five values stored by the constructor are copied into a result intent under fixed extra keys,
 * along with SpotifyFragment's static currentTimeStamp as read at click time.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

public final class SoundPickClickListener implements DialogInterface.OnClickListener {
    public final SpotifyFragment fragment;
    public final String image;
    public final String soundId;
    public final String soundName;
    public final String soundUrl;

    public SoundPickClickListener(final String soundName, final String soundUrl, final String image, final String soundId, final SpotifyFragment fragment) {
        this.soundName = soundName;
        this.soundUrl = soundUrl;
        this.image = image;
        this.soundId = soundId;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(final DialogInterface dialog, final int which) {
        // The dialog is cancelled first so it is gone before the activity finishes.
        dialog.cancel();
        // Returns the picked sound to the calling activity
        Intent intent = new Intent();
        intent.putExtra("isSelected", "yes");
        intent.putExtra("sound_name", this.soundName);
        intent.putExtra("sound_url", this.soundUrl);
        intent.putExtra("imagethumb", this.image);
        intent.putExtra("sound_id", this.soundId);
        intent.putExtra("timestamp", SpotifyFragment.currentTimeStamp);
        // The caller also gets isSelected as the string "yes", not a boolean.
        this.fragment.requireActivity().setResult(Activity.RESULT_OK, intent);
        // Finishing right after setResult delivers RESULT_OK and these extras to the activity that
        // started this one for a result.
        this.fragment.requireActivity().finish();
    }
}
