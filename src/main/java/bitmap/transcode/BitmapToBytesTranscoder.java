/*
 * Turns a Glide bitmap resource into JPEG bytes at quality 100, releases the bitmap resource, and
 * wraps the bytes in a DataResource.
 */
package bitmap.transcode;

import android.graphics.Bitmap;

import app.io.DataResource;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

public final class BitmapToBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {

    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    @Override
    public final Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        toTranscode.get().compress(format, quality, os);
        // Recycling comes after compress, because the encoded bytes are already held in the stream
        // by then.
        toTranscode.recycle();
        return new DataResource(os.toByteArray());
    }
}
