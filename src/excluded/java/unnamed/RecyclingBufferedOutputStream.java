package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A buffered {@link OutputStream} whose byte array is taken from and returned to a
 * {@link com.bumptech.glide.load.engine.bitmap_recycle.oO00oO0o} pool.
 *
 * <p>Note - This class is not thread safe.
 */
public final class RecyclingBufferedOutputStream extends OutputStream {

  @NonNull private final OutputStream out;
  private byte[] buffer;
  private int bufferPosition;

  private com.bumptech.glide.load.engine.bitmap_recycle.oO00oO0o bytePool;

  public RecyclingBufferedOutputStream(@NonNull OutputStream out, @NonNull com.bumptech.glide.load.engine.bitmap_recycle.oO00oO0o byteArrayPool) {
    this.out = out;
    this.bytePool = byteArrayPool;
    this.buffer = this.bytePool.ooOOO0o0(64 * 1024, byte[].class);
  }

  @Override
  public void close() throws IOException {
    try {
      flush();
    } finally {
      out.close();
    }
    if (buffer != null) {
      bytePool.put(buffer);
      // Set buffer to null in case write is called again after close.
      buffer = null;
    }
  }

  @Override
  public void flush() throws IOException {
    if (bufferPosition > 0) {
      out.write(buffer, 0, bufferPosition);
      bufferPosition = 0;
    }
    out.flush();
  }

  @Override
  public void write(int value) throws IOException {
    buffer[bufferPosition++] = (byte) value;
    if (bufferPosition == buffer.length && bufferPosition > 0) {
      out.write(buffer, 0, bufferPosition);
      bufferPosition = 0;
    }
  }

  @Override
  public void write(@NonNull byte[] bytes) throws IOException {
    write(bytes, 0, bytes.length);
  }

  @Override
  public void write(@NonNull byte[] bytes, int offset, int length) throws IOException {
    int totalWritten = 0;
    do {
      int remainingToBeWritten = length - totalWritten;
      int writeStartOffset = offset + totalWritten;
      if (bufferPosition == 0 && remainingToBeWritten >= buffer.length) {
        // We have no buffered data and the length we want to write is larger than the max size of
        // the buffer. In this case we save an extra copy of the array into the buffer by directly
        // writing the array out to the stream.
        out.write(bytes, writeStartOffset, remainingToBeWritten);
        return;
      }

      // Maximum amount we can add to the current buffer.
      int writeLength = Math.min(remainingToBeWritten, buffer.length - bufferPosition);
      System.arraycopy(bytes, writeStartOffset, buffer, bufferPosition, writeLength);
      bufferPosition += writeLength;
      totalWritten += writeLength;
      if (bufferPosition == buffer.length && bufferPosition > 0) {
        out.write(buffer, 0, bufferPosition);
        bufferPosition = 0;
      }
    } while (totalWritten < length);
  }

}
