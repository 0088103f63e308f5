package com.obraren.tool.network.request;

/**
 * a request being built (see {@link RequestBuilder})
 */
public interface BaseRequest {
}
