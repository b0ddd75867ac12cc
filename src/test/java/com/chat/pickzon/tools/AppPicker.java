package com.chat.pickzon.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import com.chat.pickzon.app.new_ui.imagepicker.MainActivity;
import java.io.IOException;
import java.io.OutputStream;
import org.robolectric.Robolectric;

/**
 * The app's own photo picker (imagepicker.MainActivity) that a screen opened with `pick`: a 40x40 JPEG of one
 * colour is in the device's MediaStore, the picker lists it, the user taps it and confirms, and the picker's
 * answer goes back to the screen. Returns the photo's content address.
 */
public final class AppPicker {
    private AppPicker() {
    }

    public static Uri pickPhoto(Activity screen, Intent pick, String name, int color) throws IOException {
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        Uri photo = screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = screen.getContentResolver().openOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MainActivity picker = Robolectric.buildActivity(MainActivity.class, pick).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        Views.layOut(root);
        ((ViewGroup) root.getChildAt(0)).getChildAt(0).performClick();
        root.getChildAt(1).performClick();
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return photo;
    }
}
