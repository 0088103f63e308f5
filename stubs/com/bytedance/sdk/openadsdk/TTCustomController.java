// Stand-in for the CSJ (Pangle) ad SDK com.bytedance.sdk.openadsdk.TTCustomController.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean alist() { return true; }
    public String getDevImei() { return null; }
    public String getDevOaid() { return null; }
    public boolean isCanUsePhoneState() { return true; }
}
