/*
 * Sends progress to the owner's listener; download, etaMillis and bytesPerSecond are read at run
 * time, so set them before posting.
 */
package download;

 public final class ProgressNotifier extends BlockRunnable {
     public final BaseComment owner;

  @Override
    public final void run() {
        this.owner.listener.onProgress(this.download, this.etaMillis, this.bytesPerSecond);
    }

    public ProgressNotifier(BaseComment owner) {
        super();
        this.owner = owner;
    }
}
