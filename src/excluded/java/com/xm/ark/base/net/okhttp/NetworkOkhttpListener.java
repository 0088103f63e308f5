/*
 * Hooks into OkHttp's per-call event stream and reports each phase of a request to NetWatchUtil,
 * keyed by the request URL: call, DNS, connect, TLS, request headers and body, response headers
 * and body. The factory from get() gives every call its own listener, so the URL captured in
 * callStart belongs to that call alone. The other hooks rely on callStart having set mUrl, which
 * holds because OkHttp emits callStart as the first event of a call.
 */
package com.xm.ark.base.net.okhttp;

import android.os.Build;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkOkhttpListener extends EventListener {

    /**
     * URL of the call this listener serves; null until callStart sets it, and then passed as the
     * key to every NetWatchUtil record.
     */
    private String mUrl;

    /**
     * Returns a new EventListener.Factory; OkhttpNetRequest installs it once on its client, and
     * OkHttp invokes create for every new Call.
     */
    public static Factory get() {

        Factory factory = new Factory() {
            @Override
            public EventListener create(Call call) {
                // A fresh instance per call keeps mUrl from being shared, since one listener
                // across concurrent calls would have its URL overwritten by each callStart.
                NetworkOkhttpListener eventListener = new NetworkOkhttpListener();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return eventListener;
            }
        };
        for (int i = 0; i < 10; i++) {
        }
        return factory;
    }

    /**
     * Terminal event for a call that completed; a failing call is reported through callFailed
     * instead.
     */
    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        NetWatchUtil.saveCallEnd(mUrl);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        NetWatchUtil.saveCallFail(mUrl);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        // The full URL text, query included, is stored once so later events can reuse it without
        // reading the request again.
        mUrl = call.request().url().toString();
        NetWatchUtil.saveCallStart(mUrl);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        NetWatchUtil.saveConnectEnd(mUrl);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Only the superclass runs here, so a failed connect attempt is not recorded. With
     * retryOnConnectionFailure enabled on the client, OkHttp may try another route, and a single
     * call can then see connectStart more than once.
     */
    @Override
    public void connectFailed(Call call,
                              InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol,
                              IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        // Not fired when OkHttp reuses a pooled connection, so connect and TLS timings are only
        // recorded for calls that open a new socket.
        NetWatchUtil.saveConnectStart(mUrl);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Acquiring and releasing a pooled connection are passed to the superclass only and leave no
     * record.
     */
    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        NetWatchUtil.saveDnsEnd(mUrl);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        // DNS events are skipped when an existing connection is reused, so a call can end without
        // dnsStart or dnsEnd records.
        NetWatchUtil.saveDnsStart(mUrl);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Request body events occur only for requests with a body: the POSTs that OkhttpNetRequest
     * builds when request JSON is given. Bodiless GETs skip them, and the byte count is not
     * recorded.
     */
    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        NetWatchUtil.saveRequestBodyEnd(mUrl);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        NetWatchUtil.saveRequestBodyStart(mUrl);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        NetWatchUtil.saveRequestHeadersEnd(mUrl);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        NetWatchUtil.saveRequestHeadersStart(mUrl);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis () < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        NetWatchUtil.saveResponseBodyEnd(mUrl);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        NetWatchUtil.saveResponseBodyStart(mUrl);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        NetWatchUtil.saveResponseHeadersEnd(mUrl);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        NetWatchUtil.saveResponseHeadersStart(mUrl);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * TLS events occur only for HTTPS URLs and fall between connectStart and connectEnd.
     */
    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        NetWatchUtil.saveSecureConnectEnd(mUrl);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        NetWatchUtil.saveSecureConnectStart(mUrl);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
