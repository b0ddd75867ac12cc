/*
 * Validates a model file in two stages. First it builds an interpreter through the injected
 * factory; a failure there is logged, reported as a TensorFlow Lite version incompatibility, and
 * returned as that result. Then it reads the first input and output tensors and rejects shapes or
 * data types the labeler cannot feed. The public constructor supplies a factory that builds a real
 * Interpreter with default options. A model that passes every check gets the shared zzs.zzbet
 * result.
 */
package com.google.firebase.ml.vision.automl;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.internal.firebase_ml.zznq;
import com.google.firebase.ml.common.internal.modeldownload.zzr;
import com.google.firebase.ml.common.internal.modeldownload.zzs;
import com.google.firebase.ml.common.internal.modeldownload.zzw;

import java.io.File;

import org.tensorflow.lite.Interpreter;
import org.tensorflow.lite.TensorFlowLite;

// Checks that a model file can be loaded and has the tensor layout the AutoML image labeler expects.
final class zza implements com.google.firebase.ml.common.internal.modeldownload.zzp {
	private static final GmsLogger zzbbo = new GmsLogger("AutoMLCompatChecker", "");
	private final zzo zzbhz;

	public zza() {
		this(file -> new zzn(new Interpreter(file, new Interpreter.Options())));
	}

	@Override
	public final zzs zza(File modelFile, zzw reporter) {
		zzn interpreterWrapper;
		try {
			interpreterWrapper = zzbhz.zzj(modelFile);
		} catch (Exception e) {
			String errorMessage = "The model is INCOMPATIBLE. It may contain unrecognized custom ops, or not FlatBuffer format: " + e;
			zzbbo.e("AutoMLCompatChecker", errorMessage);
			// The reporter receives the running TensorFlow Lite version, which links the failure
			// to the runtime that could not load the model.
			reporter.zza(zznq.INCOMPATIBLE_TFLITE_VERSION, TensorFlowLite.version(), false,
					com.google.firebase.ml.common.internal.modeldownload.zzn.AUTOML);
			return new zzs(zzr.TFLITE_VERSION_INCOMPATIBLE, errorMessage);
		}
		try {
			zzp inputTensor = interpreterWrapper.zzbr(0);
			int[] inputDims = inputTensor.shape();
			zzp outputTensor = interpreterWrapper.zzbs(0);
			int[] outputDims = outputTensor.shape();
			// For example, an input of shape [1, 224, 224, 3] passes, while [1, 224, 224] or a
			// last dimension of 1 is rejected.
			if (inputDims.length != 4 || inputDims[3] != 3) {
				return new zzs(zzr.MODEL_FORMAT_INVALID, "Input tensor must be of 4 dimension, with the last dimension being 3 " +
						"(RGB).");
			} else if (outputDims.length != 2) {
				return new zzs(zzr.MODEL_FORMAT_INVALID, "Output tensor must be of 2 dimensions.");
			} else if (!inputTensor.dataType().equals(fi.CoinsBoughtDialog.UINT8)
					|| !outputTensor.dataType().equals(fi.CoinsBoughtDialog.UINT8)) {
				return new zzs(zzr.MODEL_FORMAT_INVALID, "Currently only quantized models are supported for AutoML.");
			}
		} catch (Exception e) {
			return new zzs(zzr.MODEL_FORMAT_INVALID, "Model format invalid.");
		}
		return zzs.zzbet;
	}

	private zza(zzo interpreterFactory) {
		this.zzbhz = interpreterFactory;
	}
}
