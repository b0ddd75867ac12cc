/*
 * Routes a dialog button click to one of five handlers, picked by the integer given at
 * construction. The constructor stores a selector, a target and an argument. onClick casts the
 * target and the argument to the types that selector expects, then forwards the dialog and the
 * clicked button index. Selector 0 is handled inline and opens the sound editor on the fragment's
 * downloaded sound file, while 1 to 3 and every other value go to static post edit or share
 * handlers.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.chat.pickzon.app.new_ui.model_class.FeedPost;
import com.chat.pickzon.app.new_ui.ringtonemaker.Activities.RingdroidEditActivity;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedVideoFragment2;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageListDashBoardFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragmentNew;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.core.SessionManager;

import java.io.File;
import java.util.Objects;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final Object argument;
    /**
     * Picks the branch in onClick; any value other than 0 to 3, negatives included, falls through
     * to the profile feed handler.
     */
    public final int switchId;
    public final Object target;

    public DialogClickDispatcher(int i, final Object obj, final Object obj2) {
        this.switchId = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    // android.content.DialogInterface.OnClickListener
    public final void onClick(final DialogInterface dialog, final int which) {
        final int switchId = this.switchId;
        final Object argument = this.argument;
        final Object target = this.target;
        // The casts below must match the selector, since a target or argument of another type
        // throws ClassCastException when the click arrives.
        switch (switchId) {
            case 0: {
                SpotifyFragment fragment = (SpotifyFragment) target;
                String soundName = (String) argument;
                dialog.cancel();
                // A null sound name throws NullPointerException here, after the dialog is already
                // cancelled and before any intent is started.
                Objects.requireNonNull(soundName);
                // Opens the downloaded sound in the editor for cropping
                Intent intent = new Intent(fragment.requireContext(), RingdroidEditActivity.class);
                intent.putExtra("sound_name", soundName);
                // One path, the app folder joined with the fragment's soundFileName, feeds the
                // MIME lookup, the FILE_PATH extra and the crop path saved in the session.
                String mimeTypeNew = MediaHelpers.getMimeTypeNew(Uri.parse(new File(ApiUrls.app_folder
                        + fragment.soundFileName).getPath()));
                AppLogger.d("mimeTypesmimeTypes", mimeTypeNew);
                intent.putExtra("mimeTypes", mimeTypeNew);
                intent.putExtra("FILE_PATH", ApiUrls.app_folder + fragment.soundFileName);
                SessionManager.getInstance(fragment.requireContext())
                        .setOfflineCropedMp3(ApiUrls.app_folder + fragment.soundFileName);
                // The editor's result comes back to the fragment under cropRequestCode.
                fragment.startActivityForResult(intent, fragment.cropRequestCode);
                return;
            }
            case 1:
                // Here the target is the post and the argument is the fragment, the reverse of the
                // other branches.
                FeedVideoFragment2.onEditPopupClick((FeedPost) target, (FeedVideoFragment2) argument, dialog, which);
                return;
            case 2:
                PageDetail.PostClickListener.onEditPopupClick((PageDetail) target, (FeedPost) argument, dialog, which);
                return;
            case 3:
                PageListDashBoardFragment.PostActionListener.onShareEditPostDialogClick((PageListDashBoardFragment) target, (FeedPost) argument, dialog, which);
                return;
            default:
                ProfileFeedsFragmentNew.PostActionListener.EditDialogHandler.onShareEditPostDialogClick((ProfileFeedsFragmentNew) target, (FeedPost) argument, dialog, which);
                return;
        }
    }
}
