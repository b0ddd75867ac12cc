/*
 * Reports one finished download to the owner's listener through onCompleted; the download and
 * owner are fixed at construction, so each instance serves one event.
 */
package download;

import com.tonyodev.fetch2.database.DownloadInfo;

 public final class CompletedNotifier implements Runnable {

   public final fetchapi.DownloadItem download;
     public final BaseComment owner;

    public CompletedNotifier(BaseComment owner, DownloadInfo download) {
        super();
        this.owner = owner;
        this.download = download;
    }

    @Override
    public final void run() {
        this.owner.listener.onCompleted(this.download);
    }

}
