/*
 * Collects device identity details: a WebView user-agent string, an OS version string, a numeric
 * ROM type code, a system dimension in pixels and the telephony device ID. Every public method is
 * static and independent of the others. The ROM checks on newer releases read system properties
 * through getSystemProperty, which invokes a class and method looked up by name at run time. The
 * user agent, the dimension and the device ID are kept in static fields after a successful read,
 * with no locking, so concurrent first calls may each compute the value.
 */
package com.telravik.tool.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

import com.eltaria.callshow.StringDecoder;

public class DeviceInfo {

    public static final int DEFAULT_VALUE = 0;


    /**
     * Keys 1 to 3 form one group: on API 26 and up, a non-empty value for any of them gives ROM
     * type 2 once keys 8 to 10 are all empty; in the file branch, their presence is checked first
     * and gives 2.
     */
    private static final String romPropKey1 = StringDecoder.decode("");
    private static final String romPropKey2 = StringDecoder.decode("");
    private static final String romPropKey3 = StringDecoder.decode("");

    /**
     * Key 4 counts only if its value contains romPropValue, while keys 5 to 7 count if present at
     * all; either way the result is ROM type 5.
     */
    private static final String romPropKey4 = StringDecoder.decode("");
    private static final String romPropValue = StringDecoder.decode("");
    
    private static final String romPropKey5 = StringDecoder.decode(""); 
    private static final String romPropKey6 = StringDecoder.decode(""); 
    private static final String romPropKey7 = StringDecoder.decode(""); 

    
    /**
     * Keys 8 to 10 are tested first on API 26 and up, where any non-empty value gives type 3; in
     * the file branch they are tested third.
     */
    private static final String romPropKey8 = StringDecoder.decode("");
    private static final String romPropKey9 = StringDecoder.decode("");
    private static final String romPropKey10 = StringDecoder.decode("");

    /**
     * Keys 11 to 13 separate type 6 from the fallback type 1 once no other group has matched.
     */
    private static final String romPropKey11 = StringDecoder.decode("");
    private static final String romPropKey12 = StringDecoder.decode("");
    private static final String romPropKey13 = StringDecoder.decode(""); 


    /**
     * Cached user agent; it stays null until a main-thread call reads it, and an empty result is
     * read again on the next call.
     */
    private static String userAgent;
 
    /**
     * 获得系统属性
     */
    private static String getSystemProperty(String key, String defaultValue) {
        // The default is returned whenever the class lookup, method lookup or invocation throws,
        // since every exception is swallowed; a null returned by the invoked method is passed
        // through as null.
        String value = defaultValue;
        try {
            Class clz = Class.forName(StringDecoder.decode(""));
            Method method = clz.getMethod(StringDecoder.decode(""),String.class,String.class);
            // Passing the Class object as the receiver suits a static method, whose receiver
            // invoke ignores; for an instance method invoke throws and the default is returned.
            value = (String)method.invoke(clz,key,defaultValue);
        } catch (Exception e) {
        }
        return value;
    }
   

    /**
     * Returns the cached user agent or, on the main thread only, creates a throwaway WebView to
     * read its default user-agent string; called from any other thread before the cache is filled,
     * it returns null without trying.
     */
    public static String getUserAgent(Context context) {
        if(TextUtils.isEmpty(userAgent)){
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper == Looper.myLooper()) {
                try{
                    WebView webView= new WebView(context);
                    userAgent = webView.getSettings().getUserAgentString();
                }catch (Exception e){
                    
                    e.printStackTrace();
                }
            }
        }
        return userAgent;
    }

 
    /**
     * Returns AppInfoUtils.getRomVersion() when a no-argument method on a class found by name
     * returns a value equal, ignoring case, to a fixed string; otherwise it returns the platform
     * release string. A null result makes toString throw, which is caught and leaves matched
     * false.
     */
    public static String getRomVersion() {
        boolean matched = false;
        try {
            Class clazz = Class.forName(StringDecoder.decode(""));
            Method meth = clazz.getMethod(StringDecoder.decode(""));
            Object value = meth.invoke(clazz);
            matched = StringDecoder.decode("").equalsIgnoreCase(value.toString());
        } catch (Throwable throwable) {
        }

        if (matched) {
            return AppInfoUtils.getRomVersion();
        }
        return Build.VERSION.RELEASE;
    }
    
    

    /**
     * Classifies the ROM as code 1, 2, 3, 5 or 6, with 1 as the fallback when no property group
     * matches or reading fails. API 26 and up read live system properties, where an empty value
     * counts as absent; older releases parse a properties file under the system root directory,
     * where a key counts whenever it is present, even with an empty value.
     */
    public static int getRomType() {
    	 int os;
    	
        // SDK_INT above 25 means API 26 or later.
        if (Build.VERSION.SDK_INT > 25) {

            String prop1 = getSystemProperty(romPropKey8, "");
            String prop2 = getSystemProperty(romPropKey9, "");
            String prop3 = getSystemProperty(romPropKey10, "");

            if (TextUtils.isEmpty(prop1) && TextUtils.isEmpty(prop2) && TextUtils.isEmpty(prop3)) {
            	String prop4 = getSystemProperty(romPropKey1, "");
                String prop5 = getSystemProperty(romPropKey2, "");
                String prop6 = getSystemProperty(romPropKey3, "");

                if (TextUtils.isEmpty(prop4) && TextUtils.isEmpty(prop5) && TextUtils.isEmpty(prop6)) {
                	
                	String prop7 = getSystemProperty(romPropKey4, "");
                    String prop8 = getSystemProperty(romPropKey5, "");
                    String prop9 = getSystemProperty(romPropKey6, "");
                    String prop10 = getSystemProperty(romPropKey7, "");

                    // Example: if key 4 is empty but key 6 is non-empty, the condition holds and
                    // the type is 5; key 4 alone qualifies only when it contains romPropValue as a
                    // substring.
                    if (((!TextUtils.isEmpty(prop7)) && prop7.contains(romPropValue))
                            || ! TextUtils.isEmpty(prop8)|| ! TextUtils.isEmpty(prop9) || ! TextUtils.isEmpty(prop10)) {
                        os = 5;
                    } else {
                        	
                        	String prop11 = getSystemProperty(romPropKey11, "");
                            String prop12 = getSystemProperty(romPropKey12, "");
                            String prop13 = getSystemProperty(romPropKey13, ""); 
                            // Type 1 only when all three of keys 11 to 13 are empty; any single
                            // non-empty value gives 6.
                            if (TextUtils.isEmpty(prop11) && TextUtils.isEmpty(prop12) && TextUtils.isEmpty(prop13)) {
                            	os = 1;
                            }else {
                            	os = 6;
                            }
                            
                    }
                } else {
                	  os = 2; 
                }
            } else {
            	os = 3; 
            }
        } else {
            // Properties are read from a file below Environment.getRootDirectory(); a missing or
            // unreadable file throws and the type falls back to 1.
            FileInputStream is = null;
            Properties properties = null;
            try {
                File file = new File(Environment.getRootDirectory(), StringDecoder.decode(""));
                is = new FileInputStream(file);

                properties = new Properties();
                properties.load(is);
              
                // Groups are tested in the order keys 1–3, then 4–7, then 8–10, so a file holding
                // keys from both the first and third groups yields 2 here, whereas the API 26
                // branch would yield 3.
                if (properties.getProperty(romPropKey1 ) != null || properties.getProperty(romPropKey2) != null
                        || properties.getProperty(romPropKey3) != null) {
                	os = 2;
                } else if ((properties.getProperty(romPropKey4) != null
                        && properties.getProperty(romPropKey4).contains(romPropValue))
                        || properties.getProperty(romPropKey5) != null 
                		|| properties.getProperty(romPropKey6) != null
                		|| properties.getProperty(romPropKey7) != null) {
                	os = 5;
                	
                  
                } else if (properties.getProperty(romPropKey8) != null || properties.getProperty(romPropKey9) != null
                		|| properties.getProperty(romPropKey10) != null) {
                	os = 3;
                	
                }else if (properties.getProperty(romPropKey11) == null && properties.getProperty(romPropKey12) == null) {
                	if (properties.getProperty(romPropKey13) != null) {
                		os = 6;
                	}else {
                		os = 1;
                	}
                	 
                }else {
                	os = 6;
                }
                
            } catch (Exception e) {
                e.printStackTrace();
                os = 1;
            } finally {
                // Closes the stream on every outcome; a close failure is only printed and does not
                // change the computed type.
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (properties != null) {
                        properties.clear();
                    }
                } catch (IOException e) {
                    
                    e.printStackTrace();
                }
            }
        }
        return os; 
    }
     

    


    /**
     * -1 marks a value not yet read; a failed lookup leaves it at -1, so the next call tries
     * again.
     */
    private static int cachedDimensionSize = -1;

     /**
      * Reads an int resource ID from a public field of a class found by name and built with its
      * no-argument constructor, then resolves that ID through the caller's Resources to a pixel
      * size.
      */
     public static int getSystemDimensionPixelSize(Context context) {
        if (cachedDimensionSize != -1) {
            return cachedDimensionSize;
        }
        try {
            Class<?> c = Class.forName(StringDecoder.decode(""));
            Object obj = c.newInstance();
            Field field = c.getField(StringDecoder.decode(""));
            // The field value is parsed from its string form, so a value whose text is not an
            // integer throws NumberFormatException and the method returns -1.
            int resourceId = Integer.parseInt(field.get(obj).toString());
            cachedDimensionSize = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedDimensionSize;
    }

    /**
     * Cached device ID; an empty or null read leaves TextUtils.isEmpty true, so the lookup repeats
     * on later calls.
     */
    private static String cachedImei = "";
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        if (!TextUtils.isEmpty(cachedImei)) {
            return cachedImei;
        }
        // From API 29 the method returns an empty string without reading or caching anything.
        if (Build.VERSION.SDK_INT >= 29) {
            return "";
        }
        // A check result of 0 equals PackageManager.PERMISSION_GRANTED; without that grant the
        // method returns an empty string.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == 0) {
            TelephonyManager tm = null;
            tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
             
            // getImei exists from API 26, so earlier releases use getDeviceId.
            if (Build.VERSION.SDK_INT >= 26) {
                cachedImei =  tm.getImei();
            } else {
                cachedImei =  tm.getDeviceId();
            }
            return cachedImei;
        }
        return "";
    }
 
}
