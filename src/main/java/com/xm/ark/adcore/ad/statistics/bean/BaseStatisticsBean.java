/*
 * Empty common supertype grouping the statistics beans under one type.
 */
package com.xm.ark.adcore.ad.statistics.bean;

public abstract class BaseStatisticsBean {
}
