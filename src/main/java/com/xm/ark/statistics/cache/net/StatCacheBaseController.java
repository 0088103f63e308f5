/*
 * Sends statistics payloads and hands what was sent to an EventBatchUploader. The uploader is
 * built with this controller as its callback, and reportEvent and flush both pass straight through
 * to it. createBuilder gives subclasses a request builder with an internal listener already set.
 * When an upload succeeds, that listener passes the body back to the uploader's queue. Subclasses
 * fill in the URL, body, method and their own listeners on that builder before building the
 * request.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.EventBatchUploader;
import unnamed.EventReporter;
import unnamed.StatCacheCallback;

abstract class StatCacheBaseController extends BaseNetController implements StatCacheCallback, EventReporter {
    /**
     * Built with this as its callback, so the uploader can call back into the controller for the
     * rest of its life.
     */
    private final EventBatchUploader delegate = new EventBatchUploader(this);

    protected StatCacheBaseController(Context context) {
        super(context);
    }

    @Override
    public void flush() {
        this.delegate.flush();
    }

    @Override
    protected final String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    public final void reportEvent(String eventName, JSONObject eventProperty) {
        this.delegate.reportEvent(eventName, eventProperty);
    }

    protected final StatCacheRequest.StatCacheRequestBuilder createBuilder() {
        StatCacheRequest.StatCacheRequestBuilder builder = new StatCacheRequest.StatCacheRequestBuilder(this.mContext);
        builder.setInternalListener(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                // StatCacheRequest calls this listener with its lastJson, which is the body that
                // was sent, not the server reply. So the uploader queues what was uploaded.
                delegate.enqueueEvent(json);

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        return builder;
    }
}
