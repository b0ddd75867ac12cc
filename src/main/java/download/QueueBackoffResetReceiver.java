/*
 * Broadcast receiver that resets the owner's backoff when the queue-backoff-reset action arrives
 * for the owner's namespace while the owner is open.
 */
package download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

public final  class QueueBackoffResetReceiver extends BroadcastReceiver {
     public final FragmentActivity owner;

    @Override
    public void onReceive( Context context,  Intent intent) {
        if (context != null && intent != null) {
            String namespace = intent.getAction();
            // The action must pass both the hash check and the exact string comparison; the closed
            // flag is tested only after the action matches.
            if (namespace != null && namespace.hashCode() == -1500940653) {
                if (namespace.equals("com.tonyodev.fetch2.action.QUEUE_BACKOFF_RESET") && !owner.closed) {
                    namespace = owner.namespace;
                    // The local variable now holds the owner's namespace; Objects.equals lets a
                    // missing extra match only when that namespace is also null.
                    if (Objects.equals(namespace, intent.getStringExtra("com.tonyodev.fetch2.extra.NAMESPACE"))) {
                        owner.resetBackoff();
                    }
                }
            }
        }
    }

    public QueueBackoffResetReceiver(FragmentActivity owner) {
        super();
        this.owner = owner;
    }
}
