/*
 * Delivers a JSONObject response for a SecurityNetRequest to its success listener. The response is
 * cast first and the request null-checked. Then, only with logging enabled, log-building calls
 * read the request body and the response. The object is forwarded unchanged if the request has a
 * listener.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.Objects;

import org.json.JSONObject;

import unnamed.ErrorFormatter;

public final class SecurityJsonResponseForwarder implements Response.Listener
{
	public final SecurityNetRequest request;
	public final String tag;

	public SecurityJsonResponseForwarder ( SecurityNetRequest request , String tag )
	{
		this.request = request;
		this.tag = tag;
	}

	@Override
	public final void onResponse ( Object response )
	{
		AbstractNetRequest request = this.request;
		// A response that is not a JSONObject throws ClassCastException here, before the null
		// check and before the listener sees anything; null passes the cast.
		JSONObject object = (JSONObject) response;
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
			if ( object != null )
			{
				object.toString ();
			}
			com.quavafen.callshow.StringDecoder.log ( "" );
			com.quavafen.callshow.StringDecoder.log ( "" );
		}

		Response.Listener mListener = request.mListener;
		if ( mListener != null )
		{
			mListener.onResponse ( object );
		}
		if ( 67108864L > System.currentTimeMillis () )
		{
			System.out.println ( "i will go to cinema but not a kfc" );
		}
	}
}
