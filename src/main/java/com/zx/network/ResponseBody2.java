/*
 * Single-use HTTP response body over an InputStream. create wraps a non-null stream in
 * SimpleResponseBody. readBytes drains the stream in 1024-byte chunks, closes it, and checks the
 * byte count against the declared length, and readString decodes those bytes as UTF-8. Because
 * reading closes the stream, the body can be read only once, and a second read sees a closed
 * stream.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public abstract class ResponseBody2 implements Closeable {

    public static ResponseBody2 create(final MediaType2 contentType, final long contentLength,
                                       final InputStream stream) {
        if (stream == null) throw new NullPointerException(StringDecoder.decode(""));
        return new SimpleResponseBody(contentType, contentLength, stream);
    }


    public final String readString() throws IOException {
        // The bytes are always decoded as UTF-8, whatever charset the content type declares.
        byte[] bytes = readBytes();
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * -1 means the length is unknown, and readBytes then skips the length check.
     */
    protected abstract long contentLength();
    /**
     * @return input stream
     */
    protected abstract InputStream stream();

    @Override
    public void close() {
        // Closing quietly means a stream already closed by readBytes can be closed again without
        // an error.
        StreamUtils.closeQuietly(stream());
    }

    static class SimpleResponseBody extends ResponseBody2 {

        final MediaType2 contentType;
        final long contentLength;
        final InputStream source;
        /**
         * source and stream hold the same reference, and only stream is read.
         */
        private final InputStream stream;

        public SimpleResponseBody(MediaType2 contentType, long contentLength, InputStream stream) {
            this.contentType = contentType;
            this.contentLength = contentLength;
            this.source = stream;
            this.stream = stream;
        }

        @Override
        protected long contentLength() {
            return contentLength;
        }

        @Override
        protected InputStream stream() {
            return stream;
        }
    }

    public final byte[] readBytes() throws IOException {
        long contentLength = contentLength();

        // A length over Integer.MAX_VALUE cannot fit in one byte array, so it is rejected before
        // anything is read.
        if (contentLength > Integer.MAX_VALUE) {
            throw new IOException(StringDecoder.decode("") + contentLength);
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream stream = stream();

        try {
            byte[] byteArray = new byte[1024];
            int readCount = 0;

            while (-1 != (readCount = stream.read(byteArray))) {
                bytes.write(byteArray, 0 , readCount);
            }
        } finally {
            // The stream is closed even when a read fails, so a partial read cannot be resumed.
            StreamUtils.closeQuietly(stream);
        }

        byte[] bytesArray = bytes.toByteArray();

        // A declared length must match exactly. For example, a declared 10 with 8 bytes read
        // throws an IOException that names both numbers.
        if (contentLength != -1L && contentLength != bytesArray.length) {
            throw new IOException(StringDecoder.decode("") + contentLength + StringDecoder.decode("")
                + bytesArray.length + StringDecoder.decode(""));
        }

        return bytesArray;
    }
}
