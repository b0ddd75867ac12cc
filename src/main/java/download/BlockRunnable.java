/*
 * Base for posted callbacks that carry a download, an ETA and a speed; each starts with an empty
 * DownloadInfo and both numbers at zero.
 */
package download;

import com.tonyodev.fetch2.database.DownloadInfo;

public abstract class BlockRunnable implements Runnable {

     public fetchapi.DownloadItem download;
     public long etaMillis;
     public long bytesPerSecond;

    public BlockRunnable() {
        super();
        this.download = new DownloadInfo();
        this.etaMillis = 0L;
        this.bytesPerSecond = 0L;
    }
}
