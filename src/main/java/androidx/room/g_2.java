/*
 * Binder interface for invalidation callbacks, where a receives an array of table names. The
 * nested proxy a_3 writes the interface token and that array into a parcel. It then sends the
 * parcel as transaction 1 to the remote binder it wraps.
 */
package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface g_2 extends IInterface {

    abstract class a_2 extends Binder implements g_2 {
        public static final int a;

        static {
            a = 0;
        }

        // Sends invalidation calls to a remote binder.
        public static final class a_3 implements g_2 {

            public final IBinder a;

            public a_3(IBinder remote) {
                this.a = remote;
            }

            @Override
            public final void a(String[] tables) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    _data.writeStringArray(tables);
                    // Flag 1 makes this a one-way call, so no reply parcel is passed and the call
                    // does not wait for the remote side.
                    if (this.a.transact(1, _data, null, 1)) {
                        return;
                    }
                    int code = a_2.a;
                } finally {
                    // Recycling in finally returns the parcel to the pool on every path, including
                    // the early return.
                    _data.recycle();
                }
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.a;
            }
        }
    }

    void a(String[] tables) throws RemoteException;
}
