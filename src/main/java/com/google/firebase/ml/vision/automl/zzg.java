/*
 * Loads model-related files either from the app's assets or from a file-system path, chosen by the
 * fromAssets flag. zza memory-maps the content read-only. zzb and zzc read it as bytes or as text
 * lines through the shared stream opener zze. zzd only tests whether the source exists. Each
 * reader closes its file, stream or descriptor on both success and failure; when the close after a
 * failure also fails, both throwables go to zzmz.zza before the original is rethrown.
 */
package com.google.firebase.ml.vision.automl;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.text.TextUtils;

import androidx.activity.result.OutlinedCalls;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_ml.zzmz;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

final class zzg {

	public static MappedByteBuffer zza(Context context, String name, boolean fromAssets) throws IOException {
		Preconditions.checkNotNull(context, "Context can not be null");
		Preconditions.checkArgument(!TextUtils.isEmpty(name), "filePath can not be empty");
		if (!fromAssets) {
			RandomAccessFile randomAccessFile = new RandomAccessFile(name, "r");
			MappedByteBuffer buffer;
			try {
				FileChannel channel = randomAccessFile.getChannel();
				// The whole file, from offset 0 to its current size, is mapped. A mapping stays
				// valid after its channel and file are closed, so closing the RandomAccessFile
				// below does not invalidate the returned buffer.
				buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
			} catch (Throwable e) {
				try {
					randomAccessFile.close();
				} catch (Throwable closeError) {
					zzmz.zza(e, closeError);
				}
				throw e;
			}
			randomAccessFile.close();
			return buffer;
		} else {
			AssetFileDescriptor assetFileDescriptor = null;
			MappedByteBuffer buffer;
			try {
				assetFileDescriptor = context.getAssets().openFd(name);
				FileChannel channel = new FileInputStream(assetFileDescriptor.getFileDescriptor()).getChannel();
				// An asset can sit inside the packaged app file at an offset, so only the declared
				// range from the start offset is mapped, not the whole underlying file.
				long startOffset = assetFileDescriptor.getStartOffset();
				long declaredLength = assetFileDescriptor.getDeclaredLength();
				buffer = channel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength);
			} catch (Throwable e) {
				if (assetFileDescriptor != null) {
					assetFileDescriptor.close();
				}
				throw e;
			}
			assetFileDescriptor.close();
			return buffer;
		}
	}

	public static byte[] zzb(Context context, String name, boolean fromAssets) throws IOException {
		// An empty name yields an empty array without opening anything.
		if (name.isEmpty()) {
			return new byte[0];
		}
		InputStream stream = zze(context, name, fromAssets);
		byte[] bytes;
		try {
			// The array length comes from available(), and a single read call fills it.
			int available = stream.available();
			bytes = new byte[available];
			stream.read(bytes, 0, available);
		} catch (Throwable e) {
			if (stream != null) {
				try {
					stream.close();
				} catch (Throwable closeError) {
					zzmz.zza(e, closeError);
				}
			}
			throw e;
		}
		stream.close();
		return bytes;
	}

	public static List<String> zzc(Context context, String name, boolean fromAssets) throws IOException {
		ArrayList lines = new ArrayList();
		// An empty name yields an empty list without opening anything.
		if (name.isEmpty()) {
			return lines;
		}
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(zze(context, name, fromAssets)));
		try {
			while (true) {
				// readLine drops line terminators and returns null at end of stream, which ends
				// the loop.
				String line = bufferedReader.readLine();
				if (line != null) {
					lines.add(line);
				} else {
					break;
				}
			}
		} catch (Throwable e) {
			try {
				bufferedReader.close();
			} catch (Throwable closeError) {
				zzmz.zza(e, closeError);
			}
			throw e;
		}
		bufferedReader.close();
		return lines;
	}

	public static boolean zzd(Context context, String name, boolean fromAssets) {
		if (fromAssets) {
			try {
				// Opening the asset and closing it at once proves that it exists; an IOException
				// counts as absent or unreadable.
				InputStream stream = context.getAssets().open(name);
				if (stream != null) {
					stream.close();
				}
				return true;
			} catch (IOException e) {
				return false;
			}
		} else {
			return OutlinedCalls.fileExists(name);
		}
	}

	/**
	 * Opens the named asset or the file at filePath; the caller owns the returned stream and must
	 * close it.
	 */
	private static InputStream zze(Context context, String filePath, boolean fromAssets) throws IOException {
		if (fromAssets) {
			return context.getAssets().open(filePath);
		}
		return new FileInputStream(new File(filePath));
	}
}
