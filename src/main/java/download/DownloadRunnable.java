/*
 * Base for update callbacks; any field left unset keeps these defaults: an empty DownloadInfo, a
 * new BasicBlock and retryCount -1.
 */
package download;

import com.tonyodev.fetch2.database.DownloadInfo;

public abstract class DownloadRunnable implements Runnable {

    public fetchapi.DownloadItem download;
   public blocks.Block speedCalculator;
    public int retryCount;

    public DownloadRunnable() {
        super();
        this.download = new DownloadInfo();
        this.speedCalculator = new blocks.BasicBlock();
        this.retryCount = -1;
    }

}
