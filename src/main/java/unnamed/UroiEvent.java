/*
 * Holds one UROI ad event as a fixed set of values, filled in through the nested Builder. Callers
 * chain the Builder's setters, each of which stores one value and returns the same Builder, then
 * call build, which copies every value into a new event.
 */
package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

/**
 * 一条 UROI 广告事件
 */
public class UroiEvent {

    private final String adId;
    private final UROIAdEnum.Operate operate;
    private final UROIAdEnum.ADN adn;
    private final boolean adShow;
    private final String sceneId;
    private final String sdkVersion;
    private final String adKeyMd5;
    private final UROIAdEnum.UnionType unionType;
    private final String price;

    /**
     * Private, so events come only from Builder.build. It reads the builder's fields at this
     * moment, so changing the builder afterwards leaves this event as it was.
     */
    private UroiEvent(Builder builder) {
        this.adId = builder.adId;
        this.operate = builder.operate;
        this.adn = builder.adn;
        this.adShow = builder.adShow;
        this.sceneId = builder.sceneId;
        this.sdkVersion = builder.sdkVersion;
        this.adKeyMd5 = builder.adKeyMd5;
        this.unionType = builder.unionType;
        this.price = builder.price;
    }

    /**
     * Fields left unset stay null, or false for adShow, and nothing checks that any field was set
     * before build.
     */
    public static class Builder {
        private String adId;
        private UROIAdEnum.Operate operate;
        private UROIAdEnum.ADN adn;
        private boolean adShow;
        private String sceneId;
        private String sdkVersion;
        private String adKeyMd5;
        private UROIAdEnum.UnionType unionType;
        private String price;

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setOperate(UROIAdEnum.Operate operate) {
            this.operate = operate;
            return this;
        }

        public Builder setAdn(UROIAdEnum.ADN adn) {
            this.adn = adn;
            return this;
        }

        public Builder setAdShow(boolean adShow) {
            this.adShow = adShow;
            return this;
        }

        public Builder setSceneId(String sceneId) {
            this.sceneId = sceneId;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setAdKeyMd5(String adKeyMd5) {
            this.adKeyMd5 = adKeyMd5;
            return this;
        }

        public Builder setUnionType(UROIAdEnum.UnionType unionType) {
            this.unionType = unionType;
            return this;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }

        /**
         * Can be called more than once, and each call makes a new event from the builder's current
         * values.
         */
        public UroiEvent build() {
            return new UroiEvent(this);
        }
    }
}
