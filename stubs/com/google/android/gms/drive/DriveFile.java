package com.google.android.gms.drive;

/** Stand-in (play-services-drive is not served): a file stored in Drive. */
public interface DriveFile extends DriveResource {
}
