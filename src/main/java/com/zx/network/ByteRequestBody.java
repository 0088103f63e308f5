package com.zx.network;

/**
 * A request body held in a byte array.
 */
public class ByteRequestBody extends RequestBody2 {
    public final MediaType2 mediaType;
    public final int length;
    public final byte[] content;
    public final int offset;

    public ByteRequestBody(MediaType2 mediaType, int length, byte[] content, int offset) {
        this.mediaType = mediaType;
        this.length = length;
        this.content = content;
        this.offset = offset;
    }
}
