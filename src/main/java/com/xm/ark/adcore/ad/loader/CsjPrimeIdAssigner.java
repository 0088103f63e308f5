/*
 * Gives every matching-type loader in a group the same primeId and seqId. The seqId is a random
 * int fixed when the assigner is created. The primeId is the position id of the first matching
 * loader passed to assignToLoader. assignToChain walks the group's linked loaders through
 * getNextLoader and copies both values onto each matching one.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.SceneUtil;

import unnamed.ErrorFormatter;

/**
 * 为广告组内来源类型匹配的 Loader 设置共享的 primeId 与 seqId
 */
public class CsjPrimeIdAssigner {
    private String primeId = null;
    private int seqId = SceneUtil.newRandomIdInt();

    public CsjPrimeIdAssigner(String module) {
        StringDecoder.decode("");
        StringDecoder.decode("");

    }

    /**
     * 来源类型匹配时：
     * (1) 尚未记录 primeId，则以当前 Loader 的广告位 id 作为 primeId
     * <p>
     * (2) 将 primeId 与 seqId 设置到当前 Loader
     */
    protected void assignToLoader(AdLoader adLoader) {
        if (StringDecoder.decode("").equals(adLoader.getSource().getSourceType())) {
            // Only the first matching loader sets primeId and later ones reuse it, so the call
            // order decides which position id is shared.
            if (primeId == null) {
                primeId = adLoader.getPositionId();
                StringDecoder.decode("");
                adLoader.getSceneAdId();
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            adLoader.targetCSJPrimeId = primeId;
            adLoader.randomCsjSeqId = seqId;
        }
    }

    protected void assignToChain(AdLoaderStratifyGroup chain, String module) {
        ErrorFormatter.format("", "", "");
        AdLoader loader;
        if (chain != null) {
            loader = chain.firstLoader;
        } else {
            loader = null;
        }

        // Until assignToLoader has matched a loader, primeId is null and matching loaders receive
        // null. A loader with no source gives a null type, which never matches, so it is skipped.
        while (loader != null) {
            String sourceType = loader.getSource() != null ? loader.getSource().getSourceType() : null;
            if (StringDecoder.decode("").equals(sourceType)) {
                loader.targetCSJPrimeId = primeId;
                loader.randomCsjSeqId = seqId;
            }
            loader = loader.getNextLoader();
        }
    }
}
