/*
 * Single-method callback that hands back one boolean enable result.
 */
package unnamed;

public interface FlagCallback {

    void onResult(boolean enable);
}
