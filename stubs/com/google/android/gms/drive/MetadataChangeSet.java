/*
 * Holds only a title and a MIME type; the library's Builder can also set a description, the
 * starred flag and custom properties.
 */
package com.google.android.gms.drive;

/** Stand-in (play-services-drive is not served): title and MIME type of a file to create. */
public final class MetadataChangeSet {

    private final String title;
    private final String mimeType;

    private MetadataChangeSet(String title, String mimeType) {
        this.title = title;
        this.mimeType = mimeType;
    }

    public String getTitle() {
        return title;
    }

    public String getMimeType() {
        return mimeType;
    }

    public static class Builder {
        private String title;
        private String mimeType;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public MetadataChangeSet build() {
            return new MetadataChangeSet(title, mimeType);
        }
    }
}
