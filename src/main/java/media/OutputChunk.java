/*
 * Mutable holder for one output chunk: index, timestamp, samples and end-of-stream flag, starting
 * at -1, 0, null and false.
 */
package media;

import java.nio.ShortBuffer;

public final class OutputChunk {
  public int index;
  public long timeUs;
  public ShortBuffer buffer;
  public boolean endOfStream;

  public OutputChunk() {
    this.index = -1;
    this.timeUs = 0L;
    this.buffer = null;
    this.endOfStream = false;
  }
}
