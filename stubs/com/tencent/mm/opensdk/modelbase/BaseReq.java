// Stand-in for the WeChat OpenSDK (no client installed here): base request.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
