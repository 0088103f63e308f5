/*
 * Interceptor step that prepares an HttpURLConnection from HttpClient settings and then passes the
 * call on down the chain. It expects the Chain to be an InterceptorChain that already holds the
 * request and an unconnected connection. It applies timeouts, the redirect policy, caching off,
 * TLS settings and the request headers, then connects and calls proceed with the same request and
 * connection.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class ConnectionConfigurator implements Interceptor2 {

    public final HttpClient config;

    public ConnectionConfigurator(final HttpClient call) {
        this.config = call;
    }

    @Override
    public Response2 intercept(final Chain chain) throws IOException {
        final InterceptorChain interceptorChain = (InterceptorChain) chain;
        final HttpRequest request = interceptorChain.request;
        HttpURLConnection connection = interceptorChain.connection;
        connection.setDoInput(true);
        // Output is turned on only when the request has a body to write, so a request with a null
        // body never opens an output stream.
        connection.setDoOutput(request.body != null);
        connection.setConnectTimeout(this.config.connectTimeout);
        connection.setReadTimeout(this.config.readTimeout);
        connection.setInstanceFollowRedirects(this.config.followRedirects);
        this.config.getClass();
        connection.setUseCaches(false);
        String protocol = request.url.getProtocol();
        // TLS settings are applied only when the URL protocol equals the decoded name, ignoring
        // case. The cast assumes such a connection is an HttpsURLConnection, and a null factory or
        // verifier leaves that connection's default in place.
        if (StringDecoder.decode("").equalsIgnoreCase(protocol)) {
            final HttpsURLConnection secureConnection =
                    (HttpsURLConnection) connection;
            SSLSocketFactory socketFactory = this.config.sslSocketFactory;
            if (socketFactory != null) {
                secureConnection.setSSLSocketFactory(socketFactory);
            }

            HostnameVerifier hostnameVerifier = this.config.hostnameVerifier;
            if (hostnameVerifier != null) {
                secureConnection.setHostnameVerifier(hostnameVerifier);
            }

        }
        Map<String, String> headers = request.headers;
        if (headers != null && headers.size() > 0) {
            for (String headerName : headers.keySet()) {
                connection.setRequestProperty(headerName, headers.get(headerName));
            }

        }
        // This must come after every setRequestProperty call, because setRequestProperty throws
        // IllegalStateException once the connection is open.
        connection.connect();
        return interceptorChain.proceed(request, connection);
    }
}
