// Stand-in for the GDT (Tencent) ad SDK com.qq.e.comm.pi.AdData.
package com.qq.e.comm.pi;

public interface AdData {
    int getECPM();
    String getECPMLevel();
    String getTitle();
    String getDesc();
}
