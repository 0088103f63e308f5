/*
 * Adapts a Volley string response for a GETNetRequest: the response is cast, the request is
 * null-checked, and, only when LogUtils reports logging enabled, a block of log-building calls
 * runs and reads the request body if it is present. The raw text is then handed unchanged to the
 * request's own listener, if one is set. The request and tag are fixed at construction, and the
 * tag is not read here.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.Objects;

import org.json.JSONObject;

import unnamed.ErrorFormatter;

public final class GetStringResponseForwarder implements Response.Listener
{
	public final GETNetRequest request;
	public final String tag;

	public GetStringResponseForwarder ( GETNetRequest request , String tag )
	{
		this.request = request;
		this.tag = tag;
	}

	@Override
	public final void onResponse ( Object response )
	{
		// Held as AbstractNetRequest, so mRequestData and mListener are the fields that type
		// declares.
		AbstractNetRequest request = this.request;
		// A response that is not a String throws ClassCastException here, before any logging or
		// forwarding.
		String text = (String) response;
		// A forwarder built with a null request fails here, so nothing is logged or forwarded.
		Objects.requireNonNull ( request );
		if ( LogUtils.isLogEnable () )
		{
			ErrorFormatter.joinAll ( "" , "" ,
					"" , "" , "" ,
					"" , "" , "" ,
					"" , "" );
			JSONObject mRequestData = request.mRequestData;
			if ( mRequestData != null )
			{
				mRequestData.toString ();
			}
			com.quavafen.callshow.StringDecoder.log ( "" );
			com.quavafen.callshow.StringDecoder.log ( "" );
			com.quavafen.callshow.StringDecoder.log ( "" );
			com.quavafen.callshow.StringDecoder.log ( "" );
			com.quavafen.callshow.StringDecoder.log ( "" );
			com.quavafen.callshow.StringDecoder.log ( "" );
		}

		// With no listener set, the response is dropped without any error.
		Response.Listener mListener = request.mListener;
		if ( mListener != null )
		{
			mListener.onResponse ( text );
		}
		if ( Math.floorDiv ( 12 , 10 ) < 0 )
		{
			System.out.println ( "no, I am going to eat launch" );
		}
	}
}
