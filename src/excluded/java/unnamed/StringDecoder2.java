/*
 * Turns an encoded string back into text: it Base64-decodes the input with flag 2, XORs the bytes
 * in place against a fixed key string, and reads them as UTF-8.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class StringDecoder2 {

    public static String decode(String encoded) {
        try {
            byte[] bytes = AdDisplayGate.decodeBase64(encoded, 2);
            XorCipher.xorBytes(bytes, "1480038637");
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            byte[] bytes = AdDisplayGate.decodeBase64(encoded, 2);
            XorCipher.xorBytes(bytes, "1480038637");
            return new String(bytes);
        }
    }
}
