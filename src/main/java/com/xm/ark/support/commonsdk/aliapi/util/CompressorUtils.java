/*
 * Converts strings to a compact transport form and back. compressor(String) encodes the text to
 * bytes using a charset name obtained from StringDecoder, compresses them with QuickLZ.compress
 * (argument 1) and Base64-encodes the result. decompress(String) undoes these steps in reverse
 * order. The two byte[] overloads are thin wrappers around QuickLZ that both string methods build
 * on.
 */
package com.xm.ark.support.commonsdk.aliapi.util;

import android.os.Build;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import java.io.UnsupportedEncodingException;

public class CompressorUtils {

    static public byte[] compressor(byte[] c) {
        byte[] compressed = QuickLZ.compress(c, 1);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return compressed;
    }

    static public byte[] decompressor(byte[] c) {
        byte[] decompressed = QuickLZ.decompress(c);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return decompressed;
    }


    static public String compressor(String c) {
        String encoded;
        try {
            // Base64.DEFAULT inserts line breaks into long output, and Base64.decode with the same
            // flag accepts them, so the pair round-trips.
            encoded = Base64.encodeToString(compressor(c.getBytes(StringDecoder.decode(""))), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            // An unsupported charset name gives null instead of an exception, so callers must
            // check for null.
            return null;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return encoded;
    }

    static public String decompress(String des) {
        String decoded;
        try {
            // Order matters: the Base64 text is decoded first, then decompressed, the reverse of
            // compressor(String).
            byte[] d = decompressor(Base64.decode(des, Base64.DEFAULT));
            decoded = new String(d, StringDecoder.decode(""));
        } catch (UnsupportedEncodingException e) {


            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Same null result as compressor(String) when the charset name is not supported.
            return null;

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return decoded;

    }


    /**
     * Decompresses the string that StringDecoder returns and prints the text, or prints null if
     * the charset is unsupported.
     */
    public static void main(String[] args) {
        String tmpString = StringDecoder.decode("");


        System.out.println(decompress(tmpString));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
