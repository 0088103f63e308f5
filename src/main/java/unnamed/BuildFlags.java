/*
 * Holds one mutable static switch, false until code assigns it.
 */
package unnamed;

/**
 * 构建开关
 */
public final class BuildFlags {

    public static boolean enabled;

    private BuildFlags() {
    }
}
