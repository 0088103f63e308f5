/*
 * Passes a JSONObject response from Volley on to the listener stored in a NetRequest. Unlike the
 * GET and security variants, its log calls and the toString calls on the request body and response
 * run on every response, not behind a log-enabled check. After that, the object is forwarded
 * unchanged if a listener is set.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;

import java.util.Objects;

import org.json.JSONObject;

/**
 * 用来转移response
 */
public final class JsonResponseForwarder implements Response.Listener
{
	public final NetRequest request;
	public final String tag;

	public JsonResponseForwarder ( NetRequest request , String tag )
	{
		this.request = request;
		this.tag = tag;
	}

	@Override
	public final void onResponse ( Object response )
	{
		NetRequest request = this.request;
		JSONObject object = (JSONObject) response;
		// A null request throws here, after the cast, so nothing is logged or forwarded.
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
		if ( object != null )
		{
			object.toString ();
		}
		com.quavafen.callshow.StringDecoder.log ( "" );

		// The same object is passed on even when null, since only the toString call above is
		// guarded; without a listener it is dropped.
		Response.Listener<JSONObject> mListener = request.mListener;
		if ( mListener != null )
		{
			mListener.onResponse ( object );
		}
		for ( int i = 0 ; i < 10 ; i++ ) {}
	}
}
