package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public final class PriceCallback implements EcpmDispatcher.EcpmCallback {
    public final AdLoader adLoader;
    public final AdLoadable.ResultCallback callback;
    public PriceCallback(AdLoader adLoader, AdLoadable.ResultCallback callback) {
        super();
        this.adLoader = adLoader;
        this.callback = callback;
    }
    @Override
    public final void onResult(BigDecimal value) {
        AdLoader loader = this.adLoader;
        AdLoadable.ResultCallback callback = this.callback;
        loader.getPositionId();
        com.quavafen.callshow.StringDecoder.decode("");
        com.quavafen.callshow.StringDecoder.decode("");
        String totalPrice = value.toString();
        callback.onResult(totalPrice);
    }

}
