package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

import java.util.Objects;

/** A base class for factories that wrap another factory and add support for {@link Bitmap}s. */
public abstract class BitmapContainerTransitionFactory<R> implements TransitionFactory<R> {
  private final TransitionFactory<Drawable> drawableTransitionFactory;

  /**
   * Constructor for the BitmapContainerTransitionFactory.
   *
   * @param drawableTransitionFactory The factory used to create the transitions that are applied
   *     to the wrapped drawable.
   */
  public BitmapContainerTransitionFactory(TransitionFactory<Drawable> drawableTransitionFactory) {
    this.drawableTransitionFactory = drawableTransitionFactory;
  }

  @Override
  public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
    Transition<Drawable> drawableTransition =
        drawableTransitionFactory.build(dataSource, isFirstResource);
    return new BitmapContainerTransition(drawableTransition);
  }

  private final class BitmapContainerTransition implements Transition<R> {
    private final Transition<Drawable> drawableTransition;

    BitmapContainerTransition(Transition<Drawable> drawableTransition) {
      this.drawableTransition = drawableTransition;
    }

    @Override
    public boolean transition(R current, Transition.ViewAdapter adapter) {
      Resources resources = ((ViewTarget) adapter).getView().getResources();
      Objects.requireNonNull((BitmapTransitionFactory) BitmapContainerTransitionFactory.this);
      Bitmap bitmap = (Bitmap) current;
      Drawable currentDrawable = new BitmapDrawable(resources, bitmap);
      return drawableTransition.transition(currentDrawable, adapter);
    }
  }
}
