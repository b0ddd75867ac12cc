/*
 * Returns one line per readLine call from a shared 8192-byte buffer. readPos and bufferEnd mark
 * the unread bytes in that buffer. Both readLine and close lock on the input stream, so they share
 * that state safely across threads. A line that fits in the buffer is decoded in place. A longer
 * one is copied into an accumulator across further reads. End of stream always raises
 * EOFException, and any bytes of an unterminated last line are dropped.
 */
package util.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

// Reads US-ASCII lines from a file stream through its own buffer; "\n" and "\r\n" end a line.
public final class AsciiLineReader implements Closeable {
  public final InputStream input;
  public final Charset charset;
  public byte[] buffer;
  public int readPos, bufferEnd;

  public AsciiLineReader(FileInputStream input, Charset charset) {
    if (charset == null) {
      throw new NullPointerException();
    }

    // Only US-ASCII is accepted; any other charset throws IllegalArgumentException.
    if (charset.equals(FileUtils.US_ASCII)) {
      this.input = input;
      this.charset = charset;
      this.buffer = new byte[8192];
      return;
    }

    throw new IllegalArgumentException("Unsupported encoding");
  }

  @Override
  public final void close() throws IOException {
    synchronized (input) {
      // A null buffer marks the reader closed, so a second close does nothing.
      if (this.buffer != null) {
        this.buffer = null;
        this.input.close();
      }
    }
  }

  public final String readLine() throws IOException {
    synchronized (input) {
      final byte[] buffer = this.buffer;
      if (buffer == null) {
        throw new IOException("LineReader is closed");
      }

      // The buffer is refilled only once every byte in it has been consumed.
      if (readPos >= bufferEnd) {
        int read = input.read(buffer, 0, buffer.length);
        if (read == -1) {
          throw new EOFException();
        }

        readPos = 0;
        bufferEnd = read;
      }

      for (int i = readPos, count; i != bufferEnd; ++i) {
        if (this.buffer[i] == '\n') {
          // For "ab\r\n" with readPos 0, the newline is at index 3, so count is 2 and the line is
          // "ab".
          if (i != readPos && this.buffer[i - 1] == '\r') {
            count = i - readPos - 1;
          } else {
            count = i - readPos;
          }

          String line = new String(this.buffer, readPos, count, charset.name());
          readPos = i + 1;
          return line;
        }
      }

      // no line end in the buffer: collect bytes across further reads
      ByteArrayOutputStream accumulator =
          new ByteArrayOutputStream((bufferEnd - readPos) + 80) {
            @Override
            public final String toString() {
              // Drops a trailing '\r'. This covers a "\r\n" that was split across two reads, where
              // '\r' ends up as the last accumulated byte.
              int count = this.count > 0 && this.buf[this.count - 1] == '\r'
                  ? this.count - 1
                  : this.count;
              try {
                return new String(this.buf, 0, count, charset.name());
              } catch (UnsupportedEncodingException ex) {
                throw new AssertionError(ex);
              }
            }
          };

      while (true) {
        accumulator.write(this.buffer, this.readPos, this.bufferEnd - this.readPos);

        bufferEnd = -1;
        this.bufferEnd = this.input.read(this.buffer, 0, this.buffer.length);
        if (this.bufferEnd == -1) {
          throw new EOFException();
        }

        this.readPos = 0;
        // When the new buffer has no newline, the outer loop appends all of it and reads again.
        for (int i = this.readPos; i != this.bufferEnd; ++i) {
          if (this.buffer[i] == '\n') {
            if (i != this.readPos) {
              accumulator.write(this.buffer, this.readPos, i - this.readPos);
            }
            this.readPos = i + 1;
            return accumulator.toString();
          }
        }
      }
    }
  }
}
