/*
 * Factory for request bodies. The string overload encodes the text as UTF-8 and, when the media
 * type has no charset, reparses it with a suffix appended. The byte overload wraps the entire
 * array in a ByteRequestBody.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class RequestBody2 {
    /**
     * A null contentType is passed through unchanged. Only a non-null type without a charset is
     * rewritten.
     */
    public static RequestBody2 create(MediaType2 contentType, String content) {
        Charset.forName(StringDecoder.decode(""));
        if (contentType != null) {
            // If we didn't specify a charset, it is UTF-8.
            if (contentType.charset() == null) {
                Charset.forName(StringDecoder.decode(""));
                // parseOrNull may yield null here, and the body then has no content type.
                contentType = MediaType2.parseOrNull(contentType + StringDecoder.decode(""));
            }
        }

        byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
        return create(contentType, bytes);
    }

    /** Returns a new request body that transmits {@code content}. */
    public static RequestBody2 create(final MediaType2 contentType, final byte[] content) {
        // The whole array is used, from offset 0 with byteCount equal to its length. For a 5-byte
        // array the check sees offset 0 and count 5, which are within bounds.
        int byteCount = content.length;
        long arrayLength = content.length;
        long offset = 0;
        long count = byteCount;
        if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return new ByteRequestBody(contentType, byteCount, content, 0);
    }
}
