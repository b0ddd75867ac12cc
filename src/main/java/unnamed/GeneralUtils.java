/*
 * Groups static helpers: appending values to a StringBuilder, MD5 hex hashing, joining byte
 * arrays, NaN-checked rounding, null-first comparison, OpenGL shader compilation and error
 * draining, a check for an exported service guarded by a given permission, and an "svga" cache
 * directory. The cache path lives in the shared static cacheDir, where "/" means unset.
 * initCacheDirectory fills it from a Context and sets cacheState to 2. After that,
 * getCacheDirectory and getSubdirectory build paths from it and create the base directory when it
 * is missing. The instance logging methods pass each level through isLoggable before writing to
 * Log.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.opengl.GLES20;
import android.util.Log;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;




import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;




public class GeneralUtils {
    /**
     * Starts at 1; initCacheDirectory sets it to 2 once it has assigned a cache path.
     */
    public static int cacheState = 1;
    /**
     * "/" is the unset marker tested by getCacheDirectory and initCacheDirectory; an assigned path
     * ends in "/" so getSubdirectory can append a name directly.
     */
    public static String cacheDir = "/";
    public static boolean isReady;
    /**
     * decrementRefCount never takes this below zero.
     */
    public static int refCount;
    public static final boolean[] enabledFlags = new boolean[3];
    public static final GeneralUtils instance = new GeneralUtils();
    public static int gcmState = -1;
    public static final byte[] shortStartCode = {0, 0, 1};
    public static final byte[] longStartCode = {0, 0, 0, 1};


    /**
     * A non-null transform wins even when obj is null, and its result is cast to CharSequence, so
     * a transform returning anything else throws ClassCastException; without one, null appends the
     * text "null".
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
     * Hashes the UTF-8 bytes and renders each of the 16 digest bytes with %02x, giving 32
     * lowercase hex characters; Formatter treats a negative Byte as unsigned, so -1 becomes "ff"
     * and 10 becomes "0a".
     */
    public static String md5Hex(String text) {
        try {
            Intrinsics.checkNotNullParameter(text, "str");
            MessageDigest instance = MessageDigest.getInstance("MD5");
            Charset forName = Charset.forName("UTF-8");
            Intrinsics.checkNotNullExpressionValue(forName, "forName(charsetName)");
            byte[] bytes = text.getBytes(forName);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            instance.update(bytes);
            byte[] digest = instance.digest();
            Intrinsics.checkNotNullExpressionValue(digest, "digest");
            String hex = "";
            for (byte b : digest) {
                StringBuilder builder = new StringBuilder(hex);
                String format = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                builder.append(format);
                hex = builder.toString();
            }
            return hex;
        } catch (Throwable undeclared) {
            // Checked exceptions such as NoSuchAlgorithmException leave unwrapped through
            // rethrowUnchecked.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * glGetError reports one pending flag per call, so the loop keeps reading until GL_NO_ERROR
     * and logs every queued error with the op label.
     */
    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        while (error != GLES20.GL_NO_ERROR) {
            Log.w("OpenGL", op + ": glError " + error);
            error = GLES20.glGetError();
        }
    }

    /**
     * Empties the directory at path but keeps the directory itself; a missing path or a plain file
     * (listFiles gives null) leaves everything as is.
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
                            // Subdirectories are emptied first, because File.delete cannot remove
                            // a non-empty directory; its false result is not checked.
                            if (fileItem.isDirectory()) {
                                String absolutePath = fileItem.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
                                deleteRecursively(absolutePath);
                            }
                            fileItem.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("GeneralUtils", "Clear svga cache path: " + path + " fail");
        }
    }

    /**
     * With no earlier failure, an exception from close propagates; with one, the close exception
     * is attached to cause as suppressed so the original stays primary.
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
                cause.addSuppressed(closeException);
            }
        }
    }



    /**
     * For {1,2} and {3}, totalLength is 3 and the result is {1,2,3}; a null element throws in the
     * length loop.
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
            // A single input is returned as the same array, not a copy, so later writes to one
            // show in the other.
            array = arrays[0];
        } else {
            ByteBuffer buffer = ByteBuffer.allocate(totalLength);
            int length = arrays.length;
            for (int index = 0; index < length; index++) {
                buffer.put(arrays[index]);
            }
            array = buffer.array();
        }
        return array;
    }

    public void logErrorThrowable(String tag, String message, Throwable throwable) {
        // With isLoggable as written here, only levels from INFO up pass, so error and warning are
        // logged and debug is not.
        if (isLoggable(Log.ERROR)) {
            Log.e(tag, message, throwable);
        }
    }


    public void logDebugThrowable(String tag, String message, Throwable throwable) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(tag, message, throwable);
        }
    }

    /**
     * At zero the call does nothing, so extra decrements cannot make the count negative.
     */
    public static void decrementRefCount() {
        int i = refCount;
        if (i > 0) {
            i = i - 1;
            refCount = i;
        }
    }

    /**
     * When cacheDir is set, the directory is created if missing (the mkdirs result is ignored);
     * when it is "/", the file system is not touched.
     */
    public static String getCacheDirectory() {
        if (!Intrinsics.areEqual(cacheDir, "/")) {
            File file = new File(cacheDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return cacheDir;
    }

    /**
     * Math.round(float) already clamps to the int range and rounds halves up (2.5f gives 3, -2.5f
     * gives -2); only NaN, which it would map to 0, is rejected.
     */
    public static final int roundFloatToInt(float f) {
        if (!Float.isNaN(f)) {
            return Math.round(f);
        }
        throw new IllegalArgumentException("Cannot round NaN value.");
    }


    /**
     * Log.INFO is 4, so WARN (5) and ERROR (6) pass while DEBUG (3) and VERBOSE (2) do not.
     */
    public boolean isLoggable(int level) {
        return Log.INFO <= level;
    }


    /**
     * Only the base cache directory is created here, not the subdirectory; with the path
     * ".../svga/" and name "frames" this yields ".../svga/frames/".
     */
    public static File getSubdirectory(String subdirName) {
        return new File(getCacheDirectory() + subdirName + "/");
    }




    /**
     * True as soon as one resolved service is exported and requires that permission; a null or
     * empty list gives false, entries without serviceInfo are skipped, and non-ResolveInfo
     * elements throw ClassCastException.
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









    /**
     * Returns the shader handle when GL_COMPILE_STATUS is non-zero; otherwise it logs the info log
     * and returns 0, which GL never uses as a shader name, so callers test for 0.
     */
    public static int compileShader(int shaderType, String source) {
        Intrinsics.checkNotNullParameter(source, "strSource");
        int[] status = new int[1];
        int shader = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] != 0) {
            return shader;
        }
        Log.d("Load Shader Failed", "Compilation\n" + GLES20.glGetShaderInfoLog(shader));
        return 0;
    }





    public static void initCacheDirectory(Context context) {
        // getCacheDirectory in this test already recreates a set but missing directory, so the
        // exists check fails, and the path is rebuilt, only when mkdirs could not create it.
        if ((!Intrinsics.areEqual("/", getCacheDirectory()) && new File(getCacheDirectory()).exists()) || context == null) {
            return;
        }
        cacheDir = context.getCacheDir().getAbsolutePath() + "/svga/";
        File file = new File(getCacheDirectory());
        // Only a missing directory needs to be created.
        if (file.exists()) {
            file = null;
        }
        if (file != null) {
            file.mkdirs();
        }
        // Set even if mkdirs failed, since its result is not checked.
        cacheState = 2;
    }



    /**
     * Clamping comes before the cast because (int) on the long from Math.round keeps only the low
     * 32 bits; 3e9 gives Integer.MAX_VALUE, -3e9 gives Integer.MIN_VALUE, 2.5 gives 3.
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
     * Nulls sort first: (null, "a") gives -1 and ("a", null) gives 1, and the same reference, both
     * null included, gives 0 without calling compareTo.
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

    public void logWarningThrowable(String tag, String message, Exception exc) {
        if (isLoggable(Log.WARN)) {
            Log.w(tag, message, exc);
        }
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, is thrown unwrapped; the
     * RuntimeException return type only lets callers write "throw rethrowUnchecked(t)", and the
     * method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }


}
