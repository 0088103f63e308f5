package com.zx.network;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * The module's HTTP client settings and the calls it runs.
 */
public class HttpClient {
    public final CallDispatcher dispatcher = new CallDispatcher();
    public final List<Interceptor2> interceptors = new ArrayList<>();
    public int connectTimeout = 15000;
    public int readTimeout = 15000;
    public boolean followRedirects = true;
    public SSLSocketFactory sslSocketFactory;
    public HostnameVerifier hostnameVerifier = CertHostnameVerifier.INSTANCE;
}
