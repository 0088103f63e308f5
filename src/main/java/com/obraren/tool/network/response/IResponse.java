package com.obraren.tool.network.response;

/**
 * callback of a network request
 * @param <T> the data type of the response
 */
public interface IResponse<T> {

    void onSuccess(T result);

    void onFailure(String code, String msg);
}
