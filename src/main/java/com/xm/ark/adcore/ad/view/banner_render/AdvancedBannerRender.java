/*
 * Draws a native ad into a container ViewGroup and resizes the container to fit the content. If
 * the ad supplies its own view, render attaches it and registers a global-layout listener that
 * sizes either the container or the inner media view once real dimensions exist. Otherwise the
 * first image URL is fetched through Universal Image Loader into a plain or rounded ImageView. A
 * failed fetch is retried through the same listener, and the bitmap is sized and shown on the
 * container's UI thread. The retry counter and the layout-wait flag are never reset, so they span
 * every render call on one instance.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.RoundImageView;
import com.xm.ark.adcore.ad.view.media.MediaViewLayout;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ErrorFormatter;

public class AdvancedBannerRender extends AbstractBannerRender {
    public static final String TAG = StringDecoder.decode("");
    /**
     * Failed loads are retried while the counter is at or below this value, so with 1 an instance
     * requests an image at most twice: the first failure makes the counter 1 and reloads, and the
     * second makes it 2 and stops.
     */
    public static final int MAX_RETRY_TIMES = 1; // 图片拉取最大重试次数

    /**
     * Receives the rendered view, and the sizing code rewrites its LayoutParams height, so it must
     * already have layout params by the time a sizing step runs.
     */
    protected ViewGroup bannerContainer;

    /**
     * Corner settings are checked in this order by generateImageView: circle first, then the
     * uniform radius if it is above zero, then the per-corner radii.
     */
    private boolean mUseCircleImageView;
    private boolean mIsPartCorner; // 设置部分圆角
    private int mLeftTopCorner; // 左上
    private int mLeftBottomCorner; // 左下
    private int mRightTopCorner; // 右上
    private int mRightBottomCorner; // 右下
    /**
     * A value of -1 (or any value of 0 or below) disables the uniform radius.
     */
    private int mCusRoundCorner; // 设置四角圆角

    /**
     * Set from the first image URL on each render; retries reuse whatever value it holds at that
     * moment.
     */
    private String mImgUrl;
    private int mCurrentRetryTimes; // 图片拉取重试次数

    /**
     * Read only when sizing runs, which happens after layout or after the image loads.
     */
    @ImageStyle
    private int mImageStyle = ImageStyle.HORIZONTAL;
    /**
     * Read once in render to choose which sizing routine the ad's own view gets.
     */
    @VideoMode
    private int videoMode = VideoMode.DEFAULT_MODE;

    /**
     * Plain rectangular ImageView with no rounding.
     */
    public AdvancedBannerRender(ViewGroup bannerContainer) {
        this(bannerContainer, false);
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircleImageView) {
        this(bannerContainer, useCircleImageView, -1);
    }

    // 设置四个圆角
    public AdvancedBannerRender(ViewGroup bannerContainer, int cusRoundCorner) {
        this(bannerContainer, false, cusRoundCorner);
    }

    /**
     * The -1 passed by the other constructors means no uniform corner radius.
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircleImageView, int cusRoundCorner) {
        this.bannerContainer = bannerContainer;
        this.mUseCircleImageView = useCircleImageView;
        this.mCusRoundCorner = cusRoundCorner;
        this.mCurrentRetryTimes = 0;
    }

    // 设置指定圆角
    public AdvancedBannerRender(ViewGroup bannerContainer, int lt, int rt, int rb, int lb) {
        this.bannerContainer = bannerContainer;
        this.mUseCircleImageView = false;

        // These radii are used only because the circle flag is false and the uniform radius is -1,
        // since generateImageView checks both of those first. The arguments arrive clockwise (lt,
        // rt, rb, lb) but are handed to setPartCorner as lt, lb, rt, rb.
        this.mIsPartCorner = true;
        this.mCusRoundCorner = -1;
        this.mLeftTopCorner = lt;
        this.mLeftBottomCorner = lb;
        this.mRightTopCorner = rt;
        this.mRightBottomCorner = rb;

        this.mCurrentRetryTimes = 0;
    }

    /**
     * Two paths: with no ad-supplied view, an image is loaded asynchronously, and the ImageView is
     * added at once so it fills the container while loading. With an ad-supplied view, that view
     * is attached and a sizing routine is chosen by videoMode.
     */
    @Override
    public void render(NativeAd<?> nativeAd) {
        // A null container or null ad adds nothing.
        if (bannerContainer != null && nativeAd != null) {
            View advancedView = nativeAd.getAdvancedView();
            if (advancedView == null) {
                final List<String> imgUrlList = nativeAd.getImageUrlList();
                // No image URLs means nothing is added to the container.
                if (imgUrlList == null || imgUrlList.size() == 0) {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }

                final ImageView imageView = generateImageView();
                // Only the first URL is used; any others are ignored.
                mImgUrl = imgUrlList.get(0);
                StringDecoder.decode("");
                startLoadImg(new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        // post runs the sizing on the container's UI thread, where view and layout
                        // changes are allowed.
                        bannerContainer.post(() -> {
                            tryAndShow(loadedImage, imageView);
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        });
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Passing this same listener means a successful retry goes through the
                        // same sizing path.
                        checkAndRetry(this);
                        for (int i = 0; i < 10; i++) {}
                    }
                });

                bannerContainer.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                // Detaching first lets addView accept a view that already belongs to another
                // parent, which would otherwise throw IllegalStateException.
                ViewUtils.removeParent(advancedView);
                bannerContainer.addView(advancedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                // 自适应尺寸的处理
                if (videoMode == VideoMode.DEFAULT_MODE) {
                    tryAndShow(advancedView);
                } else if (videoMode == VideoMode.MODE_1) {
                    tryAndShow1(advancedView);
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Takes effect only on sizing that runs after this call.
     */
    public void setImageStyle(@ImageStyle int imageStyle) {
        mImageStyle = imageStyle;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Must be called before render, because render reads it only once.
     */
    public void setVideoMode(@VideoMode int videoMode) {
        this.videoMode = videoMode;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Waits for the first layout in which the view has a nonzero size, then sets the container
     * height to containerWidth / ratio. A 1280x720 video in HORIZONTAL style inside a 1080-wide
     * container keeps ratio 1.78, so the height becomes 607. A square video takes the portrait
     * branch.
     */
    protected void tryAndShow(View videoView) {
        videoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (videoView.getWidth() == 0 || videoView.getHeight() == 0) {
                    return; // 视频尚无尺寸，等下一次布局
                }
                // Removing the listener here means sizing happens once, so the layout that
                // requestLayout triggers does not run it again.
                videoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int vectorWidth = videoView.getWidth(); // 视频宽度
                int vectorHeight = videoView.getHeight(); // 视频高度
                double videoRatio = vectorWidth / (vectorHeight * 1.0d); // 视频宽高比
                boolean isHorizontal = (mImageStyle == ImageStyle.HORIZONTAL);
                if (vectorHeight < vectorWidth) {
                    // 横屏视频
                    if (!isHorizontal) {
                        // Landscape video with VERTICAL or UNSPECIFY style is forced to 9:16, so a
                        // 1080-wide container becomes 1920 tall.
                        videoRatio = 9 / 16.0f;
                    }
                } else {
                    // 竖屏视频
                    if (isHorizontal) {
                        // Portrait video in HORIZONTAL style is forced to 16:9, for example 607
                        // tall at width 1080.
                        videoRatio = AbstractBannerRender.DEFAULT_RATIO;
                    }
                }

                int originWidth = bannerContainer.getWidth();
                int originHeight = bannerContainer.getHeight();
                int finalHeight = (int) ((float) originWidth / videoRatio);

                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");

                // Requests layout only when the height actually changes.
                if (finalHeight != originHeight) {
                    ErrorFormatter.format("", "", "");

                    bannerContainer.getLayoutParams().height = finalHeight;
                    bannerContainer.requestLayout();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Sizes the inner media view instead of the container. Landscape video keeps its own ratio.
     * Portrait video gets a 16:9 box: in a 1080-wide container a 720x1280 video becomes 607 tall
     * and 341 wide (607 × 0.5625), and the background is filled.
     */
    protected void tryAndShow1(final View videoView) {
        videoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View mediaViewLayout = videoView;
                // A MediaViewLayout wrapper is unwrapped so that the inner view receives the new
                // size.
                if (mediaViewLayout instanceof MediaViewLayout) {
                    mediaViewLayout = ((MediaViewLayout) mediaViewLayout).getMediaViewLayout();
                }

                int vectorWidth = mediaViewLayout.getWidth(); // 视频宽度
                int vectorHeight = mediaViewLayout.getHeight(); // 视频高度
                // Zero sizes leave the listener registered so that a later layout can try again.
                if (vectorWidth == 0 || vectorHeight == 0) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                double videoRatio = vectorWidth / (vectorHeight * 1.0d); // 视频宽高比
                double containerRatio; // 容器宽高比
                boolean isFixBackground = false; // 是否给容器设置背景
                if (vectorHeight < vectorWidth) {
                    // 横屏视频
                    containerRatio = videoRatio;
                } else {
                    // 竖屏视频
                    containerRatio = AbstractBannerRender.DEFAULT_RATIO;
                    isFixBackground = true;
                }

                int originWidth = bannerContainer.getWidth();
                int originHeight = bannerContainer.getHeight();
                int finalHeight = (int) ((float) originWidth / containerRatio);
                int finalWidth = (int) ((float) finalHeight * videoRatio);

                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");

                if (finalHeight != originHeight || finalWidth != originWidth) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    mediaViewLayout.getLayoutParams().height = finalHeight;
                    // finalWidth is 0 when the container has no width yet, and in that case the
                    // width is left unchanged.
                    if (finalWidth != 0) {
                        mediaViewLayout.getLayoutParams().width = finalWidth;
                    }

                    if (isFixBackground) videoView.setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
                    bannerContainer.requestLayout();

                    // The listener is removed only after a change has been applied. If the sizes
                    // already match, it stays and runs again on later layouts.
                    videoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Rounded variants take priority in the order circle, uniform corners, per-corner. CENTER_CROP
     * is the default, which tryAndShow(Bitmap, ImageView) may switch to FIT_XY.
     */
    protected ImageView generateImageView() {
        ImageView imageView = null;
        if (mUseCircleImageView) {
            RoundImageView circleImageView = new RoundImageView(bannerContainer.getContext());
            imageView = circleImageView;
            circleImageView.setAutoCircle(true);
        } else if (mCusRoundCorner > 0) {
            RoundImageView circleImageView = new RoundImageView(bannerContainer.getContext());
            imageView = circleImageView;
            circleImageView.setCusCorner(mCusRoundCorner);
        } else if (mIsPartCorner) {
            RoundImageView circleImageView = new RoundImageView(bannerContainer.getContext());
            imageView = circleImageView;
            circleImageView.setPartCorner(mLeftTopCorner, mLeftBottomCorner, mRightTopCorner, mRightBottomCorner);
        } else {
            imageView = new ImageView(bannerContainer.getContext());
        }

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return imageView;
    }

    /**
     * With a known container width, the base height is width / 16:9 (607 at width 1080). In
     * HORIZONTAL style, a bitmap with ratio ≤ 0.8 keeps that height and is center-cropped, so
     * 600x900 (0.67) stays at 607. Any other bitmap sets the height to width / bitmapRatio and
     * stretches it with FIT_XY, so 1200x600 becomes 540.
     */
    protected void tryAndShow(Bitmap loadedImage, ImageView imageView) {
        StringDecoder.decode("");
        int imgWidth = loadedImage.getWidth();
        int imgHeight = loadedImage.getHeight();
        int originWidth = bannerContainer.getWidth();
        if (originWidth != 0) {
            int originHeight = (int) (originWidth / DEFAULT_RATIO);
            int finalHeight = originHeight;
            double bitmaRatio = imgWidth / (imgHeight * 1.0d);
            if (mImageStyle == ImageStyle.HORIZONTAL && bitmaRatio <= 0.8) {
                StringDecoder.decode("");
            } else {
                finalHeight = (int) (originWidth / bitmaRatio);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                StringDecoder.decode("");
            }

            ErrorFormatter.formatDetail("", "", "",
                    "");

            // The height is always written, but layout is requested only when it differs from the
            // 16:9 base, not from the container's current height.
            bannerContainer.getLayoutParams().height = finalHeight;
            if (originHeight != finalHeight) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                bannerContainer.requestLayout();
            }
        } else {
            // With the container not yet measured, sizing is rerun after the ImageView's next
            // layout change. The flag keeps this to one listener per instance, even across later
            // renders.
            if (!mHasCallPreDraw) {
                StringDecoder.decode("");
                mHasCallPreDraw = true;
                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        imageView.removeOnLayoutChangeListener(this);
                        // getAndIncrement returns 0 only on its first call, so only one deferred
                        // rerun ever happens per instance.
                        int ret = mPreDrawTimes.getAndIncrement();
                        if (ret == 0) {
                            tryAndShow(loadedImage, imageView);
                        }
                        for (int i = 0; i < 10; i++) {}
                    }
                });
            }
        }

        // The bitmap is shown immediately on both paths, even while sizing waits for layout.
        imageView.setImageBitmap(loadedImage);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private boolean mHasCallPreDraw = false;
    private final AtomicInteger mPreDrawTimes = new AtomicInteger(0);

    /**
     * A null or empty URL sends no request, so the listener is never called.
     */
    private void startLoadImg(ImageLoadingListener simpleImageLoadingListener) {
        if (!TextUtils.isEmpty(mImgUrl)) {
            ImageLoader.getInstance().loadImage(mImgUrl, ImageOptionUtils.getDefaultOption(), simpleImageLoadingListener);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * The counter goes up before the check, so it counts every failure, including the last one.
     */
    private void checkAndRetry(SimpleImageLoadingListener simpleImageLoadingListener) {
        mCurrentRetryTimes++;
        StringDecoder.decode("");
        if (mCurrentRetryTimes > MAX_RETRY_TIMES) {
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        StringDecoder.decode("");
        startLoadImg(simpleImageLoadingListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Only HORIZONTAL is tested by the sizing code, so VERTICAL and UNSPECIFY behave the same.
     */
    public @interface ImageStyle {
        int HORIZONTAL = 1; // 横屏广告
        int VERTICAL = 2; // 竖屏广告
        int UNSPECIFY = 0; // 不指定
    }

    /**
     * DEFAULT_MODE routes to tryAndShow(View) and MODE_1 to tryAndShow1.
     */
    public @interface VideoMode {
        int DEFAULT_MODE = 0;
        int MODE_1 = 1;
    }

}
