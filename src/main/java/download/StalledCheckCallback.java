/*
 * Monitor listener that resets the owner's backoff on a state change, only while the owner is
 * open, its readiness check passes and backoffTime is strictly above 500.
 */
package download;

public final  class StalledCheckCallback implements monitor.Monitor.Listener {
     public final FragmentActivity owner;

    @Override
  public final void onStateChanged() {
        if (!owner.closed) {
            if (owner.readinessChecker.isReady() && owner.backoffTime > 500L) {
                owner.resetBackoff();
            }
        }
    }
     public StalledCheckCallback(FragmentActivity owner) {
        super();
        this.owner = owner;
    }


}
