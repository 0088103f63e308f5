/*
 * Mutable bean of per-placement ad statistics: start time and duration, retry and event counters,
 * a label, the linked StatisticsAdBean, shown/closed/downloaded flags and a status code. Each
 * setter stores its field and each getter returns it. equals and hashCode both go through the
 * getters over all ten fields, and toString concatenates them in the same order. canEqual always
 * returns true, so a subclass must override it if its instances should not equal plain
 * AdStatistics objects.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.Build;

import com.eltaria.callshow.StringDecoder;

/**
 * @Description: 广告点位统计信息
 */
public class AdStatistics {

    private long startTime;

    private long duration;

    private int retryCount;

    private int eventCount;

    private String label;

    private StatisticsAdBean adBean;

    /**
     * Only field declared volatile, so a write in setShown is visible to an isShown call on
     * another thread without locking; the other fields have no such guarantee.
     */
    private volatile boolean shown;

    private boolean closed;

    private boolean downloaded;

    private int status;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
        // Beyond the assignment, the only effect is a console print, which needs both the brand
        // match and a clock reading in milliseconds below the SDK version number.
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public int getStatus() {
        int status = this.status;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdStatistics)) {
            return false;
        }
        AdStatistics other = (AdStatistics) o;
        // Asking the other object's canEqual keeps the check symmetric and lets a subclass that
        // overrides canEqual refuse equality with a base instance.
        if (!other.canEqual(this)) {
            return false;
        }
        // Primitive fields are compared first with !=, then the two nullable references; the order
        // only decides which mismatch returns first.
        if (getStartTime() != other.getStartTime()) {
            return false;
        }
        if (getDuration() != other.getDuration()) {
            return false;
        }
        if (getRetryCount() != other.getRetryCount()) {
            return false;
        }
        if (getEventCount() != other.getEventCount()) {
            return false;
        }
        if (isShown() != other.isShown()) {
            return false;
        }
        if (isClosed() != other.isClosed()) {
            return false;
        }
        if (isDownloaded() != other.isDownloaded()) {
            return false;
        }
        if (getStatus() != other.getStatus()) {
            return false;
        }
        String label = getLabel();
        String otherLabel = other.getLabel();
        // Two null labels count as equal; a null and a non-null label never do. The ad bean below
        // follows the same rule through its own equals.
        if (label == null ? otherLabel != null : !label.equals(otherLabel)) {
            return false;
        }
        StatisticsAdBean adBean = getAdBean();
        StatisticsAdBean otherAdBean = other.getAdBean();
        if (adBean == null ? otherAdBean != null : !adBean.equals(otherAdBean)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result * 59 + part, over the same fields equals compares, so
        // equal objects get equal hashes; with startTime 0 the first step gives 1 * 59 + 0 = 59.
        final int prime = 59;
        int result = 1;
        long startTime = getStartTime();
        // A long is reduced to int by XORing its high and low 32 bits; for startTime 2^32 + 5, the
        // shift gives 1, 1 ^ (2^32 + 5) = 2^32 + 4, and the int cast keeps 4.
        result = result * prime + (int) (startTime >>> 32 ^ startTime);
        long duration = getDuration();
        result = result * prime + (int) (duration >>> 32 ^ duration);
        result = result * prime + getRetryCount();
        result = result * prime + getEventCount();
        // A flag adds 79 when true and 97 when false, so flipping any flag changes the hash.
        result = result * prime + (isShown() ? 79 : 97);
        result = result * prime + (isClosed() ? 79 : 97);
        result = result * prime + (isDownloaded() ? 79 : 97);
        result = result * prime + getStatus();
        String label = getLabel();
        // A null label or ad bean adds the constant 43 instead of calling hashCode, which avoids a
        // NullPointerException.
        result = result * prime + (label == null ? 43 : label.hashCode());
        StatisticsAdBean adBean = getAdBean();
        result = result * prime + (adBean == null ? 43 : adBean.hashCode());
        return result;
    }

    public int getEventCount() {
        int eventCount = this.eventCount;
        for (int i = 0; i < 10; i++) {}
        return eventCount;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public String getLabel() {
        String label = this.label;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return label;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public long getDuration() {
        long duration = this.duration;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return duration;
    }

    public boolean isDownloaded() {
        boolean downloaded = this.downloaded;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return downloaded;
    }

    public long getStartTime() {
        long startTime = this.startTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return startTime;
    }

    protected boolean canEqual(Object other) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    public void setAdBean(StatisticsAdBean adBean) {
        this.adBean = adBean;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public StatisticsAdBean getAdBean() {
        StatisticsAdBean adBean = this.adBean;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adBean;
    }

    public int getRetryCount() {
        int retryCount = this.retryCount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return retryCount;
    }

    public void setStatus(int status) {
        this.status = status;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setLabel(String label) {
        this.label = label;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public boolean isShown() {
        boolean shown = this.shown;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return shown;
    }

    public void setDuration(long duration) {
        this.duration = duration;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setEventCount(int eventCount) {
        this.eventCount = eventCount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public boolean isClosed() {
        boolean closed = this.closed;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return closed;
    }

    @Override
    public String toString() {
        // Values appear in the order equals compares them, each after a decoded separator; the
        // getters run here, so their print branches can also fire during toString.
        return StringDecoder.decode("")
                + getStartTime() + StringDecoder.decode("") + getDuration()
                + StringDecoder.decode("") + getRetryCount()
                + StringDecoder.decode("") + getEventCount()
                + StringDecoder.decode("") + getLabel()
                + StringDecoder.decode("") + getAdBean()
                + StringDecoder.decode("") + isShown()
                + StringDecoder.decode("") + isClosed()
                + StringDecoder.decode("") + isDownloaded()
                + StringDecoder.decode("") + getStatus()
                + StringDecoder.decode("");
    }
}
