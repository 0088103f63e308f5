/*
 * Wraps a pair of Volley listeners so that a string response is parsed into a JSONObject before it
 * reaches the success listener. Text that fails to parse is wrapped in a VolleyError and sent to
 * the error listener instead.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public final class StringToJsonResponseListener implements Response.Listener
{
	public final Response.Listener listener;
	public final Response.ErrorListener errorListener;

	public StringToJsonResponseListener ( Response.Listener listener, Response.ErrorListener errorListener )
	{
		this.listener = listener;
		this.errorListener = errorListener;
	}

	@Override
	public final void onResponse ( Object response )
	{
		Response.Listener listener = this.listener;
		Response.ErrorListener errorListener = this.errorListener;
		String text = (String) response;
		int status = SecurityNetRequest.SecurityJsonObjectRequest.STATUS_SUCCESS;
		// With no success listener the text is never parsed, so even malformed input raises no
		// error.
		if ( listener != null )
		{
			try
			{
				listener.onResponse ( new JSONObject ( text ) );
			}
			catch ( JSONException e )
			{
				errorListener.onErrorResponse ( new VolleyError ( e ) );
			}
		}
		if ( Math.floorDiv ( 12, 10 ) < 0 )
		{
			System.out.println ( "no, I am going to eat launch" );
		}
	}
}
