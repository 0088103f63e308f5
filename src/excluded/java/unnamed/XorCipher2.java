/*
 * XORs a byte array in place with the characters of a key, repeating the key as often as needed,
 * and returns that same array.
 */
package unnamed;

public final class XorCipher2 {
    public static byte[] xor(byte[] data, String key) {
        int dataLen = data.length;
        int keyLen = key.length();
        int keyIndex = 0;
        for (int i = 0; i < dataLen; i++) {
            // Cycles through the key: a 3-character key gives positions 0,1,2,0,1 for five bytes.
            if (keyIndex >= keyLen) {
                keyIndex = 0;
            }
            // The char is XORed into the byte and only the low 8 bits are kept; an empty key makes
            // charAt throw here.
            data[i] ^= key.charAt(keyIndex);
            keyIndex++;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return data;
    }
}
