package com.telravik.tool.statistics.internal.crashreport;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import java.lang.reflect.Method;

import com.eltaria.callshow.StringDecoder;
import unnamed.AdWorkerUtils;

public class MemoryUtil {
	
	private Method _processMemoryInfoMethod = null;
	
	private ActivityManager _am = null;
	
	private int[] _pids = null;
 

	public MemoryUtil(Context context) {
		try {
			_am = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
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
	    		 memInfo = ((Debug.MemoryInfo[]) _processMemoryInfoMethod
		                   .invoke(_am, _pids))[0];
	    	 } catch (Exception e) {  
	         }
	     }
	     
	     if(memInfo != null) {
	    	 StringBuilder stringBuilder = new StringBuilder();
	    	 stringBuilder.append(StringDecoder.decode(""));  
			AdWorkerUtils.appendField(stringBuilder, memInfo.dalvikPss , ""); 
			AdWorkerUtils.appendField(stringBuilder, memInfo.dalvikSharedDirty, "");  
			AdWorkerUtils.appendField(stringBuilder, memInfo.dalvikPrivateDirty, ""); 
			AdWorkerUtils.appendField(stringBuilder, memInfo.nativePss, ""); 
			AdWorkerUtils.appendField(stringBuilder, memInfo.nativeSharedDirty, "");  
			AdWorkerUtils.appendField(stringBuilder, memInfo.nativePrivateDirty, ""); 
			AdWorkerUtils.appendField(stringBuilder, memInfo.otherPss, ""); 
			AdWorkerUtils.appendField(stringBuilder, memInfo.otherSharedDirty, "");   
			stringBuilder.append(memInfo.otherPrivateDirty).append(StringDecoder.decode(""));
			
			long totalMemory = Runtime.getRuntime().totalMemory();
			long freeMemory = Runtime.getRuntime().freeMemory(); 
			memStr = AdWorkerUtils.createBuilder(AdWorkerUtils.createBuilder(AdWorkerUtils.createBuilder(stringBuilder.toString())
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
					
			 long total = Debug.getNativeHeapSize() >> 10; 
	         long allocated = Debug.getNativeHeapAllocatedSize() >> 10;  
	         long free = Debug.getNativeHeapFreeSize() >> 10;
	         memStr = AdWorkerUtils.createBuilder(memStr)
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
