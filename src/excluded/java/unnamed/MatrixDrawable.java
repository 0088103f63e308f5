package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Content that reports its bounds and draws itself under a given matrix.
 */
public interface MatrixDrawable extends Content {

  void transform(RectF innerBounds, Matrix matrix, boolean fill);

  void draw(Canvas canvas, Matrix matrix, int layerAlpha);
}
