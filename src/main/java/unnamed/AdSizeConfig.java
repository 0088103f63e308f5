/*
 * An immutable width and height pair, wrapped in Size so callers read config.size.width and
 * config.size.height.
 */
package unnamed;

/**
 * 竞价请求的广告位尺寸，作为出价里缺省的创意宽高
 */
public final class AdSizeConfig {

    public final Size size;

    public AdSizeConfig(int width, int height) {
        this.size = new Size(width, height);
    }

    public static final class Size {
        public final int width;
        public final int height;

        Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
