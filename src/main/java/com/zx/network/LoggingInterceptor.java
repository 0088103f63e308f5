/*
 * Interceptor that logs each request and response through LogPrinter. For the request it logs
 * method, URL and tag, and for the response status, message, URL and tag. Bodies are logged as
 * UTF-8 text when their media type declares a charset. Reading the response body consumes its
 * stream, so the bytes are read once and placed into a new ByteArrayInputStream body for later
 * readers. It proceeds on the connection already held by the chain instead of opening one.
 */
package com.zx.network;

import com.zx.network.ResponseBody2.SimpleResponseBody;
import com.quavafen.callshow.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Http日志拦截器
 */
public class LoggingInterceptor implements Interceptor2{

	public LogPrinter logger;

	public LoggingInterceptor(LogPrinter logger,int logLevel) {
		this.logger = logger;
	}

	@Override
	public Response2 intercept(Chain chain) throws IOException {

		InterceptorChain tChain = (InterceptorChain) chain;
		HttpRequest request = tChain.request;
		HttpRequest.Builder builder = new HttpRequest.Builder(request);
		
		StringBuilder log = new StringBuilder();
		log.append(request.method + " " + request.url.toString() + " " + request.tag + "\n");

		final RequestBody2 body = request.body;
		//Http日志的输出
		if (body != null && (((ByteRequestBody)body).mediaType.charset() != null)) {
			// Above 0x7fffffff only the size is logged, since that many bytes cannot be copied
			// into one array.
			if (((ByteRequestBody)request.body).length > 0x7fffffff) {
				log.append(LogMessages.begin(StringDecoder.decode("")).append((long) ((ByteRequestBody)request.body).length).append("\n").toString());
			} else {
				ByteArrayOutputStream bo = new ByteArrayOutputStream();
				bo.write(((ByteRequestBody)request.body).content,
						((ByteRequestBody)request.body).offset,
						((ByteRequestBody)request.body).length);
				byte[] copy = bo.toByteArray();
				// Decoded as UTF-8 whatever charset the media type names; the copied bytes also
				// become the body sent onward.
				log.append(new String(copy, StandardCharsets.UTF_8) + "\n");
				
				builder.body = RequestBody2.create(((ByteRequestBody)request.body).mediaType,
						copy);
			}
		}
		logger.print(log.toString());

		Response2 response = tChain.proceed(new HttpRequest(builder), tChain.connection);

		final Response2.Builder responseBuilder = new Response2.Builder(response);

		StringBuilder log2 = new StringBuilder();
		log2.append(
				response.code + " " + response.message + " " + request.url.toString() + " "
						+ request.tag + "\n");

		if (response.body != null && (((SimpleResponseBody)response.body).contentType.charset() != null)) {
			if (((SimpleResponseBody)response.body).contentLength > 0x7fffffff) {
				log2.append(LogMessages.begin(StringDecoder.decode("")).append(((SimpleResponseBody)response.body).contentLength).append("\n").toString());
			} else {
				// readBytes drains the original stream. Without the rebuilt body below, anything
				// after this interceptor would read nothing.
				byte[] bt = response.body.readBytes();
				log2.append(StringDecoder.decode(""));
				log2.append(bt.length);
				log2.append(StringDecoder.decode(""));
				log2.append(new String(bt, StandardCharsets.UTF_8) + "\n");
				
				// The new body gets its length from the bytes actually read, for example 120 bytes
				// gives content length 120.
				responseBuilder.body = ResponseBody2.create(((SimpleResponseBody)response.body).contentType, bt.length,
						new ByteArrayInputStream(bt));
			}
		}
		logger.print(log2.toString());
		return responseBuilder.build();
	}
}
