/*
 * Delivers one download failure to the owner's listener as onError, with the download, error kind
 * and cause captured at construction.
 */
package download;

import com.tonyodev.fetch2.database.DownloadInfo;

public final  class ErrorNotifier implements Runnable{
   public final fetchapi.DownloadItem download;
    public final fetchapi.DownloadError error;
    public final   Throwable throwable;
     public final BaseComment owner;

      @Override
    public final void run() {
        fetchapi.DownloadListener listener = this.owner.listener;
        fetchapi.DownloadItem download = this.download;
        fetchapi.DownloadError error = this.error;
        Throwable throwable = this.throwable;
        listener.onError(download, error, throwable);
    }
    /**
     * Arguments are stored as given; the cause arrives as an Exception and is held in the wider
     * Throwable field, then passed unchanged to onError.
     */
    public ErrorNotifier(BaseComment owner, DownloadInfo download, fetchapi.DownloadError error, Exception throwable) {
        super();
        this.owner=owner;
        this.download=download;
        this.error=error;
        this.throwable=throwable;
    }
}
