/*
 * Holds the fixed inputs of one image load request, so the loading code gets all of them from a
 * single object. The constructor takes the URI, cache key, target, view scale type and downloader
 * directly. It pulls the image scale type, the downloader extra, the sync flag and the base decode
 * options from the options object. The getters only return what the constructor stored.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class ImageLoadingInfo {

    private final String uri;
    private final String memoryCacheKey;
    private final com.nostra13.universalimageloader.core.assist.ooOOO0o0 imageAware;
    private final ImageScaleType scaleType;
    private final BitmapFactory.Options decodingOptions;
    private final ViewScaleType viewScaleType;
    private final ImageDownloader downloader;
    private final boolean syncLoading;
    private final Object extraForDownloader;

    public ImageLoadingInfo(String uri, String memoryCacheKey, String originalUri, com.nostra13.universalimageloader.core.assist.ooOOO0o0 imageAware, ViewScaleType viewScaleType,
                            ImageDownloader downloader, com.nostra13.universalimageloader.core.ooOOO0o0 options) {
        this.uri = uri;
        this.memoryCacheKey = memoryCacheKey;
        this.imageAware = imageAware;
        this.scaleType = options.ooOO0OoO();
        this.viewScaleType = viewScaleType;
        this.downloader = downloader;
        this.extraForDownloader = options.o00Oo0O();
        this.syncLoading = options.oo00o0o0();
        // The decode options are copied field by field into a new BitmapFactory.Options, so
        // changes such as setting inSampleSize on this copy leave the options object's own
        // instance alone. Reference fields such as inTempStorage and inBitmap still point at the
        // same array and bitmap.
        this.decodingOptions = new BitmapFactory.Options();
        BitmapFactory.Options origin = options.o00OOOO0();
        decodingOptions.inDensity = origin.inDensity;
        decodingOptions.inDither = origin.inDither;
        decodingOptions.inInputShareable = origin.inInputShareable;
        decodingOptions.inJustDecodeBounds = origin.inJustDecodeBounds;
        decodingOptions.inPreferredConfig = origin.inPreferredConfig;
        decodingOptions.inPurgeable = origin.inPurgeable;
        decodingOptions.inSampleSize = origin.inSampleSize;
        decodingOptions.inScaled = origin.inScaled;
        decodingOptions.inScreenDensity = origin.inScreenDensity;
        decodingOptions.inTargetDensity = origin.inTargetDensity;
        decodingOptions.inTempStorage = origin.inTempStorage;
        decodingOptions.inPreferQualityOverSpeed = origin.inPreferQualityOverSpeed;
        decodingOptions.inBitmap = origin.inBitmap;
        decodingOptions.inMutable = origin.inMutable;
    }

    /**
     * @return Decoding options for {@link android.graphics.Bitmap} creating from image stream
     */
    public BitmapFactory.Options getDecodingOptions() {
        // Returns the same instance on every call, so a change one caller makes is seen by later
        // callers for this request.
        return decodingOptions;
    }

    public String getUri() {
        return uri;
    }

    public ImageScaleType getScaleType() {
        return scaleType;
    }


    public com.nostra13.universalimageloader.core.assist.ooOOO0o0 getImageAware() {
        return imageAware;
    }

    public ImageDownloader getDownloader() {
        return downloader;
    }

    public String getMemoryCacheKey() {
        return memoryCacheKey;
    }

    public ViewScaleType getViewScaleType() {
        return viewScaleType;
    }

    public boolean isSyncLoading() {
        return syncLoading;
    }

    public Object getExtraForDownloader() {
        return extraForDownloader;
    }
}
