package com.xm.ark.adcore.ad.loader.config;

/**
 * 产品位 id 与广告位 id 的对应
 */
public class AdProdID2PosAdIDBean {

    public String productID;

    public String positionId;
}
