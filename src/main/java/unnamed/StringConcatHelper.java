/*
 * appendAndToString appends a number and an end character, then returns all the text; for example,
 * "id=" with 7 and ';' gives "id=7;".
 */
package unnamed;

/**
 * 拼接字符串的小工具
 */
public final class StringConcatHelper {

    private StringConcatHelper() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String appendAndToString(StringBuilder builder, long value, char end) {
        return builder.append(value).append(end).toString();
    }
}
