/*
 * DefaultAdSource whose source type is a string produced by StringDecoder at construction.
 */
package com.xm.ark.adcore.ad.source;

import com.quavafen.callshow.StringDecoder;

/**
 * 内置的广告源
 */
public class BundledAdSource extends DefaultAdSource {

    public BundledAdSource() {
        super(StringDecoder.decode(""));
    }
}
