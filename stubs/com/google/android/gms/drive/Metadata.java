package com.google.android.gms.drive;

/** Stand-in (play-services-drive is not served): the title and id of a Drive resource. */
public abstract class Metadata {

    public abstract String getTitle();

    public abstract DriveId getDriveId();
}
