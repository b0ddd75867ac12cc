/*
 * Declares only these four calls; the library's DriveResource also has getDriveId, updateMetadata
 * and delete.
 */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.events.ChangeListener;

/** Stand-in (play-services-drive is not served): a Drive file or folder. */
public interface DriveResource {

    PendingResult<MetadataResult> getMetadata(GoogleApiClient apiClient);

    PendingResult<DriveApi.MetadataBufferResult> listParents(GoogleApiClient apiClient);

    PendingResult<Status> addChangeListener(GoogleApiClient apiClient, ChangeListener listener);

    PendingResult<Status> removeChangeListener(GoogleApiClient apiClient, ChangeListener listener);

    interface MetadataResult extends Result {
        Metadata getMetadata();
    }
}
