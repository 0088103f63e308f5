/*
 * Holds a string key and a string value, set once in the constructor and read only through the
 * getters.
 */
package unnamed;

/**
 * 仅包含键和值的简单类
 *
 */
public class KeyValuePair {
    /**
     * These defaults are always overwritten by the constructor, so a null argument is stored and
     * returned as null.
     */
    private String key = "";
    private String value = "";

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {

        // 一些没用的代码
        if ((1L << 26) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public String getKey() {

        // 一些没用的代码
        for (int i = 0; i < 10; i++) {
        }
        return key;
    }
}
