// Stand-in for the GDT (Tencent) ad SDK com.qq.e.ads.cfg.VideoOption.
package com.qq.e.ads.cfg;

public class VideoOption {
    private boolean autoPlayMuted = true;
    private boolean detailPageMuted;
    private int autoPlayPolicy = AutoPlayPolicy.WIFI;

    public boolean getAutoPlayMuted() { return autoPlayMuted; }
    public boolean isDetailPageMuted() { return detailPageMuted; }
    public int getAutoPlayPolicy() { return autoPlayPolicy; }

    public static final class AutoPlayPolicy {
        public static final int WIFI = 0;
        public static final int ALWAYS = 1;
        public static final int NEVER = 2;
    }

    public static final class Builder {
        private final VideoOption option = new VideoOption();

        public Builder setAutoPlayMuted(boolean muted) { option.autoPlayMuted = muted; return this; }
        public Builder setDetailPageMuted(boolean muted) { option.detailPageMuted = muted; return this; }
        public Builder setAutoPlayPolicy(int policy) { option.autoPlayPolicy = policy; return this; }
        public VideoOption build() { return option; }
    }
}
