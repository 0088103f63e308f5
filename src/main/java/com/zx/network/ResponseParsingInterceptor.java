/*
 * Final link of the chain, which performs the exchange on the connection. It writes the byte body
 * when output is enabled, reads the status, and builds a Response2 from the code, a copy of the
 * header map, the message and a body stream. A decoded default content type is used when the
 * server sends none.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Http解析拦截器
 */
public class ResponseParsingInterceptor implements Interceptor2 {

	@Override
	public Response2 intercept(Chain chain) throws IOException {
		InterceptorChain tChain = (InterceptorChain) chain;
		HttpRequest request = tChain.request;
		HttpURLConnection connection = tChain.connection;

		// The body is written only when the connection is set for output; otherwise it is not
		// sent.
		if (connection.getDoOutput() && request.body != null) {
			OutputStream outputStream = connection.getOutputStream();
			outputStream.write(((ByteRequestBody) request.body).content,
					((ByteRequestBody) request.body).offset,
					((ByteRequestBody) request.body).length);
			// The output stream is closed before getResponseCode, which completes the request and
			// reads the reply.
			StreamUtils.closeQuietly(outputStream);
		}

		int responseCode = connection.getResponseCode();

		Map<String, List<String>> headerFields = connection.getHeaderFields();

		MediaType2 fallbackContentType = MediaType2.parseOrNull(StringDecoder.decode(""));
		MediaType2 contentType =
				connection.getContentType() != null ?
						MediaType2.parseOrNull(connection.getContentType()) : fallbackContentType;
		String responseMessage = connection.getResponseMessage();

		Response2.Builder builder = new Response2.Builder();
		builder.code = responseCode;
		// Copied into a mutable HashMap because HttpURLConnection returns an unmodifiable map, and
		// GzipInterceptor later removes entries.
		builder.headers = new HashMap<String, List<String>>(headerFields);
		builder.message = responseMessage;
		// Status below 400 reads the input stream. Status 400 or higher, for example 404, reads
		// the error stream, or an empty stream when there is none, so the body is never null.
		// getContentLength gives -1 when the length is unknown.
		builder.body = ResponseBody2.create(contentType,connection.getContentLength(),
				responseCode < 400 ? connection.getInputStream() :
						connection.getErrorStream() != null ? connection.getErrorStream() : new ByteArrayInputStream(new byte[0]));
		builder.request = request;
		return builder.build();
	}
}
