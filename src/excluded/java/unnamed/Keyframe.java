package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

/**
 * Keyframe class used by {@link KeyframeAnimation}.
 */
public class Keyframe<T> {
  @Nullable
  private final com.airbnb.lottie.o00Oo0O composition;
  @Nullable public final T startValue;
  @Nullable public T endValue;
  @Nullable public final Interpolator interpolator;
  public final float startFrame;
  @Nullable
  public Float endFrame;
  public PointF pathControlPoint1 = null;
  public PointF pathControlPoint2 = null;

  /** The progress [0,1] corresponding to the start frame of this keyframe. */
  private float startProgress = Float.MIN_VALUE; // Uninitialized
  /** The progress [0,1] corresponding to the end frame of this keyframe. */
  private float endProgress = Float.MIN_VALUE; // Uninitialized

  private float startFloatCache = -3987645.8f;
  private float endFloatCache = -3987645.8f;

  // Integer versions of the above floats.
  private int startIntCache = 784923401;
  private int endIntCache = 784923401;

  public Keyframe(com.airbnb.lottie.o00Oo0O composition, @Nullable T startValue, @Nullable T endValue,
                  @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /** Constructor for immutable values (single value instead of a range).. */
  public Keyframe(T value) {
    this.composition = null;
    this.startValue = value;
    this.endValue = value;
    this.interpolator = null;
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  /**
   * Whether the given progress lies within [start progress, end progress) of this keyframe.
   */
  public boolean containsProgress(@FloatRange(from = 0f, to = 1f) float progress) {
    return progress >= getStartProgress() && progress < getEndProgress();
  }

  public boolean isLinear() {
    return interpolator == null;
  }

  /**
   * Lazily computed and cached on first use.
   */
  public float getStartProgress() {
    if (composition == null) {
      return 0f;
    } else if (startProgress == Float.MIN_VALUE) {
      startProgress = (startFrame - composition.oooooOo0()) / composition.o00OoO00();
    }
    return startProgress;
  }

  /**
   * Lazily computed and cached on first use.
   */
  public float getEndProgress() {
    if (composition == null) {
      return 1f;
    } else if (endProgress == Float.MIN_VALUE) {
      if (endFrame == null) {
        endProgress = 1f;
      } else {
        float startProgress = getStartProgress();
        float endValueProgress = (endFrame - startFrame) / composition.o00OoO00();
        endProgress = startProgress + endValueProgress;
      }
    }
    return endProgress;
  }

  public float getStartFloatValue() {
    if (startFloatCache == -3987645.8f) {
      startFloatCache = (Float) startValue;
    }
    return startFloatCache;
  }

  public float getEndFloatValue() {
    if (endFloatCache == -3987645.8f) {
      endFloatCache = (Float) endValue;
    }
    return endFloatCache;
  }

  public int getStartIntValue() {
    if (startIntCache == 784923401) {
      startIntCache = (Integer) startValue;
    }
    return startIntCache;
  }

  public int getEndIntValue() {
    if (endIntCache == 784923401) {
      endIntCache = (Integer) endValue;
    }
    return endIntCache;
  }

  @Override
  public String toString() {
    return "Keyframe{" 
        + "startValue=" + startValue
        + ", endValue=" + endValue
        + ", startFrame=" + startFrame
        + ", endFrame=" + endFrame
        + ", interpolator=" + interpolator
        + '}';
  }
}
