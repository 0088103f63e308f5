/*
 * Names a DatabaseManager database and reports schema version 2.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

public class SdkTypeConfig extends DatabaseManager {

    @Override
    public String getName() {
        return StringDecoder.decode("");
    }

    @Override
    public int getVersion() {
        return 2;
    }
}
