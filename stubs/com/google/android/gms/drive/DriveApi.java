/*
 * Declares only the calls listed here; the library's DriveApi also has query and requestSync.
 */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

/** Stand-in (play-services-drive is not served): the Drive entry points the backup screens call. */
public interface DriveApi {

    DriveFolder getAppFolder(GoogleApiClient apiClient);

    DriveFolder getRootFolder(GoogleApiClient apiClient);

    PendingResult<DriveContentsResult> newDriveContents(GoogleApiClient apiClient);

    interface DriveContentsResult extends Result {
        DriveContents getDriveContents();
    }

    interface MetadataBufferResult extends Result {
        MetadataBuffer getMetadataBuffer();
    }
}
