/*
 * Ends the current call through reflection. It loads a class by a decoded name and calls its
 * static String method to get a binder. That binder is wrapped as ITelephony, and its endCall is
 * invoked by name. Any null step or thrown exception gives false.
 */
package com.quavafen.callmodule.call;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;

import com.android.internal.telephony.ITelephony;
import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TelephonyCallEnder implements CallEnder {

	@Override
	public boolean endCall(Context context) {
		try {
			Class<?> forName = Class.forName(StringDecoder.decode(""));
			Method getService = forName.getMethod(StringDecoder.decode(""), String.class);
			if (getService == null) {
				return false;
			}
			// The receiver is null because the method is static.
			IBinder binder = (IBinder) getService.invoke(null, StringDecoder.decode(""));
			if (binder == null) {
				return false;
			}
			ITelephony asInterface = ITelephony.Stub.asInterface(binder);
			if (asInterface == null) {
				return false;
			}
			// endCall is looked up on the proxy's runtime class, not through the interface, and
			// its boxed result is unboxed.
			boolean call = (Boolean) asInterface.getClass().getMethod("endCall").invoke(asInterface);
			if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("i am a java");
			}
			return call;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
