/*
 * Serves on-device AutoML image labeling behind the IOnDeviceAutoMLImageLabeler binder interface.
 * The constructor picks a remote model when the options parcel names one, and otherwise a local
 * asset or file model. It then builds a zzc loader whose callback logs each load with its duration
 * and errors. zznu loads the model into an interpreter and then fetches the label list. The
 * labeling call triggers that load on first use, turns a bitmap into a byte RGB buffer, runs it,
 * and returns labels at or above the confidence threshold, highest first. close frees the
 * interpreter, so the next labeling call loads it again.
 */
package com.google.firebase.ml.vision.automl;

import android.graphics.Bitmap;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.firebase_ml.zzng;
import com.google.android.gms.internal.firebase_ml.zznq;
import com.google.android.gms.internal.firebase_ml.zznu;
import com.google.android.gms.internal.firebase_ml.zzpn;
import com.google.android.gms.internal.firebase_ml.zzpo;
import com.google.android.gms.internal.firebase_ml.zzrk;
import com.google.firebase.ml.common.FirebaseMLException;
import com.google.firebase.ml.common.internal.modeldownload.zzag;
import com.google.firebase.ml.common.internal.modeldownload.zzt;
import com.google.firebase.ml.common.modeldownload.FirebaseLocalModel;
import com.google.firebase.ml.vision.automl.internal.IOnDeviceAutoMLImageLabeler;
import com.google.firebase.ml.vision.automl.internal.OnDeviceAutoMLImageLabelerOptionsParcel;
import com.google.firebase.ml.vision.automl.internal.zzj;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.tensorflow.lite.Interpreter;
import org.tensorflow.lite.TensorFlowLite;

final class zzk
		extends IOnDeviceAutoMLImageLabeler.zza {
	private static final String zzbha = TensorFlowLite.version();
	/**
	 * Load duration in milliseconds, set by the load callback in zznu and read when the load event
	 * is logged.
	 */
	private final AtomicLong zzbhd = new AtomicLong(0);
	private FirebaseAutoMLRemoteModel zzbiq;
	private FirebaseAutoMLLocalModel zzbia;
	private final OnDeviceAutoMLImageLabelerOptionsParcel zzbim;
	private final zze zzbig;
	private final zzc zzbin;
	private final zzb zzbio;
	/**
	 * Assigned last in the constructor; the load callback reads it only when it runs, after
	 * construction.
	 */
	private zzpo zzbfe;
	/**
	 * Set on load and cleared by close; null means the next labeling call must load the model
	 * first.
	 */
	private zzn zzbip = null;
	/**
	 * Label names indexed by output column, filled by zznu after the interpreter is created.
	 */
	private List<String> zzbif = null;

	public zzk(zzpn context, OnDeviceAutoMLImageLabelerOptionsParcel parcel) throws FirebaseMLException {
		zze persistence = null;
		zzbim = parcel;
		zzbiq = null;
		zzbia = null;
		zzag remoteLoader;
		// A non-empty remote model name wins over any local asset or file path in the parcel.
		if (!TextUtils.isEmpty(parcel.zzbiy)) {
			zzbio = null;
			zzbiq = new FirebaseAutoMLRemoteModel.Builder(parcel.zzbiy).build();
			if (zzbiq == null) {
				throw new FirebaseMLException("Please make sure that the remoteModel has been downloaded before using it", 3);
			}
			// Remote models get persistence keyed by the model's unique persisted name, and a
			// loader that checks downloads with the compatibility checker zza.
			persistence = zze.zza(context.getApplicationContext(), zzbiq.getUniqueModelNameForPersist());
			remoteLoader = zzag.zza(context, zzbiq, new com.google.firebase.ml.vision.automl.zza(), persistence,
					com.google.firebase.ml.common.internal.modeldownload.zzn.AUTOML);
		} else if (parcel.zzbiz != null || parcel.zzbja != null) {
			// An asset path wins over a plain file path when both are set.
			if (parcel.zzbiz != null) {
				zzbia = new FirebaseAutoMLLocalModel.Builder().setAssetFilePath(parcel.zzbiz).build();
			} else {
				zzbia = new FirebaseAutoMLLocalModel.Builder().setFilePath(parcel.zzbja).build();
			}
			zzbio = new zzb(context.getApplicationContext(), zzbia);
			remoteLoader = null;
		} else {
			throw new FirebaseMLException("Please make sure that there is a remoteModel or localModel to be used", 3);
		}
		zzbig = persistence;
		zzbin = new zzc(remoteLoader, zzbig, zzbio, errors -> {
			// Logs the model load event together with its duration and any errors.
			if (errors.isEmpty()) {
				errors.add(zznq.NO_ERROR);
			}
			zzng.zzj.zza loadEvent = zzng.zzj.zzkm().zzg(zzbhd.get()).zzm(errors);
			FirebaseAutoMLRemoteModel remoteModel = zzbiq;
			if (remoteModel != null) {
				loadEvent.zze(zzt.zza(remoteModel, com.google.firebase.ml.common.internal.modeldownload.zzn.AUTOML));
			}
			FirebaseLocalModel localModel = zzbia;
			if (localModel != null) {
				loadEvent.zzf(localModel.zza(com.google.firebase.ml.common.internal.modeldownload.zzn.AUTOML));
			}
			zzbfe.zza(zzng.zzab.zzln().zza(zzng.zzaw.zznh().zzbs(zzbha)).zza(loadEvent), zznu.AUTOML_IMAGE_LABELING_LOAD);
		});
		zzbfe = zzpo.zza(context, 5);
	}

	@Override
	public final void close() {
		zzn interpreterWrapper = zzbip;
		if (interpreterWrapper != null) {
			interpreterWrapper.close();
			zzbip = null;
		}
	}

	@Override
	public final zzj[] zza(IObjectWrapper imageWrapper, zzrk imageMetadata)
			throws RemoteException {
		if (zzbip == null) {
			zznu();
		}
		// For an input shape of [1, 224, 224, 3], the bitmap is scaled to 224 by 224 and the
		// buffer gets 1*224*224*3 = 150528 bytes.
		int[] inputShape = zzbip.zzbr(0).shape();
		int width = inputShape[1];
		int height = inputShape[2];
		Bitmap bitmap = Bitmap.createScaledBitmap((Bitmap) ObjectWrapper.unwrap(imageWrapper), width, height, true);
		int rows = inputShape[1];
		int columns = inputShape[2];
		ByteBuffer imageData = ByteBuffer.allocateDirect(inputShape[0] * rows * columns * inputShape[3]);
		imageData.order(ByteOrder.nativeOrder());
		((Buffer) imageData).rewind();
		int[] pixels = new int[(rows * columns)];
		// The scaled bitmap has exactly rows times columns pixels, so the array receives every
		// pixel in row order, with a stride equal to the bitmap width.
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		// Writes the red, green and blue bytes of each ARGB pixel.
		int pixelIndex = 0;
		for (int row = 0; row < rows; row++) {
			for (int column = 0; column < columns; column++) {
				int pixel = pixels[pixelIndex];
				// Shifting and casting to byte keeps bits 16-23, 8-15 and 0-7 and drops alpha; for
				// 0xFF336699 the bytes written are 0x33, 0x66 and 0x99.
				imageData.put((byte) (pixel >> 16));
				imageData.put((byte) (pixel >> 8));
				imageData.put((byte) pixel);
				pixelIndex++;
			}
		}
		int[] outputShape = zzbip.zzbs(0).shape();
		// The array matches the output tensor shape, such as [1, N] for N labels, and only row 0
		// is read below.
		byte[][] output = new byte[outputShape[0]][outputShape[1]];
		zzbip.run(imageData, output);
		ArrayList labels = new ArrayList();
		for (int labelIndex = 0; labelIndex < outputShape[1]; labelIndex++) {
			// The quantized output is an unsigned byte scaled to a confidence in [0, 1].
			float confidence = ((float) (output[0][labelIndex] & 255)) / 255.0f;
			// A raw byte of 200 gives 200/255 ≈ 0.784, which is kept for a zzbix threshold of 0.5
			// and dropped for 0.8.
			if (Float.compare(confidence, zzbim.zzbix) >= 0) {
				// The label list needs an entry for each output column below outputShape[1].
				labels.add(new zzj(null, zzbif.get(labelIndex), confidence));
			}
		}
		zzj[] result = (zzj[]) labels.toArray(new zzj[0]);
		// Results are sorted in descending order of each zzj's zzbiw value.
		Arrays.sort(result, (first, second) -> Float.compare(second.zzbiw, first.zzbiw));
		return result;
	}

	@Override
	public final void zznu() throws RemoteException {
		// The start time is taken before loading, so the callback measures how long the load took
		// until the interpreter was built.
		long elapsedRealtime = SystemClock.elapsedRealtime();
		try {
			zzbin.zza(buffer -> {
				zzbip = new zzn(new Interpreter(buffer, new Interpreter.Options()));
				zzbhd.set(SystemClock.elapsedRealtime() - elapsedRealtime);
			});
			zzbif = zzbin.zzpk();
		} catch (Exception e) {
			// Any load failure becomes the cause of a RemoteException, the only checked exception
			// this binder method declares.
			RemoteException remoteException = new RemoteException();
			remoteException.initCause(e);
			throw remoteException;
		}
	}

	@Override
	public final boolean zzod() {
		return zzbin.zzod();
	}
}
