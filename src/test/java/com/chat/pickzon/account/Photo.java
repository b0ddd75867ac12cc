package com.chat.pickzon.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A photo as the device hands it to the account forms: the user allows the permissions, taps the photo,
 * picks "Add Image From Gallery" in the app's picker dialog; the gallery returns a real image file and
 * the crop screen writes its square copy to the file the app named.
 */
final class Photo {
    private Photo() {
    }

    static void pickFromGallery(Activity form, int photoView, String... permissions) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        form.findViewById(photoView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        picker().getListView().performItemClick(null, 1, 1);
        Intent gallery = shadowOf(form).getNextStartedActivity();
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        write(picked);
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(form).getNextStartedActivity();
        Uri output = crop.getParcelableExtra("output");
        write(new File(output.getPath()));
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("output", output));
    }

    /** The app's picture choice on screen (a screen under it, e.g. the home, may show a dialog of its own later). */
    static AlertDialog picker() {
        AlertDialog picker = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog && shown.isShowing()) picker = (AlertDialog) shown;
        }
        return picker;
    }

    static void write(File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
