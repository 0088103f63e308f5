/*
 * Static helpers for building strings from ints; for example, appendWithSeparator with 5 and ","
 * appends "5,".
 */
package unnamed;

/**
 * StringBuilder 拼接
 */
public class StringBuilderUtil {

    public static StringBuilder intToBuilder(int value) {
        return new StringBuilder().append(value);
    }

    public static void appendWithSeparator(StringBuilder builder, int value, String separator) {
        builder.append(value).append(separator);
    }
}
