package com.google.android.gms.drive;

/** Stand-in (play-services-drive is not served): the id of a Drive file or folder, held by the profile screens. */
public class DriveId {

    private String encoded;

    /** The id from its string form, as stored in the backup settings; toString gives it back. */
    public static DriveId decodeFromString(String s) {
        DriveId id = new DriveId();
        id.encoded = s;
        return id;
    }

    @Override
    public String toString() {
        return encoded;
    }
}
