/*
 * Bends animation progress from 0 to 1 along an exponential curve, scaled so that input 1 still
 * ends at 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public class ExponentialEaseInterpolator implements Interpolator {

    /**
     * scale makes scale * easeExp(1) equal 1, so offset comes out as 0 up to float rounding.
     */
    private static final float scale = 1.0f / easeExp(1f);
    private static final float offset = 1 - scale * easeExp(1.0f);

    private static float easeExp(float x) {
        x *= 8;

        // Input is stretched by 8; below 1/8 it follows x - (1 - e^-x).
        if (x < 1) return x - (1 - (float) Math.exp(-x));
        else return ErrorFormatter.blend(1, (float) Math.exp(1 - x), 0.63212055f, 0.36787945f);
    }

    @Override
    public float getInterpolation(float input) {
        float progress = scale * easeExp(input);
        if (progress > 0) return progress + offset;
        else return progress;
    }
}
