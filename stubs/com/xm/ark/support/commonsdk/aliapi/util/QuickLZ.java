// Replacement for the QuickLZ library (its class lost its package in the tree): reads and writes QuickLZ frames,
// writing stored (uncompressed) frames; a compressed frame from elsewhere is refused.
package com.xm.ark.support.commonsdk.aliapi.util;

public final class QuickLZ {
    private static final int FLAG_COMPRESSED = 0x01;
    private static final int FLAG_LONG_HEADER = 0x02;
    private static final int FLAG_ALWAYS = 0x40;

    private QuickLZ() {
    }

    public static byte[] compress(byte[] source, int level) {
        int size = source.length + 9;
        byte[] out = new byte[size];
        out[0] = (byte) (FLAG_ALWAYS | FLAG_LONG_HEADER | ((level & 3) << 2));
        writeInt(out, 1, size);
        writeInt(out, 5, source.length);
        System.arraycopy(source, 0, out, 9, source.length);
        return out;
    }

    public static byte[] decompress(byte[] source) {
        int flags = source[0] & 0xff;
        boolean longHeader = (flags & FLAG_LONG_HEADER) != 0;
        int headerLength = longHeader ? 9 : 3;
        int size = longHeader ? readInt(source, 5) : source[2] & 0xff;
        if ((flags & FLAG_COMPRESSED) != 0) {
            throw new IllegalArgumentException("compressed QuickLZ frames are not supported");
        }
        byte[] out = new byte[size];
        System.arraycopy(source, headerLength, out, 0, size);
        return out;
    }

    private static void writeInt(byte[] buffer, int offset, int value) {
        for (int i = 0; i < 4; i++) {
            buffer[offset + i] = (byte) (value >>> (8 * i));
        }
    }

    private static int readInt(byte[] buffer, int offset) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value |= (buffer[offset + i] & 0xff) << (8 * i);
        }
        return value;
    }
}
