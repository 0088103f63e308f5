/*
 * Holds one ad's statistics values as plain mutable fields: two long times, a position index and
 * sequence, a request id, the StatisticsAdBean, click, cache and completion flags, show and fill
 * counts, and several reporting flags and start times. Callers only set and read these through the
 * accessors; no method derives one field from another. Equality, hash code and the text form are
 * all built from the same ten fields, so objects that match on those count as equal whatever the
 * remaining fields hold.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public class AdStatisticsInfo {

    private long timestamp;

    private long duration;

    private int posIndex;

    private int sequence;

    private String requestId;

    private StatisticsAdBean adBean;

    private boolean cached;

    private boolean clicked;

    /**
     * Declared volatile, so a write from one thread is seen by the next read on any other thread;
     * the other fields carry no such guarantee.
     */
    private volatile boolean completed;

    private int showCount;

    /**
     * This field and every field declared after it are left out of equals, hashCode and toString,
     * so changing them never alters equality or the hash.
     */
    private String unitRequestType;

    private int unitRequestNum;

    private int positionFlag;

    private boolean uploaded;

    private boolean sourceRequestUpload;

    private long configStartTime;

    private int fillCount;

    private int autoConfigWtfCount;

    private long stratifyStartTime;

    private boolean needReportStratify;

    /**
     * 点击状态
     */
    public boolean getClicked() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return clicked;
    }

    /**
     * 设置点击状态
     */
    public void setClicked(boolean clicked) {
        this.clicked = clicked;
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 缓存状态
     */
    public boolean getCached() {
        for (int i = 0; i < 10; i++) {
        }
        return cached;
    }

    /**
     * 设置缓存状态
     */
    public void setCached(boolean cached) {
        this.cached = cached;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 获取展示次数
     */
    public int getShowCount() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return showCount;
    }

    /**
     * 设置展示次数
     */
    public void setShowCount(int showCount) {
        this.showCount = showCount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取完成状态
     */
    public boolean getCompleted() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return completed;
    }

    /**
     * 设置完成状态
     */
    public void setCompleted(boolean completed) {
        this.completed = completed;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 获取请求 ID
     */
    public String getRequestId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return requestId;
    }

    /**
     * 设置请求 ID
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 获取时间戳
     */
    public long getTimestamp() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return timestamp;
    }

    /**
     * 设置时间戳
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 获取耗时
     */
    public long getDuration() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return duration;
    }

    /**
     * 设置耗时
     */
    public void setDuration(long duration) {
        this.duration = duration;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 获取当前广告的索引
     */
    public int getPosIndex() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return posIndex;
    }

    /**
     * 设置当前广告的索引
     */
    public void setPosIndex(int posIndex) {
        this.posIndex = posIndex;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 获取序号
     */
    public int getSequence() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sequence;
    }

    /**
     * 设置序号
     */
    public void setSequence(int sequence) {
        this.sequence = sequence;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取当前广告的数据
     */
    public StatisticsAdBean getAdBean() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adBean;
    }

    /**
     * 将广告数据保存到当前实体中
     */
    public void setAdBean(StatisticsAdBean adBean) {
        this.adBean = adBean;
        for (int i = 0; i < 10; i++) {
        }
    }

    public String getUnitRequestType() {
        return unitRequestType;
    }

    public void setUnitRequestType(String unitRequestType) {
        this.unitRequestType = unitRequestType;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    public void setUnitRequestNum(int unitRequestNum) {
        this.unitRequestNum = unitRequestNum;
    }

    public void setPositionFlag(int positionFlag) {
        this.positionFlag = positionFlag;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public boolean isSourceRequestUpload() {
        return sourceRequestUpload;
    }

    public void setConfigStartTime(long configStartTime) {
        this.configStartTime = configStartTime;
    }

    public int getFillCount() {
        return fillCount;
    }

    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
    }

    public int getAutoConfigWtfCount() {
        return autoConfigWtfCount;
    }

    public void setAutoConfigWtfCount(int autoConfigWtfCount) {
        this.autoConfigWtfCount = autoConfigWtfCount;
    }

    public long getStratifyStartTime() {
        return stratifyStartTime;
    }

    public void setStratifyStartTime(long stratifyStartTime) {
        this.stratifyStartTime = stratifyStartTime;
    }

    public boolean isNeedReportStratify() {
        return needReportStratify;
    }

    public void setNeedReportStratify(boolean needReportStratify) {
        this.needReportStratify = needReportStratify;
    }

    @Override
    public String toString() {
        // Concatenates the ten compared fields in a fixed order, each after a decoded label; a
        // null requestId or adBean prints as "null" through string concatenation rather than
        // throwing.
        return StringDecoder.decode("")
                + getTimestamp() + StringDecoder.decode("")
                + getDuration() + StringDecoder.decode("") + getPosIndex()
                + StringDecoder.decode("") + getSequence()
                + StringDecoder.decode("") + getRequestId()
                + StringDecoder.decode("") + getAdBean()
                + StringDecoder.decode("") + getCompleted()
                + StringDecoder.decode("") + getCached()
                + StringDecoder.decode("") + getClicked()
                + StringDecoder.decode("") + getShowCount()
                + StringDecoder.decode("");
    }

    /**
     * Order of checks: identity first, then type, then the reverse canEqual test, then the cheap
     * primitive fields, and finally the two object fields compared null-safely.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof AdStatisticsInfo)) {
            return false;
        }

        final AdStatisticsInfo other = (AdStatisticsInfo) o;
        // Asks the other object whether it accepts this one, so a subclass that narrows canEqual
        // is not equal to a plain instance in one direction only, keeping equals symmetric.
        if (!other.canEqual((Object) this)) {
            return false;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        // Primitives and booleans are compared first so a mismatch there returns before any object
        // equals call.
        if (this.getTimestamp() != other.getTimestamp()) {
            return false;
        }
        if (this.getDuration() != other.getDuration()) {
            return false;
        }
        if (this.getPosIndex() != other.getPosIndex()) {
            return false;
        }
        if (this.getSequence() != other.getSequence()) {
            return false;
        }
        if (this.getCompleted() != other.getCompleted()) {
            return false;
        }
        if (this.getCached() != other.getCached()) {
            return false;
        }
        if (this.getClicked() != other.getClicked()) {
            return false;
        }
        if (this.getShowCount() != other.getShowCount()) {
            return false;
        }

        java.lang.String this$requestId = this.getRequestId();
        java.lang.String other$requestId = other.getRequestId();
        // Null-safe: two null ids are equal, while a null and a non-null id are not; otherwise
        // String.equals decides.
        if (this$requestId == null ? other$requestId != null : !this$requestId.equals(other$requestId)) {
            return false;
        }

        java.lang.Object adBean = this.getAdBean();
        java.lang.Object adBean2 = other.getAdBean();
        // The ad beans are compared with the bean's own equals, with the same null rule as
        // requestId.
        return (adBean == null) ? adBean2 == null : adBean.equals(adBean2);
    }

    /**
     * Subclasses override this to reject instances of the base type; it is called on the other
     * object from equals.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof AdStatisticsInfo;
    }

    /**
     * Mixes the same ten fields that equals compares, so equal objects always get equal hashes;
     * changing any of them through a setter while the object sits in a hash-based collection
     * changes its hash and leaves it unfindable there.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        long $timestamp = this.getTimestamp();
        // Folds the 64-bit value into 32 bits by XORing the high half into the low half; for
        // example timestamp 4294967301 (high 1, low 5) contributes 1 ^ 5 = 4.
        result = result * PRIME + (int)($timestamp >>> 32 ^ $timestamp);
        long $duration = this.getDuration();
        result = result * PRIME + (int)($duration >>> 32 ^ $duration);
        result = result * PRIME + this.getPosIndex();
        result = result * PRIME + this.getSequence();
        // Each boolean adds 79 when true and 97 when false, so true and false shift the hash
        // differently.
        result = result * PRIME + (this.getCompleted() ? 79 : 97);
        result = result * PRIME + (this.getCached() ? 79 : 97);
        result = result * PRIME + (this.getClicked() ? 79 : 97);
        result = result * PRIME + this.getShowCount();

        java.lang.String requestId = this.getRequestId();
        // A null requestId contributes the fixed value 43 instead of calling hashCode, matching
        // equals treating two nulls as equal.
        result = result * PRIME + (requestId == null ? 43 : requestId.hashCode());

        final Object adBean = this.getAdBean();
        result = result * PRIME + (adBean == null ? 43 : adBean.hashCode());
        return result;
    }
}
