/*
 * Builds strings for messages and logs through a handful of private cores, with many public names
 * that only delegate to them: begin starts a builder, field appends a value and a label, joinText
 * and close produce finished text, and logLine joins parts and writes them to logcat. Builders are
 * returned so calls chain, e.g. begin, then field repeatedly, then a closer such as
 * appendIntAndChar. Labels given as String pass through StringDecoder, values are appended as they
 * are, and StringBuilder prints a null value as "null".
 */
package unnamed;

import android.util.Log;

import com.quavafen.callshow.StringDecoder;

import java.util.Map;

/**
 * the text-building helpers of the code: start a builder, append fields with their labels,
 * join a code and a message, and log parts; constant labels go through StringDecoder
 */
public class ErrorFormatter {

    /**
     * Logcat tag used by logLine for every debug line.
     */
    private static final String TAG = "ErrorFormatter";

    // ---- start a builder with a value ----

    private static StringBuilder begin(Object value) {
        // Only a String value is decoded; any other type is appended as text, e.g. begin(42) gives
        // "42" and begin(null) gives "null".
        return new StringBuilder().append(value instanceof String ? StringDecoder.decode((String) value) : value);
    }

    /**
     * Each of these names calls begin unchanged, so they are interchangeable.
     */
    public static StringBuilder newBuilder(Object value) { return begin(value); }
    public static StringBuilder builder(Object value) { return begin(value); }
    public static StringBuilder builderOf(Object value) { return begin(value); }
    public static StringBuilder createBuilder(Object value) { return begin(value); }
    public static StringBuilder newStringBuilder(Object value) { return begin(value); }
    public static StringBuilder openBuilder(Object value) { return begin(value); }
    public static StringBuilder start(Object value) { return begin(value); }
    public static StringBuilder startBuilder(Object value) { return begin(value); }
    public static StringBuilder format(Object value) { return begin(value); }
    public static StringBuilder valueOf(Object value) { return begin(value); }
    public static StringBuilder stringOf(Object value) { return begin(value); }
    public static StringBuilder toCode(Object value) { return begin(value); }
    public static StringBuilder errorCode(Object value) { return begin(value); }
    public static StringBuilder fromInt(Object value) { return begin(value); }
    public static StringBuilder formatCode(Object value) { return begin(value); }
    public static StringBuilder intToString(Object value) { return begin(value); }
    public static StringBuilder parseCode(Object value) { return begin(value); }
    public static StringBuilder codeText(Object value) { return begin(value); }
    public static StringBuilder codeToMessage(Object value) { return begin(value); }
    public static StringBuilder prepare(Object value) { return begin(value); }
    public static StringBuilder detail(Object value) { return begin(value); }
    public static StringBuilder resolve(Object value) { return begin(value); }
    public static StringBuilder encodeName(Object value) { return begin(value); }

    public static StringBuilder startBuilder(Object first, Object second) {
        // Only first can be decoded; second is appended raw.
        return begin(first).append(second);
    }

    // ---- a started text, a separator label, and the rest: the whole text ----

    private static String joinText(String label, Object head, Object tail) {
        // Only the label is decoded and it goes between the two values, e.g. head "A" and tail 3
        // give "A", then the decoded label, then "3".
        return new StringBuilder().append(head).append(StringDecoder.decode(label)).append(tail).toString();
    }

    /**
     * These nine names all delegate to joinText; the label comes first in the argument list but
     * lands in the middle of the result.
     */
    public static String format(String label, Object head, Object tail) { return joinText(label, head, tail); }
    public static String concat(String label, Object head, Object tail) { return joinText(label, head, tail); }
    public static String join(String label, Object head, Object tail) { return joinText(label, head, tail); }
    public static String build(String label, Object head, Object tail) { return joinText(label, head, tail); }
    public static String formatError(String label, Object head, Object tail) { return joinText(label, head, tail); }
    public static String formatFailure(String label, Object head, Object tail) { return joinText(label, head, tail); }
    public static String buildMessage(String label, Object head, Object tail) { return joinText(label, head, tail); }
    public static String joinWith(String label, Object head, Object tail) { return joinText(label, head, tail); }
    public static String wrapWith(String label, Object head, Object tail) { return joinText(label, head, tail); }

    /** the three parts in order: prefix, info and name (an address, for example) */
    public static StringBuilder format(String prefix, String info, String name) {
        // Three String arguments bind to this overload rather than format(String, Object, Object),
        // being more specific, so nothing is decoded and a StringBuilder, not a String, comes
        // back.
        return new StringBuilder().append(prefix).append(info).append(name);
    }

    public static String format(StringBuilder head, Object value, String tail) {
        // Appends into the caller's builder, so head itself keeps the added text; tail is not
        // decoded.
        return head.append(value).append(tail).toString();
    }

    public static String concat(StringBuilder head, Object value, Object tail) {
        return head.append(value).append(tail).toString();
    }

    public static String joinMessage(StringBuilder head, Object value, Object tail) {
        return head.append(value).append(tail).toString();
    }

    private static String close(String label, Object head) {
        // Head first, then the decoded label.
        return new StringBuilder().append(head).append(StringDecoder.decode(label)).toString();
    }

    public static String format(String label, StringBuilder head) { return close(label, head); }
    /**
     * A StringBuilder second argument selects this overload and decodes the label; two Strings
     * select concat(String, String) below, which decodes nothing.
     */
    public static String concat(String label, StringBuilder head) { return close(label, head); }
    public static String compose(String label, Object head) { return close(label, head); }
    public static String finish(String label, Object head) { return close(label, head); }
    public static String joinName(String label, Object head) { return close(label, head); }

    public static String concat(String first, String second) {
        // Plain concatenation without decoding; a null part prints as "null", e.g. concat(null,
        // "x") gives "nullx".
        return first + second;
    }

    public static String appendSuffix(String suffix, Object text) {
        // Text comes first and is not decoded; only the suffix is.
        return text + StringDecoder.decode(suffix);
    }

    // ---- append a field's value, then the label of the next ----

    private static StringBuilder field(StringBuilder builder, Object value, String label) {
        // Mutates and returns the same builder so calls chain, e.g. a builder holding "id=" and
        // value 7 becomes "id=7" followed by the decoded label.
        return builder.append(value).append(StringDecoder.decode(label));
    }

    public static StringBuilder appendString(StringBuilder b, Object value, String label) { return field(b, value, label); }
    /**
     * The boolean is boxed and appended as "true" or "false".
     */
    public static StringBuilder appendBoolean(StringBuilder b, boolean value, String label) { return field(b, value, label); }
    public static StringBuilder appendInt(StringBuilder b, Object value, String label) { return field(b, value, label); }
    public static StringBuilder appendField(StringBuilder b, Object value, String label) { return field(b, value, label); }
    public static StringBuilder appendEntry(StringBuilder b, Object value, String label) { return field(b, value, label); }
    public static StringBuilder appendValue(StringBuilder b, Object value, String label) { return field(b, value, label); }
    public static StringBuilder appendAll(StringBuilder b, Object value, String label) { return field(b, value, label); }
    public static StringBuilder append(StringBuilder b, Object value, String label) { return field(b, value, label); }
    public static StringBuilder appendPair(StringBuilder b, Object value, String label) { return field(b, value, label); }
    public static StringBuilder appendIntAndText(StringBuilder b, Object value, String label) { return field(b, value, label); }

    public static String appendAll(StringBuilder b, Object first, Object second, Object third) {
        // None of the three parts is decoded, unlike the three-argument appendAll above.
        return b.append(first).append(second).append(third).toString();
    }

    // ---- append the last value and close: the whole text ----

    public static String appendBooleanEnd(StringBuilder b, boolean value, char end) { return b.append(value).append(end).toString(); }
    /**
     * These closers append the value and one raw char and return the whole text, e.g. 15 and '}'
     * turn "{n=" into "{n=15}".
     */
    public static String appendLongAndBuild(StringBuilder b, long value, char end) { return b.append(value).append(end).toString(); }
    public static String appendIntAndChar(StringBuilder b, int value, char end) { return b.append(value).append(end).toString(); }

    public static String appendAndBuild(StringBuilder b, Object value, char quote, char end) {
        // The quote char goes right after the value and before end, e.g. value x with '"' and '}'
        // adds x"}.
        return b.append(value).append(quote).append(end).toString();
    }

    /** a key of the parameters: prefix, name and suffix */
    public static String buildKey(String prefix, Map<?, ?> params, String name, String suffix) {
        // Prefix and suffix are decoded, while name sits between them as given.
        return StringDecoder.decode(prefix) + name + StringDecoder.decode(suffix);
    }

    public static String buildThreadName(Object count, StringBuilder builder) {
        // Count is appended after whatever the builder already holds.
        return builder.append(count).toString();
    }

    /** the text from start to its end moved by delta (delta -1 drops the last character) */
    public static String truncate(String text, int delta, int start) {
        // The end index is text.length() + delta, so delta must be zero or negative and the end no
        // smaller than start, e.g. "abcd" with delta -1 and start 0 gives "abc", while delta 1
        // throws StringIndexOutOfBoundsException.
        return text.substring(start, text.length() + delta);
    }

    // ---- numbers ----

    /** the viscous-fluid tail: base + (one - e) * scale */
    public static float blend(float one, float e, float scale, float base) {
        // e.g. one 1, e 0.25, scale 2 and base 0.5 give 0.75 * 2 + 0.5 = 2.0.
        return (one - e) * scale + base;
    }

    /** the indicator's x moved toward the center by the rest of the progress */
    public static float scaleOffset(float center, float radius, float rest, float x) {
        // Subtracts (center - radius) * rest from x, e.g. center 100, radius 20, rest 0.5 and x
        // 300 give 300 - 40 = 260.
        return x - (center - radius) * rest;
    }

    // ---- the time now (the two texts are not used) ----

    public static long compare(String a, String b) { return System.currentTimeMillis(); }
    /**
     * Wall-clock milliseconds, which can jump or go backwards when the system clock is changed.
     */
    public static long currentTime(String a, String b) { return System.currentTimeMillis(); }
    public static long currentTimeMillis(String a, String b) { return System.currentTimeMillis(); }
    public static long getLong(String a, String b) { return System.currentTimeMillis(); }
    public static long measure(String a, String b) { return System.currentTimeMillis(); }
    public static long parseLong(String a, String b) { return System.currentTimeMillis(); }
    public static long toLong(String a, String b) { return System.currentTimeMillis(); }
    public static long decodeNumber(String a, String b) { return System.currentTimeMillis(); }

    // ---- log lines made of parts ----

    private static String logLine(Object... parts) {
        // Each String part is decoded and any other part appended as text, e.g. parts ("a", 5)
        // give the decoded "a" followed by "5".
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part instanceof String ? StringDecoder.decode((String) part) : part);
        }
        String line = builder.toString();
        // Runs on every call, so aliases named like plain formatters, such as formatFields or
        // joinAll, also write a debug line.
        Log.d(TAG, line);
        // Returns the same text it logged, so callers can use it as a value.
        return line;
    }

    public static String log(Object... parts) { return logLine(parts); }
    public static String logWarn(Object... parts) { return logLine(parts); }
    public static String logError(Object... parts) { return logLine(parts); }
    public static String logFailure(Object... parts) { return logLine(parts); }
    public static String logDetail(Object... parts) { return logLine(parts); }
    public static String logRequestHeader(Object... parts) { return logLine(parts); }
    public static String print(Object... parts) { return logLine(parts); }
    public static String formatFields(Object... parts) { return logLine(parts); }
    public static String formatLoadArgs(Object... parts) { return logLine(parts); }
    public static String formatShowArgs(Object... parts) { return logLine(parts); }
    public static String formatDetail(Object... parts) { return logLine(parts); }
    public static String joinAll(Object... parts) { return logLine(parts); }
    public static String joinFour(Object... parts) { return logLine(parts); }
    public static String concatMany(Object... parts) { return logLine(parts); }

    /**
     * Four String arguments reach logLine here, so all four are decoded and logged, unlike the
     * three-argument format overloads.
     */
    public static String format(String a, String b, String c, String d) { return logLine(a, b, c, d); }
    public static String concat(String a, String b, String c, String d) { return logLine(a, b, c, d); }
}
