/*
 * Encrypts with a Base64 public key and decrypts with a Base64 private or public key, carrying
 * ciphertext as a hex string. Private keys are parsed as PKCS#8 and public keys as X.509. RSA
 * works on one block at a time, so splitBytes cuts input into chunks sized from the key modulus.
 * Each chunk goes through its own doFinal and the results are concatenated. Output is hex-encoded
 * by bytesToHexString and input hex is parsed by hexStringToBytes. The checked cipher exceptions
 * each method catches are printed and produce an empty string.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.util.Base64;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

@Keep
public class RSAUtils {
    private final static String DEFAULT_ENCODING = StringDecoder.decode("");
    /**
     * Transformation name from StringDecoder, passed to Cipher.getInstance by all three encrypt
     * and decrypt methods.
     */
    private final static String ALGORITHM_RSA = StringDecoder.decode("");

    /**
     * Overwrites the file with the key text in the default charset and reports whether writing
     * succeeded. The finally block closes the stream again, so it is released even when write
     * throws.
     */
    private boolean saveBase64KeyToFile(File filename, String base64Key) {
        FileOutputStream fos = null;
        boolean re;
        try {
            fos = new FileOutputStream(filename);
            fos.write(base64Key.getBytes());
            fos.close();
            re = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            re = false;
        } catch (IOException e) {
            e.printStackTrace();
            re = false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < 10; i++) {
            }
        }
        return re;
    }

    /**
     * Expects hex made of concatenated ciphertext blocks, each exactly as many bytes as the key
     * modulus, which is the form encryptByPublic produces.
     */
    public static String decryptByPrivate(
            String contentDecrypt, String privatekey) {
        String decryptContent;
        try {
            RSAPrivateKey key = getRSAPrivateKeyBybase64(privatekey);
            Cipher cipher = Cipher.getInstance(ALGORITHM_RSA);
            cipher.init(Cipher.DECRYPT_MODE, key);
            // Each ciphertext block is modulus-sized: a 2048-bit key means 256-byte pieces, or 512
            // hex characters. A shorter trailing piece makes doFinal throw, and that lands in one
            // of the catches below.
            int inputLen = key.getModulus().bitLength() / 8;
            byte[][] byArray = splitBytes(hexStringToBytes(contentDecrypt), inputLen);
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            for (byte[] eByte : byArray) {
                byte[] plain = cipher.doFinal(eByte);
                buffer.write(plain, 0, plain.length);
            }
            // Plaintext is decoded with the platform default charset, the same one encryptByPublic
            // uses to encode, so round-trips on one device match.
            decryptContent = new String(buffer.toByteArray());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            decryptContent = "";
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            decryptContent = "";
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            decryptContent = "";
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            decryptContent = "";
        } catch (BadPaddingException e) {
            e.printStackTrace();
            decryptContent = "";
        } catch (IOException e) {
            e.printStackTrace();
            decryptContent = "";
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return decryptContent;
    }

    public static String encryptByPublic(String content, String publicKey) {
        String KeyEncrypt;
        try {
            RSAPublicKey pub = getRSAPublidKeyBybase64(publicKey);
            Cipher cipher = Cipher.getInstance(ALGORITHM_RSA);
            cipher.init(Cipher.ENCRYPT_MODE, pub);
            // Each plaintext chunk is 11 bytes shorter than the modulus, so a 2048-bit key takes
            // 245-byte chunks. Each encrypted chunk is always a full 256 bytes.
            int inputLen = pub.getModulus().bitLength() / 8 - 11;
            // Content is encoded in the default charset, and a multi-byte character may be split
            // across two chunks; decryption rejoins the bytes before decoding.
            byte[][] data = splitBytes(content.getBytes(), inputLen);
            StringBuilder buf = new StringBuilder();
            for (byte[] byteArray : data) {
                // Every encrypted chunk has the modulus length, so the hex can be re-split by that
                // length during decryption.
                buf.append(bytesToHexString(cipher.doFinal(byteArray)));
            }
            KeyEncrypt = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            KeyEncrypt = "";
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            KeyEncrypt = "";
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            KeyEncrypt = "";
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            KeyEncrypt = "";
        } catch (BadPaddingException e) {
            e.printStackTrace();
            KeyEncrypt = "";
        } catch (IOException e) {
            e.printStackTrace();
            KeyEncrypt = "";
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        return KeyEncrypt;
    }

    /**
     * Mirrors decryptByPrivate with a public key. The key is parsed in its own try block, so an
     * IOException only prints and leaves key null.
     */
    public static String decryptByPublic(
            String content, String publickey) {
        String decryptContent;
        RSAPublicKey key = null;
        try {
            key = getRSAPublidKeyBybase64(publickey);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM_RSA);
            cipher.init(Cipher.DECRYPT_MODE, key);
            int inputLen = key.getModulus().bitLength() / 8;
            byte[][] byArray = splitBytes(hexStringToBytes(content), inputLen);
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            for (byte[] eByte : byArray) {
                byte[] plain = cipher.doFinal(eByte);
                buffer.write(plain, 0, plain.length);
            }
            // Decoded with the default charset, as in decryptByPrivate.
            decryptContent = new String(buffer.toByteArray());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            decryptContent = "";
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            decryptContent = "";
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            decryptContent = "";
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            decryptContent = "";
        } catch (BadPaddingException e) {
            e.printStackTrace();
            decryptContent = "";
        }


        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return decryptContent;
    }

    /**
     * Decodes the Base64 text as a PKCS#8 spec. If the spec is rejected, the
     * InvalidKeySpecException is swallowed and null is returned. An invalid Base64 string makes
     * Base64.decode throw IllegalArgumentException to the caller.
     */
    public static RSAPrivateKey getRSAPrivateKeyBybase64(String key)
            throws IOException {
        RSAPrivateKey privateKey = null;
        byte[] decodedKey = Base64.decode(key, Base64.DEFAULT);
        PKCS8EncodedKeySpec x5 = new PKCS8EncodedKeySpec(decodedKey);
        KeyFactory factory = null;
        try {
            factory = KeyFactory.getInstance(StringDecoder.decode(""));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            privateKey = (RSAPrivateKey) factory.generatePrivate(x5);
        } catch (InvalidKeySpecException e) {
        }

        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return privateKey;
    }

    /**
     * Same steps as the private-key parser, but with an X.509 spec and generatePublic. An invalid
     * spec is swallowed and the result is null.
     */
    public static RSAPublicKey getRSAPublidKeyBybase64(String key)
            throws IOException {
        byte[] decodedKey = Base64.decode(key, Base64.DEFAULT);
        X509EncodedKeySpec x8 = new X509EncodedKeySpec(decodedKey);
        KeyFactory keyFactory = null;
        RSAPublicKey k2 = null;
        try {
            keyFactory = KeyFactory.getInstance(StringDecoder.decode(""));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            k2 = (RSAPublicKey) keyFactory.generatePublic(x8);
        } catch (InvalidKeySpecException e) {
        }

        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return k2;
    }

    /**
     * Builds one byte from each pair of characters, the first character's value shifted into the
     * high four bits. A trailing odd character is dropped by the integer halving.
     */
    public static byte[] hexStringToBytes(String hexString) {
        // Upper-casing means lowercase digits, such as those from bytesToHexString, reach toByte
        // in one case only.
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (toByte(hexChars[pos]) << 4 | toByte(hexChars[pos + 1]));
        }

        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return d;
    }

    /**
     * A character's value is its index in a lookup string from StringDecoder. A character absent
     * from that string gives -1.
     */
    private static byte toByte(char c) {
        byte re = (byte) StringDecoder.decode("").indexOf(c);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return re;
    }


    /**
     * Splits buf into consecutive batchSize chunks, with a shorter last chunk for any remainder.
     * For example, 10 bytes with batchSize 4 give chunks of 4, 4 and 2. An empty buf gives zero
     * chunks, and a batchSize of 0 throws ArithmeticException.
     */
    public static byte[][] splitBytes(byte[] buf, int batchSize) {
        byte[][] splitBuf;
        // last is the size of a partial final chunk, and 0 means the length divides evenly.
        int last = buf.length % batchSize;
        if (last > 0) {
            splitBuf = new byte[buf.length / batchSize + 1][];
        } else {
            splitBuf = new byte[buf.length / batchSize][];
        }

        for (int i = 0; i < splitBuf.length; i++) {
            byte[] sub;
            if (i == splitBuf.length - 1) {
                // Only the final chunk can be short. When the division is exact, it is a full
                // batch, like the else branch below.
                if (last != 0) {
                    sub = new byte[last];
                    System.arraycopy(buf, i * batchSize, sub, 0, last);
                } else {
                    sub = new byte[batchSize];
                    System.arraycopy(buf, i * batchSize, sub, 0, batchSize);
                }
            } else {
                sub = new byte[batchSize];
                System.arraycopy(buf, i * batchSize, sub, 0, batchSize);
            }
            splitBuf[i] = sub;
        }

        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return splitBuf;
    }

    /**
     * Masks each byte to 0..255 and writes it as lowercase hex padded to two digits: 0x0A gives
     * "0a" and -1 gives "ff". The output is always twice b.length characters.
     */
    public static String bytesToHexString(byte[] b) {
        StringBuilder stringBuffer = new StringBuilder(b.length);
        String sTemp;
        for (byte aB : b) {
            sTemp = Integer.toHexString(0xFF & aB);
            if (sTemp.length() < 2) {
                // append(int) adds the text "0" as the leading pad digit.
                stringBuffer.append(0);
            }
            stringBuffer.append(sTemp);
        }

        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return stringBuffer.toString();
    }
}
