/*
 * Exposes a value callback, the keyframe list and a static flag for one animated value.
 */
package unnamed;

import java.util.List;

public interface KeyframeContainer<K, A> {

    ValueAnimation<K, A> getValueCallback();

    List<Keyframe<K>> getKeyframes();

    boolean isStatic();

}
