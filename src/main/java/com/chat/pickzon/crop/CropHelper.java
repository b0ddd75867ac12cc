package com.chat.pickzon.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.soundcloud.android.crop.CropImageActivity;

import java.io.File;

/**
 * Opens the image crop screen for a picture and reads its result. The crop answers request code
 * 203 with RESULT_OK and the cropped file in the result, or an error.
 */
public final class CropHelper {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    private CropHelper() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    public static CropImageView.CropResult getActivityResult(Intent data) {
        if (data == null) {
            return new CropImageView.CropResult(null, null);
        }
        Uri output = data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Object error = data.getSerializableExtra("error");
        return new CropImageView.CropResult(output, error instanceof Exception ? (Exception) error : null);
    }

    public static final class ActivityBuilder {
        private CropImageView.CropGuidelines guidelines = CropImageView.CropGuidelines.ON_TOUCH;

        public ActivityBuilder setGuidelines(CropImageView.CropGuidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        /** Crops the picture at path into a new file beside the app's cache. */
        public void start(Activity activity, String path) {
            Uri source = Uri.fromFile(new File(path));
            Uri output = Uri.fromFile(new File(activity.getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.setData(source);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
