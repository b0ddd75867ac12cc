/*
 * One UnavailableDrive object serves as the API, as both the app folder and the root folder, and
 * as any file. Every PendingResult it returns is a Failed that is complete at once. The listener
 * calls hold NOT_CONNECTED, and the other calls hold a FailedResult whose getters give null or an
 * empty MetadataBuffer.
 */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.events.ChangeListener;

import java.util.concurrent.TimeUnit;

/**
 * Drive can't be reached here (its client never connects, see Drive.API), so every call answers
 * at once with an API_NOT_CONNECTED status and no data, as the real API does for a client that is
 * not connected.
 */
final class UnavailableDrive implements DriveApi, DriveFolder, DriveFile {

    static final Status NOT_CONNECTED = new Status(CommonStatusCodes.API_NOT_CONNECTED);

    @Override
    public DriveFolder getAppFolder(GoogleApiClient apiClient) {
        return this;
    }

    @Override
    public DriveFolder getRootFolder(GoogleApiClient apiClient) {
        return this;
    }

    @Override
    public PendingResult<DriveContentsResult> newDriveContents(GoogleApiClient apiClient) {
        return new Failed<>(new FailedResult());
    }

    @Override
    public PendingResult<DriveFileResult> createFile(GoogleApiClient apiClient, MetadataChangeSet changeSet, DriveContents driveContents) {
        return new Failed<>(new FailedResult());
    }

    @Override
    public PendingResult<MetadataResult> getMetadata(GoogleApiClient apiClient) {
        return new Failed<>(new FailedResult());
    }

    @Override
    public PendingResult<MetadataBufferResult> listParents(GoogleApiClient apiClient) {
        return new Failed<>(new FailedResult());
    }

    @Override
    public PendingResult<Status> addChangeListener(GoogleApiClient apiClient, ChangeListener listener) {
        return new Failed<>(NOT_CONNECTED);
    }

    @Override
    public PendingResult<Status> removeChangeListener(GoogleApiClient apiClient, ChangeListener listener) {
        return new Failed<>(NOT_CONNECTED);
    }

    /** A failed answer to any of the Drive calls. */
    static final class FailedResult implements DriveContentsResult, MetadataBufferResult, DriveFileResult, MetadataResult {
        @Override public Status getStatus() { return NOT_CONNECTED; }
        @Override public DriveContents getDriveContents() { return null; }
        @Override public MetadataBuffer getMetadataBuffer() { return new MetadataBuffer(); }
        @Override public DriveFile getDriveFile() { return null; }
        @Override public Metadata getMetadata() { return null; }
    }

    /** A result that is already there: callbacks run at once, await returns it. */
    static final class Failed<R extends Result> extends PendingResult<R> {
        private final R result;
        private boolean canceled;

        Failed(R result) {
            this.result = result;
        }

        @Override public R await() { return result; }
        @Override public R await(long time, TimeUnit unit) { return result; }
        @Override public void cancel() { canceled = true; }
        @Override public boolean isCanceled() { return canceled; }
        /**
         * The callback runs at once on the calling thread, unlike the library, which delivers it
         * later on the client's looper. After cancel() it is dropped.
         */
        @Override public void setResultCallback(ResultCallback<? super R> callback) {
            if (!canceled) callback.onResult(result);
        }
        @Override public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
            setResultCallback(callback);
        }
    }
}
