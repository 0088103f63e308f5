/*
 * Passes an eCPM result on as text: onResult turns the BigDecimal into a string with toString and
 * hands it to the wrapped callback.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public final class PriceCallback implements RevenueStore.EcpmCallback {
    public final AdLoader adLoader;
    public final AdLoadable.Callback2 callback;
    public PriceCallback(AdLoader adLoader, AdLoadable.Callback2 callback) {
        super();
        this.adLoader = adLoader;
        this.callback = callback;
    }
    @Override
    public final void onResult(BigDecimal value) {
        AdLoader loader = this.adLoader;
        AdLoadable.Callback2 callback = this.callback;
        // The results of these three calls are discarded.
        loader.getPositionId();
        com.quavafen.callshow.StringDecoder.decode("");
        com.quavafen.callshow.StringDecoder.decode("");
        // toString can use exponent form: new BigDecimal("1E+3") gives "1E+3", not "1000".
        String totalPrice = value.toString();
        callback.onResult(totalPrice);
    }

}
