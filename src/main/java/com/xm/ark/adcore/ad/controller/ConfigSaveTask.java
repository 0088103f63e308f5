/*
 * Runnable that carries a GlobalConfigBean and, when run, serializes it to JSON text with
 * fastjson.
 */
package com.xm.ark.adcore.ad.controller;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

public final class ConfigSaveTask implements Runnable {

    public final GlobalConfigBean config;

    public ConfigSaveTask(GlobalConfigBean config) {
        this.config = config;
    }

    @Override
    public void run() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        JSON.toJSONString(config);
    }
}
