/*
 * Animates a ScaleXY value across keyframes, despite the gradient-colour naming. For each
 * keyframe, an attached value callback may supply the result. Otherwise the X and Y components are
 * each passed, with the keyframe progress, to MiscUtils.lerp.
 */
package unnamed;

import java.util.List;

public class GradientColorKeyframeAnimation extends KeyframeAnimation<ScaleXY> {

  /**
   * One instance is reused for every computed result, so the next getValue call overwrites a
   * returned value; callers that keep it need their own copy.
   */
  private final ScaleXY tempGradientColor = new ScaleXY();

  public GradientColorKeyframeAnimation(List<Keyframe<ScaleXY>> keyframes) {
    super(keyframes);
  }

  @Override
  public ScaleXY getValue(Keyframe<ScaleXY> keyframe,
      float keyframeProgress) {
    // Both ends are needed, so a keyframe lacking either throws instead of returning a partial
    // value.
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    ScaleXY startGradientColor = keyframe.startValue;
    ScaleXY endGradientColor = keyframe.endValue;

    // A non-null callback result takes priority; a null result falls through to the computed
    // value.
    if (valueCallback != null) {
      ScaleXY valueCallbackValue = valueCallback.getValueInternal(
          keyframe.startFrame, keyframe.endFrame, startGradientColor, endGradientColor,
          keyframeProgress, getLinearCurrentKeyframeProgress(), getInterpolatedCurrentKeyframeProgress());
      if (valueCallbackValue != null) {
        //noinspection ConstantConditions
        return valueCallbackValue;
      }
    }

    tempGradientColor.set(
        MiscUtils.lerp(startGradientColor.getScaleX(), endGradientColor.getScaleX(), keyframeProgress),
        MiscUtils.lerp(startGradientColor.getScaleY(), endGradientColor.getScaleY(), keyframeProgress));
    return tempGradientColor;
  }
}
