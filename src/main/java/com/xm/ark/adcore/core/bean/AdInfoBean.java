/*
 * Mutable value object for a shown ad, holding name, link, price, source and timestamp, with
 * field-by-field equality and a matching hash.
 */
package com.xm.ark.adcore.core.bean;

/**
 * 广告展示信息
 */
public class AdInfoBean {

    /**
     * 广告名称
     */
    private String name;
    /**
     * 链接地址
     */
    private String url;
    /**
     * 展价
     */
    private double price;
    /**
     * 当前广告数据的渠道
     */
    private String source;
    /**
     * 时间戳
     */
    private long timestamp;

    /**
     * 广告名称
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * 广告名称
     *
     * @param name name
     */
    public void setName(final String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(final double price) {
        this.price = price;
    }

    public String getSource() {
        return source;
    }

    public void setSource(final String source) {
        this.source = source;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Joins each field value between label strings produced by StringDecoder.decode; null fields
     * appear as "null".
     */
    @Override
    public String toString() {
        return com.quavafen.callshow.StringDecoder.decode("") +
                getName() + com.quavafen.callshow.StringDecoder.decode("") +
                getUrl() + com.quavafen.callshow.StringDecoder.decode("") +
                getPrice() + com.quavafen.callshow.StringDecoder.decode("") +
                getSource() + com.quavafen.callshow.StringDecoder.decode("") +
                getTimestamp() + com.quavafen.callshow.StringDecoder.decode("");
    }

    /**
     * Equal only when all five fields match, so the result agrees with hashCode.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdInfoBean)) {
            return false;
        }
        final AdInfoBean other = (AdInfoBean) o;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(getPrice(), other.getPrice()) != 0) {
            return false;
        }
        if (getTimestamp() != other.getTimestamp()) {
            return false;
        }
        final Object this$name = getName();
        final Object other$name = other.getName();
        // A field that is null equals only another null; otherwise String.equals decides.
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) {
            return false;
        }
        final Object this$url = getUrl();
        final Object other$url = other.getUrl();
        if (this$url == null ? other$url != null : !this$url.equals(other$url)) {
            return false;
        }
        final Object this$source = getSource();
        final Object other$source = other.getSource();
        if (this$source == null ? other$source != null : !this$source.equals(other$source)) {
            return false;
        }
        return true;
    }

    /**
     * Folds every field that equals compares using multiplier 59. For a fresh bean (price 0.0,
     * timestamp 0, all strings null) the steps are 59, 3481, 205422, 12119941 and finally
     * 715076562.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Hashes the raw bits of the double, the same bits Double.compare uses, so equal prices
        // give equal hashes.
        final long $price = Double.doubleToLongBits(getPrice());
        result = result * PRIME + (int) ($price >>> 32 ^ $price);
        final long $timestamp = getTimestamp();
        result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);
        final Object $name = getName();
        // A null field contributes 43, so null and non-null values usually hash differently.
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $url = getUrl();
        result = result * PRIME + ($url == null ? 43 : $url.hashCode());
        final Object $source = getSource();
        result = result * PRIME + ($source == null ? 43 : $source.hashCode());
        return result;
    }
}
