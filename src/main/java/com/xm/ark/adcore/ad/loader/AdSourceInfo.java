/*
 * Holds a source type fixed at construction, plus a bidder chain and an ecpm value that other code
 * assigns later through the public fields.
 */
package com.xm.ark.adcore.ad.loader;

import unnamed.ErrorFormatter;

public class AdSourceInfo {
    public final String sourceType;
    public AbstractAdLoaderChain bidder;
    public double ecpm;

    static {
        ErrorFormatter.format("eGF5fXJ8a3F0Znh/fGZsanFhZXx+ZWp3ZX16ZG9tdGFw", "bn54YnJqcW9ycGl1fHx0Z3Nif2x9bnBxY3VrZGlpaA==",
                "bn54YnJqcW93a2JkZW1/d3V0b3doaWE=");
    }

    public AdSourceInfo(String sourceType) {
        this.sourceType = sourceType;
    }
}
