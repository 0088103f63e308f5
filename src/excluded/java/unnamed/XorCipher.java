/*
 * XORs a byte array in place against a repeating key, so running it again with the same key
 * restores the input.
 */
package unnamed;

public final class XorCipher {

    /**
     * 加密解密算法 执行一次加密，两次解密
     */
    public static byte[] xorBytes(byte[] data, String key){
        int len = data.length;
        int lenKey = key.length();
        int i = 0;
        int j = 0;
        while (i < len) {
            if (j >= lenKey) {
                j = 0;
            }
            // Only the low 8 bits of each key char matter after the byte cast; with key "ab" and 3
            // bytes, the key indices go 0, 1, 0.
            data[i] = (byte) (data[i] ^ key.charAt(j));
            i++;
            j++;
        }
        return data;
    }
}
