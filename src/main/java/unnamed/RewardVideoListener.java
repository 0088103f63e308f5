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
        this.owner.getPositionId();
        StringDecoder.decode("");
        StringDecoder.decode("");
        this.owner.loadNext();
        this.owner.loadFailStat(ErrorFormatter.joinWith("", ErrorFormatter.builderOf(i), s));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT ) {
            System.out.println("i am a java");
        }
    }

    @Override // com.kwad.sdk.api.KsLoadManager.RewardVideoAdListener
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
        this.owner.getPositionId();
        StringDecoder.decode("");
        if (list != null && list.size() > 0 && list.get(0) != null) {
            this.owner.rewardVideoAd = list.get(0);
            KsRewardVideoAdWrapper ksRewardVideoAdWrapper = this.owner;
            ksRewardVideoAdWrapper.setMediaExtraInfo(ksRewardVideoAdWrapper.rewardVideoAd.getMediaExtraInfo());
            if (this.owner.adListener != null) {
                this.owner.adListener.onAdLoaded();
            }
        } else {
            this.owner.loadNext();
            this.owner.loadFailStat(StringDecoder.decode(""));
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
