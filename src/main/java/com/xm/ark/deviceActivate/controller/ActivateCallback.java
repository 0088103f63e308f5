package com.xm.ark.deviceActivate.controller;

import com.android.volley.Response;

import java.util.Set;

import org.json.JSONObject;

import unnamed.AdCoreStarter;

public final class ActivateCallback implements AdCoreStarter.AsyncCallback {
    @Override
    public final void onReady(String countryCode) {
        owner.submitDeviceInfo(payload, packages, url, successListener, errorListener, installTime, countryCode);
    }

    public final DeviceActivateNetController owner;
    public final JSONObject payload;
    public final Set packages;
    public final String url;
    public final Response.Listener successListener;
    public final Response.ErrorListener errorListener;
    public final long installTime;

    public ActivateCallback(DeviceActivateNetController owner, JSONObject payload, Set packages,
                     String url, Response.Listener successListener, Response.ErrorListener errorListener,
                     long installTime) {
        this.owner = owner;
        this.payload = payload;
        this.packages = packages;
        this.url = url;
        this.successListener = successListener;
        this.errorListener = errorListener;
        this.installTime = installTime;
    }
}
