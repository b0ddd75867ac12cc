/*
 * Reports a start to the owner's listener with the download, its blocks and progressPercent, read
 * when run rather than at construction.
 */
package download;

 public final class StartedNotifier extends StatusRunnable {
     public final BaseComment owner;

      @Override
   public final void run() {
        this.owner.listener.onStarted(this.download, this.blocks, this.progressPercent);
    }

     public StartedNotifier(BaseComment owner) {
        super();
        this.owner = owner;
    }
}
