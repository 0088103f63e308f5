package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** A target that displays a {@link Bitmap} in an {@link ImageView}. */
public class BitmapImageViewTarget extends ImageViewTarget {

  public BitmapImageViewTarget(ImageView view) {
    super(view);
  }

  @Override
  protected void setResource(Object resource) {
    Bitmap bitmap = (Bitmap) resource;
    ((ImageView) view).setImageBitmap(bitmap);
  }
}
