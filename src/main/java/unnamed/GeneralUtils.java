package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.opengl.GLES20;
import android.util.Log;

import androidx.appcompat.app.x_2;

import cg.EmptyList;
import lg.Function1;
import mg.Intrinsics;

import com.squareup.wire.ProtoAdapter;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

import mh.t_2;

import tc.a0_2;

import ug.i0_2;
import ug.i1_2;
import ug.k1_2;
import ug.r_2;
import ug.s_2;
import ug.t0_2;
import ug.u_2;
import ug.v_2;

/**
 * cacheDir equal to "/" means initCacheDirectory has not run yet. cacheState moves from 1 to 2
 * once it has, and gcmState stays -1 until getGcmState computes it.
 */
public class GeneralUtils implements i7.e_2, fh.n_2, g4.a_2, kotlinx.coroutines.scheduling.h_2, me.a_2, t_2 {
    public static int cacheState = 1;
    public static String cacheDir = "/";
    public static boolean isReady;
    public static int refCount;
    public static final boolean[] enabledFlags = new boolean[3];
    public static final x_2 undefinedMarker = new x_2("UNDEFINED", 6);
    public static final x_2 reusableClaimedMarker = new x_2("REUSABLE_CLAIMED", 6);
    public static final GeneralUtils instance = new GeneralUtils();
    public static int gcmState = -1;
    public static final byte[] shortStartCode = {0, 0, 1};
    public static final byte[] longStartCode = {0, 0, 0, 1};

    /**
     * Returns j unchanged when the property is absent or reading it raises SecurityException; that
     * default is not range-checked. A set value must parse and lie in min..max inclusive, or
     * IllegalStateException is thrown. With range 1..10, "20" throws.
     */
    public static final long readLongSystemProperty(long j, long min, long max, String str) {
        String value;
        int systemProps = kotlinx.coroutines.internal.m_2.a;
        try {
            value = System.getProperty(str);
        } catch (SecurityException unused) {
            value = null;
        }
        if (value != null) {
            Long parsed = tg.h_2.H(value);
            if (parsed != null) {
                j = parsed.longValue();
                if (!(min <= j && j <= max)) {
                    StringBuilder s = new StringBuilder("System property '");
                    s.append(str);
                    s.append("' should be in range ");
                    s.append(min);
                    s.append("..");
                    s.append(max);
                    s.append(", but is '");
                    String message = ge.StringUtils.s(s, j, '\'');
                    throw new IllegalStateException(message.toString());
                }
            } else {
                StringBuilder sb = new StringBuilder("System property '");
                sb.append(str);
                sb.append("' has unrecognized value '");
                sb.append(value);
                sb.append('\'');
                throw new IllegalStateException(sb.toString().toString());
            }
        }
        return j;
    }

    /**
     * A transform, when given, takes precedence even for null. Without one, null is written as
     * "null" and a Character as its single char.
     */
    public static final void appendWithTransform(StringBuilder sb, Object obj, Function1 function1) throws IOException {
        if (function1 != null) {
            sb.append((CharSequence) function1.invoke(obj));
            return;
        }
        if (obj == null) {
            sb.append((CharSequence) "null");
        } else if (obj instanceof CharSequence) {
            sb.append((CharSequence) obj);
        } else if (obj instanceof Character) {
            sb.append(((Character) obj).charValue());
        } else {
            sb.append((CharSequence) obj.toString());
        }
    }

    /**
     * Digests the UTF-8 bytes and emits two lowercase hex digits per byte, keeping leading zeros
     * (0x0a gives "0a"), so the result is always 32 characters.
     */
    public static String md5Hex(String cachedProfileData) {
        try {
            mg.Intrinsics.f(cachedProfileData, "str");
            MessageDigest instance = MessageDigest.getInstance("MD5");
            Charset forName = Charset.forName("UTF-8");
            mg.Intrinsics.e(forName, "forName(charsetName)");
            byte[] bytes = cachedProfileData.getBytes(forName);
            mg.Intrinsics.e(bytes, "this as java.lang.String).getBytes(charset)");
            instance.update(bytes);
            byte[] digest = instance.digest();
            mg.Intrinsics.e(digest, "digest");
            String hex = "";
            for (byte b : digest) {
                StringBuilder builder = com.google.android.exoplayer2.extractor.b_2.x(hex);
                String format = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
                mg.Intrinsics.e(format, "format(format, *args)");
                builder.append(format);
                hex = builder.toString();
            }
            return hex;
        } catch (Throwable undeclared) {
            // Rethrows the original throwable as is, checked or not, with no wrapping.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Each glGetError call returns and clears one queued error, so this loops until 0 to report
     * all of them.
     */
    public static void checkGlError(String str) {
        int glGetError = GLES20.glGetError();
        while (glGetError != 0) {
            Log.w("OpenGL", str + ": glError " + glGetError);
            glGetError = GLES20.glGetError();
        }
    }

    /**
     * Deletes the contents of path but not path itself. Subdirectories are emptied first because
     * File.delete does not remove a non-empty directory. A missing path does nothing, and any
     * exception is swallowed.
     */
    public static void deleteRecursively(String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                file = null;
            }
            if (file != null) {
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    for (File fileItem : listFiles) {
                        if (fileItem.exists()) {
                            if (fileItem.isDirectory()) {
                                String absolutePath = fileItem.getAbsolutePath();
                                mg.Intrinsics.e(absolutePath, "file.absolutePath");
                                deleteRecursively(absolutePath);
                            }
                            fileItem.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Intrinsics.f("Clear svga cache path: " + path + " fail", "msg");
        }
    }

    /**
     * When a cause is given, a failure during close is attached to it as suppressed so the cause
     * is not masked. Without a cause, the close exception propagates. A null closeable does
     * nothing.
     */
    public static final void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        if (closeable != null) {
            if (cause == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
            } catch (Throwable closeException) {
                BillingUtils.addSuppressed(cause, closeException);
            }
        }
    }


    public static final void newAdapterWrapper(ProtoAdapter protoAdapter, String listName) {
        Object obj = protoAdapter.d;
        a0_2 wrapper = new a0_2(protoAdapter, protoAdapter.b, obj);
    }

    /**
     * A single array is returned as the same instance, not copied; no arrays gives a fresh empty
     * array. A null element throws when its length is read.
     */
    public static byte[] concatByteArrays(byte[][] arrays) {
        int totalLength = 0;
        for (byte[] part : arrays) {
            totalLength += part.length;
        }
        byte[] array;
        if (arrays.length == 0) {
            array = new byte[0];
        } else if (arrays.length == 1) {
            array = arrays[0];
        } else {
            ByteBuffer allocate = ByteBuffer.allocate(totalLength);
            int length = arrays.length;
            for (int index = 0; index < length; index++) {
                allocate.put(arrays[index]);
            }
            array = allocate.array();
        }
        return array;
    }

    public void logErrorThrowable(String str, String message, Throwable throwable) {
        // With isLoggable as written here, only levels 4 and above pass, so error and warning are
        // logged and debug level 3 is not.
        if (isLoggable(6)) {
            Log.e(str, message, throwable);
        }
    }

    @Override
    public List lookup(String str) {
        try {
            mg.Intrinsics.g(str, "hostname");
            try {
                InetAddress[] allByName = InetAddress.getAllByName(str);
                mg.Intrinsics.b(allByName, "InetAddress.getAllByName(hostname)");
                int length = allByName.length;
                // Zero addresses give an empty list and one gives a single-element list; more are
                // copied into an ArrayList.
                return length != 0 ? length != 1 ? new ArrayList<>(new cg.d_2(allByName, false)) : BillingUtils.listOf(allByName[0]) : EmptyList.a;
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of ".concat(str));
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    public void logDebugThrowable(String str, String message, Throwable throwable) {
        if (isLoggable(3)) {
            Log.d(str, message, throwable);
        }
    }

    /**
     * Stops at zero; extra calls never drive the count negative.
     */
    public static void decrementRefCount() {
        int i = refCount;
        if (i > 0) {
            i = i - 1;
            refCount = i;
        }
    }

    public static String getCacheDirectory() {
        // The "/" placeholder is never created; a set directory is made on demand, and a failed
        // mkdirs is ignored.
        if (!mg.Intrinsics.a(cacheDir, "/")) {
            File file = new File(cacheDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return cacheDir;
    }

    /**
     * Math.round(float) saturates at the int limits, so only NaN is rejected.
     */
    public static final int roundFloatToInt(float f) {
        if (!Float.isNaN(f)) {
            return Math.round(f);
        }
        throw new IllegalArgumentException("Cannot round NaN value.");
    }

    public static final Class getJavaWrapperType(rg.a_2 kClass) {
        mg.Intrinsics.f(kClass, "<this>");
        Class cls = ((mg.b_2) kClass).a();
        if (!cls.isPrimitive()) {
            return cls;
        }
        String name = cls.getName();
        // Each case is the String hash of the name tested in it; the equals call guards against
        // other names with the same hash.
        switch (name.hashCode()) {
            case 104431:
                return !name.equals("int") ? cls : Integer.class;
            case 3039496:
                return !name.equals("byte") ? cls : Byte.class;
            case 3052374:
                return !name.equals("char") ? cls : Character.class;
            case 3327612:
                return !name.equals("long") ? cls : Long.class;
            case 3625364:
                return !name.equals("void") ? cls : Void.class;
            case 64711720:
                return !name.equals("boolean") ? cls : Boolean.class;
            case 97526364:
                return !name.equals("float") ? cls : Float.class;
            case 109413500:
                return !name.equals("short") ? cls : Short.class;
            case -1325958191:
                return !name.equals("double") ? cls : Double.class;
            default:
                return cls;
        }
    }

    public boolean isLoggable(int i) {
        return 4 <= i;
    }

    /**
     * Bit 4 of i4 replaces the minimum with 1, and bit 8 replaces the maximum with
     * Integer.MAX_VALUE. The cast is lossless because the result lies within int bounds.
     */
    public static int readIntSystemProperty(String str, int i, int i2, int i3, int i4) {
        if ((i4 & 4) != 0) {
            i2 = 1;
        }
        if ((i4 & 8) != 0) {
            i3 = Integer.MAX_VALUE;
        }
        return (int) readLongSystemProperty((long) i, (long) i2, (long) i3, str);
    }

    public static File getSubdirectory(String subdirName) {
        // Before initCacheDirectory runs, this resolves under the root, for example "/name/".
        return new File(getCacheDirectory() + subdirName + "/");
    }




    /**
     * True only when some resolved service is exported and declares exactly that permission; a
     * null or empty list gives false.
     */
    public static boolean hasBindableNetworkTaskService(List list) {
        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ServiceInfo serviceInfo = ((ResolveInfo) it.next()).serviceInfo;
                if (serviceInfo != null && "com.google.android.gms.permission.BIND_NETWORK_TASK_SERVICE".equals(serviceInfo.permission) && serviceInfo.exported) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int getGcmState(Context context) {
        // Checked again under the lock so only one caller runs the queries. The outcome is 1 if
        // either query finds no matching service and 0 if both do, and it stays cached afterwards.
        if (gcmState < 0) {
            synchronized (q7.a_2.class) {
                if (gcmState < 0) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(context, r7.a_2.class.getPackage().getName() + ".PlatformGcmService"));
                    if (!hasBindableNetworkTaskService(context.getPackageManager().queryIntentServices(intent, 0))) {
                        gcmState = 1;
                        return 1;
                    }
                    Intent readyIntent = new Intent("com.google.android.gms.gcm.ACTION_TASK_READY");
                    readyIntent.setPackage(context.getPackageName());
                    if (!hasBindableNetworkTaskService(context.getPackageManager().queryIntentServices(readyIntent, 0))) {
                        gcmState = 1;
                        return 1;
                    }
                    gcmState = 0;
                }
            }
        }
        return gcmState;
    }


    @Override
    public void a(b4.e_2 key, e4.g_2 writer) {
    }

    @Override
    public File b(b4.e_2 key) {
        return null;
    }




    @Override
    public void onStartOrResume() {
    }

    public static int compileShader(int shaderType, String str) {
        mg.Intrinsics.f(str, "strSource");
        int[] status = new int[1];
        int glCreateShader = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(glCreateShader, str);
        GLES20.glCompileShader(glCreateShader);
        GLES20.glGetShaderiv(glCreateShader, 35713, status, 0);
        // A nonzero queried status returns the shader handle; otherwise the info log is written
        // and 0 is returned for callers to test.
        if (status[0] != 0) {
            return glCreateShader;
        }
        Log.d("Load Shader Failed", "Compilation\n" + GLES20.glGetShaderInfoLog(glCreateShader));
        return 0;
    }


    @Override
    public void i() {
    }



    public static void initCacheDirectory(Context context) {
        // Returns early if a directory is already set and exists, or if there is no context to
        // take the cache path from.
        if ((!mg.Intrinsics.a("/", getCacheDirectory()) && new File(getCacheDirectory()).exists()) || context == null) {
            return;
        }
        cacheDir = context.getCacheDir().getAbsolutePath() + "/svga/";
        // getCacheDirectory already creates the directory once cacheDir is set, so the check below
        // normally finds it.
        File file = new File(getCacheDirectory());
        // Only a missing directory needs to be created.
        if (file.exists()) {
            file = null;
        }
        if (file != null) {
            file.mkdirs();
        }
        cacheState = 2;
    }

    public static final Object unwrapCompletion(Object obj) {
        return obj instanceof r_2 ? BillingUtils.createFailure(((r_2) obj).a) : obj;
    }

    // Resumes the continuation through its dispatcher, or directly on the current event loop when dispatch is not needed.
    public static final void resumeCancellableWith(eg.d_2 completion, Object result, Function1 onCancellation) {
        boolean z;
        if (completion instanceof kotlinx.coroutines.internal.d_2) {
            kotlinx.coroutines.internal.d_2 dVar = (kotlinx.coroutines.internal.d_2) completion;
            Throwable exception = bg.e_2.a(result);
            // A failed result is stored as r_2, a success with a cancellation handler as s_2, and
            // a plain success as the result itself.
            Object state = exception == null ? (onCancellation == null) ? result : new s_2(result, onCancellation) : new r_2(exception, false);
            eg.d_2 delegate = dVar.f;
            dVar.getContext();
            v_2 dispatcher = dVar.d;
            if (dispatcher.d0()) {
                // State and mode are stored before dispatching so the dispatched run sees them.
                dVar.g = state;
                dVar.c = 1;
                dispatcher.z(dVar.getContext(), dVar);
                return;
            }
            i0_2 eventLoop = i1_2.a();
            // Once the loop's counter reaches 2^32 (4294967296), the continuation is queued on the
            // loop instead of being resumed in place.
            if (eventLoop.b >= 4294967296L) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                dVar.g = state;
                dVar.c = 1;
                eventLoop.m0(dVar);
                return;
            }
            // Every path after p0(true) reaches l0() exactly once: at the end normally, or before
            // rethrowing when the handler itself fails.
            eventLoop.p0(true);
            try {
                t0_2 job = (t0_2) dVar.getContext().get(t0_2.b_2.a);
                // A present but inactive job resumes with its cancellation instead of result.
                if (job == null || job.isActive()) {
                    z = false;
                } else {
                    CancellationException cancellation = job.q();
                    dVar.b(state, cancellation);
                    dVar.resumeWith(BillingUtils.createFailure(cancellation));
                    z = true;
                }
                if (!z) {
                    Object countOrElement = dVar.i;
                    eg.f_2 delegateContext = delegate.getContext();
                    // The context element swapped in here is restored in the finally block, even
                    // if resumeWith throws.
                    Object oldValue = kotlinx.coroutines.internal.n_2.b(delegateContext, countOrElement);
                    k1_2 undispatched;
                    if (oldValue != kotlinx.coroutines.internal.n_2.a_5) {
                        undispatched = u_2.a(delegate, delegateContext, oldValue);
                    } else {
                        undispatched = null;
                    }
                    try {
                        delegate.resumeWith(result);
                    } finally {
                        if (undispatched == null || undispatched.O()) {
                            kotlinx.coroutines.internal.n_2.a(delegateContext, oldValue);
                        }
                    }
                }
                // Keeps calling s0() until it returns false, before l0() runs.
                do {
                } while (eventLoop.s0());
            } catch (Throwable throwable) {
                try {
                    dVar.f(throwable, null);
                } catch (Throwable handlerError) {
                    eventLoop.l0();
                    throw handlerError;
                }
            }
            eventLoop.l0();
        } else {
            completion.resumeWith(result);
        }
    }

    /**
     * Values beyond the int range clamp instead of wrapping, so 3e9 gives Integer.MAX_VALUE; NaN
     * throws.
     */
    public static final int roundDoubleToInt(double d) {
        if (!Double.isNaN(d)) {
            if (d > 2.147483647E9d) {
                return Integer.MAX_VALUE;
            }
            if (d < -2.147483648E9d) {
                return Integer.MIN_VALUE;
            }
            return (int) Math.round(d);
        }
        throw new IllegalArgumentException("Cannot round NaN value.");
    }

    /**
     * Null orders before any value, and two identical references, including two nulls, compare
     * equal.
     */
    public static final int compareNullable(Comparable comparable, Comparable comparable2) {
        if (comparable == comparable2) {
            return 0;
        }
        if (comparable == null) {
            return -1;
        }
        if (comparable2 == null) {
            return 1;
        }
        return comparable.compareTo(comparable2);
    }

    public void logWarningThrowable(String str, String message, Exception exc) {
        if (isLoggable(5)) {
            Log.w(str, message, exc);
        }
    }

    /**
     * Generic erasure makes the cast unchecked, so a checked exception leaves undeclared. The
     * return type lets callers write throw for flow analysis.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    @Override
    public int v() {
        return 0;
    }

    @Override
    public long getDelayMillis(int i) {
        // Grows as 8^i seconds in milliseconds: i = 0 gives 1000 and i = 2 gives 64000. Oversized
        // doubles cast to long saturate at Long.MAX_VALUE.
        return (long) (Math.pow((double) 8, (double) i) * ((double) 1000));
    }
}
