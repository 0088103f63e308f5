/*
 * Turns an encoded string back into text: AdDisplayGate.decode with mode 2 gives bytes, XorCipher2
 * applies a fixed key to them, and the bytes are read as UTF-8.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * 字符串解码工具
 */
public final class StringDecoder {
    
    /**
     * 解码字符串
     * @param encoded 编码后的字符串
     * @return 原始字符串
     */
    public static String decodeText(String encoded) {
        String text;
        try {
            byte[] data = AdDisplayGate.decode(encoded, 2);
            // 按密钥还原
            XorCipher2.xor(data, "1480040552");
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // 如果UTF-8不支持，使用默认编码
            byte[] data = AdDisplayGate.decode(encoded, 2);
            XorCipher2.xor(data, "1480040552");
            text = new String(data);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return text;
    }
}
