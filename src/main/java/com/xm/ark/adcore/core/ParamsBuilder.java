package com.xm.ark.adcore.core;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * 创建请求参数的builder
 */
public interface ParamsBuilder {

    /**
     * 构造参数
     */
    String build(@NonNull Map<String, String> headers);

}
