package com.chat.pickzon.crop;

import android.net.Uri;

/**
 * Types of the image crop screen: the guideline mode and the crop result.
 */
public final class CropImageView {
    private CropImageView() {
    }

    public enum CropGuidelines {
        OFF, ON_TOUCH, ON
    }

    /** The cropped picture's Uri, or the error that stopped the crop. */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        public CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
