/*
 * Base for status callbacks; unset fields default to an empty DownloadInfo, the shared empty block
 * list and progressPercent 0.
 */
package download;

import com.tonyodev.fetch2.database.DownloadInfo;

import java.util.List;

public abstract class StatusRunnable implements Runnable {

     public fetchapi.DownloadItem download;
    public int progressPercent;
     public List<? extends blocks.Block> blocks;

    public StatusRunnable() {
        super();
        this.download = new DownloadInfo();
        this.blocks = util.Lists.EMPTY;
    }
}
