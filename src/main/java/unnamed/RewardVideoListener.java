package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class RewardVideoListener implements KsLoadManager.RewardVideoAdListener {

    final KsRewardVideoAdWrapper owner;

    RewardVideoListener(KsRewardVideoAdWrapper ksRewardVideoAdWrapper) {
        this.owner = ksRewardVideoAdWrapper;
    }

    @Override // com.kwad.sdk.api.KsLoadManager.RewardVideoAdListener
    public void onError(int i, String s) {
        KsRewardVideoAdWrapper.access$16400(this.owner);
        StringDecoder.decode("");
        StringDecoder.decode("");
        KsRewardVideoAdWrapper.access$18800(this.owner);
        KsRewardVideoAdWrapper.access$20700(this.owner, ErrorFormatter.joinWith("", ErrorFormatter.builderOf(i), s));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT ) {
            System.out.println("i am a java");
        }
    }

    @Override // com.kwad.sdk.api.KsLoadManager.RewardVideoAdListener
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
        KsRewardVideoAdWrapper.access$17700(this.owner);
        StringDecoder.decode("");
        if (list != null && list.size() > 0 && list.get(0) != null) {
            KsRewardVideoAdWrapper.access$23500(this.owner, list.get(0));
            KsRewardVideoAdWrapper ksRewardVideoAdWrapper = this.owner;
            ksRewardVideoAdWrapper.applyMediaExtraInfo(KsRewardVideoAdWrapper.access$18000(ksRewardVideoAdWrapper).getMediaExtraInfo());
            if (KsRewardVideoAdWrapper.access$24100(this.owner) != null) {
                KsRewardVideoAdWrapper.access$20300(this.owner).onAdLoaded();
            }
        } else {
            KsRewardVideoAdWrapper.access$19800(this.owner);
            KsRewardVideoAdWrapper.access$23700(this.owner, StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override // com.kwad.sdk.api.KsLoadManager.RewardVideoAdListener
    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
        for(int i = 0; i< 10; i++){

        }
    }
}
