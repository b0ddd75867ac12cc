/*
 * Forwards a block update to the owner's listener, reading download, speedCalculator and
 * retryCount only when run, so they must be set before posting.
 */
package download;

 public final class BlockUpdatedNotifier extends DownloadRunnable {
     public final BaseComment owner;

    @Override
   public final void run() {
        owner.listener.onDownloadBlockUpdated(this.download, this.speedCalculator, this.retryCount);
    }

    public BlockUpdatedNotifier(BaseComment owner) {
        super();
        this.owner = owner;
    }
}
