/*
 * Interceptor that opens the HttpURLConnection for the request URL and fills in default headers on
 * a copy of the request. It takes the content type and length from the byte body, adds a host
 * header from the URL when absent, and sets another default when absent. When neither of two
 * headers is present, it asks for compressed encoding itself. Only then, if the response reports
 * that encoding, the body stream is wrapped in a GZIPInputStream and the encoding headers are
 * removed.
 */
package com.zx.network;

import com.zx.network.ResponseBody2.SimpleResponseBody;
import com.quavafen.callshow.StringDecoder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;

/**
 * 解压拦截器
 */
public class GzipInterceptor implements Interceptor2 {

	@Override
	public Response2 intercept(Chain chain) throws IOException {
		// The casts assume an InterceptorChain and a ByteRequestBody; other implementations cause
		// ClassCastException.
		InterceptorChain tChain = (InterceptorChain) chain;
		HttpRequest httpRequest = tChain.request;
		HttpRequest.Builder builder = new HttpRequest.Builder(httpRequest);

		//获取建立的http连接
		HttpURLConnection connection = (HttpURLConnection) httpRequest.url.openConnection();

		final RequestBody2 body = httpRequest.body;
		if (body != null) {
			String contentTypeField = StringDecoder.decode("");
			final MediaType2 contentType = ((ByteRequestBody) body).mediaType;
			if (contentType != null) {
				builder.headers.put(contentTypeField, contentType.mediaType);
			}
			final long contentLength = ((ByteRequestBody) body).length;
			// Length -1 means unknown. Each branch sets one of two headers and removes the other,
			// so for example length 42 yields the header value "42".
			if (contentLength != -1) {
				builder.headers.put(StringDecoder.decode(""),
						Long.toString(contentLength));
				builder.headers.remove(StringDecoder.decode(""));
			} else {
				builder.headers.put(StringDecoder.decode(""),
						StringDecoder.decode(""));
				builder.headers.remove(StringDecoder.decode(""));
			}
		}


		// Presence is checked on the original request but written to the builder copy, so values
		// the caller supplied are kept.
		if (httpRequest.headers.get(StringDecoder.decode("")) == null) {
			String httpHost = httpRequest.url.getHost();

			builder.headers.put(StringDecoder.decode(""), httpHost);
		}

		if (httpRequest.headers.get(StringDecoder.decode("")) == null) {
			builder.headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
		}

		//自动处理gzip
		boolean transparentGzip = false;

		if (httpRequest.headers.get(StringDecoder.decode("")) == null
				&& httpRequest.headers.get(StringDecoder.decode("")) == null) {
			// Records that this interceptor, not the caller, requested compression. A caller that
			// set its own encoding header therefore gets the raw bytes back.
			transparentGzip = true;
			builder.headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
		}

		// The connection opened at the start is passed down the chain together with the rebuilt
		// request.
		Response2 response = tChain.proceed(new HttpRequest(builder), connection);

		final Response2.Builder responseBuilder = new Response2.Builder(response);

		// The response refers back to the original request, not the one carrying the added
		// headers.
		responseBuilder.request = httpRequest;

		if (transparentGzip) {
			String contentEncoding = response.header(StringDecoder.decode(""));
			if (StringDecoder.decode("").equalsIgnoreCase(contentEncoding)) {
				//检查空指针异常
				if (response.body != null) {
					GZIPInputStream responseBody = new GZIPInputStream(
							((SimpleResponseBody) response.body).source);
					// Length is -1 because the decompressed size is unknown; the two headers
					// describing the compressed body are dropped below.
					responseBuilder.body = ResponseBody2.create(
							((SimpleResponseBody) response.body).contentType, -1, responseBody);
					//移除数据头去除gzip
					responseBuilder.headers.remove(StringDecoder.decode(""));
					responseBuilder.headers.remove(StringDecoder.decode(""));
				}
			}
		}
		return responseBuilder.build();
	}
}
