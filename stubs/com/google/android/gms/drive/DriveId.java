package com.google.android.gms.drive;

/** Stand-in (play-services-drive is not served): the id of a Drive file or folder, held by the profile screens. */
public class DriveId {
}
