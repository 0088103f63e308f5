// Stand-in for the Kuaishou ad SDK com.kwad.sdk.api.KsNativeAd: the data of a plain native ad.
package com.kwad.sdk.api;

public class KsNativeAd extends PlainKsAd {

    KsNativeAd(KsScene scene) {
        super(scene);
    }
}
