/*
 * Holds a single integer layout id constant for the guide.
 */
package unnamed;

public class GuideLayoutIds {
    public static final int LAYOUT_ID = 1;
}
