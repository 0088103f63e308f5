/*
 * Fluent contract: add parameters with addParam, then execute sends the request and returns a
 * handle.
 */
package com.obraren.tool.network.request;

import com.obraren.tool.network.core.ResponseHandler;
import com.obraren.tool.network.response.IResponse;

public interface RequestBuilder extends BaseRequest {
    <T> ResponseHandler execute(IResponse<T> response);

    RequestBuilder addParam(String key, Object value);
}
