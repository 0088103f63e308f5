/*
 * Lists twenty-five ad source components and gives each one a target version code, a target name
 * and a BuildConfig class name; every constant shares the same three methods.
 */
package com.xm.ark.adcore.ad.loader;

/**
 * 各广告源组件对应的广告 SDK 版本要求。
 * 组件期望的目标版本号与 BuildConfig 类名不在工程中：目标版本为 0，BuildConfig 类名为空，版本检查读不到组件版本时按未知处理。
 */
public enum AdVersion {
    AdTalk, BAIDU, Bingomobi, CSJ, CSJMediation, GDT, HongYi, Inmobi, KuaiShou, MOBVISTA, MUSTANG, MobTech, OPPO, OneWay, Plb, Qiooh, Sigmob, TongWan, TopOn, Tuia, TuiaFox, VIVO, Vloveplay, WangMai, YiXuan;

    public int getTargetCode() {
        return 0;
    }

    public String getTargetName() {
        return "";
    }

    public String getBuildConfigName() {
        return null;
    }
}
