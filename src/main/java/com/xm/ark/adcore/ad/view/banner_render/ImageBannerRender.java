/*
 * Displays the first image URL of a native ad into a caller-supplied ImageView through Universal
 * Image Loader. It does not resize anything or use the inherited ratio.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;

public class ImageBannerRender extends AbstractBannerRender {
    private ImageView imageView;

    public ImageBannerRender(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * nativeAd is dereferenced without a check whenever imageView is set, so callers must pass a
     * non-null ad. A null imageView or an empty URL list displays nothing.
     */
    @Override
    public void render(NativeAd<?> nativeAd) {
        // 只加载图片
        if (imageView != null) {
            List<String> imageUrlList = nativeAd.getImageUrlList();
            if (imageUrlList != null && !imageUrlList.isEmpty()) {
                ImageLoader.getInstance().displayImage(imageUrlList.get(0), imageView, ImageOptionUtils.getDefaultOption());
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
