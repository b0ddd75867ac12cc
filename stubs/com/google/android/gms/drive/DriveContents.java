package com.google.android.gms.drive;

import java.io.OutputStream;

/** Stand-in (play-services-drive is not served): the contents of a Drive file being written. */
public interface DriveContents {
    OutputStream getOutputStream();
}
