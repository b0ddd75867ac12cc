/*
 * Callbacks for a message's download progress, completion with its path, and failure.
 */
package com.chat.pickzon.core.uploadtoserver;

public interface FileDownloadListener {

    void progress(int progress, String msgId);

    void downloadCompleted(String msgId, String path);
    void DownloadError(int responseCode, String msgId);
}
