/*
 * Tells the owner's listener that one download was queued, with the download fixed at
 * construction.
 */
package download;

import com.tonyodev.fetch2.database.DownloadInfo;

 public final class QueuedNotifier implements Runnable{

   public final fetchapi.DownloadItem download;
     public final BaseComment owner;

    @Override
  public  final void run() {
        fetchapi.DownloadListener listener = this.owner.listener;
        fetchapi.DownloadItem download = this.download;
         // The listener always receives true here; no constructor argument or field can change it.
         boolean addedToHead=true;
        listener.onQueued(download, addedToHead);
    }


    public QueuedNotifier(BaseComment owner, DownloadInfo download) {
        super();
        this.owner=owner;
        this.download=download;
    }
}
