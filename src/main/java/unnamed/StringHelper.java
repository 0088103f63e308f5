/*
 * append adds the value and then the suffix to the same builder, and returns it for chaining.
 */
package unnamed;

/**
 * 拼接日志文本
 */
public final class StringHelper {

    private StringHelper() {
    }

    public static StringBuilder append(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix);
    }
}
