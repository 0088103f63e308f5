package com.xm.ark.adcore.ad.statistics.bean;

public class AdStatisticsBean extends StatisticsAdBaseBean {
}
