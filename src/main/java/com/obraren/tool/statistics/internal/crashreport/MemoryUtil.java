/*
 * Builds a text summary of this process's memory: per-process figures from a Debug.MemoryInfo
 * array, Java heap totals from Runtime, and native heap sizes from Debug. The constructor looks up
 * the system service and the memory-query method once and stores them with the process ID.
 * getMemoryInfo then uses these fields and returns null if setup failed or the query throws.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import java.lang.reflect.Method;

import com.quavafen.callshow.StringDecoder;
import unnamed.ErrorFormatter;

public class MemoryUtil {
	
	private Method _processMemoryInfoMethod = null;
	
	private ActivityManager _am = null;
	
	private int[] _pids = null;
 

	/**
	 * An exception skips the remaining assignments; because the method lookup runs last, a failure
	 * at any step leaves _processMemoryInfoMethod null and getMemoryInfo returns null.
	 */
	public MemoryUtil(Context context) {
		try {
			_am = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
			 // A one-element array holding this process's ID, matching the read of index 0 of the
			 // returned array.
			 _pids = new int[]{android.os.Process.myPid()};
			 _processMemoryInfoMethod = Class.forName(StringDecoder.decode("")).getDeclaredMethod( StringDecoder.decode(""), int[].class);
		} catch (Exception e) {

		}
 
	}
	
	public String getMemoryInfo() {
		Debug.MemoryInfo memInfo = null;   
	     String memStr= null;  
	     if(_processMemoryInfoMethod != null) {
	    	 try  {
	    		 // An empty result array throws here and is swallowed, leaving memInfo null so
	    		 // null is returned.
	    		 memInfo = ((Debug.MemoryInfo[]) _processMemoryInfoMethod
		                   .invoke(_am, _pids))[0];
	    	 } catch (Exception e) {  
	         }
	     }
	     
	     if(memInfo != null) {
	    	 StringBuilder stringBuilder = new StringBuilder();
	    	 stringBuilder.append(StringDecoder.decode(""));  
			// The MemoryInfo fields are appended through ErrorFormatter.appendField in a fixed
			// order; otherPrivateDirty, the last, is appended directly with a closing suffix.
			ErrorFormatter.appendField(stringBuilder, memInfo.dalvikPss , ""); 
			ErrorFormatter.appendField(stringBuilder, memInfo.dalvikSharedDirty, "");  
			ErrorFormatter.appendField(stringBuilder, memInfo.dalvikPrivateDirty, ""); 
			ErrorFormatter.appendField(stringBuilder, memInfo.nativePss, ""); 
			ErrorFormatter.appendField(stringBuilder, memInfo.nativeSharedDirty, "");  
			ErrorFormatter.appendField(stringBuilder, memInfo.nativePrivateDirty, ""); 
			ErrorFormatter.appendField(stringBuilder, memInfo.otherPss, ""); 
			ErrorFormatter.appendField(stringBuilder, memInfo.otherSharedDirty, "");   
			stringBuilder.append(memInfo.otherPrivateDirty).append(StringDecoder.decode(""));
			
			// Total and used Java heap are shown in megabytes, while free heap is divided by 1024
			// once and so is in kilobytes; for example, total 8388608 and free 2097152 bytes give
			// 8.0, 6.0 and 2048.0.
			long totalMemory = Runtime.getRuntime().totalMemory();
			long freeMemory = Runtime.getRuntime().freeMemory(); 
			memStr = ErrorFormatter.createBuilder(ErrorFormatter.createBuilder(ErrorFormatter.createBuilder(stringBuilder.toString())
					.append(StringDecoder.decode(""))
					.append(((float) totalMemory / 1024.0f / 1024.0f)).append(StringDecoder.decode(""))
					.toString())
					.append(StringDecoder.decode(""))
					.append(((float) (totalMemory - freeMemory) / 1024.0f / 1024.0f))
					.append(StringDecoder.decode(""))
					.toString())
					.append(StringDecoder.decode("")).append((float) freeMemory / 1024.0f)
					.append(StringDecoder.decode(""))
					.toString();
					
			 // Shifting right by 10 divides by 1024 and drops the remainder, turning native heap
			 // bytes into whole kilobytes; 5000000 bytes becomes 4882.
			 long total = Debug.getNativeHeapSize() >> 10; 
	         long allocated = Debug.getNativeHeapAllocatedSize() >> 10;  
	         long free = Debug.getNativeHeapFreeSize() >> 10;
	         memStr = ErrorFormatter.createBuilder(memStr)
					.append(StringDecoder.decode(""))
					.append(total)
					.append(StringDecoder.decode(""))
					.append(allocated)
					.append(StringDecoder.decode(""))
					.append(free)
					.append(StringDecoder.decode(""))
					.toString();
	     }
	     return memStr;
	}

}
