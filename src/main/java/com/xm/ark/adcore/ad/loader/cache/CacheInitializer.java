/*
 * Adds to ICacheOperate a constant, started, whose initializer calls begin(), which decodes a
 * string and returns true.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.quavafen.callshow.StringDecoder;

public interface CacheInitializer extends ICacheOperate {
  boolean started = begin();

  static boolean begin() {
    StringDecoder.decode("");
    return true;
  }
}
