/*
 * Base for ad loaders that take part in server-to-server bidding. It stores the bid data passed to
 * setS2sBidPrice and, when the parent settles a bidding round, works out the price to report. On a
 * win it records the losing rival and computes a price just under its own eCPM. On a loss it
 * records the winning rival and derives a loss price from that rival's eCPM. Subclasses supply the
 * prepareBidLoss, onBidWon and onBidLost hooks, and results are reported only while the win URL or
 * bid token is non-empty.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.StatisticsReporter;

public abstract class BiddingAdLoader extends AdLoader {

    protected AdLoader higherEcpmLoader;// 竞价失败时记录的竞得广告源
    protected AdLoader lowerEcpmLoader;// 参与竞价较低广告源，当竞价成功时

    protected String requestId; // s2s bidding
    protected String bidToken; // s2s bidding
    protected int bidEcpmCents; // 如果竞价成功，上报竞价成功；通过min里面的那个值设置
    protected int lossEcpmCents; // 如果竞价失败，上报竞价失败；通过set进来的竞得广告源ecpm算
    protected Double bidPrice; // s2s参与竞价得到的广告价格
    protected String winUrl; // s2s bidding

    public BiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String reqId) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, reqId);
    }

    protected abstract void prepareBidLoss();
    protected abstract void onBidWon();
    protected abstract void onBidLost();

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // Outside bidding mode, only the parent's handling applies and no bid fields change.
        if (!isBiddingMode())
            return;
        // Sets load mode bit 8 and clears bit 4, the reverse of what biddingECPMWin does.
        addLoadMode(8);
        removeLoadMode(4);
        higherEcpmLoader = adLoader;
        double ecpm = adLoader.getEcpmByProperty();
        BigDecimal val = AdConfigManager.getInstance().getLossPrice();
        // Adds the configured loss offset to the winner's eCPM and truncates to whole units before
        // converting to cents. For example, eCPM 12.7 with offset 0.5 gives 13.2, then 13, then
        // 1300 cents, so this price is always a multiple of 100 cents.
        BigDecimal bigDecimal = BigDecimal.valueOf(ecpm).add(val).setScale(0, RoundingMode.DOWN);
        // 转换成分为单位
        lossEcpmCents = bigDecimal.multiply(BigDecimal.valueOf(100)).intValue();
        StringDecoder.decode("");
        higherEcpmLoader.getEcpmByProperty();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        prepareBidLoss();
        StringDecoder.decode("");
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (!AdConfigManager.getInstance().isAdEnabled()) {
            loadFailStat(StringDecoder.decode(""));
        }
        // bidToken is filled by setS2sBidPrice; while it is empty, no loss is reported.
        if (!TextUtils.isEmpty(bidToken)) {
            // 广告如果竞价失败，需要上报
            StatisticsReporter.reportAdLoadResult(mStatisticsAdBean, false, lossEcpmCents);
        }
    }
    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        super.biddingECPMWin(adLoader);
        if (!isBiddingMode())
            return;
        // 竞价成功
        addLoadMode(4);
        removeLoadMode(8);
        // The rival's eCPM caps the win price; if adLoader is null, the loader's own eCPM is used
        // in its place.
        lowerEcpmLoader = adLoader;
        BigDecimal val = AdConfigManager.getInstance().getWinPrice();
        double minus = 1d;
        // 获取 1~5的随机数
        minus += (Math.random() * ((5 - 1) + 1));
        minus = Math.floor(minus);
        minus = minus * 0.01;
        double lowerEcpm = lowerEcpmLoader != null ? lowerEcpmLoader.getEcpmByProperty() : getEcpmByProperty();
        lowerEcpm += val.doubleValue();
        // The price is the lower of two values: own eCPM minus the random step, and rival eCPM
        // plus the win offset. With own 10.00, rival 8.00, offset 0.5 and step 0.03, that is
        // min(9.97, 8.5) = 8.5, or 850 cents. intValue drops fractions of a cent, and a negative
        // result is clamped to 0.
        double valResult = Math.min(getEcpmByProperty() - minus, lowerEcpm);
        BigDecimal bigDecimal = BigDecimal.valueOf(valResult);
        // 转换成分为单位
        bidEcpmCents = Math.max(0, bigDecimal.multiply(BigDecimal.valueOf(100)).intValue());
        StringDecoder.decode("");
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        onBidWon();
        StringDecoder.decode("");
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (!TextUtils.isEmpty(winUrl)) {
            // 广告如果竞价胜利，需要上报
            StatisticsReporter.reportAdLoadResult(mStatisticsAdBean, true, bidEcpmCents);
        }
    }

    /**
     * Starts the parent's timer first, then runs the onBidLost hook.
     */
    protected void startBiddingCountdown() {
        StringDecoder.decode("");
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        startCountTime();
        onBidLost();
    }

    /**
     * Stores the S2S bid response and makes the bid price the source's current eCPM. It then
     * restarts the load timeout and stamps the price time. All of this happens before
     * biddingS2SGetPriceSuccess runs, so that step already has the token, price and win URL in
     * place.
     */
    public void setS2sBidPrice(String s2sRequestId, Double price, String nurl, String token) {
        this.requestId = s2sRequestId;
        this.bidPrice = price;
        this.winUrl = nurl;
        this.bidToken = token;
        setCurADSourceEcpmPrice(price);
        resetLoadAdTimeOutHandler();
        mStatisticsAdBean.setS2sRequestPriceTime(SystemClock.uptimeMillis());
        final String msg = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + price;
        biddingS2SGetPriceSuccess();
    }

    //是否使用 S2S Bidding.
    @Override
    protected boolean isBiddingModeS2s() {
        // Every loader of this type counts as S2S bidding.
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

}
