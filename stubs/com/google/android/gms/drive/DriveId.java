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

    /** The file or folder this id names; Drive is not reachable here, see UnavailableDrive. */
    public DriveResource asDriveResource() {
        return new UnavailableDrive();
    }

    @Override
    public String toString() {
        return encoded;
    }
}
