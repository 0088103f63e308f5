package com.xm.ark.adcore.ad.loader;

/**
 * Holds a primary and a backup loader, both public and null until set.
 */
class LoaderPair {

    public AdLoader primaryLoader;

    public AdLoader backupLoader;
}
