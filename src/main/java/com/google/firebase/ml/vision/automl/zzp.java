/*
 * Exposes two fields of a wrapped TensorFlow Lite Tensor through the dataType and shape accessors.
 */
package com.google.firebase.ml.vision.automl;

import fi.CoinsBoughtDialog;

import org.tensorflow.lite.Tensor;

final class zzp {
	private final Tensor zzbis;

	public zzp(Tensor tensor) {
		this.zzbis = tensor;
	}

	public final CoinsBoughtDialog dataType() {
		return zzbis.b;
	}

	public final int[] shape() {
		return zzbis.c;
	}
}
