/*
 * Hashes strings and files with a MessageDigest whose algorithm name is decoded from a string,
 * returning the digest as hex text. Strings are hashed in one digest call; files are memory-mapped
 * and fed to the digest in one update. Failures are logged and give null.
 */
package com.xm.ark.base.utils.device;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 *
 * 文件MD5
 */
public class Md5Utils {

    /**
     * 字符串MD5加密
     */
    public static String MD5Encode(String origin) {
        String resultString = null;
        try {
            // A null origin throws inside the try, so the method returns null. getBytes uses the
            // platform default charset, so non-ASCII input hashes according to that charset.
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode("YHUA"));
            resultString = byteArrayToHexString(md.digest(resultString.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return resultString;
    }

    public static String byteArrayToHexString(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        // Each byte becomes exactly two table entries, so the output is always twice as long as
        // the input array.
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHexString(b[i]));
        }
        String md5_Str = resultSb.toString();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return md5_Str;
    }

    private static String byteToHexString(byte b) {
        int n = b;
        // Maps the signed byte to 0..255 so both nibble indexes stay within 0..15; for example
        // byte -1 becomes 255, giving d1 = 15 and d2 = 15, while byte 10 gives d1 = 0 and d2 = 10.
        if (n < 0)
            n = 256 + n;
        int d1 = n / 16;
        int d2 = n % 16;
        String incode = hexDigits[d1] + hexDigits[d2];
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return incode;
    }

    /**
     * Sixteen entries indexed by nibble value; byteToHexString writes the high nibble's entry
     * first.
     */
    private static final String hexDigits[] = {StringDecoder.decode("HQ=="), StringDecoder.decode("HA=="), StringDecoder.decode("Hw=="),
            StringDecoder.decode("Hg=="), StringDecoder.decode("GQ=="), StringDecoder.decode("GA=="),
            StringDecoder.decode("Gw=="), StringDecoder.decode("Gg=="), StringDecoder.decode("FQ=="), StringDecoder.decode("FA=="), StringDecoder.decode("TA=="),
            StringDecoder.decode("Tw=="), StringDecoder.decode("Tg=="), StringDecoder.decode("SQ=="), StringDecoder.decode("SA=="), StringDecoder.decode("Sw==")};

    public static String getMd5ByFile(File file) {
        String md5 = null;
        FileInputStream stream = null;

        try {
            stream = new FileInputStream(file);
            // Maps the whole file read-only; a missing or unreadable file throws here and the
            // result stays null.
            MappedByteBuffer buffer = stream.getChannel().map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode("YHUA"));
            digest.update(buffer);
            // BigInteger.toString(16) drops leading zero nibbles and uses Java's own digit
            // characters rather than hexDigits, so this result can be shorter than
            // byteArrayToHexString output for the same digest.
            md5 = (new BigInteger(1, digest.digest())).toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return md5;
    }
}
