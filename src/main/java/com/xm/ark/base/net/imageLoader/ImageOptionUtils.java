/*
 * Builds Universal Image Loader display options that cache in memory and on disk on the first
 * call, and returns that same instance afterwards.
 */
package com.xm.ark.base.net.imageLoader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片加载的默认选项
 */
public class ImageOptionUtils {

    private static DisplayImageOptions sDefaultOption;

    public static DisplayImageOptions getDefaultOption() {
        if (sDefaultOption == null) {
            sDefaultOption = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }
        return sDefaultOption;
    }
}
