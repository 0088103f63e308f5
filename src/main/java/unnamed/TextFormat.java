/*
 * Returns the message unchanged when it is null, when there are no args, or when formatting
 * throws, for example "%d" with "x"; Locale.US keeps numbers in the same form on every device.
 */
package unnamed;

import java.util.Locale;

/**
 * a log message with its arguments filled in
 */
public class TextFormat {

    public static String format(String message, Object... args) {
        if (message == null || args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(Locale.US, message, args);
        } catch (RuntimeException e) {
            return message;
        }
    }
}
