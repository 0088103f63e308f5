/*
 * Renders a native ad whose advanced view is a custom VideoView into a 300-pixel-wide container
 * inside a real activity. The container's height is checked twice: first while the video has no
 * size, then after a portrait size is set and layout is requested again. The main looper is idled
 * after each step, so the posted layout passes run before the assertions.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.ad.data.result.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A native ad's advanced (video) view is rendered into a banner container, which takes the banner's ratio.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerRenderTest {

    /** A video view: no height until its video is prepared, then the video's own size. */
    static class VideoView extends View {
        /**
         * Zero means "not prepared yet": onMeasure then gives the view no height.
         */
        int videoWidth;
        int videoHeight;

        VideoView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Height follows the video's aspect. For example, width 300 with 720x1280 gives 300 *
            // 1280 / 720 = 533 in integer division. The zero check avoids dividing by zero before
            // the size is known.
            setMeasuredDimension(width, videoWidth == 0 ? 0 : width * videoHeight / videoWidth);
        }
    }

    @Test
    public void videoPreparedAfterFirstLayoutGetsTheBannerRatio() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        FrameLayout container = new FrameLayout(activity);
        // The width is fixed and the height is left to wrap, so the height the container ends up
        // with shows which ratio the render applied.
        root.addView(container, new FrameLayout.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        VideoView video = new VideoView(activity);

        // Every abstract getter answers null, false or 0. Only getAdvancedView matters: it hands
        // the render the VideoView to place in the container.
        new AdvancedBannerRender(container).render(new NativeAd<Object>(null, null) {
            public String getTitle() { return null; }
            public String getDescription() { return null; }
            public String getIconUrl() { return null; }
            public List<String> getImageUrlList() { return null; }
            public String getBtnText() { return null; }
            public String getSource() { return null; }
            public String getSourceType() { return null; }
            public boolean isIsApp() { return false; }
            public int getAdTag() { return 0; }
            public String getAdTagUrl() { return null; }
            public View getAdvancedView() { return video; }
            public void unRegisterView() { }
            protected void doRegister(@NonNull ViewGroup adContainer, @NonNull View clickView) { }
            protected void doRegister(@NonNull ViewGroup adContainer, @NonNull List<View> clickViews) { }
        });
        // Robolectric keeps the main looper paused, so this idle runs the first layout pass while
        // the video still measures zero.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, video.getHeight());

        // a portrait video is prepared: the horizontal banner keeps its 16:9 box
        video.videoWidth = 720;
        video.videoHeight = 1280;
        // requestLayout only schedules a new measure pass; the idle below runs it.
        video.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();

        // The expected height is 300 divided by the render's default ratio, cast to int. If the
        // video's own ratio won, the height would be 533 instead.
        assertEquals((int) (300f / AbstractBannerRender.DEFAULT_RATIO), container.getHeight());
    }
}
