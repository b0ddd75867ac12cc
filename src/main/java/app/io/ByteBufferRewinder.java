/*
 * Lets Glide read the same ByteBuffer more than once. rewindAndGet moves the buffer back to
 * position zero and returns the same instance each time. The nested Factory builds one rewinder
 * for any data whose class Glide matches to getDataClass.
 */
package app.io;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferRewinder implements DataRewinder {

    public final ByteBuffer buffer;
    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override public Object rewindAndGet() throws IOException {
        // Only the position changes and the limit stays as it was, so every rewind exposes the
        // same byte range again.
        buffer.position(0);
        return buffer;
    }

    @Override public void cleanup() {
        // Do nothing.
    }

    /**
     * Factory for producing {@link ByteBufferRewinder} from {@link ByteBuffer}s.
     */
    public static final class Factory implements DataRewinder.Factory {

        @Override public DataRewinder build(Object data) {
            // The cast throws ClassCastException if data is not a ByteBuffer.
            return new ByteBufferRewinder((ByteBuffer) data);
        }

        @Override public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }
}
