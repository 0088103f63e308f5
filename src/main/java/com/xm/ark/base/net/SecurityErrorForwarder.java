/*
 * Routes a Volley error for a SecurityNetRequest to that request's error listener. The logging
 * work, including reads of the request body and the error message, runs only when LogUtils reports
 * logging enabled. Forwarding therefore behaves the same with logging on or off.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.Objects;

import org.json.JSONObject;

import unnamed.ErrorFormatter;

public final class SecurityErrorForwarder implements Response.ErrorListener
{
	public final SecurityNetRequest request;
	public final String tag;

	public SecurityErrorForwarder ( SecurityNetRequest request , String tag )
	{
		this.request = request;
		this.tag = tag;
	}

	@Override
	public final void onErrorResponse ( VolleyError error )
	{
		AbstractNetRequest request = this.request;
		// Checked before the log guard, so a null request throws whether or not logging is on.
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
			ErrorFormatter.joinFour ( "" , "" , "" ,
					"" );
			if ( error != null )
			{
				error.getMessage ();
			}
			com.quavafen.callshow.StringDecoder.log ( "" );
			com.quavafen.callshow.StringDecoder.log ( "" );
		}

		// A null error is forwarded as it is; without an error listener the error is dropped.
		Response.ErrorListener mErrorListener = request.mErrorListener;
		if ( mErrorListener != null )
		{
			mErrorListener.onErrorResponse ( error );
		}
		for ( int i = 0 ; i < 10 ; i++ ) {}
	}
}
