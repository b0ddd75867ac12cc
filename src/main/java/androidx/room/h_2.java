/*
 * Server-side binder stub for the invalidation service. onTransact checks the interface token,
 * decodes the arguments and casts itself to MultiInstanceInvalidationService$b to run the matching
 * method, so any other subclass fails with ClassCastException. Transaction 1 reads a callback and
 * a string and replies with an int from e. Transaction 2 reads a callback and an int for c and
 * replies with only a no-exception marker. Transaction 3 reads an int and a string array for d and
 * writes no reply.
 */
package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface h_2 extends IInterface {

    abstract class a_2 extends Binder implements h_2 {
        public a_2() {
            // Registering this descriptor lets queryLocalInterface return this object to callers
            // in the same process, instead of a proxy.
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
        }

        @Override // android.os.IInterface
        public final IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            g_2 multiInstanceInvalidationCallback = null;
            g_2 proxy = null;
            if (code == 1) {
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                IBinder strongBinder = data.readStrongBinder();
                // If the binder is null, the callback stays null and e receives null.
                if (strongBinder != null) {
                    IInterface queryLocalInterface = strongBinder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
                    // Callbacks in the same process are used directly; remote ones are wrapped in
                    // the a_3 proxy so that calls go through transact.
                    if (queryLocalInterface != null && (queryLocalInterface instanceof g_2)) {
                        proxy = (g_2) queryLocalInterface;
                    } else {
                        proxy = new g_2.a_2.a_3(strongBinder);
                    }
                }
                int result = ((MultiInstanceInvalidationService$b) this).e(proxy, data.readString());
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            if (code != 2) {
                // Code 3 writes nothing to reply, which matches a one-way call.
                if (code == 3) {
                    data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                    ((MultiInstanceInvalidationService$b) this).d(data.readInt(), data.createStringArray());
                    return true;
                }
                // 1598968902 is Binder.INTERFACE_TRANSACTION, which is answered with the
                // descriptor string; any other unknown code goes to Binder's default handling.
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("androidx.room.IMultiInstanceInvalidationService");
                return true;
            }
            // Code 2 decodes the callback the same way as code 1, then passes it to c with an int.
            data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            IBinder strongBinder2 = data.readStrongBinder();
            if (strongBinder2 != null) {
                IInterface queryLocalInterface2 = strongBinder2.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
                if (queryLocalInterface2 != null && (queryLocalInterface2 instanceof g_2)) {
                    multiInstanceInvalidationCallback = (g_2) queryLocalInterface2;
                } else {
                    multiInstanceInvalidationCallback = new g_2.a_2.a_3(strongBinder2);
                }
            }
            ((MultiInstanceInvalidationService$b) this).c(multiInstanceInvalidationCallback, data.readInt());
            reply.writeNoException();
            return true;
        }
    }

    void c(g_2 callback, int id) throws RemoteException;
}
