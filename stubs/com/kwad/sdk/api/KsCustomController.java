// Stand-in for the Kuaishou ad SDK com.kwad.sdk.api.KsCustomController.
package com.kwad.sdk.api;

public abstract class KsCustomController {
    public boolean canUsePhoneState() { return true; }
    public String getImei() { return null; }
    public boolean canUseOaid() { return true; }
    public String getOaid() { return null; }
    public boolean canReadInstalledPackages() { return true; }
    public String getAndroidId() { return null; }
}
