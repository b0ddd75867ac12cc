/*
 * Wraps a TensorFlow Lite Interpreter, running one input into a single output slot and handing out
 * zzp tensor wrappers to the compatibility check and the labeler.
 */
package com.google.firebase.ml.vision.automl;

import java.io.Closeable;
import java.util.HashMap;

import org.tensorflow.lite.Interpreter;

final class zzn implements Closeable {
	private final Interpreter zzbhy;

	public zzn(Interpreter interpreter) {
		zzbhy = interpreter;
	}

	public final void run(Object input, Object output) {
		// The interpreter takes outputs as a map keyed by output index, so the caller's array is
		// registered as output 0.
		HashMap<Integer, Object> outputs = new HashMap<>();
		outputs.put(0, output);
		zzbhy.runForMultipleInputsOutputs(new Object[]{input}, outputs);
	}

	@Override
	public final void close() {
		zzbhy.close();
	}

	public final zzp zzbr(int index) {
		return new zzp(zzbhy.v());
	}

	public final zzp zzbs(int index) {
		return new zzp(zzbhy.z());
	}
}
