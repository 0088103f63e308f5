/*
 * Holds one int constant, assigned zero when the class is first initialized.
 */
package unnamed;

public class Defaults {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        com.quavafen.callshow.StringDecoder.decode("");
    }
}
