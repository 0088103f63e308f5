/*
 * Routes a Volley error for a NetRequest to the request's own error listener. The request is
 * null-checked first, then log calls run on every error, reading the request body and the error
 * message only when each is non-null. Finally, the same VolleyError is passed on if an error
 * listener is set; the tag is kept but not used here.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Objects;

import org.json.JSONObject;

public final class NetRequestErrorForwarder implements Response.ErrorListener
{
	public final NetRequest request;
	public final String tag;

	public NetRequestErrorForwarder ( NetRequest request , String tag )
	{
		this.request = request;
		this.tag = tag;
	}

	@Override
	public final void onErrorResponse ( VolleyError error )
	{
		NetRequest request = this.request;
		Objects.requireNonNull ( request );
		com.quavafen.callshow.StringDecoder.log ( "" );
		com.quavafen.callshow.StringDecoder.log ( "" );
		com.quavafen.callshow.StringDecoder.log ( "" );
		com.quavafen.callshow.StringDecoder.log ( "" );
		com.quavafen.callshow.StringDecoder.log ( "" );
		JSONObject mRequestData = request.mRequestData;
		if ( mRequestData != null )
		{
			mRequestData.toString ();
		}
		com.quavafen.callshow.StringDecoder.log ( "" );
		com.quavafen.callshow.StringDecoder.log ( "" );
		if ( error != null )
		{
			error.getMessage ();
		}
		com.quavafen.callshow.StringDecoder.log ( "" );
		Response.ErrorListener mErrorListener = request.mErrorListener;
		if ( mErrorListener != null )
		{
			// The error reaches the listener even when it is null, because only the message read
			// above is guarded.
			mErrorListener.onErrorResponse ( error );
		}
		if ( System.currentTimeMillis () < Build.VERSION.SDK_INT )
		{
			System.out.println ( "i am a java" );
		}
	}
}
